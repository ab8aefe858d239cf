/*
 * Shows a strip of application icons for a list of package names, followed by one extra trailing
 * cell with a fixed drawable. Each icon is resolved through PackageManager when its row is bound.
 * setPackageNames must be called before layout, because getItemCount adds one to the list size.
 * The constructor's Context is used both for the package lookups and for loading the trailing
 * drawable.
 */
package adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hp.adapter.view.R;

import java.util.List;

public class AppIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<String> packageNames;

    public AppIconAdapter(Context context) {
        this.context = context;
    }


    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list. With three package names, positions 0 to 2 show app
        // icons and position 3 shows the fixed trailing drawable.
        return packageNames.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // A position equal to the list size is the extra cell, and every lower position indexes
        // into packageNames.
        if (position != packageNames.size()) {
            PackageManager pm = context.getPackageManager();
            Drawable icon = null;
            try {
                // A package that is not installed throws NameNotFoundException. The stack trace is
                // printed and icon stays null.
                icon = pm.getApplicationIcon(pm.getApplicationInfo(this.packageNames.get(position), 0));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // When the lookup fails, the holder keeps whatever image it already had, which may be
            // one from an earlier bind.
            if (icon != null) {
                ((IconHolder) holder).icon.setImageDrawable(icon);
            }
        } else {
            ((IconHolder) holder).icon.setImageDrawable(context.getResources().getDrawable(2131231326));
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493111, parent, false);
        return new IconHolder(inflate);
    }


    public static class IconHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public IconHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_app_icon);
        }
    }
}
