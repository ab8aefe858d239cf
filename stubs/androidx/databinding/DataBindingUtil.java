// Stand-in for androidx data binding's DataBindingUtil: binds through the class named by the layout root's tag.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

public final class DataBindingUtil {
    // Inflates and sets the layout, then builds the binding class named by its root's android:tag
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        View root = LayoutInflater.from(activity).inflate(layoutId, null);
        activity.setContentView(root);
        try {
            return (T) Class.forName(String.valueOf(root.getTag())).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class for layout " + layoutId, e);
        }
    }
}
