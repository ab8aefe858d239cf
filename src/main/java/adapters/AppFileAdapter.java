/*
 * Binds a list of AppFileModel entries into rows that each show the app's icon, its name and a
 * selection marker chosen from isSelect(). setItems must supply the list before the RecyclerView
 * lays out, because getItemCount reads the list directly. Every row uses the same layout, and
 * AppFileHolder caches its three views once for each inflated row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.model.AppFileModel;
import com.hp.adapter.view.R;

import java.util.List;

public class AppFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AppFileModel> items;


    public List<AppFileModel> getItems() {
        return items;
    }

    public void setItems(List<AppFileModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position. onCreateViewHolder ignores the type and inflates the same layout for every
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AppFileModel model = items.get(position);

        if (holder instanceof AppFileHolder) {
            AppFileHolder appFileHolder = (AppFileHolder) holder;

            appFileHolder.icon.setImageDrawable(model.getIcon());

            appFileHolder.name.setText(model.getName());

            // The marker is picked from two drawable resources on every bind, so a reused holder
            // always shows the current selection.
            appFileHolder.selectIcon.setImageResource(model.isSelect() ? 2131231301 : 2131231326);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493110, parent, false);

        return new AppFileHolder(inflate);

    }


    /**
     * Finds the row's views once, when the row is created, so binding needs no findViewById calls.
     */
    public static class AppFileHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public TextView name;

        public ImageView selectIcon;

        public AppFileHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.iv_app_icon);
            this.name = itemView.findViewById(R.id.tv_app_name);
            this.selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
