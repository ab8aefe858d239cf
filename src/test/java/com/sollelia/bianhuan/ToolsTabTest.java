/*
 * Tests the tools tab, page 1 of MainActivity's ViewPager. start sets up the activity and switches
 * to that page. It takes the ToolChestFragment from the pager adapter and lays it out at
 * 1080x4000, so the header and both tool groups are bound. It then writes 0L to a stored time and
 * drops any starts recorded during setup, so next sees only launches caused by the test. toolViews
 * flattens a group's grid, rows of tool cells, into one list in display order.
 */
package com.sollelia.bianhuan;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.*;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.activity.MainActivity;
import com.sollelia.bianhuan.fragment.ToolChestFragment;
import com.sollelia.bianhuan.model.ToolUIModel.ClickType;

import app.cleaner.core.ui.recycler.decoration.DividerDecoration;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    ToolChestFragment tools;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.mViewPager.setCurrentItem(1);
        tools = (ToolChestFragment) activity.pagerAdapter.getItem(1);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        Prefs.put(activity, "", 0L);
        shadowOf(activity).clearNextStartedActivities();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    String next() {
        String name = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        // Consumes one recorded start and strips the package and "Activity", so
        // "...CPUCoolActivity" becomes "CPUCool". It throws if nothing was started.
        return name.substring(name.lastIndexOf('.') + 1).replace("Activity", "");
    }

    List<View> toolViews(int position) {
        ViewGroup list = tools.toolList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tool_group_list);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int c = 0; c < row.getChildCount(); c++) {
                views.add(row.getChildAt(c));
            }
        }
        return views;
    }

    // job 1: bound, registered, header with three shortcuts and coloured counters
    @Test
    public void headerShowsShortcutsAndCounters() {
        assertTrue(EventBus.getDefault().isRegistered(tools));
        assertSame(tools.getHeaderView(), tools.toolList.findViewHolderForAdapterPosition(0).itemView);
        for (View v : new View[]{tools.getNotificationContainer(), tools.getAppContainer(), tools.getCoolContainer()}) {
            assertSame(tools.getHeaderView(), v.getParent());
        }
        Spanned first = (Spanned) tools.getFirstCounter().getText();
        ForegroundColorSpan span = first.getSpans(0, 20, ForegroundColorSpan.class)[0];
        // The first counter must carry its colour span from index 2 to 4.
        assertEquals("tool_counter_storage 2-4", first + " " + first.getSpanStart(span) + "-" + first.getSpanEnd(span));
        assertEquals(ContextCompat.getColor(activity, R.color.tool_counter_span), span.getForegroundColor());
        assertEquals("tool_counter_cool", tools.getSecondCounter().getText().toString());
    }

    // job 2: both groups with each tool's icon and name, the 1002 block, the divider
    @Test
    public void listsToolGroups() {
        assertTrue(tools.toolList.getItemDecorationAt(0) instanceof DividerDecoration);
        String names = "";
        for (int g = 1; g <= 2; g++) {
            for (View v : toolViews(g)) {
                String name = ((TextView) v.findViewById(R.id.tool_name)).getText().toString();
                int icon = shadowOf(((ImageView) v.findViewById(R.id.tool_icon)).getDrawable()).getCreatedFromResId();
                // Each icon's entry name comes from its label: "tool_x" becomes "tool_icon_x".
                // substring(5) drops the "tool_" prefix for the names string.
                assertEquals(name.replace("tool_", "tool_icon_"), activity.getResources().getResourceEntryName(icon));
                names += name.substring(5) + " ";
            }
        }
        assertEquals("pic_clean qq water_melon tiktok wechat clean battery volume app virus ", names);
        // Adapter position 3 exists, but its tool grid is expected to be GONE.
        View block = tools.toolList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tool_group_list);
        assertEquals(View.GONE, block.getVisibility());
    }

    // job 3: each tool and header shortcut opens its screen
    @Test
    public void toolsAndShortcutsOpenScreens() {
        List<View> views = toolViews(1);
        views.addAll(toolViews(2));
        views.addAll(List.of(tools.getNotificationContainer(), tools.getAppContainer(), tools.getCoolContainer()));
        String opened = "";
        for (View v : views) {
            v.performClick();
            opened += next() + " ";
        }
        // Tools are clicked in group order and the three shortcuts last. The app tool and the app
        // shortcut both open AppManager.
        assertEquals("PictureScanning QQScan WaterMelonVideo TikTok WXScan Rubbish BatteryOptimization Volume AppManager "
                + "VirusScanning Notification AppManager CPUCool ", opened);
    }

    // job 3: after re-entering the tab, 1020 reloads, 9001 opens unlisted tools (none for null), visible refreshes block 3
    @Test
    public void eventsReloadAndVisibleRefreshes() {
        // Moving to page 3 and back re-enters the tab. Event 1020 then replaces toolChestList with
        // a new three-entry list and stores a non-zero time.
        activity.mViewPager.setCurrentItem(3);
        activity.mViewPager.setCurrentItem(1);
        Object old = tools.toolChestList;
        EventBus.getDefault().post(new EventMessage<>(1020, new Pair<>(ClickType.QQ, 0)));
        assertNotSame(old, tools.toolChestList);
        assertEquals(3, tools.toolChestList.size());
        assertTrue((Long) Prefs.get(activity, "", 0L) > 0);
        for (ClickType type : new ClickType[]{ClickType.KS, ClickType.CPU_COOLING, ClickType.RED_ENVELOPE, null}) {
            EventBus.getDefault().post(new EventMessage<>(9001, new Pair<>(type, 0)));
        }
        // The three starts come back in reverse of posting order (KS, CPU_COOLING, RED_ENVELOPE
        // posted), since getNextStartedActivity hands out the newest start first. The null type
        // starts nothing.
        assertEquals("RedEnvelope CPUCool KS", next() + " " + next() + " " + next());
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<Integer> changed = new ArrayList<>();
        // Records the start position of each range change. Exactly one change, at position 2, is
        // expected from hiding and then showing the tab.
        tools.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                changed.add(start);
            }
        });
        tools.setUserVisibleHint(false);
        tools.setUserVisibleHint(true);
        assertEquals(List.of(2), changed);
    }
}
