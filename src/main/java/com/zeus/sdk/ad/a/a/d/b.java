/*
 * Closes the guide when the player dismisses it, logging the choice and clearing the guide
 * recorded in f.
 */
package com.zeus.sdk.ad.a.a.d;

import android.content.DialogInterface;

/** The guide's "忽略" button: closes the guide. */
final class b implements DialogInterface.OnClickListener {

    private final PermissionGuideLifecycle a;

    b(PermissionGuideLifecycle lifecycle) {
        a = lifecycle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        f.b("Ignore", f.c);
        // Cleared so that f.b no longer points at a dialog that has been dismissed.
        f.b = null;
    }
}
