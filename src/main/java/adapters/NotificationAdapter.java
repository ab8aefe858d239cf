/*
 * Renders notification entries as rows showing the posting app's icon, the title, the text and a
 * formatted time. Icons come from loadAppIcon, which asks PackageManager for the installed app's
 * icon and otherwise falls back to getFallbackIcon. getFallbackIcon maps a handful of package
 * names to specific drawables. The constructor's Context is used for icon loading, and setItems
 * must be called before layout because getItemCount reads the list directly.
 */
package adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NotificationUIModel> items;
    public Context context;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NotificationUIModel> items) {
        this.items = items;
    }


    /**
     * Any exception during the lookup, including NameNotFoundException for an uninstalled package,
     * is swallowed and sent to the fallback. A null PackageInfo also falls through to the
     * fallback.
     */
    public final Drawable loadAppIcon(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            if (pi != null) {
                return pi.applicationInfo.loadIcon(pm);
            }
        } catch (Exception ignored) {
        }
        return getFallbackIcon(context, pkg);
    }

    // known packages get a bundled icon, all others the launcher icon
    public final Drawable getFallbackIcon(Context context, String pkg) {
        int index;
        // Switches on the string's hash first and confirms with equals, so another name with a
        // colliding hash still gets index -1. Six names map to the indexes 0 to 5.
        switch (pkg.hashCode()) {
            case -2057808592:
                index = pkg.equals(Strings.decode("")) ? 3 : -1;
                break;
            case -1013340207:
                index = pkg.equals(Strings.decode("")) ? 2 : -1;
                break;
            case -13332316:
                index = pkg.equals(Strings.decode("")) ? 5 : -1;
                break;
            case 81858606:
                index = pkg.equals(Strings.decode("")) ? 1 : -1;
                break;
            case 423860986:
                index = pkg.equals(Strings.decode("")) ? 0 : -1;
                break;
            case 803554902:
                index = pkg.equals(Strings.decode("")) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indexes are grouped: 0 and 1 share one drawable, 2 and 3 share another, and 4 and 5 each
        // have their own. Index -1 uses R.mipmap.ic_launcher.
        int drawableId;
        if (index == 0 || index == 1) {
            drawableId = 2131231737;
        } else if (index == 2 || index == 3) {
            drawableId = 2131231723;
        } else if (index == 4) {
            drawableId = 2131231730;
        } else if (index == 5) {
            drawableId = 2131231722;
        } else {
            drawableId = R.mipmap.ic_launcher;
        }
        return context.getResources().getDrawable(drawableId);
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
        NotificationUIModel model = items.get(position);

        if (holder instanceof NotificationHolder) {
            // The PackageManager lookup runs on every bind, on whatever thread calls
            // onBindViewHolder.
            Drawable icon = loadAppIcon(context, model.getPkg());
            ((NotificationHolder) holder).icon.setImageDrawable(icon);

            ((NotificationHolder) holder).title.setText(model.getTitle());
            ((NotificationHolder) holder).text.setText(model.getText());

            // A new formatter is built on each bind, and getTime is read as epoch milliseconds.
            SimpleDateFormat sdf = new SimpleDateFormat(Strings.decode(""));

            String time = sdf.format(new Date(model.getTime()));

            ((NotificationHolder) holder).time.setText(time);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131492958, parent, false);

        return new NotificationHolder(inflate);
    }


    /**
     * An inner holder that caches the four row views by their ids when the row is created.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;

        public TextView text;

        public TextView time;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.notification_icon);
            this.title = itemView.findViewById(R.id.notification_title);
            this.text = itemView.findViewById(R.id.notification_text);
            this.time = itemView.findViewById(R.id.notification_time);
        }
    }
}
