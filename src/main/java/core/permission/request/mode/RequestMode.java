/*
 * Request mode of PermissionBuilder; DIALOG makes wantsDialog true, and NONE is the default.
 */
package core.permission.request.mode;

public enum RequestMode {
    DIALOG, NONE
}
