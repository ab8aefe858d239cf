/*
 * Collects a runtime permission request through chained setters. start then either calls the
 * granted callback at once or opens a host activity with the permission list. The builder waiting
 * for that host is kept in the static pending field, and the host reports back through deliver,
 * which clears pending and picks the granted or denied callback. When no permissions are set, the
 * storage permissions of PermissionConstants are requested.
 */
package core.permission.request.builder;

import android.app.Activity;
import android.content.Intent;

import com.sollelia.bianhuan.activity.StormPermissionActivity;

import core.permission.request.callback.PermissionCallback;
import core.permission.request.config.DialogType;
import core.permission.request.config.PermissionConstants;
import core.permission.request.mode.RequestMode;
import core.runtime.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A runtime permission request; the host activity asks for what is not granted yet. */
public class PermissionBuilder {
    public static final String EXTRA_PERMISSIONS = "permissions";
    // The request waiting for its host activity's result
    public static PermissionBuilder pending;

    /**
     * Used both for the permission check and as the context that starts the host.
     */
    public final Activity activity;
    public DialogType dialogType = DialogType.NONE;
    public RequestMode mode = RequestMode.NONE;
    /**
     * Defaults to StormPermissionActivity, which receives the list under EXTRA_PERMISSIONS.
     */
    public Class<?> host = StormPermissionActivity.class;
    public String[] permissions;
    /**
     * Empty by default, so getMessage returns null for every non-negative index until setMessages
     * is called.
     */
    public String[] messages = new String[0];
    public boolean showRationale;
    public boolean retainable;
    public boolean cancelable = true;
    public boolean showGuide;
    public PermissionCallback grantedCallback;
    public PermissionCallback deniedCallback;

    public PermissionBuilder(Activity activity) {
        this.activity = activity;
    }

    public PermissionBuilder setDialogStyle(DialogType type) {
        dialogType = type;
        return this;
    }

    public PermissionBuilder setMode(RequestMode requestMode) {
        mode = requestMode;
        return this;
    }

    public PermissionBuilder setActivity(Class<?> hostClass) {
        host = hostClass;
        return this;
    }

    public PermissionBuilder setPermissionActivity(Class<?> hostClass) {
        return setActivity(hostClass);
    }

    public PermissionBuilder setPermissions(String... list) {
        permissions = list;
        return this;
    }

    public PermissionBuilder setMessages(String title, String message, String positive, String negative, String guide) {
        // The order title, message, positive, negative, guide is what getMessage(0) to
        // getMessage(4) read back.
        messages = new String[]{title, message, positive, negative, guide};
        return this;
    }

    public PermissionBuilder setShowRationale(boolean show) {
        showRationale = show;
        return this;
    }

    public PermissionBuilder setRetainable(boolean retain) {
        retainable = retain;
        return this;
    }

    public PermissionBuilder setCancelable(boolean cancel) {
        cancelable = cancel;
        return this;
    }

    public PermissionBuilder setShowGuide(boolean show) {
        showGuide = show;
        return this;
    }

    public PermissionBuilder onGranted(PermissionCallback callback) {
        grantedCallback = callback;
        return this;
    }

    public PermissionBuilder setOnGrantedListener(PermissionCallback callback) {
        return onGranted(callback);
    }

    public PermissionBuilder onDenied(PermissionCallback callback) {
        deniedCallback = callback;
        return this;
    }

    public String[] getPermissions() {
        // An unset or empty list falls back to the required storage permissions.
        return permissions == null || permissions.length == 0 ? PermissionConstants.requiredPermissions : permissions;
    }

    public boolean wantsDialog() {
        // True when either the dialog style or the request mode asks for a dialog.
        return dialogType == DialogType.MAIN_DIALOG || mode == RequestMode.DIALOG;
    }

    public String getMessage(int index) {
        // An index past the end gives null; for example, getMessage(4) before setMessages reads an
        // empty array and returns null.
        return index < messages.length ? messages[index] : null;
    }

    public void start() {
        String[] list = getPermissions();
        // If every permission is already granted, the granted callback receives the whole list, no
        // host is opened and pending is left as it was.
        if (PermissionUtils.hasPermissions(activity, list)) {
            if (grantedCallback != null) {
                grantedCallback.onResult(new ArrayList<>(Arrays.asList(list)));
            }
            return;
        }
        // Stored before the host starts so the host can find this request; a second start before
        // delivery replaces it.
        pending = this;
        // The full list is sent, including permissions that are already granted.
        activity.startActivity(new Intent(activity, host).putExtra(EXTRA_PERMISSIONS, list));
    }

    public void request() {
        start();
    }

    // Called by the host with the outcome: the granted callback when nothing was denied
    public void deliver(List<String> granted, List<String> denied) {
        // Cleared only while it still points to this builder, so a newer waiting request is kept.
        if (pending == this) {
            pending = null;
        }
        // Any denial sends only the denied list to the denied callback, and the granted ones are
        // then not reported.
        if (denied.isEmpty()) {
            if (grantedCallback != null) {
                grantedCallback.onResult(granted);
            }
        } else if (deniedCallback != null) {
            deniedCallback.onResult(denied);
        }
    }
}
