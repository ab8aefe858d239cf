/*
 * Launches MainActivity with a launcher-style intent and forces its window to a fixed size. It
 * then walks the view tree into an indented text outline and renders the same window into a
 * bitmap. The static dump method does the depth-first walk and keeps no state of its own.
 */
package com.sollelia.bianhuan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sollelia.bianhuan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/** Starts MainActivity as the launcher does, prints what its window shows and saves a PNG of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsFromLauncher() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit class name is the intent a home
        // screen sends, so the activity sees an ordinary launch.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.sollelia.bianhuan", MainActivity.class.getName());
        // setup() drives create, start, resume and visible, so the window exists before it is
        // measured.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs and the layout at 1080 by 1920 match the bitmap below, so the whole window
        // lands on it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder("MainActivity window:\n");
        dump(root, 0, out);
        System.out.println(out);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Real pixels are drawn because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-activity.png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect; FileOutputStream throws if the
            // target directory does not exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + png.getAbsolutePath());
        controller.destroy();
        assertTrue(out.toString().contains("TabLayout"));
    }

    /**
     * Because && binds tighter than ||, a view is skipped when it is not VISIBLE, or when its
     * parent is a ViewPager and its left edge differs from the pager's scrollX, that is, it is not
     * the page scrolled into view; a skipped view drops its whole subtree.
     */
    static void dump(View view, int depth, StringBuilder out) {
        // only what shows: the visible views, and of a pager the current page
        if (view.getVisibility() != View.VISIBLE || view.getParent() instanceof ViewPager
                && view.getLeft() != ((ViewPager) view.getParent()).getScrollX()) {
            return;
        }
        // Two spaces per level, e.g. depth 2 puts four spaces before the simple class name; empty
        // TextViews show the class name alone.
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), depth + 1, out);
            }
        }
    }
}
