/*
 * Tests the news and me tabs of MainActivity. news builds the activity, can report a disconnected
 * Wi-Fi network, then moves the pager to page 2 and returns the news fragment; stop destroys that
 * activity after each test. Time-spent tracking is seen by counting log lines under the
 * BiUIEventModel tag.
 */
package com.sollelia.bianhuan;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.library.view.baidu.FAdsBaiduView;
import com.sollelia.bianhuan.activity.MainActivity;
import com.sollelia.bianhuan.fragment.MeFragment;
import com.sollelia.bianhuan.fragment.NewsFragment;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsMeTest {
    ActivityController<MainActivity> controller;

    NewsFragment news(boolean online) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        if (!online) {
            // The network state changes after setup but before the pager moves to page 2.
            shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        activity.mViewPager.setCurrentItem(2);
        return (NewsFragment) activity.pagerAdapter.getItem(2);
    }

    @After
    public void stop() {
        // Every test calls news, so controller is set by the time this runs.
        controller.destroy();
    }

    int tracked() {
        return ShadowLog.getLogsForTag("BiUIEventModel").size();
    }

    // job 1: the layout with its loading view; online the ad view is added and shown
    @Test
    public void onlineShowsAd() {
        NewsFragment news = news(true);
        assertTrue(news.rootView.findViewById(R.id.avi) instanceof AVLoadingIndicatorView);
        assertEquals(View.VISIBLE, news.adContainer.getVisibility());
        assertTrue(news.adContainer.getChildAt(0) instanceof FAdsBaiduView);
        assertEquals(View.GONE, news.noNetworkContainer.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    // job 1 and 2: offline the no-network state and a toast; retry opens the Wi-Fi speed screen
    @Test
    public void offlineShowsRetry() {
        NewsFragment news = news(false);
        assertEquals(View.GONE, news.adContainer.getVisibility());
        assertEquals(0, news.adContainer.getChildCount());
        assertEquals(View.VISIBLE, news.noNetworkContainer.getVisibility());
        assertEquals(1, ShadowToast.shownToastCount());
        // Starts queued before the click are dropped, so the check sees only the retry's start.
        shadowOf(controller.get()).clearNextStartedActivities();
        news.retryText.performClick();
        assertEquals(".activity.WifiSpeedScannerActivity",
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getShortClassName());
    }

    // job 3: visible (straight from home, or resumed) starts tracking; hide and pause send the time once; a stay of
    // 1000 s or more is not sent
    @Test
    public void tracksTimeSpent() {
        NewsFragment news = news(true);
        assertTrue(news.isTracking);
        assertEquals(1, tracked());
        controller.get().mViewPager.setCurrentItem(3);
        assertFalse(news.isTracking);
        assertEquals(2, tracked());
        assertTrue(ShadowLog.getLogsForTag("BiUIEventModel").get(1).msg.startsWith(NewsFragment.class.getName()));
        // Hiding a page that is already hidden sends nothing.
        news.setUserVisibleHint(false);
        assertEquals(2, tracked());
        controller.get().mViewPager.setCurrentItem(2);
        // Showing again and then pausing adds two lines, making 4; resuming and then leaving
        // brings it to 6.
        controller.pause();
        assertEquals(4, tracked());
        controller.resume();
        controller.get().mViewPager.setCurrentItem(3);
        assertEquals(6, tracked());
        news.setUserVisibleHint(true);
        // Moving startTime back by 2,000,000 makes the stay 1000 s or more, so hiding sends no
        // time and the count reaches only 7, from the show.
        news.startTime -= 2_000_000;
        news.setUserVisibleHint(false);
        assertEquals(7, tracked());
    }

    // job 4: the me tab shows its page
    @Test
    public void meTabShows() {
        news(true);
        controller.get().mViewPager.setCurrentItem(3);
        MeFragment me = (MeFragment) controller.get().pagerAdapter.getItem(3);
        TextView text = me.getView().findViewById(R.id.me_text);
        // Once selected, the me page is resumed and shows the tab_me text.
        assertTrue(me.isResumed());
        assertEquals("tab_me", text.getText().toString());
    }
}
