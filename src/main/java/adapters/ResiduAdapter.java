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
    public boolean selectMode;

    public interface ResiduClickListener {
        void onItemClick(View view, int pos);
    }

    public static final class ResiduViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final ImageView iconView;
        public final ImageView itemLayout;
        public final ProgressBar progressBar;
        public final ConstraintLayout checkView;
        public ResiduViewHolder(View itemView) {
            super(itemView);
            TextView titleView = itemView.findViewById(R.id.title);
            this.titleView = titleView;
            TextView contentView = itemView.findViewById(R.id.content);
            this.contentView = contentView;
            ImageView iconView = itemView.findViewById(R.id.icon);
            this.iconView = iconView;
            ImageView itemLayout = itemView.findViewById(R.id.check);
            this.itemLayout = itemLayout;
            ProgressBar progressBar = itemView.findViewById(R.id.progress);
            this.progressBar = progressBar;
            ConstraintLayout checkView = itemView.findViewById(R.id.item);
            this.checkView = checkView;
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
            return this.itemLayout;
        }
        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }
        public final ConstraintLayout getItemLayout() {
            return this.checkView;
        }
    }
    public static final ResiduClickListener getListener(ResiduAdapter adapter) {
        return adapter.listener;
    }
    public final List<ResiduCleanModel> getItems() {
        return this.items;
    }
    public final void updateItems(List<ResiduCleanModel> items, boolean selectMode) {
        this.items.clear();
        this.items.addAll(items);
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
    public final void setListener(ResiduClickListener listener) {
        this.listener = listener;
    }
    public ResiduAdapter(List<ResiduCleanModel> items) {
        this.items = items;
        this.selectMode = true;
    }
    @Override 
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ResiduViewHolder) {
            ResiduViewHolder viewHolder = (ResiduViewHolder) holder;
            ResiduCleanModel residuCleanModel = this.items.get(i);
            ResiduCleanModel residuCleanModel2 = residuCleanModel;
            viewHolder.getTitleView().setText(residuCleanModel2.getTitle());
            viewHolder.getContentView().setText(residuCleanModel2.getContent());
            viewHolder.getIconView().setImageResource(residuCleanModel2.getDrawableResource());
            viewHolder.getCheckView().setImageResource(residuCleanModel2.getChecked() ? R.drawable.ic_item_file_selected : R.drawable.ic_item_file_no_select);
            viewHolder.getProgressBar().setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
            viewHolder.getCheckView().setVisibility(this.selectMode ? View.GONE : View.VISIBLE);
            viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ResiduAdapter residuAdapter = ResiduAdapter.this;
                    int i2 = i;
                    ResiduClickListener clickListener = getListener(residuAdapter);
                    if (clickListener != null) {
                        clickListener.onItemClick(view, i2);
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_residue_file, viewGroup, false);
        return new ResiduViewHolder(inflate);
    }
}
