package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

import app.cleaner.core.util.Prefs;

/** Memory cleaning: records when it was done and hands on to the result page. */
public class MemoryCleanActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, MemoryCleanActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        Prefs.putLong(this, "memory_clean_time", System.currentTimeMillis());
        CompleteActivity.startFromActivity(this, CompleteActivity.TYPE_MEMORY);
    }
}
