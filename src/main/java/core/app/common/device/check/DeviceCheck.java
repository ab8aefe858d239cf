/*
 * Reports whether the device looks like an emulator by searching the build fingerprint, model and
 * hardware name for known marker strings.
 */
package core.app.common.device.check;

import android.os.Build;

public final class DeviceCheck {
    // Whether the app runs on an emulator
    public static boolean check() {
        // String.valueOf turns a null field into the text "null", so the string checks below never
        // throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu");
    }
}
