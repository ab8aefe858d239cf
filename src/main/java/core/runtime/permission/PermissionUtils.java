/*
 * Checks runtime permissions with ContextCompat and returns true only when each of them is
 * granted.
 */
package core.runtime.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    // Whether every given runtime permission is granted
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context, as from a detached fragment, counts as not granted, while an empty
        // permission list counts as granted.
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
