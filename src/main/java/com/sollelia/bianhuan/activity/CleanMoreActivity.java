package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

/** Clean more: a screen of its own with its title. */
public class CleanMoreActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    // the Kotlin companion shape its caller uses: CleanMoreActivity.Companion.launch(context)
    public static final class Companion {
        public final void launch(Context context) {
            startPage(context, CleanMoreActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_clean_more));
    }
}
