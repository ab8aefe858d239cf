// Stand-in for the ad SDK's interstitials: there is never a fill, so every show reports a failure.
package lib.ads.core;

import android.app.Activity;

public final class InterstitialAds {
    public static void showAdWithPage(Activity activity, String placement, InterstitialListener listener, String page) {
        if (listener != null) {
            listener.onInterstitialAdShowFailed("no fill");
        }
    }

    public static void showAd(Activity activity, String placement, InterstitialListener listener) {
        showAdWithPage(activity, placement, listener, null);
    }

    public static void show(Activity activity, String placement, InterstitialListener listener, String page) {
        showAdWithPage(activity, placement, listener, page);
    }

    // Nothing to load
    public static void preload(Activity activity, String placement) {
    }

    public static void destroy() {
    }
}
