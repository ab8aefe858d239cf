/*
 * Wraps whatever adapter is set in a HeaderAdapter that places the views in headers before the
 * inner adapter's items, shifting every position by the header count. The inner adapter's change
 * events pass through an observer that adds the same offset, so the wrapper's positions stay in
 * step. An optional item click listener is attached during binding and receives positions in the
 * inner adapter's terms, not counting headers. Headers may be added before or after setAdapter.
 */
package com.sollelia.bianhuan.views.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.core.ui.recycler.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView that shows header views above the items of the adapter it is given. */
public class LRecyclerView extends RecyclerView {
    /**
     * List order is display order, and a header's index here is also the offset of its view type.
     */
    public final List<View> headers = new ArrayList<>();
    /**
     * Null until setAdapter receives a non-null adapter.
     */
    public HeaderAdapter wrapper;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public LRecyclerView(@NonNull Context context) {
        super(context);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapper != null) {
            // Detaches from the previous inner adapter, so its later changes no longer reach a
            // wrapper that is no longer shown.
            wrapper.inner.unregisterAdapterDataObserver(wrapper.observer);
        }
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) {
            // The new header is announced as inserted at the last header position, which is just
            // before the first inner item.
            wrapper.notifyItemInserted(headers.size() - 1);
        }
    }

    public void addDividerDecoration(DividerDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        // Rebinds all rows, because click handlers are only attached during binding.
        refresh();
    }

    public void refresh() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void notifyState(int state) {
        // The state value is not read; any state triggers a full refresh.
        refresh();
    }

    /** Headers first (view type Integer.MIN_VALUE + index), then the inner adapter's items. */
    public class HeaderAdapter extends Adapter<ViewHolder> {
        public final Adapter<ViewHolder> inner;
        public final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Inner positions are shifted by the header count; for example, with two headers
                // inner item 3 is row 5.
                notifyItemRangeChanged(start + headers.size(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                // Both the source and the target position are shifted by the header count.
                notifyItemMoved(from + headers.size(), to + headers.size());
            }
        };

        @SuppressWarnings("unchecked")
        public HeaderAdapter(Adapter adapter) {
            this.inner = adapter;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Gives each header its own view type, Integer.MIN_VALUE plus its index; for example,
            // the second header has type MIN_VALUE + 1.
            return position < headers.size() ? Integer.MIN_VALUE + position : inner.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Subtracting MIN_VALUE turns a header type back into its index. An inner type such as
            // 0 overflows to a negative number and fails the range check below.
            int index = viewType - Integer.MIN_VALUE;
            if (index >= 0 && index < headers.size()) {
                View header = headers.get(index);
                // A view can have only one parent, so the header is detached from any earlier
                // parent before it is reused as a row.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                // Gives the header full width and its own height when it has no layout params yet.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // ViewHolder is abstract, so an empty anonymous subclass wraps the header.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < headers.size()) {
                // Header rows are not bound; they show whatever the header view already holds.
                return;
            }
            inner.onBindViewHolder(holder, position - headers.size());
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time, not captured at bind, so it stays right
                    // after inserts or removals. Subtracting the headers gives the inner position,
                    // and a negative result, such as NO_POSITION, is ignored.
                    int pos = holder.getAbsoluteAdapterPosition() - headers.size();
                    if (pos >= 0 && itemClickListener != null) {
                        itemClickListener.onItemClick(v, pos);
                    }
                });
            }
        }
    }
}
