/*
 * Stand-in for the Cocos engine's activity (org.cocos2dx.lib, a host that is not rebuilt here).
 * It only creates the game view through onCreateView() and runs the tasks meant for the GL thread,
 * of which there is none here.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
