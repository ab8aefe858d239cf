/*
 * Connects the activity's views and click handlers to a root view, as ButterKnife.bind does. The
 * constructor finds each required view by id, casts it to its expected type and stores it in the
 * activity's public fields. again_wifi is both stored and given a click listener, while back and
 * content_btn only get listeners. Each listener forwards to againWifi, back or contentBtn. unbind
 * clears nothing.
 */
package com.sollelia.bianhuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollelia.bianhuan.R;

import app.cleaner.core.Strings;

public class CompleteActivity_ViewBinding implements Unbinder {

    @UiThread
    public CompleteActivity_ViewBinding(CompleteActivity target, View source) {
        // A missing id or a view of another type makes the lookup throw, with the string argument
        // used in its message.
        target.parentTitle = Utils.findRequiredViewAsType(source, R.id.parent_title, Strings.get(""),
                AppCompatTextView.class);
        target.topIcon = Utils.findRequiredViewAsType(source, R.id.top_icon, Strings.get(""),
                AppCompatImageView.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, Strings.get(""),
                AppCompatTextView.class);
        target.topContent = Utils.findRequiredViewAsType(source, R.id.top_content, Strings.get(""),
                AppCompatTextView.class);
        target.contentIcon = Utils.findRequiredViewAsType(source, R.id.content_icon, Strings.get(""),
                AppCompatImageView.class);
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, Strings.get(""),
                AppCompatTextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, Strings.get(""),
                AppCompatTextView.class);
        target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, Strings.get(""),
                RelativeLayout.class);
        View view;
        // One lookup serves both the field and the listener for again_wifi.
        view = Utils.findRequiredView(source, R.id.again_wifi, Strings.get(""));
        target.againWifiLayout = Utils.castView(view, R.id.again_wifi, Strings.get(""),
                LinearLayout.class);
        // The debouncing listener drops rapid repeat clicks before forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.againWifi();
            }
        });
        // back and content_btn are not stored in fields; they only get listeners.
        view = Utils.findRequiredView(source, R.id.back, Strings.get(""));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.content_btn, Strings.get(""));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contentBtn();
            }
        });
    }

    /**
     * Leaves the stored fields and click listeners in place.
     */
    @Override
    public void unbind() {
    }

}
