package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.base.HandOnActivity;

import app.cleaner.core.util.PermissionChecker;

/** Virus scanning: records when it was done and hands on to the result page. */
public class VirusScanningActivity extends HandOnActivity {
    public VirusScanningActivity() {
        super(PermissionChecker.VIRUS, CompleteActivity.TYPE_VIRUS);
    }

    public static void launch(Context context) {
        startPage(context, VirusScanningActivity.class);
    }
}
