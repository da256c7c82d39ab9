/*
 * Reacts to permission results for two specific request codes by showing a guide dialog when
 * storage or phone access was refused. Each permission's outcome is logged, and the refused
 * storage and phone permissions build the dialog title. The dialog appears only when that title is
 * non-empty and the SDK has a current activity. Any dialog still held in the static f.b slot is
 * cancelled before the new one replaces it, so repeated results never leave two guides on screen.
 */
package com.zeus.sdk.ad.a.a.d;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.lifecycle.ActivityLifecycleAdapter;

final class PermissionGuideLifecycle extends ActivityLifecycleAdapter {

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(f.a, "[onRequestPermissionResult] " + requestCode);
        CPDebugLogUtils.d("[onRequestPermissionResult] " + requestCode);
        // Results for any other request code are ignored, including their per-permission logging.
        if (requestCode != 100001 && requestCode != 10000) {
            return;
        }
        String permissionTitle = "";
        // The loop is bounded by grantResults, and permissions is read at the same index, so the
        // two arrays are assumed to be parallel.
        for (int i = 0; i < grantResults.length; i++) {
            String permission = permissions[i];
            // Denied storage and phone labels
            // build up in the order of the permissions array, so if both are denied the title
            // becomes "【存储】【电话】". Other denied permissions are logged but add no label.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                f.b("Disallowed", f.c, permission);
                Activity activity = AresAdSdk.getInstance().getActivity();
                if (activity != null) {
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                    permissionTitle = permissionTitle + "【存储】";
                } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                    permissionTitle = permissionTitle + "【电话】";
                }
            } else {
                f.b("Allowed", f.c, permission);
            }
        }
        Activity activity = AresAdSdk.getInstance().getActivity();
        // An empty title means only permissions other than storage and phone were refused, and no
        // guide is shown in that case.
        if (TextUtils.isEmpty(permissionTitle) || activity == null) {
            return;
        }
        if (f.b != null) {
            f.b.cancel();
            f.b = null;
        }
        f.b("ShowGuide", f.c);
        // Because the dialog is not cancelable, the back key cannot dismiss it, and only its two
        // buttons close it.
        f.b = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("我们需要一些权限")
                .setMessage("游戏缺少" + permissionTitle + "权限，游戏可能无法正常存档。请点击\"设置\"-\"应用权限\"-打开所需权限")
                .setPositiveButton("前往设置", new c(this))
                .setNegativeButton("忽略", new b(this))
                .setOnCancelListener(new a_2(this))
                .show();
    }
}
