/*
 * Stand-in for the outside SDK's (com.zeus) platform: sign-in and billing services that are not
 * rebuilt here. Init succeeds, sign-in fails (no sign-in service), every pay is answered unpaid
 * (cancelled) and no paid order is ever waiting.
 */
package com.zeus.sdk.base;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.param.PayParams;

public class AresPlatform {

    public static final String TAG = "AresPlatform";

    private static final AresPlatform INSTANCE = new AresPlatform();

    private Activity activity;
    private AresInitListener listener;

    public static AresPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, AresInitListener listener) {
        this.activity = activity;
        this.listener = listener;
        listener.onInitResult(1, "init success");
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
        listener.onLoginResult(5, null);
    }

    public void logout() {
        Log.d(TAG, "logout");
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params) {
        Log.d(TAG, "pay " + params);
        listener.onPayResult(33, "pay cancelled");
    }

    public void checkPay(AresPayListener payListener) {
        payListener.onResult(0, "no paid order waiting");
    }

    public void gameForum() {
        Log.d(TAG, "gameForum");
    }

    public void exitSDK() {
        Log.d(TAG, "exitSDK");
        activity.finish();
    }
}
