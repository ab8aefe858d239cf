// Stand-in for the ad SDK's interstitial listener: told when an interstitial closes or fails to show.
package lib.ads.core;

public interface InterstitialListener {
    void onInterstitialAdClosed();

    void onInterstitialAdShowFailed(String error);
}
