package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.base.HandOnActivity;

import app.cleaner.core.Strings;

/** CPU cooling: records when it was done and hands on to the result page. */
public class CPUCoolActivity extends HandOnActivity {
    public CPUCoolActivity() {
        super(Strings.decode(""), CompleteActivity.TYPE_CPU_COOL);
    }

    public static void launch(Context context) {
        startPage(context, CPUCoolActivity.class);
    }
}
