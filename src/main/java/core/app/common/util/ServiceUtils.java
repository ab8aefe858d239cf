/*
 * Helpers for the notification listener. They check whether this package holds listener access,
 * enable the listener component, open the system settings screen when access is still missing, and
 * start NotificationCleanListener.
 */
package core.app.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.sollelia.bianhuan.service.NotificationCleanListener;

public final class ServiceUtils {
    public static boolean isNotificationServiceEnabled(Context context) {
        // Access is granted per package, so an enabled listener of this package makes this true.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    // Enables the listener component; asks the user in Settings when access is still missing
    public static void enableNotificationService(Context context, Class<?> service) {
        try {
            // DONT_KILL_APP keeps the running process alive while the component's enabled state
            // changes.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, service),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            if (!isNotificationServiceEnabled(context)) {
                // FLAG_ACTIVITY_NEW_TASK allows this start from a Context that is not an activity.
                context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal that enabling or opening
            // settings did not happen.
            e.printStackTrace();
        }
    }

    public static void startCleanService(Context context) {
        try {
            context.startService(new Intent(context, NotificationCleanListener.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
