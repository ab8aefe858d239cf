package app.cleaner.core;

/**
 * The app's hidden-string call. There is no decoder here: each name returns its argument unchanged.
 */
public final class Strings {
    public static String decode(String string) {
        return string;
    }

    public static String get(String string) {
        return string;
    }

    public static String a(String string) {
        return string;
    }
}
