/*
 * Stand-in for the outside SDK's (com.zeus) tools. Store and QQ links are opened as view intents
 * from the SDK's activity; there is no remote switch, test environment or redemption server here.
 */
package com.zeus.sdk.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zeus.sdk.DataCallback;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.base.AresAwardCallback;

public class SdkTools {

    public static final String TAG = "SdkTools";

    private static void open(String uri) {
        Activity activity = AresAdSdk.getInstance().getActivity();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "nothing opens " + uri);
        }
    }

    public static void launchAppStore(String appId, String userId) {
        Log.d(TAG, "launchAppStore " + appId + " for " + userId);
        open("market://details?id=" + appId);
    }

    public static void gotoMarket(AresAwardCallback callback) {
        open("market://details?id=" + AresAdSdk.getInstance().getActivity().getPackageName());
        callback.onAward("gotoMarket");
    }

    public static void skipQQChat(String id) {
        open("mqqwpa://im/chat?chat_type=wpa&uin=" + id);
    }

    public static void joinQQGroup(String key) {
        open("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + Uri.encode(key));
    }

    public static boolean swichState(String key) {
        return false;
    }

    public static boolean isTestEnv() {
        return false;
    }

    public static long getStandardTime() {
        return System.currentTimeMillis();
    }

    public static String getChannelName() {
        String packageName = AresAdSdk.getInstance().getActivity().getPackageName();
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    public static void useRedemptionCode(String code, String extra, DataCallback<String> callback) {
        callback.onFailed(-1, "no redemption server");
    }
}
