/*
 * Reads and writes values in the private shared preferences file named prefs, keeping Long,
 * Integer and Boolean types and storing anything else as text.
 */
package app.cleaner.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in the app's shared preferences. */
public final class Prefs {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    // The stored value, or def when the key is absent or holds another type
    public static Object get(Context context, String key, Object def) {
        Object value = prefs(context).getAll().get(key);
        // A key written as an Integer and read with default 0L returns 0L, because Integer and
        // Long are different classes. A null default always yields null.
        return value != null && def != null && value.getClass() == def.getClass() ? value : def;
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other value, including null, is stored as its String.valueOf text.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        // The long is boxed to Long, so it is stored through putLong and reads back through get
        // with a Long default.
        put(context, key, value);
    }
}
