// Stand-in for the ad SDK's device utilities: tells which short-video app is installed.
package com.squareup.component.common.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceUtilsKt {
    public static final String[] VIDEO_APPS = {"com.ss.android.ugc.aweme", "com.ss.android.article.video",
            "com.smile.gifmaker"};

    // 1 TikTok, 2 WaterMelon video, 3 Kuaishou, 0 none installed
    public static int filterVideoPlatform(Context context) {
        for (int i = 0; i < VIDEO_APPS.length; i++) {
            try {
                context.getPackageManager().getPackageInfo(VIDEO_APPS[i], 0);
                return i + 1;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return 0;
    }
}
