/*
 * Screen that shows More4weekFragment below a back button and a title.
 */
package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;
import com.sollelia.bianhuan.fragment.More4weekFragment;

/** App manager: shows the apps not used for four weeks. */
public class AppManagerActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, AppManagerActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_manager;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_app_manager));
        // The fragment is placed in fragment_container, replacing any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new More4weekFragment()).commit();
    }
}
