package app.text.util;

import app.text.core.StringResolver;

public final class TextUtils2 {
    public static final StringResolver resolver = new StringResolver();

    /**
     * Resolves the given string, using an empty string as the fallback.
     */
    public static String resolveOrEmpty(String string) {
        return resolver.resolve(string,
                "");
    }
}
