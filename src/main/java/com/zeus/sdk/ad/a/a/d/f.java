package com.zeus.sdk.ad.a.a.d;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.AresSDK;

/**
 * The ad SDK's permission guide: asks for storage and phone at start and, through
 * PermissionGuideLifecycle, guides the player to the settings page when they are denied.
 */
public final class f {

    /** Log tag. */
    public static final String a = "PermissionGuide";

    /** The guide dialog now on screen, or null. */
    public static AlertDialog b;

    /** The label each guide event is logged with. */
    public static final String c = "permission_guide";

    private static PermissionGuideLifecycle d;

    /** Registers the guide with AresSDK once and asks for the permissions it guides to. */
    public static void a(Activity activity) {
        if (d == null) {
            d = new PermissionGuideLifecycle();
            AresSDK.getInstance().registerActivityLifecycle(d);
        }
        ActivityCompat.requestPermissions(activity,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                100001);
    }

    /** Logs one guide event. */
    public static void b(String... event) {
        LogUtils.d(a, TextUtils.join(" ", event));
    }
}
