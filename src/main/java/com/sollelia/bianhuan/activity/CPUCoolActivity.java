package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

import app.cleaner.core.Strings;
import app.cleaner.core.util.Prefs;

/** CPU cooling: records when it was done and hands on to the result page. */
public class CPUCoolActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, CPUCoolActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        Prefs.putLong(this, Strings.decode(""), System.currentTimeMillis());
        CompleteActivity.startFromActivity(this, CompleteActivity.TYPE_CPU_COOL);
    }
}
