package app.text.core;

public class StringResolver {
    // The value, or the fallback when it is null or empty
    public String resolve(String value, String fallback) {
        return value != null && !value.isEmpty() ? value : fallback;
    }
}
