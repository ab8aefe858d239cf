/*
 * Drives a two-row home screen. Row 0 is a header with four feature tiles, and row 1 is a card
 * with three shortcut layouts. Each header tile's click records a page-click event through
 * PageTrackUtils and then launches a feature activity; some handlers also write SettingsStore or
 * Prefs values. When row 0 is bound, its holder is kept in headerHolder, so refreshStatus can
 * later rewrite the two status lines from SettingsStore and PermissionChecker without a rebind.
 * The MainFragment is used only to get the activity for tracking.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.activity.BatteryOptimizationActivity;
import com.sollelia.bianhuan.activity.CPUCoolActivity;
import com.sollelia.bianhuan.activity.CompleteActivity;
import com.sollelia.bianhuan.activity.MemoryCleanActivity;
import com.sollelia.bianhuan.activity.NotificationActivity;
import com.sollelia.bianhuan.activity.TikTokActivity;
import com.sollelia.bianhuan.activity.VirusScanningActivity;
import com.sollelia.bianhuan.activity.WifiSpeedScannerActivity;
import com.sollelia.bianhuan.bi.track.page.PageClickType;
import com.sollelia.bianhuan.bi.track.page.PageTrackUtils;
import com.sollelia.bianhuan.fragment.MainFragment;
import com.hp.adapter.view.R;

import app.cleaner.core.Strings;
import app.cleaner.core.util.PermissionChecker;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.settings.local.SettingsStore;

public class MainCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final MainFragment fragment;
    public MainHeaderHolder headerHolder;

    public MainCardAdapter(MainFragment fragment, Context context) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Ids equal positions. With a fixed count of two, they never shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed: position 0 is the header and position 1 is the shortcut card.
        // onCreateViewHolder chooses its layout from this position-based type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Recomputes the two status texts using the same conditions as MainHeaderHolder's constructor.
     * Until row 0 has been bound, headerHolder is null and this method returns without effect.
     */
    public void refreshStatus() {

        if (headerHolder != null) {
            // Chooses the first of two strings when the setting is enabled and the permission is
            // still missing, and the second string otherwise.
            headerHolder.firstStatus.setText(Strings.decode(SettingsStore.isEnabled(context) && !PermissionChecker.hasPermission(context) ? "" : ""));
            // The second status depends only on whether PermissionChecker reports that a
            // permission is needed.
            headerHolder.secondStatus.setText(Strings.decode(PermissionChecker.needsPermission(context) ? "" : ""));
        }
    }


    private void openBatteryOptimization(View view) {
        BatteryOptimizationActivity.launch(context);
    }

    private void openTikTok(View view) {
        TikTokActivity.launch(context);
    }

    private void openWifiSpeed(View view) {
        WifiSpeedScannerActivity.launch(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Binding row 0 only captures the holder. Its views were already filled in by the
        // constructor, and storing the holder here is what lets refreshStatus reach them.
        if (position == 0 && holder instanceof MainHeaderHolder) {
            headerHolder = (MainHeaderHolder) holder;
        } else if (position == 1 && holder instanceof MainItemHolder) {
            MainItemHolder mainItemHolder = (MainItemHolder) holder;
            // Listeners are reattached on every bind of row 1, replacing the earlier ones. Each
            // listener launches its activity with the adapter's context.
            mainItemHolder.firstLayout.setOnClickListener((v) -> {
                openBatteryOptimization(v);
            });

            mainItemHolder.secondLayout.setOnClickListener((v) -> {
                openTikTok(v);
            });

            mainItemHolder.thirdLayout.setOnClickListener((v) -> {
                openWifiSpeed(v);
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // The view type equals the position, so type 0 gets the header layout and any other type
        // gets the shortcut card.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(2131492956, parent, false);

            return new MainHeaderHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(2131492954, parent, false);
            return new MainItemHolder(inflate);
        }


    }


    /**
     * A static holder that only finds the three clickable layouts. The adapter attaches their
     * listeners in onBindViewHolder.
     */
    public static class MainItemHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout firstLayout;
        public ConstraintLayout secondLayout;
        public ConstraintLayout thirdLayout;

        public MainItemHolder(View inflate) {
            super(inflate);

            this.firstLayout = inflate.findViewById(R.id.batterySave);

            this.secondLayout = inflate.findViewById(R.id.tikTokLayout);

            this.thirdLayout = inflate.findViewById(R.id.wifiSpeedLayout);
        }
    }


    /**
     * This is an inner class so its click handlers can use the adapter's context and fragment. All
     * four tiles are set up once, in the constructor, with their icon, title, status and listener.
     * A rebind therefore does not reapply any of them.
     */
    public class MainHeaderHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView firstStatus;
        public final AppCompatTextView secondStatus;

        public final View firstItem;
        public final View secondItem;
        public final View thirdItem;
        public final View fourthItem;


        public MainHeaderHolder(@NonNull View itemView) {
            super(itemView);

            // The first tile's icon, title and status are looked up as locals. Only the tile and
            // its status view are kept as fields, and the status view is kept so refreshStatus can
            // update it.
            View firstItem = itemView.findViewById(R.id.first_layout);


            AppCompatImageView firstItemIcon = itemView.findViewById(R.id.first_icon);
            AppCompatTextView firstTitle = itemView.findViewById(R.id.first_type_tv);
            AppCompatTextView firstStatus = itemView.findViewById(R.id.first_status_tv);

            firstItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231595));
            firstTitle.setText(Strings.decode(""));
            firstStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099962));
            // Uses the same condition as refreshStatus, so the first text matches what a later
            // refresh would show.
            firstStatus.setText(Strings.decode(SettingsStore.isEnabled(context) && !PermissionChecker.hasPermission(context) ? "" : ""));

            this.firstItem = firstItem;
            this.firstStatus = firstStatus;

            firstItem.setOnClickListener((v) -> {
                onCleanClick(itemView, v);
            });


            View secondItem = itemView.findViewById(R.id.second_layout);

            AppCompatImageView secondItemIcon = itemView.findViewById(R.id.second_icon);
            AppCompatTextView secondTitle = itemView.findViewById(R.id.second_type_tv);
            AppCompatTextView secondStatus = itemView.findViewById(R.id.second_status_tv);

            secondItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231597));
            secondTitle.setText(Strings.decode(""));
            // Mirrors the second condition in refreshStatus for the same reason.
            secondStatus.setText(Strings.decode(PermissionChecker.needsPermission(context) ? "" : ""));
            secondStatus.setTextColor(ContextCompat.getColor(itemView.getContext(), 2131099962));
            this.secondItem = secondItem;
            this.secondStatus = secondStatus;

            secondItem.setOnClickListener((v) -> {
                onVirusClick(itemView, v);
            });


            View thirdItem = itemView.findViewById(R.id.third_layout);

            AppCompatImageView thirdItemIcon = itemView.findViewById(R.id.third_icon);
            AppCompatTextView thirdTitle = itemView.findViewById(R.id.third_type_tv);
            AppCompatTextView thirdStatus = itemView.findViewById(R.id.third_status_tv);

            thirdItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231590));
            thirdTitle.setText(Strings.decode(""));
            // The third and fourth tiles show fixed status text that refreshStatus never changes,
            // so their status views are not stored.
            thirdStatus.setText(Strings.decode(""));
            this.thirdItem = thirdItem;

            thirdItem.setOnClickListener((v) -> {
                onCpuClick(v);
            });

            View fourthItem = itemView.findViewById(R.id.fourth_layout);

            AppCompatImageView fourthItemIcon = itemView.findViewById(R.id.fourth_icon);
            AppCompatTextView fourthTitle = itemView.findViewById(R.id.fourth_type_tv);
            AppCompatTextView fourthStatus = itemView.findViewById(R.id.fourth_status_tv);


            fourthItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), 2131231593));
            fourthTitle.setText(Strings.decode(""));
            fourthStatus.setText(Strings.decode(""));
            this.fourthItem = fourthItem;

            fourthItem.setOnClickListener((v) -> {
                onNotificationClick(v);
            });
        }

        /**
         * Records the click, then branches on the stored SettingsStore flag. When the flag is
         * enabled, it writes true and opens the memory cleaner. Otherwise it writes false and
         * opens the completion page with a decoded page name and the flag set to false.
         */
        private void onCleanClick(View itemView, View it) {
            PageTrackUtils.trackElement(fragment.getActivity(), PageClickType.APP_CLICK.getEventName(), Strings.decode(""));

            boolean enabled = SettingsStore.isEnabled(context);

            if (enabled) {
                SettingsStore.setEnabled(itemView.getContext(), true);
                // open memory cleaner activity
                MemoryCleanActivity.launch(context);
            } else {
                SettingsStore.setEnabled(itemView.getContext(), false);
                // show complete page
                CompleteActivity.startWithPageAndFlag(context, Strings.decode(""), false);
            }
        }

        private void onVirusClick(View itemView, View it) {

            PageTrackUtils.trackElement(fragment.getActivity(), PageClickType.APP_CLICK.getEventName(), Strings.decode(""));


            // Launches with the tile view's context rather than the adapter's context.
            VirusScanningActivity.launch(itemView.getContext());
        }

        private void onCpuClick(View it) {
            PageTrackUtils.trackElement(fragment.getActivity(), PageClickType.APP_CLICK.getEventName(), Strings.decode(""));
            CPUCoolActivity.launch(context);
            // The timestamp is stored under a Prefs key right after the launch call, so it records
            // the moment of the click.
            Prefs.putLong(context, Strings.decode(""), System.currentTimeMillis());
        }

        private void onNotificationClick(View it) {
            // Resets a Prefs long to 0 before tracking and launching. Unlike the other handlers,
            // this one uses requireActivity, which throws IllegalStateException if the fragment is
            // not attached.
            Prefs.putLong(context, Strings.decode(""), 0L);
            PageTrackUtils.trackElement(fragment.requireActivity(), PageClickType.APP_CLICK.getEventName(), Strings.decode(""));
            NotificationActivity.launch(context);
        }
    }
}
