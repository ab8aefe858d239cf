// Stand-in for the BI tracking SDK: logs how long a page was shown.
package com.library.bi.track;

import android.util.Log;

public final class BiUIEventModel {
    public static void track(String pageClass, String activityClass, float seconds, String event) {
        Log.i("BiUIEventModel", pageClass + " in " + activityClass + ": " + seconds + "s " + event);
    }
}
