package com.sollelia.bianhuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import f.b.b;

import shared.clean.app.Strings;

public class More4weekFragment_ViewBinding implements Unbinder {

    @UiThread
    public More4weekFragment_ViewBinding(final More4weekFragment target, View view) {
        target.mLayout = f.b.c_2.d(view, 2131297429, Strings.a(""), LinearLayout.class);

        target.mNoApp = f.b.c_2.d(view, 2131298114, Strings.a(""), TextView.class);

        target.mTotalApp = f.b.c_2.d(view, 2131298130, Strings.a(""), TextView.class);

        target.mRecyclerView = f.b.c_2.d(view, 2131297449, Strings.a(""), LRecyclerView.class);

        target.mICheckBox = f.b.c_2.d(view, 2131297038, Strings.a(""), ImageView.class);

        View clickView;
        clickView = f.b.c_2.c(view, 2131297831, Strings.a(""));
        ((View) clickView).setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.selectClick();
            }
        });

        clickView = f.b.c_2.c(view, 2131298156, Strings.a(""));
        ((View) clickView).setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.uninstall();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {

    }
    
}
