package org.cocos2dx.javascript;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as the launcher does and reads the app's log as "tag: message" lines. */
final class TestApp {

    static ActivityController<AppActivity> start() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static String log() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.append(item.tag).append(": ").append(item.msg).append('\n');
        }
        return lines.toString();
    }
}
