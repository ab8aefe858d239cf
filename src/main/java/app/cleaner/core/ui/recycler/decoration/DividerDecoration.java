/*
 * Draws a solid divider after every child of a RecyclerView. getItemOffsets reserves size pixels
 * below or to the right of each item, and onDraw paints that reserved strip. Any orientation other
 * than RecyclerView.VERTICAL is treated as horizontal.
 */
package app.cleaner.core.ui.recycler.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A light grey line below each item (VERTICAL) or right of it (HORIZONTAL); sizes[0] is its thickness in px. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public final int size;
    public final Paint paint = new Paint();

    public DividerDecoration(Context context, int orientation, int[] sizes) {
        this.orientation = orientation;
        // A null or empty array gives 1 px, and values below 1 are raised to 1. For example, {0}
        // gives 1 and {3} gives 3.
        this.size = sizes != null && sizes.length > 0 ? Math.max(1, sizes[0]) : 1;
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // The strip spans the parent's width inside its padding, running from the child's
                // bottom edge down size pixels into the offset reserved for it.
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
