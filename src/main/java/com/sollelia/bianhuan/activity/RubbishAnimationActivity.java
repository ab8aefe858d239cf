package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

/** Rubbish cleaning: hands on to the result page. */
public class RubbishAnimationActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, RubbishAnimationActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        CompleteActivity.startFromActivity(this, CompleteActivity.TYPE_RUBBISH);
    }
}
