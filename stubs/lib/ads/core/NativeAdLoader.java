// Stand-in for the ad SDK's native ad loader: loads nothing and leaves the container empty.
package lib.ads.core;

import android.app.Activity;
import android.view.ViewGroup;

public class NativeAdLoader {
    public void load(Activity activity, String placement, AdSize size, ViewGroup container, Object listener, String page) {
    }

    public void load(Activity activity, String placement, AdSize size, ViewGroup container) {
        load(activity, placement, size, container, null, null);
    }

    public void destroy() {
    }
}
