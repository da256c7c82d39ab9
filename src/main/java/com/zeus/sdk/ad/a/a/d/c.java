/*
 * Closes the guide, logs the choice and sends the player to the system's details page for this
 * app.
 */
package com.zeus.sdk.ad.a.a.d;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zeus.sdk.ad.AresAdSdk;

/** The guide's "前往设置" button: closes the guide and opens this app's page in the settings. */
final class c implements DialogInterface.OnClickListener {

    /**
     * The settings page returns to the activity under this code, and a storage grant made there
     * can then be picked up.
     */
    static final int SETTINGS_REQUEST_CODE = 100002;

    private final PermissionGuideLifecycle a;

    c(PermissionGuideLifecycle lifecycle) {
        a = lifecycle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        f.b("GoSettings", f.c);
        f.b = null;
        Activity activity = AresAdSdk.getInstance().getActivity();
        // A "package:" URI carrying the app's package name selects which app's details page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }
}
