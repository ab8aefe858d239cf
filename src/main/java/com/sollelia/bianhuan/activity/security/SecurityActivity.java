package com.sollelia.bianhuan.activity.security;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.FeatureActivity;

/** Security: a screen of its own with its title. */
public class SecurityActivity extends FeatureActivity {
    public SecurityActivity() {
        super(R.string.title_security);
    }

    public static void launch(Context context) {
        startPage(context, SecurityActivity.class);
    }
}
