package core.permission.request.config;

import android.Manifest;

public final class PermissionConstants {
    // The storage permissions the cleaner needs
    public static final String[] requiredPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
