/*
 * Shows groups of junk files as expandable rows, each with a title, a formatted size, an expand
 * arrow, a tri-state check icon and a nested RecyclerView of its files driven by
 * RubbishFileAdapter. Check state is coded as 1 when all files are checked, 2 when some are and 3
 * when none are; getType derives it from the files and updateIcon draws it. Checking one file, or
 * tapping a group's check area to flip all its files, rebuilds that group's file list and writes
 * the list and new type into copyList at the group's position. It then posts an EventBus
 * EventMessage with code 1017. setItems fills both rubbishItems and copyList from the same list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.model.RubbishFileModel;
import com.sollelia.bianhuan.model.RubbishUiModel;
import com.sollelia.bianhuan.views.recycleview.FixRecyclerView;
import com.sollelia.bianhuan.views.recycleview.LRecyclerView;
import com.hp.adapter.view.R;

import app.cleaner.core.Strings;
import app.cleaner.core.util.event.EventMessage;
import app.tools.core.util.format.SizeFormat;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RubbishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<RubbishUiModel> rubbishItems;
    /**
     * Filled by setItems with the same RubbishUiModel objects as rubbishItems (addAll copies
     * references), so setList and setType on its elements also change the models the group rows
     * bind from.
     */
    public ArrayList<RubbishUiModel> copyList = new ArrayList<>();

    public RubbishAdapter(Context context, LRecyclerView recyclerView) {
        this.context = context;
    }

    public static int resolveType(RubbishAdapter adapter, ArrayList<RubbishFileModel> list) {
        return adapter.getType(list);
    }

    public static void applyIcon(RubbishAdapter adapter, int type, RubbishGroupViewHolder holder) {
        adapter.updateIcon(type, holder);
    }

    public static ArrayList<RubbishUiModel> getCopy(RubbishAdapter adapter) {
        return adapter.copyList;
    }

    public static int nextType(RubbishAdapter adapter, int type) {
        return adapter.getNextType(type);
    }

    public ArrayList<RubbishUiModel> getCopyList() {
        return copyList;
    }

    public class RubbishGroupViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout headerLayout;
        public TextView titleText;
        public ImageView arrowIcon;
        public TextView sizeText;
        public ImageView checkIcon;
        public FixRecyclerView childList;
        public RelativeLayout contentLayout;

        public RubbishGroupViewHolder(View itemView) {
            super(itemView);

            headerLayout = itemView.findViewById(R.id.group_header);
            titleText = itemView.findViewById(R.id.item_title);
            arrowIcon = itemView.findViewById(R.id.group_arrow);
            sizeText = itemView.findViewById(R.id.item_size);
            checkIcon = itemView.findViewById(R.id.group_check);
            childList = itemView.findViewById(R.id.child_item_list);
            contentLayout = itemView.findViewById(R.id.group_content_layout);
        }
    }

    /**
     * Tapping the header flips the child list's visibility and stores the new expanded state
     * through item.setStatus, so a later rebind in onBindViewHolder restores it. The arrow uses
     * the same mapping: down when expanded, up when collapsed.
     */
    public final void bindToggle(final RubbishUiModel item, final RubbishGroupViewHolder holder) {
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean visible = holder.childList.getVisibility() == View.VISIBLE;
                holder.childList.setVisibility(visible ? View.GONE : View.VISIBLE);
                item.setStatus(!visible);
                int arrowRes = visible ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down;
                holder.arrowIcon.setImageResource(arrowRes);
            }
        });
    }

    /**
     * Only groups with at least one file get a child adapter and a check-area listener; for a null
     * or empty list, neither is set here.
     */
    public final void bindChildList(@NonNull final RubbishUiModel model, @NonNull final RubbishGroupViewHolder groupHolder, final int position) {
        final ArrayList<RubbishFileModel> list = model.getList();
        if (list != null && list.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            groupHolder.childList.setLayoutManager(manager);
            final RubbishFileAdapter fileAdapter = new RubbishFileAdapter(context);
            fileAdapter.setListener(new RubbishFileAdapter.FileCheckListener() {
                @Override
                public void onCheckChanged(int pos, boolean checked) {
                    // Reads the child adapter's current list rather than the bind-time list,
                    // because each change replaces it through setFiles.
                    ArrayList<RubbishFileModel> localList = fileAdapter.getFiles();
                    localList.get(pos).setStatus(checked);
                    // The group type is recomputed from all files after the change; for example,
                    // statuses [true, false, true] give 2 and the half-checked icon.
                    int newType = resolveType(RubbishAdapter.this, localList);
                    applyIcon(RubbishAdapter.this, newType, groupHolder);
                    // The children are copied into a new ArrayList holding the same file objects,
                    // which becomes both the child adapter's list and the group's list in
                    // copyList.
                    ArrayList<RubbishFileModel> newList = new ArrayList<>();
                    newList.clear();
                    for (int i = 0; i < localList.size(); i++) {
                        newList.add(localList.get(i));
                    }
                    fileAdapter.setFiles(newList);
                    try {
                        // position is the group's adapter position captured at bind time; an index
                        // outside copyList is caught and printed, after the icon and child list
                        // have already been updated.
                        getCopy(RubbishAdapter.this).get(position).setList(newList);
                        getCopy(RubbishAdapter.this).get(position).setType(newType);
                        EventBus.getDefault().post(new EventMessage<>(1017, new Pair<>(1, 1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            groupHolder.childList.setAdapter(fileAdapter);
            fileAdapter.setFiles(list);
            // Tapping the check area moves to the next type, with all or some checked going to
            // none and none going to all, and sets every file's status to match.
            groupHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<RubbishFileModel> localList = fileAdapter.getFiles();
                    int type = resolveType(RubbishAdapter.this, localList);
                    int newType = nextType(RubbishAdapter.this, type);
                    applyIcon(RubbishAdapter.this, newType, groupHolder);
                    ArrayList<RubbishFileModel> newList = new ArrayList<>();
                    newList.clear();
                    for (int i = 0; i < localList.size(); i++) {
                        RubbishFileModel fileModel = localList.get(i);
                        // For example, two files [true, false] give type 2 and next type 3, so
                        // both become unchecked and the icon shows no selection.
                        boolean status = newType == 1;
                        fileModel.setStatus(status);
                        newList.add(fileModel);
                    }
                    fileAdapter.setFiles(newList);
                    try {
                        getCopy(RubbishAdapter.this).get(position).setList(newList);
                        getCopy(RubbishAdapter.this).get(position).setType(newType);
                        EventBus.getDefault().post(new EventMessage<>(1017, new Pair<>(1, 1)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Zero until setItems has supplied a list.
        return rubbishItems == null ? 0 : rubbishItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so group holders are only reused for the same
        // position.
        return position;
    }

    /**
     * Types other than 1, 2 and 3 leave the current icon unchanged.
     */
    public final void updateIcon(int type, @NonNull RubbishGroupViewHolder groupHolder) {
        if (type == 1) {
            groupHolder.checkIcon.setImageResource(R.drawable.ic_item_file_selected);
        } else if (type == 2) {
            groupHolder.checkIcon.setImageResource(R.drawable.ic_item_file_selected_half);
        } else if (type == 3) {
            groupHolder.checkIcon.setImageResource(R.drawable.ic_item_file_no_select);
        }
    }

    // all or partly checked -> none checked, none checked -> all checked
    public final int getNextType(int type) {
        if (type == 1 || type == 2) {
            return 3;
        } else if (type == 3) {
            return 1;
        }
        // Any other input, including -1 itself, gives -1, which updateIcon ignores.
        return -1;
    }

    /**
     * An empty list counts as all checked, because isAllChecked finds no unchecked file, so it
     * yields 1.
     */
    private int getType(ArrayList<RubbishFileModel> l) {
        if (isAllChecked(l)) {
            return 1;
        } else if(isNoneChecked(l)) {
            return 3;
        } else {
            return 2;
        }
    }

    public final boolean isAllChecked(ArrayList<RubbishFileModel> l) {
        for (int i = 0; i < l.size(); i++) {
            if (!l.get(i).isStatus()) {
                return false;
            }
        }
        return true;
    }

    public final boolean isNoneChecked(ArrayList<RubbishFileModel> l) {
        for (int i = 0; i < l.size(); i++) {
            if (l.get(i).isStatus()) {
                return false;
            }
        }
        return true;
    }

    /**
     * rubbishItems keeps the given list itself while copyList is cleared and refilled, so both
     * start with the same models in the same order.
     */
    public void setItems(ArrayList<RubbishUiModel> items) {
        rubbishItems = items;
        notifyDataSetChanged();
        copyList.clear();
        copyList.addAll(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RubbishGroupViewHolder) {
            final RubbishUiModel item = rubbishItems.get(position);
            final RubbishGroupViewHolder groupHolder = (RubbishGroupViewHolder) holder;
            groupHolder.titleText.setText(item.getText());
            // The formatted size has the text returned by Strings.decode replaced by a space.
            groupHolder.sizeText.setText(SizeFormat.format(item.getMb()).replace(Strings.decode(""), " "));
            // status on the group model means expanded: the child list is visible and the arrow
            // points down.
            groupHolder.childList.setVisibility(item.isStatus() ? View.VISIBLE : View.GONE);
            int arrowRes = item.isStatus() ? R.drawable.icon_arrow_down : R.drawable.icon_arrow_up;
            groupHolder.arrowIcon.setImageResource(arrowRes);
            updateIcon(item.getType(), groupHolder);
            bindToggle(item, groupHolder);
            bindChildList(item, groupHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_rubbish_group, parent, false);
        return new RubbishGroupViewHolder(itemView);
    }
}
