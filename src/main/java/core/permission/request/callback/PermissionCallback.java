/*
 * Receives a list of permission names from PermissionBuilder, either the granted or the denied
 * ones.
 */
package core.permission.request.callback;

import java.util.List;

public interface PermissionCallback {
    void onResult(List<String> list);
}
