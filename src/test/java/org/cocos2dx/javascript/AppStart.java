package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity as the launcher activity in Robolectric and prints the app's log.
 * Run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        AppActivity activity = TestApp.start().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("content view " + i + ": " + content.getChildAt(i).getClass().getSimpleName());
        }
        System.out.println("splash: " + AppActivity.mSplashContainer.getChildAt(0).getClass().getSimpleName());
    }
}
