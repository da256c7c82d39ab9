/*
 * Stand-in for the outside SDK's (com.zeus) lifecycle hub, which no registry serves. Each call is
 * logged; permission results are handed on to the registered lifecycle adapters.
 */
package com.zeus.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zeus.sdk.ad.base.lifecycle.ActivityLifecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class AresSDK {

    public static final String TAG = "AresSDK";

    private static final AresSDK INSTANCE = new AresSDK();

    private final List<ActivityLifecycleAdapter> lifecycleAdapters = new ArrayList<>();

    public static AresSDK getInstance() {
        return INSTANCE;
    }

    public void registerActivityLifecycle(ActivityLifecycleAdapter adapter) {
        lifecycleAdapters.add(adapter);
    }

    public void onCreate() {
        Log.d(TAG, "onCreate");
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionResult " + requestCode);
        for (ActivityLifecycleAdapter adapter : lifecycleAdapters) {
            adapter.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
