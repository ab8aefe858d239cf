/*
 * Lists residue items for selection and passes the number chosen to CompleteActivity when the
 * clean button is pressed. The model, data binding and adapter are created lazily on first use,
 * the adapter from the model's initial items. When the interstitial ad closes or fails to show,
 * resetState stops the text ticker and reloads the items from the model. Selection lives in each
 * item's checked flag. setAllChecked, onItemClick and resetState keep hasChecked, the select-all
 * box and the button background in step. Cleaning proceeds directly when overlay permission is
 * granted, and also when request 3002 returns RESULT_OK.
 */
package com.sollelia.bianhuan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.activity.permission.OverlayActivity;
import com.sollelia.bianhuan.bi.track.page.PageClickType;
import com.sollelia.bianhuan.bi.track.page.PageTrackUtils;
import com.sollelia.bianhuan.model.ResiduCleanModel;

import lib.ads.core.InterstitialAds;
import lib.ads.core.InterstitialListener;
import app.cleaner.core.Strings;
import adapters.ResiduAdapter;
import app.cleaner.core.data.ResidueModel;
import app.cleaner.core.databinding.ResidueCleanBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ResidueCleanActivity extends AppCompatActivity implements ResiduAdapter.ResiduClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Built on the first getAdapter call from the model's initial items, which also forces the
     * lazy model into being.
     */
    public final Lazy<ResiduAdapter> lazyAdapter = LazyKt.lazy(new AdapterFactory());
    /**
     * The factory calls DataBindingUtil.setContentView, so the first getBinding call in onCreate
     * already installs the layout.
     */
    public final Lazy<ResidueCleanBinding> lazyBinding = LazyKt.lazy(new BindingFactory());
    public Disposable countdownSubscription;
    /**
     * Starts true, and resetState sets the same background that setAllChecked uses for the checked
     * state. openCompleteScreen proceeds only while this is true.
     */
    public boolean hasChecked = true;
    public final Lazy<ResidueModel> lazyModel = LazyKt.lazy(ModelFactory.INSTANCE);

    public static final void launch(Context context) {
        Companion.start(context);
    }

    /**
     * Static bridges that the anonymous listeners and factories use to reach this instance.
     */
    public static final void onCleanClicked(ResidueCleanActivity activity) {
        activity.onCleanButtonClick();
    }

    public static final void onSelectAllChanged(ResidueCleanActivity activity, boolean checked) {
        activity.setAllChecked(checked);
    }

    public static final void onAdClosed(ResidueCleanActivity activity) {
        activity.resetState();
    }

    public static final ResiduAdapter getAdapter(ResidueCleanActivity activity) {
        return activity.getAdapter();
    }

    public static final ResidueCleanBinding getBinding(ResidueCleanActivity activity) {
        return activity.getBinding();
    }

    public static final ResidueModel getModel(ResidueCleanActivity activity) {
        return activity.getModel();
    }

    public final ResiduAdapter getAdapter() {
        return this.lazyAdapter.getValue();
    }

    public final ResidueCleanBinding getBinding() {
        return this.lazyBinding.getValue();
    }

    public final ResidueModel getModel() {
        return this.lazyModel.getValue();
    }

    /**
     * Inclusive on both ends: nextInt(max - min + 1) gives 0 to max - min, so min 0 and max 4
     * yield 0 to 4. max must be at least min, or the bound is zero or less and nextInt throws.
     */
    public final int randomInRange(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Runs when the interstitial closes or fails to show. It stops the ticker, restores the
     * checked-state button background and replaces the adapter's items with a fresh load from the
     * model. The select-all box then mirrors whether every loaded item is checked.
     */
    public final void resetState() {
        if (this.countdownSubscription != null) {
            this.countdownSubscription.dispose();
        }
        Button button = getBinding().cleanButton;
        button.setBackground(getResources().getDrawable(2131231060, null));
        getAdapter().updateItems(getModel().loadItems(this), false);
        getBinding().selectAllCheckBox.setChecked(isAllChecked());
    }

    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public final void setAllChecked(boolean checked) {
        // Each flag is set first, then a single notifyDataSetChanged redraws the list once.
        for (ResiduCleanModel residueCleanModel : getAdapter().getItems()) {
            residueCleanModel.setChecked(checked);
        }
        getAdapter().notifyDataSetChanged();
        this.hasChecked = checked;
        Button button = getBinding().cleanButton;
        // The same pair of drawables is chosen by onItemClick, so the button looks the same
        // however the selection was reached.
        button.setBackground(getResources().getDrawable(checked ? 2131231060 : 2131231066, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Opens the complete screen only when request 3002 reports RESULT_OK; any other result
        // leaves the screen as it is.
        if (requestCode == 3002 && resultCode == RESULT_OK) {
            openCompleteScreen();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        setupWindow();
        ResidueCleanBinding binding = getBinding();
        // The ticker's subscription is kept in countdownSubscription so that resetState and
        // onDestroy can stop it.
        startTextTicker();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResidueCleanActivity.this.finish();
            }
        });
        TextView textView = binding.titleText;
        textView.setText(getResources().getString(2131821260));
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(getAdapter());
        // A click, not setChecked, selects or clears all
        binding.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View button) {
                // A CheckBox toggles itself before the click listener runs, so isChecked is
                // already the new state.
                ResidueCleanActivity.onSelectAllChanged(ResidueCleanActivity.this, ((CheckBox) button).isChecked());
            }
        });
        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResidueCleanActivity.onCleanClicked(ResidueCleanActivity.this);
            }
        });
        // Registers this activity so onItemClick receives row taps.
        getAdapter().setListener(this);
        // The ad's close or failure callback is what triggers resetState, so model-loaded items
        // replace the initial ones only after that.
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        // Disposes only a live subscription, then drops the reference so nothing keeps the ticker
        // alive.
        if (!(this.countdownSubscription == null || this.countdownSubscription.isDisposed())) {
            this.countdownSubscription.dispose();
        }
        this.countdownSubscription = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public void onItemClick(View view, int position) {
        // Toggles only the tapped item's flag; the list is redrawn afterwards.
        getAdapter().getItems().get(position).setChecked(!getAdapter().getItems().get(position).getChecked());
        // Posting defers the redraw to a later pass of the main thread, after the current click
        // dispatch has finished.
        view.post(new Runnable() {
            @Override
            public final void run() {
                ResidueCleanActivity.getAdapter(ResidueCleanActivity.this).notifyDataSetChanged();
            }
        });
        // Recomputed over all items. Unchecking the last checked item makes this false, which
        // swaps the button background and blocks openCompleteScreen.
        this.hasChecked = hasAnyChecked();
        CheckBox checkBox = getBinding().selectAllCheckBox;
        // setChecked does not fire the box's OnClickListener, so syncing it here does not reapply
        // the state to every item.
        checkBox.setChecked(isAllChecked());
        Button button = getBinding().cleanButton;
        button.setBackground(getResources().getDrawable(this.hasChecked ? 2131231060 : 2131231066, null));
    }

    public final void setupWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Let the layout extend behind a transparent status bar
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns true if at least one item is checked; an empty list gives false.
     */
    public final boolean hasAnyChecked() {
        boolean anyChecked = false;
        for (ResiduCleanModel model : getAdapter().getItems()) {
            if (model.getChecked()) {
                anyChecked = true;
            }
        }
        return anyChecked;
    }

    public final boolean isAllChecked() {
        // With no items, 0 == 0, so select-all shows as checked.
        return countChecked() == getAdapter().getItems().size();
    }

    public final void loadInterstitialAd() {
        // Both the closed and the show-failed callbacks lead to resetState, so the list is
        // reloaded either way.
        InterstitialAds.show(this, Strings.decode(""), new InterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                ResidueCleanActivity.onAdClosed(ResidueCleanActivity.this);
            }

            @Override
            public void onInterstitialAdShowFailed(String s) {
                ResidueCleanActivity.onAdClosed(ResidueCleanActivity.this);
            }
        }, Strings.decode(""));
    }

    public final void onCleanButtonClick() {
        // Records the click, then continues only if overlay permission is already granted;
        // otherwise this method does nothing more.
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), Strings.decode(""));
        if (OverlayActivity.checkOverlayPermission(this)) {
            openCompleteScreen();
        }
    }

    public final void openCompleteScreen() {
        if (this.hasChecked) {
            // For example, with 3 of 5 items checked, CompleteActivity.startWithCount receives 3.
            // A count of zero starts nothing.
            int countChecked = countChecked();
            if (countChecked > 0) {
                CompleteActivity.startWithCount(this, countChecked);
            }
        }
    }

    // Shows a random entry straight away, then a new one every 100 ms
    @SuppressLint({""})
    public final void startTextTicker() {
        // Loaded once; the ticker's consumer captures this list and keeps picking from it.
        final List<String> loadTexts = getModel().loadTexts(this);
        if (!loadTexts.isEmpty() && loadTexts.size() > 0) {
            TextView textView = getBinding().tickerText;
            textView.setText(Strings.decode("") + loadTexts.get(randomInRange(0, loadTexts.size() - 1)));
            // An initial delay of 0 makes the first tick replace the text almost at once.
            // observeOn delivers each tick on the main thread, where the TextView may be touched.
            this.countdownSubscription = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long tick) {
                    TextView tickerText = ResidueCleanActivity.getBinding(ResidueCleanActivity.this).tickerText;
                    String prefix = Strings.decode("");
                    tickerText.setText(prefix + loadTexts.get(ResidueCleanActivity.this.randomInRange(0, loadTexts.size() - 1)));
                }
            });
        }
    }

    /**
     * Walks every item, so the cost grows with the list size; both isAllChecked and
     * openCompleteScreen depend on it.
     */
    public final int countChecked() {
        int count = 0;
        for (ResiduCleanModel model : getAdapter().getItems()) {
            if (model.getChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Lazy supplier for the adapter; getting the model from here forces the model's lazy as well.
     */
    private final class AdapterFactory extends Lambda<ResiduAdapter> implements Function0<ResiduAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final ResiduAdapter invoke() {
            return new ResiduAdapter(ResidueCleanActivity.getModel(ResidueCleanActivity.this).getInitialItems());
        }
    }

    /**
     * Lazy supplier whose DataBindingUtil.setContentView call both inflates the layout and makes
     * it the activity's content.
     */
    private final class BindingFactory extends Lambda<ResidueCleanBinding> implements Function0<ResidueCleanBinding> {
        BindingFactory() {
            super(0);
        }

        @Override
        public final ResidueCleanBinding invoke() {
            return DataBindingUtil.setContentView(ResidueCleanActivity.this, 2131492929);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * launch delegates here; the Intent carries no extras or flags.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, ResidueCleanActivity.class));
        }
    }

    /**
     * Each invoke returns a new ResidueModel, and the lazy field calls it at most once per
     * activity.
     */
    public static final class ModelFactory extends Lambda<ResidueModel> implements Function0<ResidueModel> {
        public static final ModelFactory INSTANCE = new ModelFactory();

        public ModelFactory() {
            super(0);
        }

        @Override
        public final ResidueModel invoke() {
            return new ResidueModel();
        }
    }
}
