/*
 * Connects a RubbishActivity's clear button and list to its fields when ButterKnife.bind runs, and
 * routes the button's clicks to clearClick through a debounced listener.
 */
package com.sollelia.bianhuan.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import app.cleaner.core.Strings;

public class RubbishActivity_ViewBinding implements Unbinder {

    @UiThread
    public RubbishActivity_ViewBinding(final RubbishActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.clear_button, Strings.decode(""));
        target.mClearButton = Utils.castView(view, R.id.clear_button, Strings.decode(""), Button.class);
        // The debounced listener ignores clicks that arrive straight after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearClick();
            }
        });
        // Like the button, the list is required and must be an LRecyclerView, or binding throws.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297450, Strings.decode(""),
                LRecyclerView.class);
    }

    @Override
    public void unbind() {
    }

}
