// Stand-in for the ad SDK's native ad sizes: the one size the app asks for.
package lib.ads.core;

public enum AdSize {
    NATIVE_375x255
}
