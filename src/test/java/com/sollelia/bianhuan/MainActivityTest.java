/*
 * Tests MainActivity's four tabs, tab switching, back handling, the security icon, the permission
 * and privacy flow, events, dispatch by clean type and result codes. start passes a clean_type
 * extra, which may be null, and records each controller so that end destroys every activity a test
 * started. next pops one started intent, clears the rest of the application's queue and reduces
 * the intent to a simple class name. tab, icon and bg read the custom tab views and the root
 * background.
 */
package com.sollelia.bianhuan;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;
import com.sollelia.bianhuan.activity.*;
import com.sollelia.bianhuan.service.NotificationCleanListener;
import com.squareup.component.common.core.publish.CoreAdSdk;
import core.permission.request.config.PermissionConstants;
import core.tool.clean.type.CleanType;
import java.time.Duration;
import java.util.List;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    String[] storage = PermissionConstants.requiredPermissions;
    ComponentName listener = new ComponentName(app, NotificationCleanListener.class);
    /**
     * Counts events of type 1015 while registered in permissionRequest.
     */
    int granted;

    @Subscribe
    public void on(EventMessage<?, ?> e) {
        granted += e.getType() == 1015 ? 1 : 0;
    }

    List<org.robolectric.android.controller.ActivityController<MainActivity>> started = new java.util.ArrayList<>();

    @After
    public void end() {
        started.forEach(c -> c.destroy());
    }

    MainActivity start(CleanType type) {
        Intent i = new Intent(app, MainActivity.class).putExtra("clean_type", type);
        started.add(Robolectric.buildActivity(MainActivity.class, i).setup());
        return started.get(started.size() - 1).get();
    }

    String next() {
        Intent i = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        // Strips everything up to the last dot; null when nothing was started or the intent has no
        // component. Clearing means later calls see only starts made after this one.
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    View tab(MainActivity a, int i, int id) {
        return a.mTabLayout.getTabAt(i).getCustomView().findViewById(id);
    }

    void icon(MainActivity a, int i, int res) {
        // Each getDrawable call returns a new Drawable, so the shown icon is compared by
        // ConstantState with one freshly loaded from res.
        Object shown = ((ImageView) tab(a, i, R.id.tab_icon)).getDrawable().getConstantState();
        assertEquals(app.getDrawable(res).getConstantState(), shown);
    }

    int bg(MainActivity a) {
        return ((ColorDrawable) a.rootView.getBackground()).getColor();
    }

    // job 1: tabs, title, red dot
    @Test
    public void tabs() {
        MainActivity a = start(null);
        String pages = "";
        for (int i = 0; i < a.mTabLayout.getTabCount(); i++) {
            pages += a.pagerAdapter.getItem(i).getClass().getSimpleName();
        }
        assertEquals("MainFragmentToolChestFragmentNewsFragmentMeFragment", pages);
        assertEquals("tab_home", a.titleText.getText().toString());
        assertEquals("tab_me", ((TextView) tab(a, 3, R.id.tab_title)).getText().toString());
        // The red dot shows on tab 2 at the first start; a second MainActivity in the same test no
        // longer shows it.
        assertEquals(VISIBLE, tab(a, 2, R.id.tab_red_dot).getVisibility());
        assertEquals(GONE, tab(a, 1, R.id.tab_red_dot).getVisibility());
        assertEquals(GONE, tab(start(null), 2, R.id.tab_red_dot).getVisibility());
    }

    // job 2: tab switching
    @Test
    public void switchTab() {
        MainActivity a = start(null);
        // Zero is stored first, so the final non-zero check shows that selecting tab 2 wrote to
        // this key.
        Prefs.put(app, "", 0L);
        a.mTabLayout.getTabAt(2).select();
        assertEquals("tab_news", a.titleText.getText().toString());
        icon(a, 2, R.drawable.tab_news_selected);
        icon(a, 0, R.drawable.tab_home_normal);
        assertEquals(app.getColor(R.color.tab_text_unselected), ((TextView) tab(a, 0, R.id.tab_title)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.default_tab_bg), bg(a));
        assertEquals(bg(a), a.getWindow().getStatusBarColor());
        assertEquals(GONE, tab(a, 2, R.id.tab_red_dot).getVisibility());
        assertNotEquals(0L, Prefs.get(app, "", 0L));
    }

    // job 3: back
    @Test
    public void back() {
        MainActivity a = start(null);
        a.mViewPager.setCurrentItem(3);
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN; away from page 0, the call
        // returns false and moves the pager to page 0 instead of closing.
        assertFalse(a.onKeyDown(4, new KeyEvent(0, 4)));
        assertEquals(0, a.mViewPager.getCurrentItem());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // job 4: security icon warning, click
    @Test
    public void securityIcon() throws Exception {
        // With the choreographer paused, animation frames advance only as the looper is idled in
        // 16 ms steps, up to 250 of them.
        ShadowChoreographer.setPaused(true);
        MainActivity a = start(null);
        for (int t = 0; t < 250 && !a.securityWarning.isAnimating(); t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(20);
        }
        assertTrue(a.securityWarning.isShown() && a.securityWarning.isAnimating() && !a.securityNoWarning.isShown());
        a.securityWarning.performClick();
        assertEquals("SecurityActivity", next());
    }

    // job 5: permission request, denied then granted
    @Test
    public void permissionRequest() {
        // Reset so the final check shows that the flow itself sets it.
        CoreAdSdk.privacyAgreed = false;
        EventBus.getDefault().register(this);
        start(null);
        Intent i = shadowOf(app).getNextStartedActivity();
        StormPermissionActivity host = Robolectric.buildActivity(StormPermissionActivity.class, i).setup().get();
        for (int n = 0; n < 2; n++) {
            // Delivers an empty granted list with all storage permissions denied. The first
            // delivery posts no 1015 event; after the application grants permissions, the same
            // delivery posts one.
            host.builder.deliver(List.of(), List.of(storage));
            assertEquals(n, granted);
            shadowOf(app).grantPermissions("");
        }
        assertFalse(CoreAdSdk.privacyAgreed);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        // Idling runs what the positive button (-1) posted, after which the host has requested
        // exactly the storage permissions.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(storage, shadowOf(host).getLastRequestedPermission().requestedPermissions);
        // Request code 3001 with both results 0 (PERMISSION_GRANTED) sets the privacy flag,
        // finishes the host and posts a second 1015 event.
        host.onRequestPermissionsResult(3001, storage, new int[]{0, 0});
        EventBus.getDefault().unregister(this);
        assertTrue(CoreAdSdk.privacyAgreed && host.isFinishing());
        assertEquals(2, granted);
    }

    // job 6: events 1050, 1051, 110021
    @Test
    public void events() {
        MainActivity a = start(null);
        for (int type : new int[]{1050, 1051, 110021}) {
            EventBus.getDefault().post(new EventMessage<>(type, new Pair<>(1, 1)));
            // Integer division gives the expected page: 1050 and 1051 divided by 110021 give 0,
            // and 110021 gives 1.
            assertEquals(type / 110021, a.mViewPager.getCurrentItem());
        }
    }

    // job 7: clean-type dispatch (rubbish: complete page, as just cleaned)
    @Test
    public void cleanTypeDispatch() {
        shadowOf(app).grantPermissions(storage);
        // Expected screens by CleanType ordinal 0 to 9, with null meaning no start, then three
        // rows that all use ordinal 5.
        String[] screens = {"Complete", "CPUCool", "GameBooster", "MemoryClean", "BatteryOptimization", null,
                "VirusScanning", "Notification", "WifiSpeedScanner", "WXScan", "KS", "WaterMelonVideo", "TikTok"};
        String[] videos = {"com.smile.gifmaker", "com.ss.android.article.video", "com.ss.android.ugc.aweme"};
        for (int n = 0; n < 13; n++) {
            // From n = 10, one more package is installed each round and stays installed, so
            // ordinal 5 expects a different screen as the set grows.
            if (n > 9) {
                PackageInfo info = new PackageInfo();
                info.packageName = videos[n - 10];
                shadowOf(app.getPackageManager()).installPackage(info);
            }
            start(CleanType.values()[n > 9 ? 5 : n]);
            assertEquals(screens[n] == null ? null : screens[n] + "Activity", next());
        }
    }

    // job 8: results 3100/3101; listener, service, launch times once a day
    @Test
    public void resultsAndStart() {
        MainActivity a = start(null);
        // Starting stores a time from the last minute under this key, starts the notification
        // listener service and enables its component (1 is COMPONENT_ENABLED_STATE_ENABLED).
        assertTrue((Long) Prefs.get(app, "", 0L) > System.currentTimeMillis() - 60000);
        assertEquals(listener, shadowOf(app).getNextStartedService().getComponent());
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(listener));
        next();
        Prefs.put(app, "", 0L);
        // RESULT_OK (-1) opens the rubbish screen for 3100 and the Wi-Fi speed screen for 3101;
        // RESULT_CANCELED (0) opens nothing.
        a.onActivityResult(3100, -1, null);
        assertEquals("RubbishActivity", next());
        a.onActivityResult(3101, -1, null);
        assertEquals("WifiSpeedScannerActivity", next());
        a.onActivityResult(3100, 0, null);
        assertNull(next());
        // ShadowSystem reads Robolectric's clock. With today's time already stored, a second start
        // leaves it unchanged, so the time is written only once a day.
        long today = ShadowSystem.currentTimeMillis();
        Prefs.put(app, "", today);
        start(null);
        assertEquals(today, Prefs.get(app, "", 0L));
    }
}
