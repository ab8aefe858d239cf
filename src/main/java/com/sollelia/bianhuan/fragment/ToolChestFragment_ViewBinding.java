package com.sollelia.bianhuan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import shared.clean.app.Strings;

public final class ToolChestFragment_ViewBinding implements Unbinder {
    @UiThread
    public ToolChestFragment_ViewBinding(ToolChestFragment target, View view) {
        target.toolList = f.b.c_2.b(view, 2131298039, Strings.a(""), LRecyclerView.class);    }
    
    @Override
    @CallSuper
    public void unbind() {
    }
}
