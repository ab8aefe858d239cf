/*
 * Rubbish cleaning screen that passes a null time key, so HandOnActivity saves no time and only
 * opens the rubbish result page.
 */
package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.base.HandOnActivity;

/** Rubbish cleaning: hands on to the result page. */
public class RubbishAnimationActivity extends HandOnActivity {
    public RubbishAnimationActivity() {
        super(null, CompleteActivity.TYPE_RUBBISH);
    }

    public static void launch(Context context) {
        startPage(context, RubbishAnimationActivity.class);
    }
}
