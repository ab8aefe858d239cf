package com.sollelia.bianhuan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/** Base of the app's fragments: inflates getLayoutId(), binds the views, then runs onInitView() and initData(). */
public abstract class BaseFragment extends Fragment {
    // The page's view, made once: a pager re-attaching the page must not run onInitView again (EventBus register)
    public View rootView;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            onInitView();
            initData();
        }
        return rootView;
    }

    public void onInitView() {
    }

    public void initData() {
    }
}
