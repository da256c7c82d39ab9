/*
 * Drives AppActivity through Robolectric and checks what it sets up and forwards by reading the
 * "tag: message" lines that TestApp collects. The tests compare a full start as task root with a
 * reduced one. They also cover the new-user versus old-user event, removing the splash, the order
 * in which lifecycle calls reach each SDK, and immersive mode with touch logging.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zeus.sdk.ad.AresAdSdk;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The start, the first-run event, the splash, the lifecycle, immersive mode. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * The activity's content frame: its children are the game view and, on a full start, the
     * splash container.
     */
    private static ViewGroup content(AppActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void startAsTaskRootSetsUpSdksSplashAndPermission() {
        AppActivity activity = TestApp.start().get();

        ViewGroup content = content(activity);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The splash container is added after the game view, so it is the second child and draws
        // above it.
        assertSame(AppActivity.mSplashContainer, content.getChildAt(1));
        assertTrue(AppActivity.mSplashContainer.getChildAt(0) instanceof LinearLayout);
        assertSame(activity, AppActivity.getInstance());
        assertSame(activity, AresAdSdk.getInstance().getActivity());
        String log = TestApp.log();
        assertTrue(log.contains("SDKWrapper: init"));
        assertTrue(log.contains("AppActivity: init result.code:1"));
        assertTrue(log.contains("AresSDK: onCreate"));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, AppActivity.activityWidth);
        // A full start also asks for storage under AppActivity's own request code, and that is the
        // last request made.
        assertEquals(AppActivity.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void startNotAsTaskRootRunsOnlyTheBaseSetup() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // When the activity is not task root, onCreate skips SDK setup, the splash and the
        // first-run event, and adds only the game view.
        shadowOf(controller.get()).setIsTaskRoot(false);
        AppActivity activity = controller.setup().get();

        assertEquals(1, content(activity).getChildCount());
        assertTrue(content(activity).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertFalse(TestApp.log().contains("SDKWrapper: init"));
        assertFalse(TestApp.log().contains("onEvent"));
    }

    @Test
    public void firstStartIsANewUserAndLaterStartsAnOldOne() {
        TestApp.start();
        assertTrue(TestApp.log().contains("AresAnalyticsAgent: onEvent [newUserOpen]"));
        assertFalse(TestApp.log().contains("oldUserOpen"));

        // The second start within the same test is reported as an old user.
        TestApp.start();
        assertTrue(TestApp.log().contains("AresAnalyticsAgent: onEvent [oldUserOpen]"));
    }

    @Test
    public void removeLaunchImageEmptiesTheSplash() {
        TestApp.start();
        AppActivity.removeLaunchImage();
        assertEquals(0, AppActivity.mSplashContainer.getChildCount());

        // With no splash container at all, removeLaunchImage must return without throwing.
        AppActivity.mSplashContainer = null;
        AppActivity.removeLaunchImage();
    }

    @Test
    public void lifecycleReachesTheSdksInOrder() {
        ActivityController<AppActivity> controller = TestApp.start();
        AppActivity activity = controller.get();
        // Clears the start-up calls from the log so that only the steps below are compared.
        ShadowLog.clear();

        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent("next"));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        activity.onActivityResult(7, 0, null);
        controller.saveInstanceState(new Bundle());
        activity.onBackPressed();
        controller.pause().stop().destroy();

        List<String> calls = new ArrayList<>();
        for (String line : TestApp.log().split("\n")) {
            if (line.startsWith("AresSDK") || line.startsWith("SDKWrapper") || line.startsWith("AresAdSdk")) {
                // Strips an intent's text and a trailing pair of codes, so each entry is just tag
                // and call name; for example, "SDKWrapper: onActivityResult 7 0" becomes
                // "SDKWrapper: onActivityResult".
                calls.add(line.replaceAll(" Intent.*| \\d+ \\d+$", ""));
            }
        }
        // In each pair AresSDK hears first and SDKWrapper second. Saving state and the back press
        // reach SDKWrapper only. On destroy, AresAdSdk exits between the two.
        assertEquals(List.of("AresSDK: onPause", "SDKWrapper: onPause", "AresSDK: onStop", "SDKWrapper: onStop",
                "AresSDK: onRestart", "SDKWrapper: onRestart", "AresSDK: onStart", "SDKWrapper: onStart",
                "AresSDK: onResume", "SDKWrapper: onResume", "AresSDK: onNewIntent", "SDKWrapper: onNewIntent",
                "AresSDK: onConfigurationChanged", "SDKWrapper: onConfigurationChanged",
                "AresSDK: onActivityResult", "SDKWrapper: onActivityResult", "SDKWrapper: onSaveInstanceState",
                "SDKWrapper: onBackPressed", "AresSDK: onPause", "SDKWrapper: onPause", "AresSDK: onStop",
                "SDKWrapper: onStop", "AresSDK: onDestroy", "AresAdSdk: exit", "SDKWrapper: onDestroy"), calls);

        // Setting up with a saved Bundle makes Robolectric restore instance state, and AppActivity
        // forwards that to SDKWrapper.
        Robolectric.buildActivity(AppActivity.class).setup(new Bundle());
        assertTrue(TestApp.log().contains("SDKWrapper: onRestoreInstanceState"));
    }

    @Test
    public void hideBottomUIMenuIsImmersiveAndTouchesAreLogged() {
        AppActivity activity = TestApp.start().get();
        activity.hideBottomUIMenu();
        // hideBottomUIMenu sets exactly these two flags: the navigation bar is hidden in immersive
        // mode.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE,
                activity.getWindow().getAttributes().systemUiVisibility);

        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Each touch is logged by its action, so a down followed by an up gives two consecutive
        // lines.
        assertTrue(TestApp.log().contains("AppActivity: 手指ACTION_DOWN\nAppActivity: 手指ACTION_UP"));
    }
}
