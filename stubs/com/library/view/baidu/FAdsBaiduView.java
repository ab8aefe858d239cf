// Stand-in for the Baidu news/ad feed view: a plain empty view.
package com.library.view.baidu;

import android.content.Context;
import android.widget.FrameLayout;

public class FAdsBaiduView extends FrameLayout {
    public FAdsBaiduView(Context context) {
        super(context);
    }

    // Shows nothing
    public void load() {
    }
}
