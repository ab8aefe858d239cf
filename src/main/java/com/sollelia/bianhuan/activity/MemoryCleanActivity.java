package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.base.HandOnActivity;

import app.cleaner.core.util.PermissionChecker;

/** Memory cleaning: records when it was done and hands on to the result page. */
public class MemoryCleanActivity extends HandOnActivity {
    public MemoryCleanActivity() {
        super(PermissionChecker.MEMORY, CompleteActivity.TYPE_MEMORY);
    }

    public static void launch(Context context) {
        startPage(context, MemoryCleanActivity.class);
    }
}
