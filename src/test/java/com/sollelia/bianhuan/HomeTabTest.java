/*
 * Tests the home page fragment of MainActivity: its list rows, the state it shows, a storage scan
 * over zero-filled files, state refresh by events, and card clicks. start builds the activity and
 * lays out the window tall enough for the list rows to get view holders; scan registers this test
 * for events and refreshes the state. The subscriber blocks the thread delivering each progress
 * event until hold is released, so a test can look at the page mid-scan. end releases the latch,
 * unregisters, destroys the activity and clears the static rubbish list.
 */
package com.sollelia.bianhuan;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.MainCardAdapter.MainHeaderHolder;
import adapters.MainCardAdapter.MainItemHolder;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;
import app.cleaner.core.util.settings.local.SettingsStore;
import app.tools.core.util.format.SizeFormat;
import com.sollelia.bianhuan.activity.MainActivity;
import com.sollelia.bianhuan.fragment.MainFragment;
import common.clean.core.utils.scan.ScanController;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> ctl;
    MainFragment f;
    CountDownLatch hold = new CountDownLatch(1);
    /**
     * Written on the thread that delivers the progress event and read by the test thread, hence
     * volatile; -1 means no progress seen yet.
     */
    volatile long progress = -1;

    void start(boolean grant) {
        if (grant) shadowOf(app).grantPermissions("");
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        f = (MainFragment) ctl.get().pagerAdapter.getItem(0);
        View root = ctl.get().getWindow().getDecorView();
        // The 4000-pixel height lets the RecyclerView lay out rows 0 to 2;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    void scan() {
        EventBus.getDefault().register(this);
        // As in showsStateInOrder, a zero under this key puts the page in state 1 when
        // refreshState runs.
        Prefs.put(app, "", 0L);
        f.refreshState();
    }

    static boolean await(BooleanSupplier d) throws Exception {
        // Up to 1000 rounds of idling the main looper and sleeping 20 ms, about 20 seconds,
        // stopping as soon as the condition holds.
        for (int i = 0; i < 1000 && !d.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs work posted by the last background step before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        return d.getAsBoolean();
    }

    static void file(String path, int size) throws Exception {
        File x = new File(Environment.getExternalStorageDirectory(), path);
        x.getParentFile().mkdirs();
        Files.write(x.toPath(), new byte[size]);
    }

    String started() {
        // Drops the first ten characters of the short class name, e.g. ".activity.RubbishActivity"
        // becomes "RubbishActivity"; throws if nothing was started.
        return shadowOf(ctl.get()).getNextStartedActivity().getComponent().getShortClassName().substring(10);
    }

    RecyclerView.ViewHolder holder(int pos) {
        return f.mRecyclerView.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Priority -1 runs this after subscribers of default priority. In the default posting thread
     * mode it runs on the posting thread, which parks here until hold reaches zero, so progress
     * keeps the first value delivered until release.
     */
    @Subscribe(priority = -1)
    public void on(EventMessage<?, ?> m) {
        if (m.getType() != 1008) return;
        progress = (Long) m.getData().second;
        while (hold.getCount() > 0) LockSupport.parkNanos(1000000);
    }

    @After
    public void end() {
        // Released first, so a parked scan thread can move on while the activity is torn down.
        hold.countDown();
        EventBus.getDefault().unregister(this);
        if (ctl != null) ctl.pause().stop().destroy();
        // rubbishList is static, so it is cleared to keep one test's results out of the next.
        MainFragment.rubbishList.clear();
    }

    // job 1: the page shows the header above the two cards
    @Test
    public void showsHeaderAboveCards() {
        start(false);
        assertSame(f.actionButton, holder(0).itemView.findViewById(R.id.btn_action));
        assertTrue(holder(1) instanceof MainHeaderHolder);
        assertTrue(holder(2) instanceof MainItemHolder);
    }

    // job 2: no permission, rubbish scan, Wi-Fi, cleaned; Lottie placeholders load
    @Test
    public void showsStateInOrder() throws Exception {
        start(false);
        assertEquals(app.getString(R.string.phone_scan_isfine), "" + f.statusText.getText());
        shadowOf(app).grantPermissions("");
        Prefs.put(app, "", 0L);
        f.refreshState();
        // The state moves 1, 2, 4 as the stored times are set; state 4 shows the cleaned text.
        assertEquals(1, f.permissionState);
        Prefs.put(app, "", System.currentTimeMillis());
        f.refreshState();
        assertEquals(2, f.permissionState);
        Prefs.put(app, "wifi_speed_time", System.currentTimeMillis());
        f.refreshState();
        assertEquals(4, f.permissionState);
        assertEquals(app.getString(R.string.phone_cleaned), "" + f.statusText.getText());
        // The main composition may not be loaded yet, so it is awaited before the background one
        // is checked.
        assertTrue(await(() -> f.mainAnimation.getComposition() != null));
        assertNotNull(f.backgroundAnimation.getComposition());
    }

    // job 3: scan of storage files with progress and total; the button opens the rubbish screen
    @Test
    public void scansFilesAndOpensRubbish() throws Exception {
        // Only notes.txt should be left out, giving 100 + 200 + 300 + 50 + 400 = 1050 bytes of
        // progress.
        String[] paths = {"a.apk", "logs/x.log", "t.tmp", "u.TEMP", "app/cache/c.dat", "notes.txt"};
        int[] sizes = {100, 200, 300, 50, 400, 999};
        for (int i = 0; i < 6; i++) file(paths[i], sizes[i]);
        start(true);
        scan();
        assertTrue(await(() -> progress == 1050));
        // Only the first character of the formatted 1050 bytes is compared with the value text.
        assertEquals(SizeFormat.format(1050).split("")[0], "" + f.valueText.getText());
        // Nothing is published while the scan is parked in the handler.
        assertTrue(MainFragment.rubbishList.isEmpty());
        hold.countDown();
        assertTrue(await(() -> MainFragment.rubbishList.size() == 4));
        // Four groups are expected: 100, 200, then t.tmp and u.TEMP together as 300 + 50 = 350,
        // then 400.
        long[] found = {100, 200, 350, 400};
        for (int i = 0; i < 4; i++) assertEquals(found[i], MainFragment.rubbishList.get(i).getMb());
        f.actionButton.performClick();
        assertEquals("RubbishActivity", started());
    }

    // job 3: destroying the page stops a running scan: no result
    @Test
    public void destroyStopsScan() throws Exception {
        // 150 one-byte files give the scan work to do when the page is destroyed.
        for (int i = 0; i < 150; i++) file("cache/f" + i, 1);
        start(true);
        scan();
        assertTrue(await(() -> progress == 100));
        // The running threads are copied before destroy, so the test can still wait on them
        // afterwards.
        java.util.List<Thread> scans = new java.util.ArrayList<>(ScanController.running);
        ctl.pause().stop().destroy();
        ctl = null;
        hold.countDown();
        // Each scan thread gets up to 5 seconds to end after release; an empty list then means the
        // stopped scan published no result.
        for (Thread scan : scans) scan.join(5000);
        assertTrue(MainFragment.rubbishList.isEmpty());
    }

    // job 4: events 1015 and 1014 refresh the state; battery receiver, visibility hint
    @Test
    public void eventsRefreshState() throws Exception {
        start(true);
        assertEquals(2, f.permissionState);
        Prefs.put(app, "", 0L);
        EventBus.getDefault().post(new EventMessage<>(1015, null));
        assertEquals(1, f.permissionState);
        // A placeholder entry shows that event 1014 empties the list as it refreshes.
        MainFragment.rubbishList.add(null);
        Prefs.put(app, "", System.currentTimeMillis());
        Prefs.put(app, "wifi_speed_time", System.currentTimeMillis());
        EventBus.getDefault().post(new EventMessage<>(1014, null));
        assertEquals(4, f.permissionState);
        assertTrue(MainFragment.rubbishList.isEmpty());
        // The test expects an extra of 420 to show as a temperature of 42.
        app.sendBroadcast(new Intent("").putExtra("", 420));
        assertTrue(await(() -> f.batteryTemperature == 42));
        // Only checks that the hint call does not throw.
        f.setUserVisibleHint(true);
    }

    // job 5: each card item opens its screen; refreshStatus resets the status
    @Test
    public void cardsOpenTheirScreens() {
        start(false);
        MainHeaderHolder h = (MainHeaderHolder) holder(1);
        MainItemHolder c = (MainItemHolder) holder(2);
        View[] v = {h.firstItem, h.secondItem, h.thirdItem, h.fourthItem, c.firstLayout, c.secondLayout, c.thirdLayout};
        String[] s = {"MemoryClean", "VirusScanning", "CPUCool", "Notification", "BatteryOptimization",
                "TikTok", "WifiSpeedScanner"};
        for (int i = 0; i < v.length; i++) {
            v[i].performClick();
            assertEquals(s[i] + "Activity", started());
        }
        // With the setting off, the first header item goes to CompleteActivity instead of its own
        // screen.
        SettingsStore.setEnabled(app, false);
        h.firstItem.performClick();
        assertEquals("CompleteActivity", started());
        h.firstStatus.setText("x");
        // refreshStatus clears the status text that was set by hand.
        f.adapter.refreshStatus();
        assertEquals("", "" + h.firstStatus.getText());
    }
}
