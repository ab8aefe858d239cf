/*
 * Runs the app's main screen: a bottom TabLayout bound to a ViewPager, whose fragment list and
 * matching title and icon arrays depend on a remote news switch, plus a security badge that
 * switches between a static image and a Lottie animation based on permission checks. initView
 * fixes the startup order: register on EventBus, theme page 0, make sure the notification listener
 * and clean services run, build the tabs, attach the tab listener, start the permission flow,
 * subscribe the clean-type handler and record timestamps. titleIds, normalIconIds and
 * selectedIconIds are shared between tab creation and the selection listener, and must line up
 * with the adapter's fragment positions. Clean-type events and activity results open feature
 * activities; the back key first returns to tab 0, then either shows an exit interstitial or
 * finishes.
 */
package com.sollelia.bianhuan.activity;

import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.activity.im.WXScanActivity;
import com.sollelia.bianhuan.activity.security.SecurityActivity;
import com.sollelia.bianhuan.adapter.MainPagerAdapter;
import com.sollelia.bianhuan.base.BaseActivity;
import com.sollelia.bianhuan.fragment.MainFragment;
import com.sollelia.bianhuan.fragment.MeFragment;
import com.sollelia.bianhuan.fragment.NewsFragment;
import com.sollelia.bianhuan.fragment.ToolChestFragment;
import com.sollelia.bianhuan.service.NotificationCleanListener;
import com.sollelia.bianhuan.views.viewpager.NoAnimationViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mid.ability.extrap.utils.IAccessibilityService;
import com.squareup.component.common.core.publish.CoreAdSdk;
import com.squareup.component.common.core.util.DeviceUtilsKt;

import app.cleaner.core.Strings;
import core.app.common.util.NetworkUtils;
import app.cleaner.core.util.Prefs;
import core.app.common.util.ServiceUtils;
import app.cleaner.core.util.event.EventMessage;
import core.app.common.device.check.DeviceCheck;
import core.app.common.view.util.ViewUtils;
import core.permission.request.PermissionRequest;
import core.permission.request.callback.PermissionCallback;
import core.permission.request.builder.PermissionBuilder;
import core.permission.request.config.DialogType;
import core.permission.request.config.PermissionConstants;
import core.permission.request.check.PermissionChecks;
import lib.ads.core.InterstitialAds;
import lib.ads.core.InterstitialListener;
import core.feature.config.remote.switches.Feature;
import core.feature.config.remote.switches.state.FeatureSwitch;
import core.feature.config.remote.cache.Cache;
import core.tool.clean.dispatch.WhitelistSender;
import core.tool.clean.type.CleanType;
import core.runtime.permission.PermissionUtils;
import core.system.app.process.exit.ExitHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 主界面：负责展示主要功能入口、安全状态以及底部页签
public final class MainActivity extends BaseActivity {

    // 非首页的页面背景色
    private static final int DEFAULT_TAB_COLOR = 2131099964;
    // 首页的页面背景色
    private static final int HOME_TAB_COLOR = 2131099963;

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;

    /**
     * Its adapter is replaced each time one of the setupPager methods runs.
     */
    @BindView(R.id.view_pager)
    public NoAnimationViewPager mViewPager;

    /**
     * This view and securityWarning form a pair; after updateSecurityIcon exactly one of them is
     * visible.
     */
    @BindView(R.id.security_no_warning)
    public AppCompatImageView securityNoWarning;

    /**
     * Shown and animated only while isSecurityHealthy returns false.
     */
    @BindView(R.id.security_warning)
    public LottieAnimationView securityWarning;

    // 底部页签标题资源
    public int[] titleIds;
    // 正常状态下的图标资源
    public int[] normalIconIds;
    // 选中状态下的图标资源
    public int[] selectedIconIds;

    /**
     * Null until updateTabsAndPager runs; onEvent checks for that before walking its pages.
     */
    public MainPagerAdapter pagerAdapter;

    /**
     * The Cache is built on the first getCache call through CacheFactory, so each MainActivity
     * instance creates at most one Cache.
     */
    public final Lazy<Cache> cache = LazyKt.lazy(CacheFactory.INSTANCE);

