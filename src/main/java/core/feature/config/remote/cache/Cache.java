/*
 * Shows an interstitial ad for the given placement when a tab is selected. The position is not
 * read, and both the closed and the failed callbacks are empty.
 */
package core.feature.config.remote.cache;

import android.app.Activity;

import lib.ads.core.InterstitialAds;
import lib.ads.core.InterstitialListener;

public class Cache {
    // Shows the tab-switch interstitial
    public void onTabSelected(Activity activity, int position, String placement) {
        InterstitialAds.showAd(activity, placement, new InterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
            }

            @Override
            public void onInterstitialAdShowFailed(String error) {
            }
        });
    }
}
