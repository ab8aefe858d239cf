/*
 * Shows installed-app rows in a RecyclerView, each with the app's icon, name and a selection mark
 * taken from an AppFileModel. The caller supplies the list through setApps, which must happen
 * before the RecyclerView asks for the item count. Tapping a row flips the model's select flag,
 * redraws the whole list and then edits a JSON array of package names kept in Prefs. Selecting
 * removes the row's package from that array, deselecting appends it, and each write ends with a
 * Toast.
 */
package adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.model.AppFileModel;
import com.hp.adapter.view.R;

import app.cleaner.core.Strings;
import app.cleaner.core.util.Prefs;

import java.util.List;

import org.json.JSONArray;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<AppFileModel> apps;
    public AppListAdapter(Context context) {
        this.context = context;
    }

    public static Context getContext(AppListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Looks up the package through PackageManager and loads its application icon; any exception on
     * the way, such as a package that is not installed, falls back to the app's own launcher
     * mipmap.
     */
    public final Drawable getAppIcon(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                return packageInfo.applicationInfo.loadIcon(pm);
            }
        } catch (Exception e) {
            // fall back to the launcher icon
        }
        return context.getResources().getDrawable(R.mipmap.ic_launcher);
    }

    public void setApps(List<AppFileModel> apps) {
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // apps is null until setApps has been called, so the list must be supplied before the
        // adapter is attached.
        return apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position and onCreateViewHolder runs once per row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppFileModel appFileModel = apps.get(position);
        if (holder instanceof AppViewHolder) {
            String pkg = appFileModel.getPkg();
            ((AppViewHolder) holder).iconView.setImageDrawable(getAppIcon(context, pkg));
            ((AppViewHolder) holder).nameView.setText(appFileModel.getName());
            boolean select = appFileModel.isSelect();
            ((AppViewHolder) holder).selectView.setImageResource(select ? R.drawable.ic_app_selected : R.drawable.ic_app_no_select);
            // The listener captures select as it was at bind time; notifyDataSetChanged below
            // rebinds the row, which installs a fresh listener holding the new value.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        boolean selected = !select;
                        appFileModel.setSelect(selected);
                        // The model and the list are updated before any preference work, so a
                        // failure further down leaves the new selection shown but the stored array
                        // unchanged.
                        notifyDataSetChanged();
                        String pkg = appFileModel.getPkg();
                        if (selected) {
                            String appNameList = (String) Prefs.get(v.getContext(), Strings.decode(""), "");
                            // With no stored array, or an empty one, there is nothing to remove,
                            // so the method returns without writing or showing a Toast.
                            if (TextUtils.isEmpty(appNameList)) return;
                            JSONArray packages = new JSONArray(appNameList);
                            if(packages.length() > 0) {
                                // Entries equal to the package are removed as the loop meets them;
                                // for example [a, pkg, b] is stored back as [a, b].
                                for (int i = 0; i < packages.length(); i++) {
                                    if(packages.get(i).equals(pkg)) {
                                        packages.remove(i);
                                    }
                                }
                            } else {
                                return;
                            }
                            Prefs.put(v.getContext(), Strings.decode(""), packages.toString());
                            Toast.makeText(getContext(AppListAdapter.this), appFileModel.getName() + Strings.decode(""), Toast.LENGTH_LONG).show();
                        } else {
                            String appNameList = (String) Prefs.get(v.getContext(), Strings.decode(""), "");
                            // A missing or empty stored value starts a new array, so the first
                            // deselected package creates the list.
                            JSONArray packages = TextUtils.isEmpty(appNameList) ? new JSONArray() : new JSONArray(appNameList);
                            packages.put(pkg);
                            Prefs.put(v.getContext(), Strings.decode(""), packages.toString());
                            Toast.makeText(getContext(AppListAdapter.this), appFileModel.getName() + Strings.decode(""), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_app, parent, false);
        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;
        public ImageView selectView;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.app_icon);
            nameView = itemView.findViewById(R.id.app_name);
            selectView = itemView.findViewById(R.id.select_icon);
        }
    }
}
