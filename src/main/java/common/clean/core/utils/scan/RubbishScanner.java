package common.clean.core.utils.scan;

import android.content.Context;

import app.cleaner.core.util.file.RubbishCleaner;

public final class RubbishScanner {
    // The rubbish scan of RubbishCleaner, posting progress type 1008
    public static void scan(Context context, RubbishCleaner.ScanCallback callback) {
        RubbishCleaner.scan(context, callback, 1008);
    }
}
