/*
 * The "me" tab: a BaseFragment showing fragment_me with no further setup.
 */
package com.sollelia.bianhuan.fragment;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseFragment;

/** The "me" tab. */
public class MeFragment extends BaseFragment {

    /**
     * The fragment framework re-creates fragments through this constructor.
     */
    public MeFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }
}