    /**
     * Call order matters: updateTabsAndPager must finish, including the custom tab views, before
     * setupTabListener attaches, and setupFeatureNavigation subscribes before
     * WhitelistSender.start runs.
     */
    @Override
    public void initView() {
        // 首页主标题与基础样式
        setTitleText(getString(2131821310));
        // The title text set just above uses the same string id as titleIds[0], so it matches what
        // onTabSelected later shows for position 0.
        setTitleTextColor(ContextCompat.getColor(this, com.library.bi.R.color.black));
        setTitleTextSize(24.0f);

        // 事件总线注册，用于接收权限、广告等消息
        EventBus.getDefault().register(this);

        // 初始化首页配色
        applyThemeForPage(0);
        // 未开启通知监听服务时尝试开启
        if (!ServiceUtils.isNotificationServiceEnabled(this)) {
            // Only called when the listener service is not already enabled; the clean service
            // below is started on every initView.
            ServiceUtils.enableNotificationService(this, NotificationCleanListener.class);
        }
        ServiceUtils.startCleanService(this);
        // 初始化页签与页面
        updateTabsAndPager();
        // 监听底部页签切换
        setupTabListener();
        // 请求隐私、权限
        requestPrivacyAndPermissions();
        // 配置功能跳转
        setupFeatureNavigation();
        // 记录时间戳
        recordLaunchTimes();
        // Called after setupFeatureNavigation has subscribed CleanTypeHandler, so the handler is
        // registered first.
        WhitelistSender.start(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492917;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results do anything: 3100 opens RubbishActivity, 3101 opens
        // WifiSpeedScannerActivity, and any other request code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3100) {
                // 垃圾清理
                RubbishActivity.launch(this);
            } else if (requestCode == 3101) {
                // WiFi 加速
                WifiSpeedScannerActivity.launch(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit ad path is taken when there is no network or the clock is at or past a fixed
        // millisecond cutoff; otherwise the activity just finishes, with no ad.
        if (!NetworkUtils.isNetworkAvailable(this) || System.currentTimeMillis() >= 1635815220000L) {
            showExitAd();
        } else {
            finish();
        }
    }

    /**
     * Both badge views open SecurityActivity, whichever one is currently visible.
     */
    @OnClick({R.id.security_no_warning, R.id.security_warning})
    public final void onClick(View view) {
        SecurityActivity.launch(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the EventBus subscription made in initView before super.onDestroy, and
        // releases the interstitial state.
        EventBus.getDefault().unregister(this);
        // 释放广告资源
        InterstitialAds.destroy();
        super.onDestroy();
    }

    // 接收全局事件，例如跳转工具箱或展示插屏广告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(EventMessage<?, ?> event) {
        // Throws if the event is null, before any type is checked.
        Intrinsics.checkNotNullParameter(event, Strings.decode(""));
        // Type 110021 moves to the tool chest page. The loop stops before the last page, because
        // count is getCount() - 1. For example, with four pages it checks indices 0, 1 and 2, and
        // ToolChestFragment is found at 1. The loop does not break, so if more than one page
        // matched, the last match would win.
        if (event.getType() == 110021 && mViewPager != null && pagerAdapter != null) {
            int count = pagerAdapter.getCount() - 1;
            for (int index = 0; index < count; index++) {
                Intrinsics.checkNotNull(pagerAdapter);
                if (pagerAdapter.getItem(index) instanceof ToolChestFragment) {
                    Intrinsics.checkNotNull(mViewPager);
                    mViewPager.setCurrentItem(index);
                }
            }
        }
        // Type 1050 shows an interstitial. Both the close and the show-failure callbacks end in
        // onAdDismissed, so the flow goes on whether or not the ad appears.
        if (event.getType() == 1050) {
            InterstitialAds.showAd(this, Strings.decode(""), new InterstitialListener() {
                @Override
                public void onInterstitialAdClosed() {
                    onAdDismissed();
                }

                @Override
                public void onInterstitialAdShowFailed(String str) {
                    Intrinsics.checkNotNullParameter(str, Strings.decode(""));
                    onAdDismissed();
                }
            });
        }
        // Type 1051 skips the ad and goes straight to onAdDismissed. Each branch tests a different
        // type, so one event triggers at most one of them.
        if (event.getType() == 1051) {
            onAdDismissed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Throws if the key event is null.
        Intrinsics.checkNotNullParameter(event, Strings.decode(""));
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键优先用于回到首页页签
            Intrinsics.checkNotNull(mViewPager);
            // When a tab other than 0 is showing, the back key only switches to tab 0 and returns
            // without calling super. On tab 0 the key goes to super.onKeyDown, the usual back
            // path.
            if (mViewPager.getCurrentItem() != 0) {
                Intrinsics.checkNotNull(mViewPager);
                mViewPager.setCurrentItem(0);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // Runs each time the activity becomes visible, so the badge reflects permissions granted
        // elsewhere, for example in SecurityActivity, when the user returns.
        super.onStart();
        // 每次回到前台检查安全状态，刷新提示图标
        updateSecurityIcon();
    }

    /**
     * The shared end point of the ad and permission callbacks. Its body is empty, so reaching it
     * has no effect.
     */
    public final void onAdDismissed() {
    }

    /** 初始化底部页签和 ViewPager。 */
    public final void updateTabsAndPager() {
        // 是否启用资讯功能
        if (FeatureSwitch.isEnabled(Feature.NEWS)) {
            // The news variant builds four pages; the other variant builds three, with MeFragment
            // moving from index 3 to index 2.
            setupPagerWithNews();
        } else {
            setupPagerWithoutNews();
        }

        // 距上次查看第三个页签不足 30 分钟时不显示红点
        long lastLaunch = (long) Prefs.get(this, Strings.decode(""), 0L);
        // The stored timestamp defaults to 0. With 0, the difference is huge, viewedRecently is
        // false, and index 2 gets the red dot. A value stored 10 minutes ago gives 600000 <
        // 1800000, so the dot is hidden.
        boolean viewedRecently = System.currentTimeMillis() - lastLaunch < TimeUnit.MINUTES.toMillis(30L);

        // Tab 0 is built in its selected look because the pager starts on page 0. The red-dot
        // slot, index 2, holds NewsFragment in the news variant and MeFragment otherwise.
        int tabCount = mTabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            Intrinsics.checkNotNull(tab);
            // 设置自定义页签视图
            tab.setCustomView(createTabView(index, index == 0, index == 2 && !viewedRecently));
        }

        // Throws if the pager was never bound.
        Intrinsics.checkNotNull(mViewPager);
        mViewPager.setOffscreenPageLimit(-1);
    }

    /** 创建包含资讯页签时 ViewPager 的初始化逻辑。 */
    public final void setupPagerWithNews() {
        // The three arrays and the fragment list are parallel: index i of each describes page i.
        // Adding or removing a page means changing all four together.
        titleIds = new int[]{2131821310, 2131821311, 2131821312, 2131821313};
        normalIconIds = new int[]{2131231335, 2131231341, R.drawable.tab_news_normal, 2131231339};
        selectedIconIds = new int[]{2131231336, 2131231342, R.drawable.tab_news_selected, 2131231340};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new ToolChestFragment());
        fragments.add(new NewsFragment());
        fragments.add(new MeFragment());
        // Every call creates new fragment instances and a new adapter on the support fragment
        // manager.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        Intrinsics.checkNotNull(mViewPager);
        mViewPager.setAdapter(pagerAdapter);
        Intrinsics.checkNotNull(mTabLayout);
        // setupWithViewPager rebuilds the tabs from the adapter. That is why updateTabsAndPager
        // attaches the custom views afterwards, and why the selection listener is added only after
        // that.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    // 未开启资讯时使用的简短页签集合
    public final void setupPagerWithoutNews() {
        // Same as the news variant minus index 2, so the arrays here have three entries each.
        titleIds = new int[]{2131821310, 2131821311, 2131821313};
        normalIconIds = new int[]{2131231335, 2131231341, 2131231339};
        selectedIconIds = new int[]{2131231336, 2131231342, 2131231340};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new ToolChestFragment());
        fragments.add(new MeFragment());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        Intrinsics.checkNotNull(mViewPager);
        mViewPager.setAdapter(pagerAdapter);
        Intrinsics.checkNotNull(mTabLayout);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    // 根据当前页面设置状态栏和页面背景色
    public final void applyThemeForPage(int position) {
        // Only position 0 gets the home color. The same resource id drives both the status bar
        // color and the root view background.
        int colorResId = position == 0 ? HOME_TAB_COLOR : DEFAULT_TAB_COLOR;
        setStatusBarColor(colorResId, true);
        rootView.setBackgroundColor(ContextCompat.getColor(this, colorResId));
    }

    // 创建单个底部页签的自定义视图
    public final View createTabView(int index, boolean selected, boolean showRedDot) {
        // Inflated with a null parent and returned for TabLayout.Tab.setCustomView; the listener
        // later finds the icon, title and red dot by these same view ids.
        View tabView = LayoutInflater.from(this).inflate(
                2131493396, null);
        ImageView iconView = tabView.findViewById(2131297964);
        TextView titleView = tabView.findViewById(2131297966);
        ImageView redDotView = tabView.findViewById(2131297963);

        // 选中与未选中使用不同图标
        iconView.setImageResource(selected ? selectedIconIds[index] : normalIconIds[index]);
        Intrinsics.checkNotNullExpressionValue(titleView, Strings.decode(""));
        titleView.setText(getString(titleIds[index]));
        // 选中状态文字颜色使用主色调
        int textColor = selected ? com.hp.adapter.view.R.color.colorPrimary : 2131099821;
        titleView.setTextColor(getResources().getColor(textColor));
        Intrinsics.checkNotNullExpressionValue(redDotView, Strings.decode(""));
        // 按需显示小红点提示
        redDotView.setVisibility(showRedDot ? View.VISIBLE : View.GONE);
        Intrinsics.checkNotNullExpressionValue(tabView, Strings.decode(""));
        return tabView;
    }

    // 监听底部页签切换，更新图标、文字颜色、背景色与标题
    public final void setupTabListener() {
        Intrinsics.checkNotNull(mTabLayout);
        // Added only after the custom views exist. onTabSelected and onTabUnselected call
        // checkNotNull on getCustomView and would throw on tabs built without them.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, Strings.decode(""));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, Strings.decode(""));
                int position = tab.getPosition();
                // Same network-or-cutoff gate as onBackPressed. On the first pass through it,
                // getCache creates the Cache.
                if (!NetworkUtils.isNetworkAvailable(MainActivity.this) || System.currentTimeMillis() >= 1635815220000L) {
                    getCache().onTabSelected(MainActivity.this, position, Strings.decode(""));
                }
                // 根据页签切换背景色
                applyThemeForPage(position);
                // 更新顶部标题
                setTitleText(getString(titleIds[position]));
                // 选中态图标
                Intrinsics.checkNotNull(tab.getCustomView());
                // A missing icon view throws an explicit NullPointerException rather than failing
                // later in the cast.
                View iconView = tab.getCustomView().findViewById(2131297964);
                if (iconView == null) {
                    throw new NullPointerException(Strings.decode(""));
                }
                ((ImageView) iconView).setImageResource(selectedIconIds[position]);
                // 选中态文字颜色
                TextView textView = tab.getCustomView().findViewById(2131297966);
                if (textView == null) {
                    throw new NullPointerException(Strings.decode(""));
                }
                // Only the icon and text color are changed here; the selected title string comes
                // from titleIds[position] above.
                textView.setTextColor(MainActivity.this.getResources().getColor(2131099752));
                // Index 2 is the red-dot slot set up in updateTabsAndPager. Selecting it hides the
                // dot and stores the current time in Prefs.
                if (position == 2) {
                    // 第三个页签：隐藏红点并记录查看时间
                    Intrinsics.checkNotNull(tab.getCustomView());
                    View redDot = tab.getCustomView().findViewById(2131297963);
                    Intrinsics.checkNotNullExpressionValue(redDot, Strings.decode(""));
                    redDot.setVisibility(View.GONE);
                    Prefs.put(MainActivity.this, Strings.decode(""), System.currentTimeMillis());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, Strings.decode(""));
                // Restores the unselected icon and text color for the tab that is losing focus,
                // the mirror of onTabSelected.
                int position = tab.getPosition();
                Intrinsics.checkNotNull(tab.getCustomView());
                View iconView = tab.getCustomView().findViewById(2131297964);
                if (iconView == null) {
                    throw new NullPointerException(Strings.decode(""));
                }
                ((ImageView) iconView).setImageResource(normalIconIds[position]);
                TextView textView = tab.getCustomView().findViewById(2131297966);
                if (textView == null) {
                    throw new NullPointerException(Strings.decode(""));
                }
                textView.setTextColor(MainActivity.this.getResources().getColor(2131099753));
            }
        });
    }

