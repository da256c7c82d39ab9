/* Stand-in for the outside SDK's (com.zeus) log helper: it logs through android.util.Log. */
package com.zeus.core.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
