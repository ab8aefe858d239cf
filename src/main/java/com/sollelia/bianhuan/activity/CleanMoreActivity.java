package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** Clean more: a screen of its own with its title. */
public class CleanMoreActivity extends FeatureActivity {
    public CleanMoreActivity() {
        super(R.string.title_clean_more);
    }

    public static final Companion Companion = new Companion();

    // the Kotlin companion shape its caller uses: CleanMoreActivity.Companion.launch(context)
    public static final class Companion {
        public final void launch(Context context) {
            startPage(context, CleanMoreActivity.class);
        }
    }
}
