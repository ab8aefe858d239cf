package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** Volume: a screen of its own with its title. */
public class VolumeActivity extends FeatureActivity {
    public VolumeActivity() {
        super(R.string.title_volume);
    }

    public static void launch(Context context) {
        startPage(context, VolumeActivity.class);
    }
}