    // 根据清理类型跳转到对应功能页面
    public final void setupFeatureNavigation() {
        // CleanTypeHandler receives each item that WhitelistSender delivers and opens the matching
        // feature screen.
        WhitelistSender.subscribe(this, new CleanTypeHandler());
    }

    // 判断安全状态是否正常，包括辅助功能、权限、通知等
    public final boolean isSecurityHealthy() {
        // Six checks are gathered: the accessibility service, the runtime permission list,
        // notification access, usage access, write-settings and overlay.
        boolean hasAccessibility = PermissionChecks.hasAccessibilityService(this, IAccessibilityService.class);
        boolean hasPermissions = PermissionUtils.hasPermissions(this, PermissionConstants.requiredPermissions);
        boolean hasNotificationAccess = PermissionChecks.hasNotificationAccess(this);
        boolean hasUsageAccess = PermissionChecks.hasUsageAccess(this);
        // Android 6.0 以下视为已授予
        boolean hasWriteSettings = Build.VERSION.SDK_INT < 23 || PermissionChecks.hasWriteSettings(this);
        boolean hasOverlay = PermissionChecks.hasOverlayPermission(this);

        // Both return statements combine the same six checks, so the result is true only when all
        // six hold, whatever DeviceCheck.check returns.
        if (!DeviceCheck.check()) {
            return hasAccessibility && hasPermissions && hasWriteSettings && hasNotificationAccess
                    && hasUsageAccess && hasOverlay;
        }
        return hasAccessibility && hasPermissions && hasWriteSettings && hasNotificationAccess
                && hasUsageAccess && hasOverlay;
    }

