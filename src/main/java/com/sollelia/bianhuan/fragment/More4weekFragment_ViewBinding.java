/*
 * Binds views from an inflated fragment layout to a More4weekFragment's fields, and connects two
 * click targets to its methods. The constructor does all the work at bind time. Each required view
 * is looked up by id and cast to the field's type, so a missing or wrongly typed view throws here
 * rather than later. The two click targets call selectClick and uninstall through debouncing
 * listeners.
 */
package com.sollelia.bianhuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.cleaner.core.Strings;

public class More4weekFragment_ViewBinding implements Unbinder {

    @UiThread
    public More4weekFragment_ViewBinding(final More4weekFragment target, View view) {
        target.mLayout = Utils.findRequiredViewAsType(view, 2131297429, Strings.a(""), LinearLayout.class);

        target.mNoApp = Utils.findRequiredViewAsType(view, 2131298114, Strings.a(""), TextView.class);

        target.mTotalApp = Utils.findRequiredViewAsType(view, 2131298130, Strings.a(""), TextView.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(view, 2131297449, Strings.a(""), LRecyclerView.class);

        target.mICheckBox = Utils.findRequiredViewAsType(view, 2131297038, Strings.a(""), ImageView.class);

        View clickView;
        // One local is reused for both click targets. Each listener captures target rather than
        // clickView, so reassigning clickView does not change which method a click calls.
        clickView = Utils.findRequiredView(view, 2131297831, Strings.a(""));
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.selectClick();
            }
        });

        clickView = Utils.findRequiredView(view, 2131298156, Strings.a(""));
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.uninstall();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {

    }
    
}
