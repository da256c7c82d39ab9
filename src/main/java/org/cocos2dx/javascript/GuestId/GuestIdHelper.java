package org.cocos2dx.javascript.GuestId;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * Keeps the player's guest id in a file on the shared external storage, so that the id outlives a
 * reinstall. Reading or making it needs the storage permission, which is asked for first.
 */
public class GuestIdHelper {

    public static final String TAG = "GuestIdHelper";
    public static final String FILE_NAME = ".guest_id";

    private static final GuestIdHelper INSTANCE = new GuestIdHelper();

    private String guestId;

    public static GuestIdHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermission() {
        AppActivity app = AppActivity.getInstance();
        if (app.checkPermissionWrite_EXTERNAL_STORAGE(app)) {
            loadGuestId();
        }
    }

    /**
     * The ad SDK's permission guide asks for storage too (request code 100001), and its request is
     * still open when this helper asks at start, so a storage grant counts under any request code.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                loadGuestId();
                return;
            }
        }
        if (requestCode == AppActivity.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            Log.d(TAG, "no guest id: storage permission denied");
        }
    }

    /** Back from the settings page: the permission may have been granted there. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (guestId == null && ContextCompat.checkSelfPermission(AppActivity.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadGuestId();
        }
    }

    private void loadGuestId() {
        File file = new File(Environment.getExternalStorageDirectory(), FILE_NAME);
        try {
            if (file.exists()) {
                guestId = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            } else {
                guestId = UUID.randomUUID().toString();
                Files.write(file.toPath(), guestId.getBytes(StandardCharsets.UTF_8));
            }
            Log.d(TAG, "guest id: " + guestId);
        } catch (IOException e) {
            Log.e(TAG, "guest id file " + file, e);
        }
    }
}
