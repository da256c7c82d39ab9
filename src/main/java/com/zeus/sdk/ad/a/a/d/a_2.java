package com.zeus.sdk.ad.a.a.d;

import android.content.DialogInterface;

/**
 * The guide's cancel listener: the guide is gone. A cancel arrives after the guide may have been
 * replaced, so only the guide that is still on record is cleared.
 */
final class a_2 implements DialogInterface.OnCancelListener {

    private final PermissionGuideLifecycle a;

    a_2(PermissionGuideLifecycle lifecycle) {
        a = lifecycle;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (f.b == dialog) {
            f.b = null;
        }
    }
}
