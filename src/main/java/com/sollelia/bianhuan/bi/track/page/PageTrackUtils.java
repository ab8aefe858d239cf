package com.sollelia.bianhuan.bi.track.page;

import android.content.Context;
import android.util.Log;

/** Page tracking: there is no tracking backend, so an element event is logged. */
public final class PageTrackUtils {

    public static void trackElement(Context context, String eventName, String element) {
        Log.i("PageTrackUtils", (context == null ? "null" : context.getClass().getSimpleName())
                + " " + eventName + " " + element);
    }
}
