/* Stand-in for the outside SDK's (com.zeus) debug log helper: it logs through android.util.Log. */
package com.zeus.core.utils;

import android.util.Log;

public class CPDebugLogUtils {

    public static final String TAG = "CPDebug";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
