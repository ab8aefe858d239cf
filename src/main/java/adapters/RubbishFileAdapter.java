/*
 * Lists the files of one junk group as rows with an icon, name, formatted size and a check image
 * taken from each RubbishFileModel. A tap does not change the model itself. Instead it works out
 * the toggled status and hands it, with the row position, to the FileCheckListener. The listener
 * set by RubbishAdapter updates the file and passes a new list back through setFiles to redraw.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.model.RubbishFileModel;
import com.hp.adapter.view.R;

import app.cleaner.core.Strings;
import app.tools.core.util.format.SizeFormat;

import java.util.ArrayList;

public class RubbishFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface FileCheckListener {
        void onCheckChanged(int pos, boolean check);
    }

    /**
     * null until setFiles is called; getItemCount and onBindViewHolder read it without a check, so
     * the list must be set before the adapter is laid out.
     */
    public ArrayList<RubbishFileModel> files;
    public FileCheckListener listener;

    public RubbishFileAdapter(Context context) {
    }

    public ArrayList<RubbishFileModel> getFiles() {
        return files;
    }

    public void setListener(FileCheckListener listener) {
        this.listener = listener;
    }

    public class RubbishFileViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView titleText;
        public TextView sizeText;
        public ImageView checkIcon;

        public RubbishFileViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.file_icon);
            titleText = itemView.findViewById(R.id.item_title);
            sizeText = itemView.findViewById(R.id.item_size);
            checkIcon = itemView.findViewById(R.id.file_check);
        }
    }

    /**
     * Stores the given list itself and redraws every row; RubbishAdapter calls this with a fresh
     * copy after each check change.
     */
    public void setFiles(ArrayList<RubbishFileModel> files) {
        this.files = files;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so holders are not shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RubbishFileViewHolder) {
            final RubbishFileModel file = files.get(position);
            final RubbishFileViewHolder viewHolder = (RubbishFileViewHolder) holder;
            viewHolder.icon.setImageDrawable(file.getIcon());
            viewHolder.titleText.setText(file.getName());
            // The formatted size has the text returned by Strings.decode replaced by a space,
            // matching the group row's size.
            viewHolder.sizeText.setText(SizeFormat.format(file.getSize()).replace(Strings.decode(""), " "));
            viewHolder.checkIcon.setImageResource(file.isStatus() ? R.drawable.ic_item_file_selected : R.drawable.ic_item_file_no_select);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Computes the toggled status but leaves the model unchanged; without a
                    // listener the tap has no effect, and with one the listener decides what is
                    // stored.
                    boolean newStatus = !file.isStatus();
                    if (listener != null) {
                        listener.onCheckChanged(position, newStatus);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_rubbish_child, parent, false);
        return new RubbishFileViewHolder(itemView);
    }
}
