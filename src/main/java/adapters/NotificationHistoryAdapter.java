/*
 * Shows stored notifications in a RecyclerView list, one row per model, with its title, text and a
 * time label. setItems must be called before the list is laid out, because getItemCount reads the
 * list directly. A row's time shows only a prefix and the time-of-day piece when the item falls on
 * the current date, and the full date and time otherwise.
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

import com.sollelia.bianhuan.model.NotificationUIModel;
import com.hp.adapter.view.R;

import app.cleaner.core.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows in display order; setItems replaces the list as a whole.
     */
    public List<NotificationUIModel> items;

    public NotificationHistoryAdapter(Context context) {
    }

    public void setItems(List<NotificationUIModel> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type number, but onCreateViewHolder ignores the number
        // and always builds the same holder.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationUIModel item = items.get(position);
        if (holder instanceof NotificationViewHolder) {
            ((NotificationViewHolder) holder).titleText.setText(item.getTitle());
            ((NotificationViewHolder) holder).contentText.setText(item.getText());
            // Both formatters use Locale.CHINA, so the strings compared below do not depend on the
            // device's language.
            SimpleDateFormat df = (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.CHINA);
            String timeStr = df.format(new Date(item.getTime()));
            df = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA);
            String date = df.format(new Date(item.getTime()));
            // Today is detected by comparing date-only strings: an item from early this morning
            // and the current moment format to the same date text even though their times differ.
            String today = df.format(new Date());
            if (today.equals(date)) {
                // Keeps the second space-separated piece of the full date-time string, the part
                // after its first space.
                timeStr = timeStr.split(" ")[1];
                String date2 = Strings.decode("");
                ((NotificationViewHolder) holder).timeText.setText(date2 + timeStr);
            } else {
                ((NotificationViewHolder) holder).timeText.setText(timeStr);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(itemView);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView contentText;
        public TextView timeText;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView iconView = itemView.findViewById(R.id.notification_icon);
            titleText = itemView.findViewById(R.id.notification_title);
            contentText = itemView.findViewById(R.id.notification_content);
            timeText = itemView.findViewById(R.id.notification_time);
        }
    }
}
