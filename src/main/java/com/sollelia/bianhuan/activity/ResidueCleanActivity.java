package com.sollelia.bianhuan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
    public final Lazy Adapter$delegate = LazyKt.lazy(new AdapterFactory());
    public final Lazy Binding$delegate = LazyKt.lazy(new BindingFactory());
    public Disposable countdownSubscription;
    public boolean hasChecked = true;
    public final Lazy model$delegate = LazyKt.lazy(ResidueCleanActivity$ModelFactory.INSTANCE);

    public static final void launch(Context context) {
        Companion.start(context);
    }

    public static final void onCleanClicked(ResidueCleanActivity activity) {
        activity.onCleanButtonClick();
    }

    public static final void onSelectAllChanged(ResidueCleanActivity activity, boolean z) {
        activity.setAllChecked(z);
    }

    public static final void onAdClosed(ResidueCleanActivity activity) {
        activity.resetState();
    }

    public static final ResiduAdapter access$getAdapter(ResidueCleanActivity activity) {
        return activity.getAdapter();
    }

    public static final ResidueCleanBinding access$getBinding(ResidueCleanActivity activity) {
        return activity.getBinding();
    }

    public static final ResidueModel access$getModel(ResidueCleanActivity activity) {
        return activity.getModel();
    }

    public final ResiduAdapter getAdapter() {
        return (ResiduAdapter) this.Adapter$delegate.getValue();
    }

    public final ResidueCleanBinding getBinding() {
        return (ResidueCleanBinding) this.Binding$delegate.getValue();
    }

    public final ResidueModel getModel() {
        return (ResidueModel) this.model$delegate.getValue();
    }

    public final int randomInRange(int i, int i2) {
        return new Random().nextInt((i2 - i) + 1) + i;
    }

    public final void resetState() {
        Disposable bVar = this.countdownSubscription;
        if (bVar != null) {
            bVar.dispose();
        }
        Button button = getBinding().cleanButton;
        button.setBackground(getResources().getDrawable(2131231060, null));
        getAdapter().updateItems(getModel().loadItems(this), false);
        getBinding().selectAllCheckBox.setChecked(isAllChecked());
    }

    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public final void setAllChecked(boolean z) {
        for (ResiduCleanModel residueCleanModel : getAdapter().getItems()) {
            residueCleanModel.setChecked(z);
        }
        getAdapter().notifyDataSetChanged();
        this.hasChecked = z;
        Button button = getBinding().cleanButton;
        button.setBackground(getResources().getDrawable(z ? 2131231060 : 2131231066, null));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 3002 && i2 == -1) {
            openCompleteScreen();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        setupWindow();
        ResidueCleanBinding binding = getBinding();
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
                ResidueCleanActivity.onSelectAllChanged(ResidueCleanActivity.this, ((CheckBox) button).isChecked());
            }
        });
        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResidueCleanActivity.onCleanClicked(ResidueCleanActivity.this);
            }
        });
        getAdapter().setListener(this);
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        Disposable bVar = this.countdownSubscription;
        if (!(bVar == null || bVar.isDisposed())) {
            Disposable bVar2 = this.countdownSubscription;
            if (bVar2 != null) {
                bVar2.dispose();
            }
        }
        this.countdownSubscription = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public void onItemClick(View view, int i) {
        ((ResiduCleanModel) getAdapter().getItems().get(i)).setChecked(!((ResiduCleanModel) getAdapter().getItems().get(i)).getChecked());
        view.post(new Runnable() {
            @Override
            public final void run() {
                ResidueCleanActivity.access$getAdapter(ResidueCleanActivity.this).notifyDataSetChanged();
            }
        });
        this.hasChecked = hasAnyChecked();
        CheckBox checkBox = getBinding().selectAllCheckBox;
        checkBox.setChecked(isAllChecked());
        Button button = getBinding().cleanButton;
        button.setBackground(getResources().getDrawable(this.hasChecked ? 2131231060 : 2131231066, null));
    }

    public final void setupWindow() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Let the layout extend behind a transparent status bar
        decorView.setSystemUiVisibility(1280);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window2 = getWindow();
            window2.setStatusBarColor(0);
        }
    }

    public final boolean hasAnyChecked() {
        boolean z = false;
        for (ResiduCleanModel model : getAdapter().getItems()) {
            if (model.getChecked()) {
                z = true;
            }
        }
        return z;
    }

    public final boolean isAllChecked() {
        return countChecked() == getAdapter().getItems().size();
    }

    public final void loadInterstitialAd() {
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
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), Strings.decode(""));
        if (OverlayActivity.checkOverlayPermission(this)) {
            openCompleteScreen();
        }
    }

    public final void openCompleteScreen() {
        if (this.hasChecked) {
            int countChecked = countChecked();
            if (countChecked > 0) {
                CompleteActivity.startWithCount(this, countChecked);
            }
        }
    }

    // Shows a random entry straight away, then a new one every 100 ms
    @SuppressLint({""})
    public final void startTextTicker() {
        final List<String> loadTexts = getModel().loadTexts(this);
        if (!loadTexts.isEmpty() && loadTexts.size() > 0) {
            TextView textView = getBinding().tickerText;
            textView.setText(Strings.decode("") + loadTexts.get(randomInRange(0, loadTexts.size() - 1)));
            this.countdownSubscription = Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long l) {
                    TextView tickerText = ResidueCleanActivity.access$getBinding(ResidueCleanActivity.this).tickerText;
                    String prefix = Strings.decode("");
                    tickerText.setText(prefix + loadTexts.get(ResidueCleanActivity.this.randomInRange(0, loadTexts.size() - 1)));
                }
            });
        }
    }

    public final int countChecked() {
        int i = 0;
        for (ResiduCleanModel model : getAdapter().getItems()) {
            if (model.getChecked()) {
                i++;
            }
        }
        return i;
    }

    private final class AdapterFactory extends Lambda<ResiduAdapter> implements Function0<ResiduAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final ResiduAdapter invoke() {
            return new ResiduAdapter(ResidueCleanActivity.access$getModel(ResidueCleanActivity.this).getInitialItems());
        }
    }

    private final class BindingFactory extends Lambda<ResidueCleanBinding> implements Function0<ResidueCleanBinding> {
        BindingFactory() {
            super(0);
        }

        @Override
        public final ResidueCleanBinding invoke() {
            return (ResidueCleanBinding) DataBindingUtil.setContentView(ResidueCleanActivity.this, 2131492929);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            context.startActivity(new Intent(context, ResidueCleanActivity.class));
        }
    }
}
