/*
 * Tests CompleteActivity and the screens around it, checking each one through the queue of
 * activity starts that Robolectric's application shadow records. next idles the main looper before
 * it takes an intent, so posted work has already run. go drains old starts, runs one action,
 * checks the single new start and builds that activity from its intent. handsOn and titled then
 * tell apart two kinds of screen: those that pass straight on to CompleteActivity, and those that
 * stay open under their own title. events collects the type of each EventMessage while the test is
 * registered on the default EventBus.
 */
package com.sollelia.bianhuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.util.Pair;

import com.sollelia.bianhuan.activity.*;
import com.sollelia.bianhuan.activity.im.*;
import com.sollelia.bianhuan.activity.security.SecurityActivity;
import com.sollelia.bianhuan.base.BaseActivity;
import com.sollelia.bianhuan.fragment.MainFragment;
import com.sollelia.bianhuan.model.ToolUIModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;
import core.tool.clean.dispatch.WhitelistSender;
import core.tool.clean.type.CleanType;

import static com.sollelia.bianhuan.activity.CompleteActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompleteScreenTest {
    /**
     * Filled only between register and unregister in buttons.
     */
    List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(EventMessage<?, ?> e) {
        events.add(e.getType());
    }

    Intent next() {
        // Idling first lets click handlers and posted starts run before the queue is read; the
        // result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    Activity go(Runnable r, Class<? extends Activity> c) {
        while (next() != null) ;
        r.run();
        Intent i = next();
        // If r started nothing, this fails with a NullPointerException rather than an assertion
        // error.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // The new activity is built from the exact intent it was started with, so its extras reach
        // it.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    void handsOn(Activity x) {
        Intent i = next();
        assertEquals(CompleteActivity.class.getName(), i.getComponent().getClassName());
        // A hand-on screen finishes itself at once, and its CompleteActivity intent carries
        // EXTRA_PAGE.
        assertTrue(x.isFinishing() && i.hasExtra(EXTRA_PAGE));
    }

    void titled(Activity x, int title) {
        // Reads the title view that BaseActivity exposes; the screen must also still be running.
        assertEquals(x.getString(title), ((BaseActivity) x).titleText.getText().toString());
        assertFalse(x.isFinishing());
    }

    CompleteActivity complete(Intent i) {
        return Robolectric.buildActivity(CompleteActivity.class, i).setup().get();
    }

    // job 1: the four start methods open CompleteActivity (bound, no page extra); the recommendation when one applies
    @Test
    public void opensThroughItsStartMethods() {
        // A bare Activity serves as the caller for all four start methods.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        startWithPage(from, TYPE_MEMORY);
        startWithPageAndFlag(from, TYPE_RUBBISH, false);
        startWithCount(from, 3);
        startFromActivity(from, TYPE_VIRUS);
        // At least one of the four calls finishes its caller.
        assertTrue(from.isFinishing());
        // Each start queued one intent; all four are built in order, and each must show content
        // with an empty ads layout and stay open.
        for (int i = 0; i < 4; i++) {
            CompleteActivity c = complete(next());
            assertTrue(c.contentText != null && c.adsLayout.getChildCount() == 0 && !c.isFinishing());
        }
        CompleteActivity c = complete(null);
        // bindContentModel picks a recommendation and stores its target screen name in targetPage.
        var m = c.bindContentModel();
        assertEquals(m.getGoPager(), c.targetPage);
        assertEquals(c.getString(m.getTitle()), c.contentTitle.getText().toString());
        // Every listed key gets the current time, after which no recommendation applies.
        for (String k : new String[]{"", "wifi_speed_time", "memory_clean_time", "battery_time", "virus_scan_time",
                "notification_clean_time", "game_boost_time"}) {
            Prefs.putLong(c, k, System.currentTimeMillis());
        }
        // Cleared first, so the null check below shows that bindContentModel set nothing.
        c.targetPage = null;
        assertNull(c.bindContentModel());
        assertNull(c.targetPage);
    }

    // job 2: back posts 1050 and closes; content opens the recommended screen (nothing without one); again-Wi-Fi
    @Test
    public void buttons() {
        EventBus.getDefault().register(this);
        CompleteActivity c = complete(null);
        // On a fresh screen here, the content click starts nothing and keeps the screen open.
        c.findViewById(R.id.content_btn).performClick();
        assertTrue(next() == null && !c.isFinishing());
        // targetPage holds a simple class name; the content button starts the screen with that
        // name and closes this one.
        c.targetPage = CPUCoolActivity.class.getSimpleName();
        go(() -> c.findViewById(R.id.content_btn).performClick(), CPUCoolActivity.class);
        assertTrue(c.isFinishing());
        CompleteActivity w = complete(null);
        go(() -> w.findViewById(R.id.again_wifi).performClick(), WifiSpeedScannerActivity.class);
        assertTrue(w.isFinishing());
        CompleteActivity b = complete(null);
        // Back closes the screen and posts an event of type 1050; next() idles the looper so the
        // post is delivered before the check.
        b.findViewById(R.id.back).performClick();
        next();
        assertTrue(b.isFinishing() && events.contains(1050));
        EventBus.getDefault().unregister(this);
    }

    // job 3: feature screens open from their callers; hand-on ones reach CompleteActivity, own ones show their title
    @Test
    public void featureScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        var mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = mc.get();
        // Each row pairs a CleanType name with the screen WhitelistSender must open for it; every
        // screen in this table hands on to CompleteActivity.
        Object[][] hand = {{"CPU_COOLING", CPUCoolActivity.class}, {"WECHAT_CLEAN", WXScanActivity.class},
                {"MEMORY_ACCELERATION", MemoryCleanActivity.class}, {"POWER_SAVING", BatteryOptimizationActivity.class},
                {"VIRUS_KILL", VirusScanningActivity.class}, {"APPLICATION_ACCELERATION", GameBoosterActivity.class},
                {"WIFI_ACCELERATION", WifiSpeedScannerActivity.class}};
        CompleteActivity c = complete(null);
        for (Object[] p : hand) {
            Class<? extends Activity> k = (Class) p[1];
            handsOn(go(() -> {
                // The clean type travels as an extra on MainActivity's own intent and is replaced
                // before each call.
                m.getIntent().putExtra(WhitelistSender.EXTRA_CLEAN_TYPE, CleanType.valueOf((String) p[0]));
                WhitelistSender.start(m);
            }, k));
            // One CompleteActivity is reused: setting targetPage to the screen's simple name makes
            // contentBtn open that same screen.
            c.targetPage = k.getSimpleName();
            go(c::contentBtn, k);
        }
        // Rows of ClickType name, screen, and the title string that screen must show.
        Object[][] own = {{"PIC_CLEAN", PictureScanningActivity.class, R.string.title_picture_scanning},
                {"QQ", QQScanActivity.class, R.string.title_qq_scan}, {"KS", KSActivity.class, R.string.title_ks},
                {"TIKTOK", TikTokActivity.class, R.string.title_tiktok}, {"VOLUME", VolumeActivity.class, R.string.title_volume},
                {"WATER_MELON", WaterMelonVideoActivity.class, R.string.title_water_melon}};
        for (Object[] p : own) {
            ToolUIModel.ClickType t = ToolUIModel.ClickType.valueOf((String) p[0]);
            // An event of type 9001 carrying a Pair of click type and 0 makes the home page open
            // that tool screen.
            titled(go(() -> EventBus.getDefault().post(new EventMessage<>(9001, new Pair<>(t, 0))), (Class) p[1]), (int) p[2]);
        }
        // Page 0 is the home fragment. View type 0 gives the header row and type 1 a card, which
        // is bound at position 1 so its click handlers are set.
        MainFragment f = (MainFragment) m.pagerAdapter.getItem(0);
        View h = f.adapter.onCreateViewHolder(f.mRecyclerView, 0).itemView;
        var card = f.adapter.onCreateViewHolder(f.mRecyclerView, 1);
        f.adapter.onBindViewHolder(card, 1);
        View v = card.itemView;
        Object[][] views = {{h, R.id.first_layout, MemoryCleanActivity.class},
                {h, R.id.second_layout, VirusScanningActivity.class}, {h, R.id.third_layout, CPUCoolActivity.class},
                {v, R.id.batterySave, BatteryOptimizationActivity.class}, {v, R.id.tikTokLayout, TikTokActivity.class},
                {v, R.id.wifiSpeedLayout, WifiSpeedScannerActivity.class}};
        for (Object[] p : views) {
            go(((View) p[0]).findViewById((int) p[1])::performClick, (Class) p[2]);
        }
        titled(go(m.findViewById(R.id.security_warning)::performClick, SecurityActivity.class), R.string.title_security);
        // With no Wi-Fi time stored, the action button leads to the Wi-Fi speed screen. Storing
        // the current time and refreshing the state switches it to CleanMoreActivity.
        go(f.actionButton::performClick, WifiSpeedScannerActivity.class);
        Prefs.putLong(m, "wifi_speed_time", System.currentTimeMillis());
        f.refreshState();
        titled(go(f.actionButton::performClick, CleanMoreActivity.class), R.string.title_clean_more);
        var rc = Robolectric.buildActivity(RubbishActivity.class).setup();
        // The rubbish screen's clear button opens the animation screen, which hands on to
        // CompleteActivity.
        handsOn(go(rc.get().findViewById(R.id.clear_button)::performClick, RubbishAnimationActivity.class));
        rc.destroy();
        mc.destroy();
    }
}
