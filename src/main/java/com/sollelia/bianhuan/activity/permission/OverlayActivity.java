/*
 * Gets the overlay permission through the system Settings screen. checkOverlayPermission returns
 * at once when the permission is held; otherwise it launches this screen, which opens the Settings
 * page for this package. When that page returns, this screen sets RESULT_OK or RESULT_CANCELED on
 * REQUEST_CODE from the permission's actual state.
 */
package com.sollelia.bianhuan.activity.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import core.permission.request.check.PermissionChecks;

/** Asks for the overlay permission in Settings and reports whether it is granted. */
public class OverlayActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 3002;

    // True when granted; otherwise starts this screen for result (REQUEST_CODE) and returns false
    public static boolean checkOverlayPermission(Activity activity) {
        if (PermissionChecks.hasOverlayPermission(activity)) {
            return true;
        }
        activity.startActivityForResult(new Intent(activity, OverlayActivity.class), REQUEST_CODE);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), REQUEST_CODE);
        } catch (Exception e) {
            // If no activity can open that Settings page, the screen closes at once with the
            // current state as its result.
            finishWithState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Settings screen's own result code is ignored; only the re-checked permission counts.
        finishWithState();
    }

    public void finishWithState() {
        setResult(PermissionChecks.hasOverlayPermission(this) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
