/*
 * Robolectric tests that feed notifications into NotificationCleanListener and then check what
 * NotificationDao stores and what the notification screens show. The post helper builds a
 * notification and delivers it straight to a newly created listener service. texts and laidOut
 * turn an activity into a flat list of its visible strings after a fixed 1080x1920 layout.
 * openHistory waits for the history screen to finish loading. Each test posts first and opens
 * screens afterwards, because the screens are expected to show what was stored by then.
 */
package com.sollelia.bianhuan;

import android.app.*;
import android.content.*;
import android.os.*;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.core.db.NotificationDao;
import com.sollelia.bianhuan.activity.*;
import com.sollelia.bianhuan.model.NotificationUIModel;
import com.sollelia.bianhuan.service.NotificationCleanListener;
import core.app.common.util.ServiceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * The StatusBarNotification carries the given post time with package "com.example.chat", id 1,
     * a null tag and zero uid and pid, so stored rows differ only in title, text and time.
     */
    void post(String title, String text, long time) {
        Notification n = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on)
                .setContentTitle(title).setContentText(text).build();
        // Each call creates a new service instance. Both posts are still expected in the DAO
        // query, so what the test checks is what the listener writes to storage, not what it holds
        // in fields.
        Robolectric.buildService(NotificationCleanListener.class).create().get().onNotificationPosted(
                new StatusBarNotification("com.example.chat", "com.example.chat", 1, null, 0, 0, n,
                        android.os.Process.myUserHandle(), null, time));
    }

    /**
     * Walks the tree depth first and adds every TextView whose isShown is true, in view order.
     * isShown is false when any ancestor is hidden, so collapsed or hidden rows are skipped. The
     * order matters because redEnvelopeHistory compares indexOf positions.
     */
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Without a measure and layout pass, the RecyclerViews inside the activity would create no
     * rows, and texts would find nothing to collect.
     */
    static View laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * Polls up to 250 times with a 20 ms sleep each time, about five seconds in all. Idling the
     * main looper runs whatever has been posted back to it; the sleep leaves time for work running
     * off the main thread.
     */
    RedEnvelopeHistoryActivity openHistory(Intent intent) throws InterruptedException {
        RedEnvelopeHistoryActivity a = Robolectric.buildActivity(RedEnvelopeHistoryActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && a.loadingView.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the poll runs out while loading is still VISIBLE, this fails instead of letting the
        // test inspect a screen that is half loaded.
        assertEquals(View.GONE, a.loadingView.getVisibility());
        return a;
    }

    // job 1: the listener stores what is posted; ServiceUtils checks and enables the listener
    @Test
    public void listenerAndServiceUtils() {
        // The notification with null title and text, posted at time 2000, is expected at index 0.
        // So the query lists the newest first, and null fields come back as empty strings.
        post("Hi", "Hello there", 1000L);
        post(null, null, 2000L);
        List<NotificationUIModel> list = new NotificationDao(app).query();
        assertEquals(2, list.size());
        assertEquals("", list.get(0).getTitle());
        assertEquals("", list.get(0).getText());
        NotificationUIModel m = list.get(1);
        assertEquals("com.example.chat|Hi|Hello there|1000", m.getPkg() + "|" + m.getTitle() + "|" + m.getText() + "|" + m.getTime());

        // Before anything is written to enabled_notification_listeners the service counts as
        // disabled, and enabling opens the listener settings screen. After the flattened component
        // name is written there, it counts as enabled and enabling starts nothing.
        assertFalse(ServiceUtils.isNotificationServiceEnabled(app));
        ServiceUtils.enableNotificationService(app, NotificationCleanListener.class);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCleanListener.class).flattenToString());
        assertTrue(ServiceUtils.isNotificationServiceEnabled(app));
        ServiceUtils.enableNotificationService(app, NotificationCleanListener.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // job 2: red envelope history, empty state first, then today's (time only) and an older (date-time) notification
    @Test
    public void redEnvelopeHistory() throws Exception {
        RedEnvelopeActivity.launch(app);
        // Builds the activity from the intent that launch recorded, so it gets the same extras as
        // a real launch.
        Activity red = Robolectric.buildActivity(RedEnvelopeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        red.findViewById(R.id.history_button).performClick();
        Intent history = shadowOf(red).getNextStartedActivity();
        assertEquals(RedEnvelopeHistoryActivity.class.getName(), history.getComponent().getClassName());

        // Opened before anything is posted, so the no-permission layout is expected to stand in
        // for the empty list.
        RedEnvelopeHistoryActivity empty = openHistory(history);
        assertEquals(View.VISIBLE, empty.mNoPermissionLayout.getVisibility());
        assertEquals(View.GONE, empty.mListLayout.getVisibility());

        // old is three days earlier (3 × 86,400,000 ms), so it always falls on an earlier day. It
        // is posted before the newer one, so the indexOf check below tests that newer items sort
        // first rather than in insertion order.
        long now = System.currentTimeMillis(), old = now - 3 * 86400000L;
        post("Old", "Older text", old);
        post("Red", "Envelope", now);
        // The same intent is reused for a second instance, which must load again from storage to
        // see the two new rows.
        RedEnvelopeHistoryActivity a = openHistory(history);
        assertEquals(View.GONE, a.mNoPermissionLayout.getVisibility());
        List<String> shown = texts(laidOut(a), new ArrayList<>());
        String time = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.CHINA).format(new Date(now));
        String oldTime = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.CHINA).format(new Date(old));
        // The whole list is passed as the failure message, so a failure shows what was actually on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("Red", "Envelope", time, "Old", "Older text", oldTime)));
        assertTrue(shown.indexOf("Red") < shown.indexOf("Old"));
    }

    NotificationActivity openNotifications() {
        NotificationActivity.launch(app);
        return Robolectric.buildActivity(NotificationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    // job 3: the notification screen lists the stored notifications, cleans them and hands on to CompleteActivity
    @Test
    public void notificationScreen() {
        post("Chat", "See you", System.currentTimeMillis());
        post(null, null, 5L);
        NotificationActivity a = openNotifications();
        View root = laidOut(a);
        assertTrue(texts(root, new ArrayList<>()).containsAll(List.of("Chat", "See you")));
        // Only checks that the row's icon view was given a drawable, not which one.
        assertNotNull(((ImageView) root.findViewById(com.hp.adapter.view.R.id.notification_icon)).getDrawable());

        // Cleaning is expected to start CompleteActivity with PAGE_NOTIFICATION and finish this
        // screen. A new NotificationActivity then shows zero rows, so the clean also removed the
        // stored notifications.
        a.findViewById(R.id.notification_clean_button).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CompleteActivity.PAGE_NOTIFICATION, next.getStringExtra(CompleteActivity.EXTRA_PAGE));
        assertTrue(a.isFinishing());
        RecyclerView list = openNotifications().findViewById(R.id.notification_list);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
