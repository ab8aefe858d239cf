/*
 * Drives the home screen's header card. It picks one of four states by checking, in order, whether
 * two permissions are granted and whether the rubbish clean, Wi-Fi speed-up and CPU cooling tasks
 * are done, then shows the matching text, animation and button action. refreshState runs on each
 * resume, after a permission grant and on some EventBus messages, and stores the chosen state in
 * permissionState so that a show method runs only when the state changes. The scanning state
 * starts a rubbish scan whose total is posted through uiHandler, while size events from the bus
 * update the text during the scan. A battery receiver keeps the temperature for the CPU state; the
 * receiver and bus registrations made in onInitView are undone in onDestroy.
 */
package com.sollelia.bianhuan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.sollelia.bianhuan.activity.CPUCoolActivity;
import com.sollelia.bianhuan.activity.CleanMoreActivity;
import com.sollelia.bianhuan.activity.RubbishActivity;
import com.sollelia.bianhuan.activity.StormPermissionActivity;
import com.sollelia.bianhuan.activity.WifiSpeedScannerActivity;
import com.sollelia.bianhuan.base.BaseFragment;
import com.sollelia.bianhuan.bi.track.page.PageClickType;
import com.sollelia.bianhuan.bi.track.page.PageTrackUtils;
import com.sollelia.bianhuan.model.RubbishUiModel;
import com.sollelia.bianhuan.views.recycleview.LRecyclerView;
import com.hp.adapter.view.R;

import common.access.check.PermissionHelper;
import app.cleaner.core.Strings;
import adapters.MainCardAdapter;
import app.cleaner.core.util.PermissionChecker;
import app.cleaner.core.util.event.EventMessage;
import common.clean.core.utils.scan.RubbishScanner;
import common.clean.core.utils.scan.ScanController;
import app.tools.core.util.format.SizeFormat;
import core.permission.request.PermissionRequest;
import core.permission.request.builder.PermissionBuilder;
import core.permission.request.mode.RequestMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The header views are inflated in onInitView, not bound, so refreshState and every show method
 * need onInitView to have run first.
 */
public class MainFragment extends BaseFragment {
    @BindView(R.id.fragment_recycler_view)
    public LRecyclerView mRecyclerView;
    /**
     * Created in onInitView; onResume calls refreshStatus on it.
     */
    public MainCardAdapter adapter;
    /**
     * True from the start of showScanningState until onRubbishScanned. While it is true,
     * showScanningState returns early and startRubbishClean refreshes the state instead of opening
     * the rubbish screen.
     */
    public boolean scanning = false;
    /**
     * 0 before any state is chosen, then 1 scanning, 2 Wi-Fi, 3 CPU and 4 all done. The
     * permission-denied branch of refreshState leaves it unchanged.
     */
    public int permissionState = 0;

    public LottieAnimationView mainAnimation;
    public LottieAnimationView backgroundAnimation;