    // 更新安全状态的动画/静态图标
    public final void updateSecurityIcon() {
        // When healthy, the static drawable is set again on each refresh; when not, the Lottie
        // animation is started each time.
        if (isSecurityHealthy()) {
            ViewUtils.setVisibility(securityWarning, View.GONE);
            ViewUtils.setVisibility(securityNoWarning, View.VISIBLE);
            Intrinsics.checkNotNull(securityNoWarning);
            securityNoWarning.setImageDrawable(ContextCompat.getDrawable(this, 2131231320));
        } else {
            ViewUtils.setVisibility(securityWarning, View.VISIBLE);
            Intrinsics.checkNotNull(securityWarning);
            securityWarning.playAnimation();
            ViewUtils.setVisibility(securityNoWarning, View.GONE);
        }
    }

    // 隐私协议与权限请求
    public final void requestPrivacyAndPermissions() {
        // Preloads two interstitial placements under the same network-or-cutoff gate used for the
        // exit ad and for tab tracking.
        if (!NetworkUtils.isNetworkAvailable(this) || System.currentTimeMillis() >= 1635815220000L) {
            InterstitialAds.preload(this, Strings.decode(""));
            InterstitialAds.preload(this, Strings.decode(""));
        }

        // The remote privacy-policy switch chooses between the main dialog and no dialog before
        // the request starts.
        boolean privacyEnabled = FeatureSwitch.isEnabled(Feature.PRIVACY_POLICY);
        PermissionBuilder permissionRequest = PermissionRequest.create(this);
        permissionRequest.setDialogStyle(privacyEnabled ? DialogType.MAIN_DIALOG
                : DialogType.NONE);
        permissionRequest.setActivity(StormPermissionActivity.class);
        permissionRequest.setMessages(Strings.decode(""),
                Strings.decode(""),
                Strings.decode(""), Strings.decode(""),
                Strings.decode(""));
        // Rationale display and retention are both turned off for this request.
        permissionRequest.setShowRationale(false);
        permissionRequest.setRetainable(false);
        permissionRequest.onGranted(new PermissionCallback() {
            @Override
            public final void onResult(List<String> list) {
                // On grant, the privacy agreement is recorded in the ad SDK and an EventMessage of
                // type 1015 carrying Pair(1, 1) is posted before the two hooks run.
                CoreAdSdk.updateAgreePrivacyState();
                EventBus.getDefault().post(new EventMessage<>(1015, new Pair<>(1, 1)));
                onPermissionsResult();
                onAdDismissed();
            }
        });
        permissionRequest.onDenied(new PermissionCallback() {
            @Override
            public final void onResult(List<String> list) {
                // On denial, the same 1015 event is posted only if the two permissions listed here
                // are already held; the hooks run either way.
                if (PermissionUtils.hasPermissions(MainActivity.this, new String[]{Strings.decode(""), Strings.decode("")})) {
                    EventBus.getDefault().post(new EventMessage<>(1015, new Pair<>(1, 1)));
                }
                onPermissionsResult();
                onAdDismissed();
            }
        });
        // Called last, after every option and both callbacks have been set on the builder.
        permissionRequest.start();
    }

