package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

/** Picture scanning: a screen of its own with its title. */
public class PictureScanningActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, PictureScanningActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_picture_scanning));
    }
}
