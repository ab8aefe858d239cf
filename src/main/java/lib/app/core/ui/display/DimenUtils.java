/*
 * Converts sp to pixels using the context's display metrics, rounding to the nearest pixel by
 * adding 0.5 before truncation.
 */
package lib.app.core.ui.display;

import android.content.Context;
import android.util.TypedValue;

public final class DimenUtils {
    public static int spToPx(Context context, int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
