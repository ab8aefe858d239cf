/*
 * Entry points that return a new PermissionBuilder for an activity; with builds the same builder
 * but accepts only a FragmentActivity.
 */
package core.permission.request;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import core.permission.request.builder.PermissionBuilder;

public final class PermissionRequest {
    public static PermissionBuilder create(Activity activity) {
        return new PermissionBuilder(activity);
    }

    public static PermissionBuilder with(FragmentActivity activity) {
        return new PermissionBuilder(activity);
    }
}
