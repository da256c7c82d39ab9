/*
 * Checks AppActivity's storage permission helpers, how permission results become the single guide
 * held in f.b, and how the guest id file follows the storage grant. Grants and dialogs are handled
 * through Robolectric shadows, so no device is needed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.zeus.sdk.ad.a.a.d.f;

import org.cocos2dx.javascript.GuestId.GuestIdHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** The storage checks, the permission results, the guide and the guest id. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Grants the permissions to the whole app through Robolectric, so later self-checks pass.
     */
    private static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void storageChecksAskUnlessGranted() {
        AppActivity activity = TestApp.start().get();
        assertFalse(activity.checkPermissionREAD_EXTERNAL_STORAGE(activity));
        // While the permission is not granted, each check asks for it and returns false: read asks
        // under code 123 and write under 124.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.checkPermissionWrite_EXTERNAL_STORAGE(activity));
        assertEquals(124, shadowOf(activity).getLastRequestedPermission().requestCode);

        // When a rationale is due, the read check first shows an explanation dialog and only asks
        // once its positive button is pressed.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        assertFalse(activity.checkPermissionREAD_EXTERNAL_STORAGE(activity));
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission necessary", shadowOf(rationale).getTitle().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {READ}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        grant(READ, WRITE);
        assertTrue(activity.checkPermissionREAD_EXTERNAL_STORAGE(activity));
        assertTrue(activity.checkPermissionWrite_EXTERNAL_STORAGE(activity));
    }

    @Test
    public void deniedStorageOrPhoneShowsOneGuide() {
        AppActivity activity = TestApp.start().get();
        // Denying both permissions under the startup code 100001 shows one guide naming both, and
        // the player cannot cancel it away.
        activity.onRequestPermissionsResult(100001, new String[] {WRITE, PHONE}, new int[] {-1, -1});
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("我们需要一些权限", shadowOf(first).getTitle().toString());
        assertTrue(shadowOf(first).getMessage().toString().contains("【存储】【电话】"));
        assertFalse(shadowOf(first).isCancelable());

        // A later denial replaces the guide: the first is dismissed, and f.b points to the new
        // one, which names only the phone permission.
        activity.onRequestPermissionsResult(10000, new String[] {PHONE}, new int[] {-1});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(first.isShowing());
        assertSame(second, f.b);
        assertTrue(shadowOf(second).getMessage().toString().contains("游戏缺少【电话】权限"));

        activity.onRequestPermissionsResult(5, new String[] {WRITE}, new int[] {-1});
        activity.onRequestPermissionsResult(100001, new String[] {WRITE, PHONE}, new int[] {0, 0});
        // Neither a denial under an unrelated code nor grants under 100001 creates a new dialog,
        // so the latest one is still the second guide.
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(activity).clearNextStartedActivities();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the app's settings page for a result and clears the guide on
        // record.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.mingya.dragonlegend.mi", settings.getDataString());
        assertNull(f.b);

        activity.onRequestPermissionsResult(100001, new String[] {WRITE}, new int[] {-1});
        AlertDialog third = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the guide and clears f.b as well.
        third.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(third.isShowing());
        assertNull(f.b);
    }

    @Test
    public void guestIdIsMadeOnceGrantedAndReadBack() throws Exception {
        // GuestIdHelper is a process-wide singleton, so its cached id is reset by reflection;
        // onActivityResult loads the id only while that field is null.
        Field loaded = GuestIdHelper.class.getDeclaredField("guestId");
        loaded.setAccessible(true);
        loaded.set(GuestIdHelper.getInstance(), null);
        File file = new File(Environment.getExternalStorageDirectory(), GuestIdHelper.FILE_NAME);

        AppActivity activity = TestApp.start().get();
        // A storage denial under the write check's code logs that there is no id and leaves no
        // file behind.
        activity.onRequestPermissionsResult(124, new String[] {WRITE}, new int[] {-1});
        assertTrue(TestApp.log().contains("GuestIdHelper: no guest id: storage permission denied"));
        assertFalse(file.exists());

        grant(WRITE);
        // Returning from settings with write now granted makes the helper create the file with a
        // fresh UUID and log it.
        activity.onActivityResult(100002, 0, null);
        String id = new String(Files.readAllBytes(file.toPath()));
        assertTrue(TestApp.log().contains("GuestIdHelper: guest id: " + id));

        AppActivity next = TestApp.start().get();
        assertEquals(100001, shadowOf(next).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {WRITE, PHONE}, shadowOf(next).getLastRequestedPermission().requestedPermissions);
        // Splitting on the logged id gives one more piece than there are occurrences. A count of
        // two therefore means the id was logged when it was made and again when the next start
        // read it back.
        assertEquals(2, TestApp.log().split("guest id: " + id, -1).length - 1);
        assertEquals(id, new String(Files.readAllBytes(file.toPath())));

        // The grant is found even as the second entry of a startup result, because the helper
        // scans every entry, and the deleted file is made again.
        file.delete();
        next.onRequestPermissionsResult(100001, new String[] {PHONE, WRITE}, new int[] {0, 0});
        assertTrue(file.exists());
    }
}
