/*
 * Binds MainFragment's recycler view: the constructor finds the required view in the source and
 * assigns it to the fragment's field. unbind does nothing, so the field keeps its reference.
 */
package com.sollelia.bianhuan.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollelia.bianhuan.views.recycleview.LRecyclerView;
import com.hp.adapter.view.R;

import app.cleaner.core.Strings;

public class MainFragment_ViewBinding implements Unbinder {

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View source) {
        // Butter Knife's required lookup throws if the view is missing or is not an LRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_view, Strings.get(""), LRecyclerView.class);
    }

    @Override
    public void unbind() {
    }

}
