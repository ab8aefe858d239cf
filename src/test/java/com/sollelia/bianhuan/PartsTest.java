/*
 * Tests small parts one at a time: the reward unit cache, a string helper, the drawable ids of a
 * permission library R class, and three RecyclerView adapters. host, lay and item give an adapter
 * a real RecyclerView with a LinearLayoutManager and a 1080x1920 layout, so view holders exist.
 * resId and text read the drawable resource and the text a row was bound with. resId relies on
 * Robolectric recording the resource id each drawable was created from.
 */
package com.sollelia.bianhuan;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.*;
import app.cleaner.core.util.Prefs;
import app.text.util.TextUtils2;
import com.sollelia.bianhuan.model.AppFileModel;
import reward.cache.RewardUnitCache;
import sdk.ads.core.model.unit.CachedRewardUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    Application app = RuntimeEnvironment.getApplication();

    static RecyclerView host(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        return lay(rv);
    }

    /**
     * Running layout again after data changes rebinds the visible rows. The adapter test calls it
     * after clicks so that icons show the new state.
     */
    static RecyclerView lay(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View item(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this only works for rows inside the 1920 px height.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int resId(View v, int id) {
        Drawable d = ((ImageView) v.findViewById(id)).getDrawable();
        // Returns 0 when no drawable is set, so a test can assert that nothing was bound by
        // comparing with 0.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static AppFileModel model(String name, boolean select) {
        // The package name is "pkg." plus the name, for example "b" gives "pkg.b", the value the
        // Prefs assertions below expect. The remaining constructor arguments are null and zeros.
        AppFileModel m = new AppFileModel(name, "pkg." + name, null, 0, 0, 0, 0);
        m.setSelect(select);
        return m;
    }

    // job 1: the reward unit cache hands a unit out once; a null unit is logged and keeps the stored one
    @Test
    public void rewardUnitCache() {
        RewardUnitCache cache = RewardUnitCache.getInstance();
        CachedRewardUnit first = new CachedRewardUnit(), second = new CachedRewardUnit();
        // A second put under the same pair replaces the first. A null put is expected to be logged
        // under the RewardUnitCacheManager tag and leave second in place. take hands the unit out
        // once, so a second take returns null.
        cache.put("u1", "r9", first);
        cache.put("u1", "r9", second);
        cache.put("u1", "r9", null);
        assertFalse(ShadowLog.getLogsForTag("RewardUnitCacheManager").isEmpty());
        assertSame(second, cache.take("u1", "r9"));
        assertNull(cache.take("u1", "r9"));
    }

    // job 2: resolveOrEmpty returns the string, or "" when there is none
    @Test
    public void textUtils2() {
        assertEquals("abc", TextUtils2.resolveOrEmpty("abc"));
        assertEquals("", TextUtils2.resolveOrEmpty(null));
        assertEquals("", TextUtils2.resolveOrEmpty(""));
    }

    // job 3: every R$drawable id names its own entry in the packaged table and loads
    @Test
    public void permissionDrawableIds() throws Exception {
        Resources res = app.getResources();
        // Reads every public field of the generated class by reflection. Exactly 165 are expected,
        // and each id must resolve to an entry named like its field and load a drawable, so ids
        // that point into the wrong table are caught.
        Field[] fields = Class.forName("com.custom.permission.R$drawable").getFields();
        assertEquals(165, fields.length);
        for (Field f : fields) {
            int id = f.getInt(null);
            assertEquals(f.getName(), res.getResourceEntryName(id));
            assertNotNull(f.getName(), res.getDrawable(id, null));
        }
    }

    // job 4: the adapters bind in a RecyclerView; AppListAdapter keeps the unselected packages in Prefs
    @Test
    public void adaptersBindAndAppListKeepsPrefs() {
        AppIconAdapter icons = new AppIconAdapter(app);
        // Two package names give three rows. The app's own package resolves an icon, the unknown
        // one binds no drawable (id 0), and an extra row at position 2 shows app_icon_more.
        icons.setPackageNames(List.of(app.getPackageName(), "no.such.app"));
        RecyclerView rv = host(icons);
        assertNotNull(((ImageView) item(rv, 0).findViewById(com.hp.adapter.view.R.id.iv_app_icon)).getDrawable());
        assertEquals(0, resId(item(rv, 1), com.hp.adapter.view.R.id.iv_app_icon));
        assertEquals(R.drawable.app_icon_more, resId(item(rv, 2), com.hp.adapter.view.R.id.iv_app_icon));

        AppFileAdapter files = new AppFileAdapter();
        files.setItems(List.of(model("A", true), model("B", false)));
        rv = host(files);
        assertEquals("A", text(item(rv, 0), com.hp.adapter.view.R.id.tv_app_name));
        assertEquals(R.drawable.app_file_selected, resId(item(rv, 0), com.hp.adapter.view.R.id.iv_select));
        assertEquals(R.drawable.app_icon_more, resId(item(rv, 1), com.hp.adapter.view.R.id.iv_select));

        // The Pair's first list is [c] and its second is [a, b]. Adapter position 0 hosts the
        // second list and position 1 the first, which is why the variables are named the other way
        // round.
        AppFileModel a = model("a", false), b = model("b", true), c = model("c", false);
        rv = host(new SectionAdapter(app, new android.util.Pair<>(List.of(c), List.of(a, b))));
        RecyclerView second = item(rv, 0).findViewById(com.hp.adapter.view.R.id.section_rv);
        RecyclerView first = item(rv, 1).findViewById(com.hp.adapter.view.R.id.section_rv);
        assertEquals("c", text(item(first, 0), com.hp.adapter.view.R.id.app_name));
        assertEquals("b", text(item(second, 1), com.hp.adapter.view.R.id.app_name));
        assertEquals(R.drawable.ic_app_selected, resId(item(second, 1), com.hp.adapter.view.R.id.select_icon));

        // Trace: clicking b, which is selected, unselects it and writes ["pkg.b"]; the next layout
        // shows ic_app_no_select. Clicking a selects it and leaves Prefs unchanged. Clicking b
        // again selects it and removes it, giving "[]".
        item(second, 1).performClick();
        assertEquals("[\"pkg.b\"]", Prefs.get(app, "", ""));
        lay(rv);
        assertEquals(R.drawable.ic_app_no_select, resId(item(second, 1), com.hp.adapter.view.R.id.select_icon));
        item(second, 0).performClick();
        assertEquals("[\"pkg.b\"]", Prefs.get(app, "", ""));
        assertTrue(a.isSelect());
        lay(rv);
        item(second, 1).performClick();
        assertEquals("[]", Prefs.get(app, "", ""));
        assertTrue(b.isSelect());
    }
}
