/*
 * Binds ResiduCleanModel rows to a RecyclerView, each showing a title, content text, an icon, a
 * check image and a progress bar. The list passed to the constructor becomes the adapter's backing
 * list, and updateItems refills it in place, so the caller's list object changes too. A single
 * selectMode flag decides whether the progress bar or the check image is visible on every row. Row
 * taps are forwarded with their position to an optional ResiduClickListener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.model.ResiduCleanModel;
import com.hp.adapter.view.R;

import java.util.List;

public final class ResiduAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ResiduCleanModel> items;
    public ResiduClickListener listener;
    /**
     * When true, rows show the progress bar and hide the check image; when false, the reverse. The
     * constructor starts it true.
     */
    public boolean selectMode;

    public interface ResiduClickListener {
        /**
         * Receives the tapped view and the adapter position captured when the row was bound.
         */
        void onItemClick(View view, int pos);
    }

    public static final class ResiduViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final ImageView iconView;
        public final ImageView checkView;
        public final ProgressBar progressBar;
        public final ConstraintLayout itemLayout;
        public ResiduViewHolder(View itemView) {
            super(itemView);
            TextView titleView = itemView.findViewById(R.id.title);
            this.titleView = titleView;
            TextView contentView = itemView.findViewById(R.id.content);
            this.contentView = contentView;
            ImageView iconView = itemView.findViewById(R.id.icon);
            this.iconView = iconView;
            ImageView checkView = itemView.findViewById(R.id.check);
            this.checkView = checkView;
            ProgressBar progressBar = itemView.findViewById(R.id.progress);
            this.progressBar = progressBar;
            ConstraintLayout itemLayout = itemView.findViewById(R.id.item);
            this.itemLayout = itemLayout;
        }
        public final TextView getTitleView() {
            return this.titleView;
        }
        public final TextView getContentView() {
            return this.contentView;
        }
        public final ImageView getIconView() {
            return this.iconView;
        }
        public final ImageView getCheckView() {
            return this.checkView;
        }
        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }
        public final ConstraintLayout getItemLayout() {
            return this.itemLayout;
        }
    }
    public static final ResiduClickListener getListener(ResiduAdapter adapter) {
        return adapter.listener;
    }
    public final List<ResiduCleanModel> getItems() {
        return this.items;
    }
    /**
     * Clears the backing list before copying, so passing the adapter's own list (from getItems)
     * would leave it empty.
     */
    public final void updateItems(List<ResiduCleanModel> items, boolean selectMode) {
        this.items.clear();
        this.items.addAll(items);
        this.selectMode = selectMode;
        // A full refresh is needed because selectMode changes the layout of every row, not just
        // the changed items.
        notifyDataSetChanged();
    }
    public final void setListener(ResiduClickListener listener) {
        this.listener = listener;
    }
    /**
     * Keeps a reference to the given list, not a copy; updateItems and getItems work on that same
     * object.
     */
    public ResiduAdapter(List<ResiduCleanModel> items) {
        this.items = items;
        this.selectMode = true;
    }
    @Override 
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ResiduViewHolder) {
            ResiduViewHolder viewHolder = (ResiduViewHolder) holder;
            ResiduCleanModel model = this.items.get(position);
            viewHolder.getTitleView().setText(model.getTitle());
            viewHolder.getContentView().setText(model.getContent());
            viewHolder.getIconView().setImageResource(model.getDrawableResource());
            // The check image always reflects model.getChecked(), even while hidden in select
            // mode, so it is already correct when selectMode turns false.
            viewHolder.getCheckView().setImageResource(model.getChecked() ? R.drawable.ic_item_file_selected : R.drawable.ic_item_file_no_select);
            viewHolder.getProgressBar().setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
            viewHolder.getCheckView().setVisibility(this.selectMode ? View.GONE : View.VISIBLE);
            viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is read at click time rather than bind time, so setListener
                    // takes effect for rows already on screen; with none set, the tap does
                    // nothing.
                    ResiduClickListener clickListener = getListener(ResiduAdapter.this);
                    if (clickListener != null) {
                        clickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_residue_file, parent, false);
        return new ResiduViewHolder(inflate);
    }
}
