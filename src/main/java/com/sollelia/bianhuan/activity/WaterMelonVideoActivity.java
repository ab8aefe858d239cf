package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** Watermelon Video cleaning: a screen of its own with its title. */
public class WaterMelonVideoActivity extends FeatureActivity {
    public WaterMelonVideoActivity() {
        super(R.string.title_water_melon);
    }

    public static void launch(Context context) {
        startPage(context, WaterMelonVideoActivity.class);
    }
}
