/*
 * Tests RubbishActivity and RubbishCleaner.scan against five files on external storage. The test
 * subscribes to EventBus at priority -1 and blocks the posting thread on event 1010 until hold is
 * released, so the activity can be checked while the scan is paused. scanned releases hold and
 * waits until the first group has a list before laying out at 1080x4000. MainFragment.rubbishList
 * is a static list shared with the home screen; it is cleared around each test because filling it
 * makes the activity reuse those results instead of scanning.
 */
package com.sollelia.bianhuan;

import static android.view.View.MeasureSpec.*;
import static com.sollelia.bianhuan.HomeTabTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import adapters.RubbishAdapter.RubbishGroupViewHolder;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;
import app.cleaner.core.util.file.RubbishCleaner;
import app.tools.core.util.format.SizeFormat;
import com.sollelia.bianhuan.activity.RubbishActivity;
import com.sollelia.bianhuan.activity.RubbishAnimationActivity;
import com.sollelia.bianhuan.fragment.MainFragment;
import com.sollelia.bianhuan.model.RubbishUiModel;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<RubbishActivity> ctl;
    RubbishActivity a;
    List<Integer> events = new CopyOnWriteArrayList<>();
    CountDownLatch hold = new CountDownLatch(1);
    /**
     * Sizes from setUp: a.apk 100, x.log 200, t.tmp 300, cache/c.dat 4000, cache/d.dat 5000, which
     * is 9600 bytes in all and 9000 in the cache folder.
     */
    File[] files = new File[5];

    static File file(String path, int size) throws Exception {
        File x = new File(Environment.getExternalStorageDirectory(), path);
        x.getParentFile().mkdirs();
        return Files.write(x.toPath(), new byte[size]).toFile();
    }

    @Before
    public void setUp() throws Exception {
        String[] p = {"a.apk", "x.log", "t.tmp", "cache/c.dat", "cache/d.dat"};
        for (int i = 0; i < 5; i++) files[i] = file(p[i], i < 3 ? 100 * i + 100 : 1000 * i + 1000);
        EventBus.getDefault().register(this);
        // Cleared so results left by another test are not reused in place of a scan.
        MainFragment.rubbishList.clear();
        // ButterKnife re-enables clicks through a main-looper post that an earlier test's looper can leave unrun
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void end() {
        // Releases a poster that may still be blocked in on before unregistering, so the scanning
        // thread is not left waiting.
        hold.countDown();
        EventBus.getDefault().unregister(this);
        if (ctl != null) ctl.pause().stop().destroy();
        MainFragment.rubbishList.clear();
    }

    @Subscribe(priority = -1)
    public void on(EventMessage<?, ?> m) throws Exception {
        events.add(m.getType());
        // Priority -1 is below EventBus's default of 0, so other subscribers are called before
        // this one blocks.
        if (m.getType() == 1010) hold.await();
    }

    RubbishActivity open() {
        ctl = Robolectric.buildActivity(RubbishActivity.class).setup();
        return a = ctl.get();
    }

    void scanned() throws Exception {
        hold.countDown();
        // hold is counted down again here. A latch that is already at zero ignores it, so scanned
        // can be called more than once.
        assertTrue(await(() -> a.adapter.getCopyList().get(0).getList() != null));
        View root = a.getWindow().getDecorView();
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    RubbishGroupViewHolder row(int i) {
        // Group rows start at adapter position 1, so row(0) is the first group.
        return (RubbishGroupViewHolder) a.mRecyclerView.findViewHolderForAdapterPosition(i + 1);
    }

    void total(long bytes) {
        String[] s = SizeFormat.format(bytes).split("");
        assertEquals(s[0] + s[1], "" + a.sizeText.getText() + a.unitText.getText());
    }

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String next(Intent i) {
        // For a component in this app's package the short name is ".activity.X". Cutting the 10
        // characters of ".activity." leaves the simple class name.
        return i.getComponent().getShortClassName().substring(10);
    }

    // job 1: launch opens the result page only within 5 minutes of a clean (slot not a long: no clean)
    @Test
    public void launchChoosesScreen() {
        // Trace: 0L means no clean and 6 minutes ago (360000 ms) is past the limit, so both start
        // RubbishActivity. "[]" is not a long and also gives RubbishActivity. Only the current
        // time gives CompleteActivity.
        Object[] slot = {0L, System.currentTimeMillis() - 360000, "[]", System.currentTimeMillis()};
        for (int i = 0; i < 4; i++) {
            Prefs.put(app, "", slot[i]);
            RubbishActivity.launch(app);
            assertEquals(i < 3 ? "RubbishActivity" : "CompleteActivity", next(shadowOf(app).getNextStartedActivity()));
        }
    }

    // job 2: RubbishCleaner scan with 1010 progress, then four rows and the total; home results reused
    @Test
    public void scansAndShowsRows() throws Exception {
        open();
        assertTrue(await(() -> events.contains(1010)));
        // The total is already expected to read 9600 while the scan is still held at 1010, before
        // any rows are filled.
        total(9600);
        scanned();
        for (int i = 0; i < 4; i++) {
            assertEquals(a.titles[i], "" + row(i).titleText.getText());
            // Expected group sizes are 100, 200, 300 and 9000, the last being c.dat and d.dat
            // together.
            assertEquals(SizeFormat.format(i < 3 ? 100 * i + 100 : 9000).replace("", " "), "" + row(i).sizeText.getText());
        }
        // With the scanned list copied into the static home list, reopening is expected to post no
        // 1010 and still show 9600.
        MainFragment.rubbishList.addAll(a.rubbishList);
        ctl.pause().stop().destroy();
        events.clear();
        open();
        scanned();
        assertFalse(events.contains(1010));
        total(9600);
    }

    // job 3: a row expands; unchecking a file, the row, checking the row set icon and total, and the total kept for the clean
    @Test
    public void checksUpdateIconsAndTotal() throws Exception {
        open();
        scanned();
        assertEquals(9600, a.totalBytes);
        RubbishGroupViewHolder g = row(3);
        g.headerLayout.performClick();
        // Called only to lay out again after the expand; hold is already released.
        scanned();
        assertEquals(View.VISIBLE, g.childList.getVisibility());
        // Trace: unchecking the first file of the cache group gives a half-selected icon and takes
        // that file's size off 9600. Unchecking the row leaves 600 (100+200+300), which is also
        // kept in totalBytes. Checking the row again restores 9600.
        g.childList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(R.drawable.ic_item_file_selected_half, icon(g.checkIcon));
        total(9600 - a.rubbishList.get(3).getList().get(0).getSize());
        g.contentLayout.performClick();
        assertEquals(R.drawable.ic_item_file_no_select, icon(g.checkIcon));
        total(600);
        assertEquals(600, a.totalBytes);
        g.contentLayout.performClick();
        assertEquals(R.drawable.ic_item_file_selected, icon(g.checkIcon));
        total(9600);
    }

    // job 4: clean records the time, deletes exactly the checked files, ends on the result page
    @Test
    public void cleanDeletesCheckedFiles() throws Exception {
        open();
        scanned();
        // Unchecks the a.apk group, so only files[0] must survive the clean and the other four
        // must be deleted.
        row(0).contentLayout.performClick();
        a.findViewById(R.id.clear_button).performClick();
        for (int i = 0; i < 5; i++) assertEquals(i == 0, files[i].exists());
        assertTrue(events.containsAll(List.of(1011, 1014)));
        // The stored clean time must fall within the last 9 seconds.
        assertTrue((Long) Prefs.get(app, "", 0L) > System.currentTimeMillis() - 9000);
        assertTrue(a.isFinishing());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("RubbishAnimationActivity", next(i));
        RubbishAnimationActivity r = Robolectric.buildActivity(RubbishAnimationActivity.class, i).setup().get();
        assertEquals("CompleteActivity", next(shadowOf(r).getNextStartedActivity()));
    }

    // job 5: back in the title bar and the back key leave the page
    @Test
    public void backLeaves() {
        open().titleBack.performClick();
        assertTrue(a.isFinishing());
        ctl.pause().stop().destroy();
        open().onBackPressed();
        assertTrue(a.isFinishing());
    }

    // scanner rules: Android/data, obb skipped; any-case extensions; all below a cache folder
    @Test
    public void scannerRules() throws Exception {
        // Released first because no activity holds the scan here, and a 1010 post would otherwise
        // block it.
        hold.countDown();
        for (String p : new String[] {"Android/data/p/cache/q.tmp", "Android/obb/o.apk", "D/B.APK", "D/.cache/s/w",
                "D/n.txt", "cache/z.LOG"}) file(p, 10);
        AtomicReference<List<RubbishUiModel>> r = new AtomicReference<>();
        RubbishCleaner.scan(app, r::set);
        assertTrue(await(() -> r.get() != null));
        // Expected counts 2, 2, 1 and 3 add up to eight files: the five from setUp plus B.APK,
        // z.LOG and the file under .cache. n.txt and the two files under Android/ are not counted.
        for (int i = 0; i < 4; i++) assertEquals(i == 2 ? 1 : i == 3 ? 3 : 2, r.get().get(i).getList().size());
    }
}
