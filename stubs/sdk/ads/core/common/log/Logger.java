// Stand-in for the ad SDK's logger: writes to logcat.
package sdk.ads.core.common.log;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
