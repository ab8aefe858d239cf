/*
 * Tests ResidueCleanActivity, reached the same way as in the app: by setting targetPage on
 * CompleteActivity and calling contentBtn. open writes a 2048-byte file into each of four folders
 * under Android/data and Android/obb on external storage, builds the activity from the intent
 * CompleteActivity started, and lays it out. Only the com.gone.app and com.gone.obb folders are
 * expected in the list; the app's own package and "nodot" are left out. Every click is followed by
 * layout, which idles the main looper before measuring so posted updates are drawn first.
 */
package com.sollelia.bianhuan;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sollelia.bianhuan.activity.CompleteActivity;
import com.sollelia.bianhuan.activity.ResidueCleanActivity;
import com.sollelia.bianhuan.activity.permission.OverlayActivity;
import com.sollelia.bianhuan.model.ResiduCleanModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.cleaner.core.data.ResidueModel;
import app.cleaner.core.databinding.ResidueCleanBinding;
import app.tools.core.util.format.SizeFormat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResidueCleanTest {
    /**
     * Shared by the helpers. A test that destroys the controller itself sets ctl to null so that
     * close does not destroy it twice.
     */
    ActivityController<ResidueCleanActivity> ctl;
    ResidueCleanActivity a;
    ResidueCleanBinding b;

    void open() throws Exception {
        for (String d : new String[]{"data/com.gone.app", "obb/com.gone.obb", "data/com.sollelia.bianhuan", "data/nodot"}) {
            File f = new File(Environment.getExternalStorageDirectory(), "Android/" + d);
            f.mkdirs();
            Files.write(new File(f, "x").toPath(), new byte[2048]);
        }
        // Built without an intent. Only targetPage matters for which screen contentBtn starts.
        CompleteActivity c = Robolectric.buildActivity(CompleteActivity.class).setup().get();
        c.targetPage = ResidueCleanActivity.class.getSimpleName();
        c.contentBtn();
        ctl = Robolectric.buildActivity(ResidueCleanActivity.class, shadowOf(c).getNextStartedActivity()).setup();
        a = ctl.get();
        b = a.getBinding();
        layout();
    }

    void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView();
        // The same exact spec is used for width and height, giving a 1920x1920 square.
        int m = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY);
        v.measure(m, m);
        v.layout(0, 0, 1920, 1920);
    }

    void click(View v) {
        v.performClick();
        layout();
    }

    View row(int i) {
        return b.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    boolean on() {
        // The clean button counts as on when its background was created from
        // residue_clean_button_on.
        return shadowOf(b.cleanButton.getBackground()).getCreatedFromResId() == R.drawable.residue_clean_button_on;
    }

    void started(Class<?> c) {
        // Consumes one recorded start, so two calls in a row check two separate launches.
        assertEquals(c.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void close() {
        if (ctl != null) ctl.destroy();
    }

    // job 1: opened from CompleteActivity: bound layout, title, ticker (stopped by the no-fill ad), back
    @Test
    public void opensWithTitleAndTicker() throws Exception {
        open();
        assertSame(a.findViewById(R.id.clean_button), b.cleanButton);
        assertEquals(a.getString(R.string.residue_clean_title), b.titleText.getText().toString());
        // Right after setup the ticker is expected to already show one of the model's texts and
        // its subscription to be disposed. The test then restarts it, clears the text, and waits
        // up to 100 × 20 ms for a new text to appear.
        List<String> texts = a.getModel().loadTexts(a);
        assertTrue(texts.contains(b.tickerText.getText().toString()) && a.countdownSubscription.isDisposed());
        a.startTextTicker();
        b.tickerText.setText("");
        for (int i = 0; i < 100 && b.tickerText.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts.contains(b.tickerText.getText().toString()));
        click(b.backButton);
        assertTrue(a.isFinishing());
        // The reference is kept because destroying the activity must dispose it. ctl is set to
        // null so close skips a second destroy.
        var ticker = a.countdownSubscription;
        ctl.destroy();
        ctl = null;
        assertTrue(ticker.isDisposed());
    }

    // job 2: after the interstitial the residue of uninstalled packages is listed, title over size, checkable
    @Test
    public void listsResidueOfUninstalledApps() throws Exception {
        assertFalse(new ResidueModel().getInitialItems().isEmpty());
        open();
        List<ResiduCleanModel> items = a.getAdapter().getItems();
        assertEquals(2, items.size());
        assertEquals("com.gone.obb", items.get(1).getTitle());
        assertEquals("com.gone.app", ((TextView) row(0).findViewById(R.id.title)).getText().toString());
        // Each folder holds one 2048-byte file, so the size line is SizeFormat.format(2048).
        assertEquals(SizeFormat.format(2048), ((TextView) row(0).findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.progress).getVisibility());
    }

    // job 3: select-all starts ticked with the rows; an item click toggles only that item, select-all reacts to its own clicks, the button follows
    @Test
    public void togglesItemsAndSelectAll() throws Exception {
        open();
        List<ResiduCleanModel> items = a.getAdapter().getItems();
        // Trace: both rows start checked. Clicking row 0 unchecks only row 0 and select-all, and
        // the button stays on because row 1 is still checked. Clicking row 1 leaves nothing
        // checked and turns the button off. Select-all then checks both rows or clears both.
        assertTrue(b.selectAllCheckBox.isChecked());
        click(row(0));
        assertFalse(items.get(0).getChecked());
        assertTrue(items.get(1).getChecked() && on() && !b.selectAllCheckBox.isChecked());
        click(row(1));
        assertFalse(items.get(1).getChecked() || on());
        click(b.selectAllCheckBox);
        assertTrue(items.get(0).getChecked() && items.get(1).getChecked() && on());
        click(b.selectAllCheckBox);
        assertFalse(items.get(0).getChecked() || items.get(1).getChecked() || on());
    }

    // job 4: clean needs something checked; without the overlay permission it asks (3002) and goes on when granted
    @Test
    public void cleanOpensCompleteScreen() throws Exception {
        open();
        ShadowActivity s = shadowOf(a);
        ShadowSettings.setCanDrawOverlays(true);
        // With nothing checked, clean starts nothing even though the overlay permission is
        // granted.
        click(row(0));
        click(row(1));
        click(b.cleanButton);
        assertNull(s.getNextStartedActivity());
        click(b.selectAllCheckBox);
        ShadowSettings.setCanDrawOverlays(false);
        click(b.cleanButton);
        started(OverlayActivity.class);
        ShadowActivity.IntentForResult ask = s.getNextStartedActivityForResult();
        assertEquals(3002, ask.requestCode);
        // A cancelled result starts nothing; only RESULT_OK goes on to CompleteActivity.
        s.receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertNull(s.getNextStartedActivity());
        s.receiveResult(ask.intent, Activity.RESULT_OK, null);
        started(CompleteActivity.class);
        assertTrue(a.isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission already granted, clean goes straight to CompleteActivity without
        // asking.
        click(b.cleanButton);
        started(CompleteActivity.class);
    }
}
