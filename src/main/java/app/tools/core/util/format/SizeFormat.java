/*
 * Turns a byte count into a short text of number, separator and unit, stepping by 1024 per unit.
 */
package app.tools.core.util.format;

import app.cleaner.core.Strings;

import java.util.Locale;

/** Formats a byte count as number, separator and unit. */
public final class SizeFormat {
    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String format(long bytes) {
        double size = bytes;
        int unit = 0;
        // Division stops below 1024 or at TB, so 1536 bytes gives 1.5 in KB, while very large
        // counts stay in TB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes show as a whole number, such as 500. Larger units get one decimal place,
        // written with a dot under Locale.US.
        String number = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", size);
        return number + Strings.decode("") + UNITS[unit];
    }
}
