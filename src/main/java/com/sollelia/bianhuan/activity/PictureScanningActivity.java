package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** Picture scanning: a screen of its own with its title. */
public class PictureScanningActivity extends FeatureActivity {
    public PictureScanningActivity() {
        super(R.string.title_picture_scanning);
    }

    public static void launch(Context context) {
        startPage(context, PictureScanningActivity.class);
    }
}
