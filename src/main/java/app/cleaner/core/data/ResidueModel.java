/*
 * Finds folders under Android/data and Android/obb on external storage whose names are not
 * installed package names, and builds the rows and ticker texts for the residue screen. loadItems
 * and loadTexts both list subfolders through folders(). loadItems also totals each leftover folder
 * with size() and formats the result with SizeFormat.
 */
package app.cleaner.core.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.model.ResiduCleanModel;

import app.tools.core.util.format.SizeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Folders left on external storage by apps that are no longer installed. */
public class ResidueModel {
    /**
     * The areas whose subfolders are checked against installed packages.
     */
    public static final String[] AREAS = {"Android/data", "Android/obb"};

    // The rows shown while scanning: the scanned areas
    public List<ResiduCleanModel> getInitialItems() {
        List<ResiduCleanModel> items = new ArrayList<>();
        // Lists two more areas than AREAS. These rows are only placeholders and nothing is scanned
        // here.
        for (String area : new String[]{"Android/data", "Android/obb", "Download", "DCIM"}) {
            items.add(new ResiduCleanModel(area, "", R.drawable.icon_residue_folder, true));
        }
        return items;
    }

    public List<ResiduCleanModel> loadItems(Context context) {
        List<ResiduCleanModel> items = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (File folder : folders(AREAS)) {
            String name = folder.getName();
            // Folder names without a dot are skipped, since they are not looked up as package
            // names.
            if (!name.contains(".")) {
                continue;
            }
            try {
                // Only the exception matters: when no installed package has this name, the folder
                // counts as a leftover. The same name under both areas yields two rows.
                pm.getPackageInfo(name, 0);
            } catch (PackageManager.NameNotFoundException e) {
                items.add(new ResiduCleanModel(name, SizeFormat.format(size(folder)), R.drawable.icon_residue_folder, true));
            }
        }
        return items;
    }

    // Paths shown by the ticker while scanning
    public List<String> loadTexts(Context context) {
        List<String> texts = new ArrayList<>();
        for (File folder : folders(AREAS[0], AREAS[1], "")) {
            texts.add(folder.getAbsolutePath());
        }
        // When nothing could be listed, for example because storage access is denied, the ticker
        // still gets one path.
        if (texts.isEmpty()) {
            texts.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        return texts;
    }

    // The folders directly under the given areas of external storage
    public static List<File> folders(String... areas) {
        List<File> folders = new ArrayList<>();
        for (String area : areas) {
            File[] files = new File(Environment.getExternalStorageDirectory(), area).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        folders.add(file);
                    }
                }
            }
        }
        return folders;
    }

    public static long size(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file and for an unreadable folder, which ends the
        // recursion with the file's own length. An empty folder sums to 0, and a folder holding
        // files of 10 and 20 bytes gives 30.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }
}
