package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.base.HandOnActivity;

import app.cleaner.core.util.PermissionChecker;

/** Battery saving: records when it was done and hands on to the result page. */
public class BatteryOptimizationActivity extends HandOnActivity {
    public BatteryOptimizationActivity() {
        super(PermissionChecker.BATTERY, CompleteActivity.TYPE_BATTERY);
    }

    public static void launch(Context context) {
        startPage(context, BatteryOptimizationActivity.class);
    }
}
