/*
 * Tracks when each cleaning job last ran, using millisecond timestamps read from Prefs, and picks
 * a job for the completion page to recommend. Every isX and needsX method comes down to isRecent
 * on one key, so all share the five-minute window; the rubbish and CPU keys come from
 * Strings.decode. getRandomModel offers a job only when its check returns false. The permission
 * checks defer to the permission library.
 */
package app.cleaner.core.util;

import android.content.Context;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.activity.BatteryOptimizationActivity;
import com.sollelia.bianhuan.activity.CPUCoolActivity;
import com.sollelia.bianhuan.activity.GameBoosterActivity;
import com.sollelia.bianhuan.activity.MemoryCleanActivity;
import com.sollelia.bianhuan.activity.NotificationActivity;
import com.sollelia.bianhuan.activity.RubbishActivity;
import com.sollelia.bianhuan.activity.VirusScanningActivity;
import com.sollelia.bianhuan.activity.WifiSpeedScannerActivity;
import com.sollelia.bianhuan.model.CompleteRandomModel;

import app.cleaner.core.Strings;
import core.permission.request.check.PermissionChecks;
import core.permission.request.config.PermissionConstants;
import core.runtime.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/** Which jobs were done recently (so the completion page recommends another one) and permission states. */
public final class PermissionChecker {
    /**
     * Five minutes, or 300000 ms.
     */
    public static final long RECENT = TimeUnit.MINUTES.toMillis(5);
    /**
     * Preference keys under which each job's last run time is stored.
     */
    public static final String WIFI = "wifi_speed_time";
    public static final String MEMORY = "memory_clean_time";
    public static final String BATTERY = "battery_time";
    public static final String VIRUS = "virus_scan_time";
    public static final String NOTIFICATION = "notification_clean_time";
    public static final String GAME = "game_boost_time";

    // Whether the time stored under the key lies within the last five minutes
    public static boolean isRecent(Context context, String key) {
        // The cast holds because Prefs.get returns a stored value only when it has the default's
        // class, here Long. A missing key gives 0, which lies far outside the window.
        long time = (Long) Prefs.get(context, key, 0L);
        // A time stored 3 minutes ago gives 180000 < 300000, so the result is true; at 6 minutes,
        // 360000 makes it false. A stored time later than now gives a negative difference and also
        // counts as recent.
        return System.currentTimeMillis() - time < RECENT;
    }

    /**
     * Gives the same result as isRubbishCleaned.
     */
    public static boolean check(Context context) {
        return isRubbishCleaned(context);
    }

    public static boolean isRubbishCleaned(Context context) {
        return isRecent(context, Strings.decode(""));
    }

    public static boolean isCpuCooled(Context context) {
        return isRecent(context, Strings.decode(""));
    }

    public static boolean isWifiSpeedUp(Context context) {
        return isRecent(context, WIFI);
    }

    /**
     * Gives the same result as isWifiSpeedUp, since both read the same key.
     */
    public static boolean needsWifi(Context context) {
        return isRecent(context, WIFI);
    }

    public static boolean needsMemory(Context context) {
        return isRecent(context, MEMORY);
    }

    public static boolean needsBattery(Context context) {
        return isRecent(context, BATTERY);
    }

    public static boolean needsScan(Context context) {
        return isRecent(context, VIRUS);
    }

    public static boolean needsNotification(Context context) {
        return isRecent(context, NOTIFICATION);
    }

    public static boolean needsGameBoost(Context context) {
        return isRecent(context, GAME);
    }

    /**
     * Gives the same result as isRubbishCleaned, so the rubbish candidate below depends on that
     * same key.
     */
    public static boolean needsRubbish(Context context) {
        return isRubbishCleaned(context);
    }

    public static boolean hasPermission(Context context) {
        return PermissionChecks.hasUsageAccess(context);
    }

    /**
     * True when PermissionUtils does not report the required permission set as held.
     */
    public static boolean needsPermission(Context context) {
        return !PermissionUtils.hasPermissions(context, PermissionConstants.requiredPermissions);
    }

    // A random job not done recently, or null when all were
    public static CompleteRandomModel getRandomModel(Context context) {
        // Each candidate pairs an icon, title and text resources with the simple class name of the
        // activity that runs the job.
        List<CompleteRandomModel> models = new ArrayList<>();
        if (!isCpuCooled(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_cpu_cool, R.string.complete_cpu_cool,
                    R.string.complete_phone_change_content, CPUCoolActivity.class.getSimpleName()));
        }
        if (!needsMemory(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_memory,
                    R.string.complete_top_parent_memory, R.string.complete_memory,
                    MemoryCleanActivity.class.getSimpleName()));
        }
        if (!needsBattery(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_battery, R.string.home_btn_battery,
                    R.string.complete_top_content_battery, BatteryOptimizationActivity.class.getSimpleName()));
        }
        if (!needsScan(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_virus,
                    R.string.complete_top_parent_virus, R.string.complete_virus_content,
                    VirusScanningActivity.class.getSimpleName()));
        }
        if (!needsNotification(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_notification,
                    R.string.complete_top_content_notification, R.string.complete_content_notification,
                    NotificationActivity.class.getSimpleName()));
        }
        if (!needsGameBoost(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_game_boost,
                    R.string.complete_top_parent_game, R.string.complete_content_speed,
                    GameBoosterActivity.class.getSimpleName()));
        }
        if (!needsWifi(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_wifi_speed,
                    R.string.complete_top_content_wifi, R.string.complete_content_speed,
                    WifiSpeedScannerActivity.class.getSimpleName()));
        }
        if (!needsRubbish(context)) {
            models.add(new CompleteRandomModel(R.drawable.complete_content_icon_rubbish, R.string.complete_top_rubbish,
                    R.string.complete_content_trash, RubbishActivity.class.getSimpleName()));
        }
        // Picks uniformly among the candidates using a fresh Random. If only memory and Wi-Fi were
        // not done recently, nextInt(2) chooses between those two. When all eight checks are
        // recent, there is nothing to offer.
        return models.isEmpty() ? null : models.get(new Random().nextInt(models.size()));
    }
}
