/*
 * Lays out tool chest groups, each row holding a group's title and, for group types 1001 and 1004,
 * a grid of its tools built by hand from horizontal LinearLayouts. The adapter handles no tool
 * taps itself. Each tap is posted on the default EventBus as a type 9001 message for whichever
 * screen subscribes.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.model.ToolChestUIModel;
import com.sollelia.bianhuan.model.ToolUIModel;

import app.cleaner.core.util.event.EventMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** The tool chest groups: a title and, for types 1001 and 1004, the group's tools four to a row. */
public class ToolChestAdapter extends RecyclerView.Adapter<ToolChestAdapter.GroupHolder> {
    /**
     * Tools per grid row, and also the weight sum of each row.
     */
    public static final int COLUMNS = 4;
    public List<ToolChestUIModel> items;

    public ToolChestAdapter(List<ToolChestUIModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool_chest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        ToolChestUIModel group = items.get(position);
        holder.title.setText(group.getTitle());
        // Holders are recycled, so tool views added for an earlier group must be cleared before
        // this group's tools are added.
        holder.list.removeAllViews();
        List<ToolUIModel> tools = group.getTools();
        // Any other group type, or a group with no tool list, shows only its title.
        if ((group.getType() != 1001 && group.getType() != 1004) || tools == null) {
            holder.list.setVisibility(View.GONE);
            return;
        }
        holder.list.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        LinearLayout row = null;
        for (int i = 0; i < tools.size(); i++) {
            // A new row starts at indices 0, 4, 8 and so on. For example, 6 tools give a row of 4
            // and then a row of 2.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(holder.itemView.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                holder.list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final ToolUIModel tool = tools.get(i);
            View toolView = inflater.inflate(R.layout.item_tool, row, false);
            ((ImageView) toolView.findViewById(R.id.tool_icon)).setImageResource(tool.getIconRes());
            ((TextView) toolView.findViewById(R.id.tool_name)).setText(tool.getName());
            // The message pairs the tool's type with the group's adapter position as captured at
            // bind time.
            toolView.setOnClickListener(v -> EventBus.getDefault().post(new EventMessage<>(9001, new Pair<>(tool.getType(), position))));
            // Width 0 with weight 1 out of a weight sum of 4 gives each tool a quarter of the row.
            // In a short last row of 2, the tools keep their quarter widths and the right half
            // stays empty.
            row.addView(toolView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout list;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tool_group_title);
            list = itemView.findViewById(R.id.tool_group_list);
        }
    }
}
