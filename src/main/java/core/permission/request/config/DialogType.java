/*
 * Tells PermissionBuilder whether to show its main dialog; NONE is the default.
 */
package core.permission.request.config;

public enum DialogType {
    MAIN_DIALOG, NONE
}
