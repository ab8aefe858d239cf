package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

/** Kuaishou cleaning: a screen of its own with its title. */
public class KSActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, KSActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_ks));
    }
}
