/*
 * Checks special access that the user grants in system settings rather than through a runtime
 * dialog: an accessibility service, the notification listener, usage stats, writing system
 * settings and drawing overlays.
 */
package core.permission.request.check;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import core.app.common.util.ServiceUtils;

/** Checks of the special permissions (Settings screens, not runtime dialogs). */
public final class PermissionChecks {
    public static boolean hasAccessibilityService(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Looks for the service's flattened component name inside the enabled-services setting; a
        // null setting means no service is enabled, so the result is false.
        return enabled != null && enabled.contains(new ComponentName(context, service).flattenToString());
    }

    public static boolean hasNotificationAccess(Context context) {
        return ServiceUtils.isNotificationServiceEnabled(context);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; the default mode and every other mode give false.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasWriteSettings(Context context) {
        // Below API 23 this access comes with the install, so the check returns true without
        // asking Settings.
        return Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        // Below API 23 overlay access comes with the install, so the check returns true.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
