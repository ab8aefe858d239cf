/*
 * Runs one runtime permission request for the builder stored in PermissionBuilder.pending.
 * onCreate reads that builder and the permission names from the intent, optionally shows the
 * builder's explanation dialog first, and then asks the system. onRequestPermissionsResult sorts
 * the names into granted and denied, passes both lists to builder.deliver and finishes. With no
 * builder or no names, the screen closes at once and delivers nothing.
 */
package com.sollelia.bianhuan.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import core.permission.request.builder.PermissionBuilder;

import java.util.ArrayList;
import java.util.List;

/** Hosts the pending runtime permission request of PermissionBuilder. */
public class StormPermissionActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 3001;

    public PermissionBuilder builder;
    public String[] permissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = PermissionBuilder.pending;
        permissions = getIntent().getStringArrayExtra(PermissionBuilder.EXTRA_PERMISSIONS);
        if (builder == null || permissions == null) {
            finish();
        } else if (builder.wantsDialog()) {
            // Title and message come from builder.getMessage(0) and getMessage(1). OK starts the
            // request. Cancelling the dialog, possible only when builder.cancelable is true, skips
            // the system prompt and reports each name by its current state.
            new AlertDialog.Builder(this)
                    .setTitle(builder.getMessage(0))
                    .setMessage(builder.getMessage(1))
                    .setCancelable(builder.cancelable)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> request())
                    .setOnCancelListener(dialog -> onRequestPermissionsResult(REQUEST_CODE, permissions, new int[0]))
                    .show();
        } else {
            request();
        }
    }

    public void request() {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        super.onRequestPermissionsResult(requestCode, names, results);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Example: cancelling the dialog for CAMERA and RECORD_AUDIO with CAMERA already held
        // gives granted [CAMERA] and denied [RECORD_AUDIO].
        for (int i = 0; i < names.length; i++) {
            // An interrupted request has no results: read the current state
            int result = i < results.length ? results[i] : ContextCompat.checkSelfPermission(this, names[i]);
            (result == PackageManager.PERMISSION_GRANTED ? granted : denied).add(names[i]);
        }
        if (builder != null) {
            builder.deliver(granted, denied);
        }
        finish();
    }
}
