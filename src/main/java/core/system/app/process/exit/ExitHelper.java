package core.system.app.process.exit;

import android.app.Activity;

public final class ExitHelper {
    // Closes the app's screens; never System.exit
    public static void exit(Activity activity) {
        activity.finishAffinity();
    }
}
