package lib.common.system.device;

import android.content.Context;

import core.permission.request.check.PermissionChecks;

public final class DeviceUtils {
    // Whether the app has usage access
    public static boolean hasAccess(Context context) {
        return PermissionChecks.hasUsageAccess(context);
    }
}
