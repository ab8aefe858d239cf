/*
 * Shows an ad view when the device has an active network. Otherwise it shows a no-network panel
 * whose retry text opens the Wi-Fi speed scanner. The fragment also reports how long it stays
 * visible. Becoming visible, directly or through onResume, starts a timer and reports a
 * zero-length event. Becoming hidden or pausing reports the elapsed whole seconds. The isTracking
 * and startTime fields are shared by these three callbacks, so each visible period is reported
 * once.
 */
package com.sollelia.bianhuan.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.activity.WifiSpeedScannerActivity;
import com.library.bi.track.BiUIEventModel;
import com.library.view.baidu.FAdsBaiduView;
import com.wang.avi.AVLoadingIndicatorView;

import app.cleaner.core.Strings;

public class NewsFragment extends Fragment {

    public View rootView;
    public RelativeLayout adContainer;
    public RelativeLayout noNetworkContainer;
    public TextView retryText;

    public long startTime = 0;
    public boolean isTracking = false;

    /**
     * Returns true only when there is an active network that reports itself available. A null
     * NetworkInfo, as when nothing is connected, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    private void openWifiSpeedScanner(View view) {
        WifiSpeedScannerActivity.launch(getActivity());
    }

    /**
     * Must run after onCreateView has looked up adContainer and noNetworkContainer, because both
     * branches use them. Each call made while online adds another ad view to the container.
     */
    public final void loadAd()
    {
        if (isNetworkAvailable(getActivity())) {
            FAdsBaiduView fAdsBaiduView= new FAdsBaiduView(getActivity());
            fAdsBaiduView.load();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            adContainer.addView(fAdsBaiduView, params);
            adContainer.setVisibility(View.VISIBLE);
            noNetworkContainer.setVisibility(View.GONE);
        }
        else
        {
            adContainer.setVisibility(View.GONE);
            noNetworkContainer.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), Strings.a(""), Toast.LENGTH_LONG).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned on later calls. The lookups, the
        // retry listener and loadAd therefore run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(2131493046, container, false);
            AVLoadingIndicatorView loadingView = rootView.findViewById(R.id.avi);
            adContainer = rootView.findViewById(R.id.ad_container);
            noNetworkContainer = rootView.findViewById(R.id.no_network_container);
            retryText = rootView.findViewById(R.id.check_and_retry);
            retryText.setOnClickListener(view -> openWifiSpeedScanner(view));
            loadAd();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is attached, getActivity() is null, and the tracking calls below
        // need it. In that case only the superclass records the hint.
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            isTracking = true;
            startTime = System.currentTimeMillis();
            BiUIEventModel.track(getClass().getName(), getActivity().getClass().getName(), 0F, Strings.a(""));
        } else {
            // Hiding without a prior visible start reports nothing. Clearing isTracking first
            // means a following onPause will not report the same period again.
            if (!isTracking) {
                return;
            }
            isTracking = false;
            if (startTime == 0) {
                return;
            }
            // The division is done on longs before conversion to float, so 2500 ms gives 2.0
            // seconds. Periods of 1000 seconds or more are not reported.
            float spendSeconds = (System.currentTimeMillis() - startTime) / 1000;
            if (spendSeconds < 1000) {
                BiUIEventModel.track(getClass().getName(), getActivity().getClass().getName(), spendSeconds, Strings.a(""));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts tracking on return to the foreground if the fragment is still marked visible,
        // because onPause cleared isTracking.
        if (getUserVisibleHint() && !isTracking) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Follows the hidden branch of setUserVisibleHint, so a pause ends the current visible
        // period once. A later hide then finds isTracking false and skips reporting.
        if (!isTracking) {
            return;
        }
        isTracking = false;
        if (startTime == 0) {
            return;
        }
        float spendSeconds = (System.currentTimeMillis() - startTime) / 1000;
        if (spendSeconds < 1000) {
            BiUIEventModel.track(getClass().getName(), getActivity().getClass().getName(), spendSeconds, Strings.a(""));
        }
    }
}
