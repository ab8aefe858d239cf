package com.sollelia.bianhuan.activity.security;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

/** Security: a screen of its own with its title. */
public class SecurityActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, SecurityActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_security));
    }
}
