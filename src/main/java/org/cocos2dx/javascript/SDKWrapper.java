/*
 * A process-wide singleton to which the activity forwards its lifecycle. Each callback only writes
 * a log line under the SDKWrapper tag. The tests read those lines to check which calls arrive and
 * in what order.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

/**
 * The hub for the game's own SDK plug-ins. This build has none, so it keeps the context and the
 * game view it is handed and logs each lifecycle call it gets.
 */
public class SDKWrapper {

    public static final String TAG = "SDKWrapper";

    private static final SDKWrapper INSTANCE = new SDKWrapper();

    private Context context;
    private GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        Log.d(TAG, "init");
    }

    /**
     * Overwrites the context stored by init, so the most recent caller's context is the one held.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        this.glSurfaceView = view;
        this.context = context;
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    /**
     * The two codes end the line, and the lifecycle test strips them so it can compare entries by
     * call name alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    /**
     * The intent's text follows the call name, and the lifecycle test strips it the same way.
     */
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }
}
