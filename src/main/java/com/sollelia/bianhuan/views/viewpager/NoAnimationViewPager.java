/*
 * A ViewPager whose one-argument setCurrentItem jumps straight to the page by passing false for
 * smooth scrolling.
 */
package com.sollelia.bianhuan.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose setCurrentItem(int) switches pages without the scroll animation. */
public class NoAnimationViewPager extends ViewPager {

    public NoAnimationViewPager(@NonNull Context context) {
        super(context);
    }

    public NoAnimationViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // Callers that want the animation can still call setCurrentItem(item, true) directly.
        super.setCurrentItem(item, false);
    }
}
