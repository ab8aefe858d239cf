/*
 * Lists AppFileModel entries as rows that show the icon, name, install date, last-use date,
 * combined size and a selection marker. Both timestamps are formatted with one SimpleDateFormat
 * that is built on each bind. The size is the sum of the model's cache and data values, passed
 * through SizeFormat and then trimmed. setItems must supply the list before layout, because
 * getItemCount reads it directly.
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

import app.cleaner.core.Strings;
import app.tools.core.util.format.SizeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CacheInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AppFileModel model = items.get(position);

        if (holder instanceof CacheInfoHolder) {
            CacheInfoHolder cacheInfoHolder = (CacheInfoHolder) holder;
            cacheInfoHolder.icon.setImageDrawable(model.getIcon());

            cacheInfoHolder.name.setText(model.getName());

            // One formatter serves both dates, so the two dates always share a pattern.
            SimpleDateFormat sdf = new SimpleDateFormat(Strings.decode(""));

            // The Date constructor treats getFirstInstall and getRecentUse as epoch milliseconds.
            String firstDate = sdf.format(new Date(model.getFirstInstall()));

            String recentDate = sdf.format(new Date(model.getRecentUse()));


            // Each date label is a decoded prefix followed by the formatted date.
            cacheInfoHolder.installDate.setText(Strings.decode("") + firstDate);
            cacheInfoHolder.recentDate.setText(Strings.decode("") + recentDate);

            // Cache and data are added before formatting, so the row shows one total. For example,
            // values of 1024 and 2048 become SizeFormat.format(3072). A decoded substring is then
            // removed from the formatted text.
            cacheInfoHolder.size.setText(SizeFormat.format(model.getCache() + model.getData()).replace(Strings.decode(""), ""));
            // This adapter uses its own pair of selection drawables, not the ones AppFileAdapter
            // uses.
            cacheInfoHolder.selectIcon.setImageResource(model.isSelect() ? 2131231248 : 2131231244);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131492957, parent, false);

        return new CacheInfoHolder(inflate);
    }


    /**
     * This is a non-static inner class, so each holder also keeps a reference to its adapter.
     * Three views are found by raw resource ids and three by generated R.id names.
     */
    public class CacheInfoHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public TextView installDate;
        public TextView recentDate;

        public TextView size;

        public ImageView selectIcon;

        public CacheInfoHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(2131297589);
            this.name = itemView.findViewById(2131297591);
            this.installDate = itemView.findViewById(R.id.tv_install_date);
            this.recentDate = itemView.findViewById(R.id.tv_recent_use_date);
            this.size = itemView.findViewById(R.id.tv_total_size);
            this.selectIcon = itemView.findViewById(2131297040);
        }
    }
}
