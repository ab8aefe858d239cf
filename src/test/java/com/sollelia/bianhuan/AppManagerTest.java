/*
 * Robolectric tests of the app manager screen. Fake packages with usage and storage stats are
 * installed through shadows, then AppManagerActivity is launched. The More4weekFragment it hosts
 * is checked for which apps it lists, how it shows them, and how selection and uninstall behave.
 * Each test installs its packages first and then calls open, which builds the activity and forces
 * a 1080 by 1920 layout so RecyclerView rows exist.
 */
package com.sollelia.bianhuan;

import android.app.usage.*;
import android.content.Context;
import android.content.Intent;
import android.content.pm.*;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.activity.*;
import com.sollelia.bianhuan.fragment.*;
import com.sollelia.bianhuan.model.AppFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import app.tools.core.util.format.SizeFormat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    static final long DAY = 86_400_000L;
    Context ctx = RuntimeEnvironment.getApplication();
    long now = System.currentTimeMillis();
    AppManagerActivity activity;
    More4weekFragment f;
    /**
     * Each installed package gets firstInstallTime now minus this value; a test lowers it to make
     * later packages count as newly installed.
     */
    long installedAgo = 100 * DAY;

    /**
     * Registers a package with the given flags. A lastUsed of 0 adds no usage stats, so the
     * package looks never used, and every package gets 1000 cache bytes and 2000 data bytes.
     */
    void install(String pkg, long lastUsed, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = now - installedAgo;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        shadowOf(ctx.getPackageManager()).installPackage(info);
        if (lastUsed > 0) {
            // The stats span from 200 days ago to now, so the window covers a use made 40 days
            // ago.
            shadowOf(ctx.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                    UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(now - 200 * DAY)
                            .setLastTimeStamp(now).setLastTimeUsed(lastUsed).build());
        }
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 1000;
        stats.dataBytes = 2000;
        shadowOf(ctx.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, pkg,
                Process.myUserHandle(), stats);
    }

    void open(Intent intent) {
        // setup drives the activity through create, start and resume, after which the fragment is
        // looked up in the fragment container.
        activity = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
        f = (More4weekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        layout();
    }

    void layout() {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view by hand makes the RecyclerView create and bind
        // its visible rows, which findViewHolderForAdapterPosition needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    AppFileModel app(String pkg) {
        // Throws when the package is not listed, which fails the test.
        return f.apps.stream().filter(a -> a.getPkg().equals(pkg)).findFirst().get();
    }

    void click(int id) {
        view(id).performClick();
        // Runs the work posted to the main looper, so the click's effects have happened before
        // anything is checked; the layout pass then refreshes the rows.
        shadowOf(Looper.getMainLooper()).idle();
        layout();
    }

    int checkIcon() {
        // Reads the drawable resource the select-all check icon was created from.
        return shadowOf(((ImageView) view(R.id.more_check_box)).getDrawable()).getCreatedFromResId();
    }

    // job 1: the tools tab's app shortcut opens the app manager, which shows More4weekFragment
    @Test
    public void opensFromToolsTab() {
        // Clicking the app container on page 1 of MainActivity's pager must start the app manager,
        // and the started intent is then used to open it.
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ToolChestFragment) main.get().pagerAdapter.getItem(1)).getAppContainer().performClick();
        open(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(f.isResumed());
        assertEquals("title_app_manager", activity.titleText.getText().toString());
        // Destroys the main activity, which was built apart from the one that open created.
        main.destroy();
    }

    // job 2: only user apps installed and unused for four weeks are listed with their data (cache inside), and counted
    @Test
    public void listsUnusedApps() {
        // Last used 40 days ago, past the four-week limit of 28 days, so this app is listed.
        install("com.old", now - 40 * DAY, 0);
        // Never used and installed 100 days ago, so this app is listed as well.
        install("com.never", 0, 0);
        // Used one day ago, so it is left out.
        install("com.recent", now - DAY, 0);
        // A system app is left out even though it was never used.
        install("com.system", 0, ApplicationInfo.FLAG_SYSTEM);
        // From here on packages count as installed two days ago, so com.new is too new to list.
        installedAgo = 2 * DAY;
        install("com.new", 0, 0);
        open(null);
        // Only com.old and com.never remain.
        assertEquals(2, f.apps.size());
        // A never-used app reports its install time, 100 days ago.
        assertEquals(now - 100 * DAY, app("com.never").getFirstInstall());
        // The recent-use time comes from the usage stats' lastTimeUsed.
        assertEquals(now - 40 * DAY, app("com.old").getRecentUse());
        View item = ((RecyclerView) view(R.id.more_recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(f.apps.get(0).getName(), ((TextView) item.findViewById(R.id.cache_name)).getText().toString());
        // The shown size is the 2000 data bytes, not 3000, because the 1000 cache bytes are
        // counted inside the data.
        assertEquals(SizeFormat.format(2000), ((TextView) item.findViewById(R.id.tv_total_size)).getText().toString());
        assertEquals("2", ((TextView) view(R.id.more_total_app)).getText().toString());
        // The no-app text stays hidden while apps are listed.
        assertEquals(View.GONE, view(R.id.more_no_app).getVisibility());
    }

    // job 2: with no such app the no-app text replaces the list
    @Test
    public void showsNoApp() {
        // Only a recently used app exists, so nothing qualifies.
        install("com.recent", now - DAY, 0);
        open(null);
        assertEquals("0", ((TextView) view(R.id.more_total_app)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.more_no_app).getVisibility());
        // The list itself is hidden while the no-app text shows.
        assertEquals(View.GONE, view(R.id.more_recycler_view).getVisibility());
    }

    // job 3: select all and unselect all, an item click toggles it, uninstall starts a delete for each checked app
    @Test
    public void selectsAndUninstalls() {
        // Two never-used apps, so both are listed.
        install("com.a", 0, 0);
        install("com.b", 0, 0);
        open(null);
        // Select all checks both apps and switches the icon to selected.
        click(R.id.more_select);
        assertTrue(app("com.a").isSelect() && app("com.b").isSelect());
        assertEquals(R.drawable.cache_selected, checkIcon());
        ((RecyclerView) view(R.id.more_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking row 0 unchecks that app, so the select-all icon goes back to unselected.
        assertFalse(f.apps.get(0).isSelect());
        assertEquals(R.drawable.cache_unselected, checkIcon());
        // Clears earlier starts, so the next read sees only what uninstall started.
        shadowOf(activity).clearNextStartedActivities();
        click(R.id.more_uninstall);
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // Only the still-checked app at index 1 gets an ACTION_DELETE intent with a package: URI,
        // and no second delete follows.
        assertEquals("package:" + f.apps.get(1).getPkg(), delete.getDataString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.more_select);
        // With one app checked, the first press selects all and the second unselects all.
        click(R.id.more_select);
        assertFalse(app("com.a").isSelect() || app("com.b").isSelect());
        // With nothing checked, uninstall starts no activity.
        click(R.id.more_uninstall);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
