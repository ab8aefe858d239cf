/*
 * Walks external storage on a background thread, sorting files into four rubbish categories by
 * extension or by lying under a cache folder, and reports the result through a callback. While
 * walking, it posts running byte totals on the default EventBus. clean later deletes the files
 * marked checked in the returned models. Each scan gets its own Scan, which holds all per-run
 * state.
 */
package app.cleaner.core.util.file;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.model.RubbishFileModel;
import com.sollelia.bianhuan.model.RubbishUiModel;

import app.cleaner.core.util.event.EventMessage;
import common.clean.core.utils.scan.ScanController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/** Finds rubbish files on external storage (apk, log, temporary, cache) and deletes the checked ones. */
public final class RubbishCleaner {
    /**
     * Category titles. A title's index here is the category index used by walk and found.
     */
    public static final int[] TITLES = {R.string.rubbish_category_0, R.string.rubbish_category_1,
            R.string.rubbish_category_2, R.string.rubbish_category_3};

    public interface ScanCallback {
        void onScanned(ArrayList<RubbishUiModel> list);
    }

    public static void scan(Context context, ScanCallback callback) {
        // 1010 is the default progress event type.
        scan(context, callback, 1010);
    }

    // Scans on a background thread, posting progress events of the given type; RubbishScanner shares it
    public static void scan(Context context, ScanCallback callback, int progressType) {
        // The scan keeps the application context when one exists, rather than the caller's
        // context.
        Context app = context.getApplicationContext();
        Scan scan = new Scan(app != null ? app : context, progressType);
        Thread thread = new Thread(() -> {
            ArrayList<RubbishUiModel> list = scan.run();
            // The callback runs on the scan thread, not the main thread, and is skipped when the
            // scan was interrupted.
            if (list != null && !Thread.currentThread().isInterrupted()) {
                callback.onScanned(list);
            }
        }, "rubbish-scan");
        thread.setDaemon(true);
        ScanController.start(thread);
    }

    // Deletes the files whose status is checked
    public static void clean(ArrayList<RubbishUiModel> list) {
        // Categories without a file list are skipped, and only files whose status is true are
        // deleted.
        for (RubbishUiModel model : list) {
            if (model.getList() == null) {
                continue;
            }
            for (RubbishFileModel file : model.getList()) {
                if (file.isStatus()) {
                    new File(file.getPath()).delete();
                }
            }
        }
    }

    public static final class Scan {
        public final Context context;
        public final int progressType;
        /**
         * One list per category, in the order of TITLES.
         */
        public final List<ArrayList<RubbishFileModel>> found = new ArrayList<>();
        public final File root = Environment.getExternalStorageDirectory();
        public final File data = new File(root, "Android/data");
        public final File obb = new File(root, "Android/obb");
        /**
         * Running total of bytes and count of matched files, reported through progress events.
         */
        public long bytes;
        public int count;

        public Scan(Context context, int progressType) {
            this.context = context;
            this.progressType = progressType;
            for (int i = 0; i < TITLES.length; i++) {
                found.add(new ArrayList<>());
            }
        }

        // The 4 categories, or null when interrupted
        public ArrayList<RubbishUiModel> run() {
            // walk returns false only when interrupted. The extra check covers an interrupt that
            // arrives after the walk has finished.
            if (!walk(root, false) || Thread.currentThread().isInterrupted()) {
                return null;
            }
            // A final progress event makes the reported total match the result, since walk posts
            // only at every 100th matched file.
            progress();
            ArrayList<RubbishUiModel> list = new ArrayList<>();
            for (int i = 0; i < TITLES.length; i++) {
                RubbishUiModel model = new RubbishUiModel();
                model.setText(context.getString(TITLES[i]));
                long size = 0;
                for (RubbishFileModel file : found.get(i)) {
                    size += file.getSize();
                }
                // Receives the category's total in bytes.
                model.setMb(size);
                model.setType(1);
                model.setStatus(false);
                model.setList(found.get(i));
                list.add(model);
            }
            return list;
        }

        public boolean walk(File dir, boolean inCache) {
            File[] files = dir.listFiles();
            if (files == null) {
                // An unreadable folder is treated as empty, not as a failure.
                return true;
            }
            for (File file : files) {
                if (Thread.currentThread().isInterrupted()) {
                    return false;
                }
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (file.isDirectory()) {
                    // Android/data and Android/obb are never entered. Once a folder named cache or
                    // .cache is entered, every file below it, however deep, counts as in cache.
                    if (!file.equals(data) && !file.equals(obb)
                            && !walk(file, inCache || name.equals("cache") || name.equals(".cache"))) {
                        return false;
                    }
                    continue;
                }
                // The first match wins: apk, then log, then tmp or temp, then cache. For example,
                // error.log inside a cache folder is category 1, data.bin there is category 3, and
                // data.bin elsewhere matches nothing.
                int category = name.endsWith(".apk") ? 0 : name.endsWith(".log") ? 1
                        : name.endsWith(".tmp") || name.endsWith(".temp") ? 2
                        : inCache || name.endsWith(".cache") ? 3 : -1;
                if (category >= 0) {
                    found.get(category).add(new RubbishFileModel(file.getName(), file.getAbsolutePath(), file.length(),
                            icon(file, category)));
                    bytes += file.length();
                    // Progress is posted at the 100th, 200th and each later hundredth matched
                    // file.
                    if (++count % 100 == 0) {
                        progress();
                    }
                }
            }
            return true;
        }

        public Drawable icon(File file, int category) {
            if (category == 0) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (info != null && info.applicationInfo != null) {
                    // Pointing the application info at the archive lets loadIcon read the icon
                    // from the apk file, which is not installed.
                    info.applicationInfo.sourceDir = file.getAbsolutePath();
                    info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                    return info.applicationInfo.loadIcon(pm);
                }
            }
            // Non-apk files, and archives the package manager cannot parse, get the generic
            // rubbish icon.
            return ContextCompat.getDrawable(context, R.drawable.icon_rubbish_file);
        }

        public void progress() {
            // The pair carries 1 and the bytes found so far.
            EventBus.getDefault().post(new EventMessage<>(progressType, new Pair<>(1, bytes)));
        }
    }
}
