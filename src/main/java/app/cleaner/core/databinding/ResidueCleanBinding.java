/*
 * Holds the views of the residue cleaning screen, each looked up once by id when the binding is
 * built from its root view. A view missing from the layout leaves its field null, so the ids must
 * match the layout.
 */
package app.cleaner.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.R;

/** The views of layout residue_clean. */
public class ResidueCleanBinding extends ViewDataBinding {
    public final Button cleanButton;
    /**
     * Typed as a plain View, so the layout may use any kind of view for it.
     */
    public final View backButton;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final CheckBox selectAllCheckBox;
    public final TextView tickerText;

    public ResidueCleanBinding(View root) {
        super(root);
        cleanButton = root.findViewById(R.id.clean_button);
        backButton = root.findViewById(R.id.back_button);
        titleText = root.findViewById(R.id.title_text);
        recyclerView = root.findViewById(R.id.recycler_view);
        selectAllCheckBox = root.findViewById(R.id.select_all_check_box);
        tickerText = root.findViewById(R.id.ticker_text);
    }
}
