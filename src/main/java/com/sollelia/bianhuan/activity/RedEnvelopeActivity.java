/*
 * Red-envelope screen with a back button and a title; its only action opens the history page.
 */
package com.sollelia.bianhuan.activity;

import android.content.Context;
import android.content.Intent;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;

/** Red envelopes: opens the history of the red envelopes seen. */
public class RedEnvelopeActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, RedEnvelopeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_red_envelope));
        // Started from this activity's context with a plain intent, so the history page joins the
        // current task, unlike startPage from a non-Activity context.
        findViewById(R.id.history_button).setOnClickListener(
                v -> startActivity(new Intent(this, RedEnvelopeHistoryActivity.class)));
    }
}
