package com.sollelia.bianhuan.activity.im;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.activity.CompleteActivity;
import com.sollelia.bianhuan.base.BaseActivity;

/** WeChat cleaning: hands on to the result page. */
public class WXScanActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, WXScanActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature;
    }

    @Override
    public void initView() {
        CompleteActivity.startFromActivity(this, CompleteActivity.TYPE_WECHAT_CLEAN);
    }
}
