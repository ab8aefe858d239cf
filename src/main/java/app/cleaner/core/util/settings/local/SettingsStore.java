/*
 * Stores the settings card's on/off switch under a single preference key.
 */
package app.cleaner.core.util.settings.local;

import android.content.Context;

import app.cleaner.core.util.Prefs;

/** The on/off switch of the home screen's settings card. */
public final class SettingsStore {
    public static final String KEY = "settings_enabled";

    public static boolean isEnabled(Context context) {
        // The switch reads as on until a value is stored, since true is the default.
        return (Boolean) Prefs.get(context, KEY, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        Prefs.put(context, KEY, enabled);
    }
}
