package com.sollelia.bianhuan.base;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.activity.CompleteActivity;

import app.cleaner.core.util.Prefs;

/** A feature screen that records when its job was done and hands on to the result page of its type. */
public abstract class HandOnActivity extends BaseActivity {
    // the Prefs key of the job's time, or null when nothing is recorded
    public final String doneKey;
    public final String pageType;

    public HandOnActivity(String doneKey, String pageType) {
        this.doneKey = doneKey;
        this.pageType = pageType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        if (doneKey != null) {
            Prefs.putLong(this, doneKey, System.currentTimeMillis());
        }
        CompleteActivity.startFromActivity(this, pageType);
    }
}
