package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** Kuaishou cleaning: a screen of its own with its title. */
public class KSActivity extends FeatureActivity {
    public KSActivity() {
        super(R.string.title_ks);
    }

    public static void launch(Context context) {
        startPage(context, KSActivity.class);
    }
}
