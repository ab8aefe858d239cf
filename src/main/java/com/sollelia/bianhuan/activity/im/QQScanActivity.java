package com.sollelia.bianhuan.activity.im;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** QQ cleaning: a screen of its own with its title. */
public class QQScanActivity extends FeatureActivity {
    public QQScanActivity() {
        super(R.string.title_qq_scan);
    }

    public static void launch(Context context) {
        startPage(context, QQScanActivity.class);
    }
}
