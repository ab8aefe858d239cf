/*
 * Connects a MainActivity's views to its fields when ButterKnife.bind runs on it. The tab bar and
 * pager are looked up and cast in one step. The two security icons are each looked up, cast and
 * given a debounced click listener that forwards to MainActivity.onClick.
 */
package com.sollelia.bianhuan.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.views.viewpager.NoAnimationViewPager;

import app.cleaner.core.Strings;

public class MainActivity_ViewBinding implements Unbinder {

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // Each lookup throws when the layout lacks the id or the view has another type, so the
        // activity's layout must contain all four views.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, Strings.decode(""),
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, Strings.decode(""),
                NoAnimationViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.security_no_warning, Strings.decode(""));
        target.securityNoWarning = Utils.castView(view, R.id.security_no_warning, Strings.decode(""),
                AppCompatImageView.class);
        // Both icons call the same onClick, so MainActivity must tell them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.security_warning, Strings.decode(""));
        target.securityWarning = Utils.castView(view, R.id.security_warning, Strings.decode(""),
                LottieAnimationView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }

}
