/* Stand-in for the outside SDK's (com.zeus) lifecycle adapter: every hook does nothing. */
package com.zeus.sdk.ad.base.lifecycle;

public class ActivityLifecycleAdapter {

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
