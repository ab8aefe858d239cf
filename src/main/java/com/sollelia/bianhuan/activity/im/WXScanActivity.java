/*
 * WeChat cleaning screen that passes a null time key, so HandOnActivity records nothing and just
 * opens the WeChat clean result page.
 */
package com.sollelia.bianhuan.activity.im;

import android.content.Context;

import com.sollelia.bianhuan.activity.CompleteActivity;
import com.sollelia.bianhuan.base.HandOnActivity;

/** WeChat cleaning: hands on to the result page. */
public class WXScanActivity extends HandOnActivity {
    public WXScanActivity() {
        super(null, CompleteActivity.TYPE_WECHAT_CLEAN);
    }

    public static void launch(Context context) {
        startPage(context, WXScanActivity.class);
    }
}
