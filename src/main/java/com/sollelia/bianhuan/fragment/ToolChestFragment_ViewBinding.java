/*
 * Binds the fragment's toolList field to the recycler view found by id in the given view. Binding
 * throws at once if that view is missing or is not an LRecyclerView.
 */
package com.sollelia.bianhuan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import app.cleaner.core.Strings;

public final class ToolChestFragment_ViewBinding implements Unbinder {
    @UiThread
    public ToolChestFragment_ViewBinding(ToolChestFragment target, View view) {
        target.toolList = Utils.findRequiredViewAsType(view, 2131298039, Strings.a(""), LRecyclerView.class);    }
    
    @Override
    @CallSuper
    public void unbind() {
    }
}
