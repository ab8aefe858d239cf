/*
 * Answers whether all given runtime permissions are granted, for a Context or a Fragment, by
 * delegating to PermissionUtils.hasPermissions.
 */
package common.access.check;

import android.content.Context;

import androidx.fragment.app.Fragment;

import core.runtime.permission.PermissionUtils;

public final class PermissionHelper {
    public static boolean hasPermissions(Context context, String... permissions) {
        return PermissionUtils.hasPermissions(context, permissions);
    }

    // False while the fragment is not attached
    public static boolean hasPermissionsFor(Fragment fragment, String... permissions) {
        return PermissionUtils.hasPermissions(fragment.getContext(), permissions);
    }
}
