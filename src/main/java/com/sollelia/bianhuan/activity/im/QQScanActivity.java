package com.sollelia.bianhuan.activity.im;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

/** QQ cleaning: a screen of its own with its title. */
public class QQScanActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, QQScanActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_qq_scan));
    }
}
