/*
 * Builds a tool screen from a recycler view. Its header holds three shortcut areas and two
 * highlighted counter texts, and below it come tool groups made from fixed entries. initData
 * registers with EventBus, builds the groups in loadToolData, and then sets up the recycler,
 * adapter, header and click listeners in initRecyclerAndClicks. The header is therefore inflated
 * during that last call. Clicks on list items arrive as EventBus events of type 9001 and are
 * mapped to activity launches. An event of type 1020 stores a timestamp and rebuilds the groups.
 * The registration from initData is undone in onDestroy.
 */
package com.sollelia.bianhuan.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.activity.AppManagerActivity;
import com.sollelia.bianhuan.activity.BatteryOptimizationActivity;
import com.sollelia.bianhuan.activity.CPUCoolActivity;
import com.sollelia.bianhuan.activity.KSActivity;
import com.sollelia.bianhuan.activity.NotificationActivity;
import com.sollelia.bianhuan.activity.PictureScanningActivity;
import com.sollelia.bianhuan.activity.RedEnvelopeActivity;
import com.sollelia.bianhuan.activity.RubbishActivity;
import com.sollelia.bianhuan.activity.TikTokActivity;
import com.sollelia.bianhuan.activity.VirusScanningActivity;
import com.sollelia.bianhuan.activity.VolumeActivity;
import com.sollelia.bianhuan.activity.WaterMelonVideoActivity;
import com.sollelia.bianhuan.activity.im.QQScanActivity;
import com.sollelia.bianhuan.activity.im.WXScanActivity;
import com.sollelia.bianhuan.base.BaseFragment;
import com.sollelia.bianhuan.model.ToolChestUIModel;
import com.sollelia.bianhuan.model.ToolUIModel;
import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import app.cleaner.core.Strings;
import adapters.ToolChestAdapter;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;
import app.cleaner.core.ui.recycler.decoration.DividerDecoration;
import core.feature.config.remote.switches.Feature;
import core.feature.config.remote.switches.state.FeatureSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ToolChestFragment extends BaseFragment {

    /**
     * Assigned by ToolChestFragment_ViewBinding, which looks up the same id when views are bound.
     */
    @BindView(2131298039)
    public LRecyclerView toolList;
    public HashMap viewCache;

    /**
     * Replaced by a new list on every loadToolData call. The adapter keeps its own reference, so
     * after a rebuild it must be handed the new list, as onEvent does.
     */
    public List<ToolChestUIModel> toolChestList;
    public ToolChestAdapter adapter;

    /**
     * Each Lazy computes its value on the first getValue and returns that same instance
     * afterwards. The five child lookups all go through getHeaderView, so reading any of them
     * first inflates the header.
     */
    public final Lazy<View> lazyHeaderView;
    public final Lazy<ConstraintLayout> lazyNotificationContainer;
    public final Lazy<ConstraintLayout> lazyAppContainer;
    public final Lazy<ConstraintLayout> lazyCoolContainer;
    public final Lazy<TextView> lazyFirstCounter;
    public final Lazy<TextView> lazySecondCounter;

    public ToolChestFragment() {
        // The header and its child views are created lazily on first access.
        final class HeaderViewProvider extends Lambda<View> implements Function0<View> {
            public HeaderViewProvider() {
                super(0);
            }

            @Override
            public final View invoke() {
                // The decor view is passed only as the parent for layout parameters. Because
                // attachToRoot is false, the header is not attached here, and
                // initRecyclerAndClicks adds it to the list.
                LayoutInflater layoutInflater = ToolChestFragment.this.getLayoutInflater();
                Activity requireActivity = ToolChestFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, Strings.a(""));
                Window window = requireActivity.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, Strings.a(""));
                View decorView = window.getDecorView();
                if (decorView != null) {
                    return layoutInflater.inflate(2131493232, (ViewGroup) decorView, false);
                }
                // Reached only when the window has no decor view, so header inflation fails with
                // an exception instead of returning null.
                throw new NullPointerException(Strings.a(""));
            }
        }
        lazyHeaderView = LazyKt.lazy(new HeaderViewProvider());

        final class NotificationContainerProvider extends Lambda<ConstraintLayout> implements Function0<ConstraintLayout> {
            public NotificationContainerProvider() {
                super(0);
            }

            @Override
            public final ConstraintLayout invoke() {
                // Searches the shared header for the child, so whichever lazy child is read first
                // causes the header to be inflated.
                View header = ToolChestFragment.this.getHeaderView();
                return header.findViewById(R.id.notificationWrapper);
            }
        }
        lazyNotificationContainer = LazyKt.lazy(new NotificationContainerProvider());

        final class AppContainerProvider extends Lambda<ConstraintLayout> implements Function0<ConstraintLayout> {
            public AppContainerProvider() {
                super(0);
            }

            @Override
            public final ConstraintLayout invoke() {
                View header = ToolChestFragment.this.getHeaderView();
                return header.findViewById(R.id.appWrapper);
            }
        }
        lazyAppContainer = LazyKt.lazy(new AppContainerProvider());

        final class CoolContainerProvider extends Lambda<ConstraintLayout> implements Function0<ConstraintLayout> {
            public CoolContainerProvider() {
                super(0);
            }

            @Override
            public final ConstraintLayout invoke() {
                View header = ToolChestFragment.this.getHeaderView();
                return header.findViewById(R.id.coolWrapper);
            }
        }
        lazyCoolContainer = LazyKt.lazy(new CoolContainerProvider());

        final class FirstCounterProvider extends Lambda<TextView> implements Function0<TextView> {
            public FirstCounterProvider() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                View header = ToolChestFragment.this.getHeaderView();
                return header.findViewById(R.id.storageText);
            }
        }
        lazyFirstCounter = LazyKt.lazy(new FirstCounterProvider());

        final class SecondCounterProvider extends Lambda<TextView> implements Function0<TextView> {
            public SecondCounterProvider() {
                super(0);
            }

            @Override
            public final TextView invoke() {
                View header = ToolChestFragment.this.getHeaderView();
                return header.findViewById(R.id.coolText);
            }
        }
        lazySecondCounter = LazyKt.lazy(new SecondCounterProvider());
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void initData() {
        // Registration is paired with unregister in onDestroy. loadToolData must run before
        // initRecyclerAndClicks, because the adapter is built from toolChestList.
        EventBus.getDefault().register(this);
        loadToolData();
        initRecyclerAndClicks();
    }

    public final ConstraintLayout getAppContainer() {
        return this.lazyAppContainer.getValue();
    }

    public final TextView getSecondCounter() {
        return this.lazySecondCounter.getValue();
    }

    public final ConstraintLayout getCoolContainer() {
        return this.lazyCoolContainer.getValue();
    }

    public final ConstraintLayout getNotificationContainer() {
        return this.lazyNotificationContainer.getValue();
    }

    @Override
    public int getLayoutId() {
        return 2131493048;
    }

    public final TextView getFirstCounter() {
        return this.lazyFirstCounter.getValue();
    }

    public final View getHeaderView() {
        return this.lazyHeaderView.getValue();
    }

    /**
     * Builds two groups of tool entries, each made from a string resource, a second resource id
     * and a click type, plus a third group with no tool list. The APP entry is added only when the
     * SCAN_APP feature switch is on, so the second group holds four or five entries.
     */
    public final void loadToolData() {
        List<ToolUIModel> specialToolList = new LinkedList<>();
        specialToolList.add(new ToolUIModel(getString(2131821354), 2131231350, ToolUIModel.ClickType.PIC_CLEAN));
        specialToolList.add(new ToolUIModel(getString(2131821355), 2131231351, ToolUIModel.ClickType.QQ));
        specialToolList.add(new ToolUIModel(getString(2131821359), 2131231356, ToolUIModel.ClickType.WATER_MELON));
        specialToolList.add(new ToolUIModel(getString(2131821356), 2131231353, ToolUIModel.ClickType.TIKTOK));
        specialToolList.add(new ToolUIModel(getString(2131821360), 2131231357, ToolUIModel.ClickType.WECHAT));

        List<ToolUIModel> otherToolList = new LinkedList<>();
        otherToolList.add(new ToolUIModel(getString(2131821351), 2131231346, ToolUIModel.ClickType.CLEAN));
        otherToolList.add(new ToolUIModel(getString(2131821350), 2131231345, ToolUIModel.ClickType.BATTERY));
        otherToolList.add(new ToolUIModel(getString(2131821358), 2131231355, ToolUIModel.ClickType.VOLUME));
        if (FeatureSwitch.INSTANCE.isEnabled(Feature.SCAN_APP)) {
            otherToolList.add(new ToolUIModel(getString(2131821349), 2131231344, ToolUIModel.ClickType.APP));
        }
        otherToolList.add(new ToolUIModel(getString(2131821357), 2131231354, ToolUIModel.ClickType.VIRUS));
        // The list is replaced rather than cleared, so calling this method again does not
        // duplicate groups. The null checks below always see this fresh list.
        this.toolChestList = new ArrayList();

        List<ToolChestUIModel> chestList = this.toolChestList;
        if (chestList != null) {
            // The order of the groups matters. setUserVisibleHint refreshes item 2 only when
            // toolChestList has more than two groups, and this method always adds three.
            chestList.add(new ToolChestUIModel(Strings.a(""), 1001, specialToolList));
        }
        chestList = this.toolChestList;
        if (chestList != null) {
            chestList.add(new ToolChestUIModel(Strings.a(""), 1004, otherToolList));
        }
        chestList = this.toolChestList;
        if (chestList != null) {
            chestList.add(new ToolChestUIModel(Strings.a(""), 1002));
        }
    }

    public final void initRecyclerAndClicks() {
        if (toolList != null) {
        toolList.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        // Throws if the view binding never set toolList. Every later call in this method relies on
        // it being present.
        Intrinsics.checkNotNull(toolList);
        toolList.addDividerDecoration(new DividerDecoration(requireContext(), 1, new int[]{1, 1}));
        // The adapter receives toolChestList exactly as loadToolData built it.
        this.adapter = new ToolChestAdapter(toolChestList);
        if (toolList != null) {
            toolList.setAdapter(adapter);
        }
        if (toolList != null) {
            // Reading getHeaderView here inflates the header on first use. The container and
            // counter lookups below then reuse that same view.
            toolList.addHeaderView(getHeaderView());
        }
        this.getNotificationContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationActivity.launch(ToolChestFragment.this.requireContext());
            }
        });
        this.getAppContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppManagerActivity.launch(ToolChestFragment.this.requireContext());
            }
        });
        getCoolContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CPUCoolActivity.launch(ToolChestFragment.this.requireContext());
            }
        });
        // Characters at index 2 and 3 of each counter string are colored, since the end index 4 is
        // exclusive. For "ab12cd", only "12" is highlighted. A string shorter than four characters
        // makes setSpan throw.
        SpannableStringBuilder firstRawText = SpannableStringBuilder.valueOf(getString(R.string.tool_counter_storage));
        SpannableStringBuilder secondRawText = SpannableStringBuilder.valueOf(getString(R.string.tool_counter_cool));
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.tool_counter_span));
        firstRawText.setSpan(highlightSpan, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondRawText.setSpan(highlightSpan, 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.getFirstCounter().setText(firstRawText);
        this.getSecondCounter().setText(secondRawText);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initData, so no further events reach this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCache may be null, and clearViewCache checks for that before clearing.
        clearViewCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(EventMessage<?, ?> event) {
        Intrinsics.checkNotNullParameter(event, Strings.a(""));
        // Only type 1020 is handled. The current time is saved to preferences and the groups are
        // rebuilt. The adapter is then given the new list before notifyDataSetChanged, because
        // loadToolData replaced the list object the adapter held.
        if (event.getType() == 1020) {
            Prefs.putLong(requireContext(), Strings.a(""), System.currentTimeMillis());
            loadToolData();
            if (this.adapter != null) {
                this.adapter.items = this.toolChestList;
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public final void onToolItemClick(EventMessage<ToolUIModel.ClickType, Integer> event) {
        Intrinsics.checkNotNullParameter(event, Strings.a(""));
        // 9001: a tool item in the list was clicked
        if (event.getType() == 9001) {
            // The click type is the first element of the event's data pair. A null type is
            // ignored.
            ToolUIModel.ClickType clickType = event.getData().first;
            if (clickType != null) {
                // Each listed type opens its own screen. CPU_COOLING opens the same screen as the
                // header's cool shortcut, and APP the same as the app shortcut. Any other type
                // throws IllegalArgumentException with the type appended to the message.
                switch (clickType) {
                    case PIC_CLEAN:
                        PictureScanningActivity.launch(requireContext());
                        return;
                    case QQ:
                        QQScanActivity.launch(requireContext());
                        return;
                    case TIKTOK:
                        TikTokActivity.launch(requireContext());
                        return;
                    case KS:
                        KSActivity.launch(requireContext());
                        return;
                    case WECHAT:
                        WXScanActivity.launch(requireContext());
                        return;
                    case CLEAN:
                        RubbishActivity.launch(requireContext());
                        return;
                    case BATTERY:
                        BatteryOptimizationActivity.launch(requireContext());
                        return;
                    case VOLUME:
                        VolumeActivity.launch(requireContext());
                        return;
                    case CPU_COOLING:
                        CPUCoolActivity.launch(requireContext());
                        return;
                    case APP:
                        AppManagerActivity.launch(requireContext());
                        return;
                    case VIRUS:
                        VirusScanningActivity.launch(requireContext());
                        return;
                    case WATER_MELON:
                        WaterMelonVideoActivity.launch(requireContext());
                        return;
                    case RED_ENVELOPE:
                        RedEnvelopeActivity.launch(requireContext());
                        return;
                    default:
                        throw new IllegalArgumentException(Strings.a("") + clickType);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The refresh runs only when the fragment becomes visible and the adapter exists, which is
        // after initRecyclerAndClicks. The size check means that with three groups
        // notifyItemChanged(2) runs, and with two it does not.
        if (isVisibleToUser && this.adapter != null) {
            List<ToolChestUIModel> chestList = this.toolChestList;
            Intrinsics.checkNotNull(chestList);
            if (2 < chestList.size()) {
                try {
                    RecyclerView.Adapter adapter = this.adapter;
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyItemChanged(2);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
    }
}
