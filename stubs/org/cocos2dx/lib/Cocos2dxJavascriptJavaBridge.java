/*
 * Stand-in for the Cocos engine's script bridge (org.cocos2dx.lib, a host that is not rebuilt here).
 * There is no script engine: evalString logs the script it is given, so a run shows what reached
 * the game.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        Log.d(TAG, "evalString: " + script);
        return 0;
    }
}
