package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.base.HandOnActivity;

import app.cleaner.core.util.PermissionChecker;

/** Wi-Fi speed-up: records when it was done and hands on to the result page. */
public class WifiSpeedScannerActivity extends HandOnActivity {
    public WifiSpeedScannerActivity() {
        super(PermissionChecker.WIFI, CompleteActivity.TYPE_WIFI_SPEED);
    }

    public static void launch(Context context) {
        startPage(context, WifiSpeedScannerActivity.class);
    }
}
