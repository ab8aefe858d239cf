package com.sollelia.bianhuan.base;

import com.sollelia.bianhuan.R;

/** A feature screen of its own: the feature layout under the title bar, with its title and a back button. */
public abstract class FeatureActivity extends BaseActivity {
    public final int titleId;

    public FeatureActivity(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(titleId));
    }
}