    /**
     * Called from both permission callbacks; its body is empty.
     */
    public final void onPermissionsResult() {
    }

    // 当天首次进入时记录各项时间戳
    public final void recordLaunchTimes() {
        // Returns early only when the first stored value is nonzero and the second stored
        // timestamp falls on today. Otherwise, for example when the first value is still 0, four
        // timestamps are written with the current time.
        boolean firstLaunch = (long) Prefs.get(this, Strings.decode(""), 0L) == 0;
        if (!firstLaunch && DateUtils.isToday((long) Prefs.get(this, Strings.decode(""), 0L))) {
            return;
        }
        Prefs.put(this, Strings.decode(""), System.currentTimeMillis());
        Prefs.put(this, Strings.decode(""), System.currentTimeMillis());
        Prefs.put(this, Strings.decode(""), System.currentTimeMillis());
        Prefs.put(this, Strings.decode(""), System.currentTimeMillis());
    }

    // 懒加载获取 Cache 实例
    public final Cache getCache() {
        // The first call creates the Cache through the lazy holder; later calls return that same
        // instance.
        return cache.getValue();
    }

    // 退出程序前的插屏广告展示逻辑，关闭或失败后退出
    public final void showExitAd() {
        // Both the close and the show-failure callbacks call ExitHelper.exit, so the app exits
        // whether or not the ad is shown.
        InterstitialAds.showAdWithPage(this, Strings.decode(""), new InterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
                ExitHelper.exit(MainActivity.this);
            }

            @Override
            public void onInterstitialAdShowFailed(String str) {
                Intrinsics.checkNotNullParameter(str, Strings.decode(""));
                ExitHelper.exit(MainActivity.this);
            }
        }, Strings.decode(""));
    }

    /**
     * 根据清理类型跳转到相应界面。
     */
    private final class CleanTypeHandler extends Lambda<Unit> implements Function1<Object, Unit> {
        CleanTypeHandler() {
            // Arity 1 matches the single argument of Function1.
            super(1);
        }

        @Override
        public Unit invoke(Object o) {
            // The argument is cast to CleanType, so any other type throws ClassCastException; a
            // null passes the cast and is ignored in handle.
            handle((CleanType) o);
            return Unit.INSTANCE;
        }

        private void handle(CleanType cleanTypeConst) {
            if (cleanTypeConst == null) {
                return;
            }
            // Enum values not listed in the switch open nothing.
            switch (cleanTypeConst) {
                case GARBAGE_CLEAN:
                    RubbishActivity.launch(MainActivity.this);
                    break;
                case CPU_COOLING:
                    CPUCoolActivity.launch(MainActivity.this);
                    break;
                case APPLICATION_ACCELERATION:
                    // 游戏加速
                    Intent apkACCIntent = new Intent(MainActivity.this, GameBoosterActivity.class);
                    apkACCIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainActivity.this.startActivity(apkACCIntent);
                    break;
                case MEMORY_ACCELERATION:
                    MemoryCleanActivity.launch(MainActivity.this);
                    break;
                case POWER_SAVING:
                    BatteryOptimizationActivity.launch(MainActivity.this);
                    break;
                case VIDEO_CLEAN:
                    // filterVideoPlatform chooses among three screens: 1, 2 or 3. Any other return
                    // value opens nothing.
                    switch (DeviceUtilsKt.filterVideoPlatform(MainActivity.this)) {
                        case 1:
                            TikTokActivity.launch(MainActivity.this);
                            break;
                        case 2:
                            WaterMelonVideoActivity.launch(MainActivity.this);
                            break;
                        case 3:
                            KSActivity.launch(MainActivity.this);
                            break;
                    }
                    break;
                case VIRUS_KILL:
                    VirusScanningActivity.launch(MainActivity.this);
                    break;
                case NOTIFICATION_CLEANING:
                    NotificationActivity.launch(MainActivity.this);
                    break;
                case WIFI_ACCELERATION:
                    WifiSpeedScannerActivity.launch(MainActivity.this);
                    break;
                case WECHAT_CLEAN:
                    WXScanActivity.launch(MainActivity.this);
                    break;
            }
        }
    }

    /**
     * A stateless singleton supplier. Each invoke builds a new Cache, but the lazy field calls it
     * at most once per activity.
     */
    public static final class CacheFactory extends Lambda<Cache> implements Function0<Cache> {
        public static final CacheFactory INSTANCE = new CacheFactory();

        public CacheFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final Cache invoke() {
            return new Cache();
        }
    }
}