    public Button actionButton;
    public TextView valueText;
    public TextView unitText;
    public TextView statusText;
    /**
     * Static, so it is shared by every instance and outlives the fragment. It is refilled on each
     * scan result and cleared on event 1014.
     */
    public static ArrayList<RubbishUiModel> rubbishList = new ArrayList<>();
    /**
     * Value of what for messages whose obj is the formatted size text.
     */
    public static int updateMessageId = 101;
    /**
     * The received integer divided by 10 with integer division, so 356 becomes 35. A missing extra
     * gives -1, and -1 / 10 is 0.
     */
    public int batteryTemperature = 0;
    /**
     * False only while a scan runs, so size events of type 1008 change the text only during a scan
     * and not after its final total.
     */
    public static boolean scanIdle = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_main;
    }

    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == updateMessageId) {
                // The fragment may have been detached before the message is handled.
                if (getActivity() == null) return;
                String mb = (String) msg.obj;
                // The formatted size is split on a separator: part 0 is the number and part 1 the
                // unit. Text without the separator throws on index 1.
                valueText.setText(mb.split(Strings.get(""))[0]);
                unitText.setText(mb.split(Strings.get(""))[1]);
            }
        }
    };

    @Override
    public void onInitView() {
        // Used only as the parent for layout parameters; the inflate call passes false, so the
        // header is not attached to the window.
        ViewGroup decorView = (ViewGroup) requireActivity().getWindow().getDecorView();
        EventBus.getDefault().register(this);
        getActivity().registerReceiver(batteryReceiver, new IntentFilter(Strings.get("")));
        // One span with orientation 1 (vertical) gives a single-column list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MainCardAdapter(this, getActivity());
        mRecyclerView.setAdapter(adapter);

        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_collapsable_toolbar, decorView, false);
        mainAnimation = (LottieAnimationView) headerView.findViewById(R.id.ani_main_shield);
        backgroundAnimation = (LottieAnimationView) headerView.findViewById(R.id.animation_view);
        actionButton = (Button) headerView.findViewById(R.id.btn_action);
        valueText = (TextView) headerView.findViewById(R.id.main_text);
        unitText = (TextView) headerView.findViewById(R.id.text_main_unit);
        statusText = (TextView) headerView.findViewById(R.id.status_text);
        backgroundAnimation.setAnimation(R.raw.anim_background);
        // The header becomes the first row of the list, above the adapter's cards.
        mRecyclerView.addHeaderView(headerView);
    }

    private void onCleanMoreClick(View view) {
        PageTrackUtils.trackElement(getActivity(), PageClickType.APP_CLICK.getEventName(), Strings.get(""));
        CleanMoreActivity.Companion.launch(getActivity());
    }

    private void onCpuCoolClick(View view) {
        PageTrackUtils.trackElement(getActivity(), PageClickType.APP_CLICK.getEventName(), Strings.get(""));
        CPUCoolActivity.launch(getActivity());
    }

    /**
     * Runs from the scanner callback. The text change goes through uiHandler rather than setting
     * the views here.
     */
    private void onRubbishScanned(ArrayList<RubbishUiModel> result) {
        scanning = false;
        scanIdle = true;
        rubbishList.clear();
        // On a null or empty result the list stays empty and the header keeps its last text.
        if (result != null && result.size() > 0) {
            rubbishList.addAll(result);
            // Sums the sizes of the first four entries, so the result must hold at least four. For
            // example, 10 + 20 + 5 + 0 gives format(35).
            String mb = SizeFormat.format(result.get(0).getMb() + result.get(1).getMb() + result.get(2).getMb() + result.get(3).getMb());
            Message message = new Message();
            message.what = updateMessageId;
            message.obj = mb;
            uiHandler.sendMessage(message);
        }
    }

    private void onRubbishClick(View view) {
        PageTrackUtils.trackElement(getActivity(), PageClickType.APP_CLICK.getEventName(), Strings.get(""));
        startRubbishClean();
    }

    private void onWifiSpeedClick(View view) {
        PageTrackUtils.trackElement(getActivity(), PageClickType.APP_CLICK.getEventName(), Strings.get(""));
        WifiSpeedScannerActivity.launch(getActivity());
    }

    private void onPermissionResult(List<String> permissions) {
        refreshState();
    }

    /**
     * With both permissions granted, it opens the rubbish screen unless a scan is running, in
     * which case it only refreshes. Without them, it asks through a dialog, and a grant leads back
     * to refreshState.
     */
    public final void startRubbishClean() {
        boolean hasPermission = PermissionHelper.hasPermissions(getActivity(), Strings.get(""),
                Strings.get(""));
        if (hasPermission) {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), Strings.get(""));
            if (!scanning)
                RubbishActivity.launch(getActivity());
            else
                refreshState();
        } else {
            PermissionBuilder builder = PermissionRequest.with(requireActivity());
            builder.setMode(RequestMode.DIALOG);
            builder.setPermissionActivity(StormPermissionActivity.class);
            builder.setPermissions(Strings.get(""),
                    Strings.get(""));
            // The dialog can't be dismissed and shows a guide.
            builder.setCancelable(false);
            builder.setShowGuide(true);
            builder.setOnGrantedListener(valueList -> {
                onPermissionResult(valueList);
            });
            builder.request();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration made in onInitView, then releases the scan controller
        // and leaves the bus.
        getActivity().unregisterReceiver(batteryReceiver);
        ScanController.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {

        // Type 1014 refreshes and empties the shared list, 1015 only refreshes, and 1008 shows a
        // live size.
        if (message.getType() == 1014) {
            refreshState();
            if (rubbishList != null)
                rubbishList.clear();

        }
        if (message.getType() == 1015) {
            refreshState();
        }
        if (message.getType() == 1008) {
            if (scanIdle) return;
            // The second element of the message data must be a Long, or the cast throws.
            String mb = SizeFormat.format((Long) message.getData().second);
            valueText.setText(mb.split(Strings.get(""))[0]);
            unitText.setText(mb.split(Strings.get(""))[1]);
        }
    }

    public static int getUpdateMessageId() {
        return updateMessageId;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
        // Runs after refreshState, so the cards update against the state just chosen.
        adapter.refreshStatus();
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (getActivity() == null) return;
            String action = intent.getAction();
            if (Strings.get("").equals(action)) {
                try {
                    batteryTemperature = intent.getIntExtra(
                            Strings.get(""), -1) / 10;
                    // The text changes only while the CPU state is shown; otherwise the value is
                    // kept for showCpuState.
                    if (permissionState == 3) {
                        valueText.setText(String.valueOf(batteryTemperature));
                    }
                } catch (Exception e) {

                }
            }
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until the view is bound and the fragment is attached; exceptions from
        // notifyState are caught and printed.
        if (isVisibleToUser && getActivity() != null && mRecyclerView != null) {
            try {
                mRecyclerView.notifyState(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void refreshState() {
        // Checks the same two permissions that startRubbishClean requests.
        boolean isAllGranted = PermissionHelper.hasPermissionsFor(this, Strings.get(""),
                Strings.get(""));
        if (isAllGranted) {
            // Show the first task that is not done yet: rubbish scan, Wi-Fi speed-up, CPU cooling
            boolean rubbishCleaned = PermissionChecker.isRubbishCleaned(requireActivity());
            if (!rubbishCleaned) {
                // Each branch re-shows only on a change, so a resume in the same state doesn't
                // restart the scan or reload the animation. Example: rubbish cleaned but Wi-Fi not
                // sped up gives state 2 and calls showWifiState once.
                if (permissionState != 1) {
                    permissionState = 1;
                    showScanningState();
                }
            } else {
                boolean wifiSpeedUp = PermissionChecker.isWifiSpeedUp(getActivity());
                if (!wifiSpeedUp) {
                    if (permissionState != 2) {
                        permissionState = 2;
                        showWifiState();
                    }
                } else {
                    boolean cpuCooled = PermissionChecker.isCpuCooled(getActivity());
                    if (!cpuCooled) {
                        if (permissionState != 3) {
                            permissionState = 3;
                            showCpuState();
                        }
                    } else {
                        if (permissionState != 4) {
                            permissionState = 4;
                            showCleanedState();
                        }
                    }
                }
            }
        } else {
            // Without permission, the number is hidden and a status message is shown instead.
            statusText.setVisibility(View.VISIBLE);
            valueText.setVisibility(View.GONE);
            unitText.setVisibility(View.GONE);
            statusText.setText(getString(R.string.phone_scan_isfine));
        }
    }

    public final void showScanningState() {
        // The animation is hidden even when a scan is already running; only the rest of the setup
        // is skipped.
        mainAnimation.setVisibility(View.INVISIBLE);
        if (scanning) return;
        scanning = true;
        statusText.setText(Strings.get(""));
        actionButton.setText(Strings.get(""));
        valueText.setVisibility(View.VISIBLE);
        unitText.setVisibility(View.VISIBLE);
        valueText.setText(Strings.get(""));
        unitText.setText(Strings.get(""));
        // Clearing scanIdle lets type 1008 events fill the value while the scan runs.
        scanIdle = false;
        RubbishScanner.scan(getActivity(), result -> {
            onRubbishScanned(result);
        });
        // The button then leads to startRubbishClean through onRubbishClick.
        actionButton.setOnClickListener(v -> onRubbishClick(v));
    }

    public final void showWifiState() {
        mainAnimation.setVisibility(View.VISIBLE);
        mainAnimation.setAnimation(R.raw.anim_wifi);
        mainAnimation.setImageAssetsFolder(Strings.get(""));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(Strings.get(""));
        actionButton.setOnClickListener(v -> onWifiSpeedClick(v));
        statusText.setText(Strings.get(""));
        valueText.setVisibility(View.GONE);
        unitText.setVisibility(View.GONE);
    }

    public final void showCpuState() {
        mainAnimation.setVisibility(View.VISIBLE);
        mainAnimation.setAnimation(R.raw.anim_cpu);
        mainAnimation.setImageAssetsFolder(Strings.get(""));
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(Strings.get(""));
        actionButton.setOnClickListener(v -> onCpuCoolClick(v));
        statusText.setText(Strings.get(""));
        // Shows the last temperature stored by the receiver, which keeps it current while this
        // state is shown.
        valueText.setVisibility(View.VISIBLE);
        unitText.setVisibility(View.VISIBLE);
        valueText.setText(String.valueOf(batteryTemperature));
        unitText.setText(Strings.get(""));
    }

    /**
     * Unlike the Wi-Fi and CPU states, it leaves the button's visibility unchanged.
     */
    public final void showCleanedState() {
        statusText.setVisibility(View.VISIBLE);
        valueText.setVisibility(View.GONE);
        unitText.setVisibility(View.GONE);
        statusText.setText(getString(R.string.phone_cleaned));
        mainAnimation.setVisibility(View.VISIBLE);
        mainAnimation.setAnimation(R.raw.anim_cleaned);
        mainAnimation.setImageAssetsFolder(Strings.get(""));
        actionButton.setText(Strings.get(""));
        actionButton.setOnClickListener(v -> onCleanMoreClick(v));
    }

}
