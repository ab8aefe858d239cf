package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** TikTok cleaning: a screen of its own with its title. */
public class TikTokActivity extends FeatureActivity {
    public TikTokActivity() {
        super(R.string.title_tiktok);
    }

    public static void launch(Context context) {
        startPage(context, TikTokActivity.class);
    }
}
