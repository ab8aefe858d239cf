/*
 * Lists installed apps left unused for four weeks and lets the user select and uninstall them.
 * onInitView builds the list once through loadUnusedApps, which merges a year of usage statistics
 * with the installed packages and per-app storage figures. Row taps and selectClick change
 * selection flags on the shared apps list, and refresh redraws the list and header checkbox.
 * uninstall opens the system uninstall prompt for each selected app.
 */
package com.sollelia.bianhuan.fragment;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseFragment;
import com.sollelia.bianhuan.model.AppFileModel;
import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import adapters.CacheInfoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The installed apps not used for four weeks, to select and uninstall. */
public class More4weekFragment extends BaseFragment {
    LinearLayout mLayout;
    TextView mNoApp;
    TextView mTotalApp;
    LRecyclerView mRecyclerView;
    ImageView mICheckBox;

    public CacheInfoAdapter adapter;
    public List<AppFileModel> apps = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more4week;
    }

    @Override
    public void onInitView() {
        // Runs on the calling thread, and only once, because BaseFragment keeps the inflated view.
        apps = loadUnusedApps(requireContext());
        adapter = new CacheInfoAdapter();
        adapter.setItems(apps);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnItemClickListener((view, position) -> {
            apps.get(position).setSelect(!apps.get(position).isSelect());
            refresh();
        });
        mTotalApp.setText(String.valueOf(apps.size()));
        mNoApp.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static List<AppFileModel> loadUnusedApps(Context context) {
        long now = System.currentTimeMillis();
        Map<String, UsageStats> usage = Collections.emptyMap();
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm != null) {
            // Usage is aggregated per package over the last 365 days; a package missing from the
            // map counts as last used at 0.
            Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(now - TimeUnit.DAYS.toMillis(365), now);
            if (stats != null) {
                usage = stats;
            }
        }
        PackageManager pm = context.getPackageManager();
        List<AppFileModel> result = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // System apps, this app itself and packages without application info are never listed.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            UsageStats stats = usage.get(info.packageName);
            long lastUsed = stats == null ? 0 : stats.getLastTimeUsed();
            // An app is kept only when both its last use and its install are over 28 days ago.
            // Installed 40 days ago and last used 30 days ago, it is listed; last used 10 days
            // ago, it is not. With no usage record, only the install age decides.
            if (now - lastUsed <= TimeUnit.DAYS.toMillis(28) || now - info.firstInstallTime <= TimeUnit.DAYS.toMillis(28)) {
                continue;
            }
            long cache = 0, data = 0;
            // Storage figures need API 26; on older versions, or when the query throws, cache and
            // data stay 0.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    StorageStats s = context.getSystemService(StorageStatsManager.class)
                            .queryStatsForPackage(app.storageUuid, info.packageName, Process.myUserHandle());
                    // Example: 50 MB of data bytes with a 20 MB cache stores cache as 20 MB and
                    // data as 30 MB.
                    cache = s.getCacheBytes();
                    // the data bytes include the cache, which the list adds back
                    data = s.getDataBytes() - cache;
                } catch (Exception ignored) {
                }
            }
            result.add(new AppFileModel(String.valueOf(app.loadLabel(pm)), info.packageName, app.loadIcon(pm),
                    info.firstInstallTime, lastUsed, cache, data));
        }
        return result;
    }

    public boolean allSelected() {
        for (AppFileModel app : apps) {
            if (!app.isSelect()) {
                return false;
            }
        }
        // An empty list never counts as all selected, so selectClick on it changes nothing and the
        // header shows the not-all-selected image.
        return !apps.isEmpty();
    }

    public void refresh() {
        mRecyclerView.refresh();
        mICheckBox.setImageResource(allSelected() ? 2131231248 : 2131231244);
    }

    public void selectClick() {
        // If every app is selected, all are cleared; otherwise all are selected, so two of three
        // selected becomes three.
        boolean select = !allSelected();
        for (AppFileModel app : apps) {
            app.setSelect(select);
        }
        refresh();
    }

    /**
     * One uninstall prompt is started per selected app; the selections and the list are not
     * updated afterwards.
     */
    public void uninstall() {
        for (AppFileModel app : apps) {
            if (app.isSelect()) {
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPkg())));
            }
        }
    }
}
