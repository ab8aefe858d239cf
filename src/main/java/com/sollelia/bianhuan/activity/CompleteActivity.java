/*
 * Shows a result screen after one of the app's tool flows finishes: a top section with a figure
 * for the finished task, and a card below that suggests another tool. The static start helpers put
 * a page type, and optionally a count or a title flag, into the Intent. onCreate binds the views,
 * makes the status bar transparent, then runs initContent, which loads a native ad, fills the
 * views through configureByType and shows an interstitial. configureByType fills the card either
 * with a fixed next tool or, when a PermissionChecker check passes, with a random model; both
 * paths leave a simple class name in targetPage, which contentBtn matches to open that screen.
 * Closing the first interstitial chains a second one, and onDestroy releases both ad kinds.
 */
package com.sollelia.bianhuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.activity.im.WXScanActivity;
import com.sollelia.bianhuan.bi.track.page.PageClickType;
import com.sollelia.bianhuan.bi.track.page.PageTrackUtils;
import com.sollelia.bianhuan.model.CompleteRandomModel;

import lib.ads.core.AdSize;
import lib.ads.core.InterstitialAds;
import lib.ads.core.InterstitialListener;
import lib.ads.core.NativeAdLoader;
import app.cleaner.core.Strings;
import lib.app.core.ui.display.DimenUtils;
import app.cleaner.core.util.PermissionChecker;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;
import app.tools.core.util.format.SizeFormat;
import lib.common.system.device.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

public class CompleteActivity extends AppCompatActivity {
    public static final String TAG = CompleteActivity.class.getSimpleName();
    /**
     * Intent extra keys shared by the start helpers, initContent and configureByType; EXTRA_PAGE
     * carries one of the TYPE_ or PAGE_ values below.
     */
    public static final String EXTRA_PAGE = Strings.get("");
    public static final String EXTRA_COUNT = Strings.get("");
    public static final String EXTRA_FLAG = Strings.get("");

    /**
     * Page type values that configureByType compares with equals, one per branch;
     * PAGE_NOTIFICATION also picks the interstitial placement in initContent.
     */
    public static final String TYPE_DEVICE_COOL =
            Strings.get("");
    public static final String TYPE_PHONE_COOL = Strings.get("");
    public static final String TYPE_CPU_COOL = Strings.get("");
    public static final String TYPE_MEMORY = Strings.get("");
    public static final String TYPE_BATTERY = Strings.get("");
    public static final String TYPE_VIRUS = Strings.get("");
    public static final String TYPE_INTENT_COUNT = Strings.get("");
    public static final String PAGE_NOTIFICATION = Strings.get("");
    public static final String TYPE_RUBBISH = Strings.get("");
    public static final String TYPE_GAME_BOOST = Strings.get("");
    public static final String TYPE_WIFI_SPEED = Strings.get("");
    public static final String TYPE_WECHAT_CLEAN = Strings.get("");

    /**
     * Filled by CompleteActivity_ViewBinding during ButterKnife.bind in onCreate, so they are null
     * before that call.
     */
    @BindView(R.id.top_content) public AppCompatTextView topContent;
    @BindView(R.id.parent_title) public AppCompatTextView parentTitle;
    @BindView(R.id.top_icon) public AppCompatImageView topIcon;
    @BindView(R.id.top_title) public AppCompatTextView topTitle;
    @BindView(R.id.content_icon) public AppCompatImageView contentIcon;
    @BindView(R.id.content_title) public AppCompatTextView contentTitle;
    @BindView(R.id.content_text) public AppCompatTextView contentText;
    @BindView(R.id.ads_layout) public RelativeLayout adsLayout;
    @BindView(R.id.again_wifi) public LinearLayout againWifiLayout;

    /**
     * Created in initContent and destroyed in onDestroy.
     */
    public NativeAdLoader nativeAd;
    /**
     * Simple class name of the screen the content button opens, set by bindContentModel or at the
     * end of configureByType; while empty, contentBtn does nothing.
     */
    public String targetPage;

    public static String getTag() {
        return TAG;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. With no EXTRA_FLAG,
     * initContent reads true, so the type-specific top title stays.
     */
    public static void startWithPage(Context context, String page) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passing false for flag makes configureByType swap the top title for the generic text, but
     * only in branches that reach its end.
     */
    public static void startWithPageAndFlag(Context context, String page, boolean flag) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Always opens the TYPE_INTENT_COUNT page with count shown as the residue figure, and finishes
     * the caller so this screen replaces it.
     */
    public static void startWithCount(Activity context, int count) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(EXTRA_COUNT, count);
        intent.putExtra(EXTRA_PAGE, TYPE_INTENT_COUNT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Same Intent as startWithPage, but the calling activity is finished as well.
     */
    public static void startFromActivity(Activity context, String page) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Restarts the wifi speed scan and closes this screen; the button is made visible only in the
     * game-boost branch of configureByType.
     */
    @OnClick(R.id.again_wifi) public void againWifi() {
        WifiSpeedScannerActivity.launch(this);
        finish();
    }

    /**
     * Goes through onBackPressed so the EventBus message is posted on this path too.
     */
    @OnClick(R.id.back) public void back() {
        onBackPressed();
    }

    /**
     * Matches targetPage against simple class names set by configureByType or the random model; a
     * name that matches nothing still reaches finish. If a launch throws, the exception is printed
     * and finish is skipped, so the screen stays open.
     */
    @OnClick(R.id.content_btn) public void contentBtn() {
        if (TextUtils.isEmpty(targetPage)) return;
        try {
            if (CPUCoolActivity.class.getSimpleName().equals(targetPage)) {
                CPUCoolActivity.launch(this);
            } else if (WXScanActivity.class.getSimpleName().equals(targetPage)) {
                WXScanActivity.launch(this);
            } else if (MemoryCleanActivity.class.getSimpleName().equals(targetPage)) {
                MemoryCleanActivity.launch(this);
            } else if (BatteryOptimizationActivity.class.getSimpleName().equals(targetPage)) {
                BatteryOptimizationActivity.launch(this);
            } else if (VirusScanningActivity.class.getSimpleName().equals(targetPage)) {
                VirusScanningActivity.launch(this);
            } else if (NotificationActivity.class.getSimpleName().equals(targetPage)) {
                NotificationActivity.launch(this);
            } else if (RubbishActivity.class.getSimpleName().equals(targetPage)) {
                // The rubbish and residue targets also record a click event before launching.
                PageTrackUtils.trackElement(CompleteActivity.this,
                        PageClickType.APP_CLICK.getEventName(), Strings.get(""));
                RubbishActivity.launch(this);
            } else if (GameBoosterActivity.class.getSimpleName().equals(targetPage)) {
                GameBoosterActivity.launch(this);
            } else if (WifiSpeedScannerActivity.class.getSimpleName().equals(targetPage)) {
                WifiSpeedScannerActivity.launch(this);
            } else if (ResidueCleanActivity.class.getSimpleName().equals(targetPage)) {
                PageTrackUtils.trackElement(CompleteActivity.this,
                        PageClickType.APP_CLICK.getEventName(), Strings.get(""));
                ResidueCleanActivity.launch(this);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在 [start, end] 范围内取一个保留一位小数的随机数
    public final BigDecimal randomDecimal(float start, float end) {
        // Rejection sampling: nextFloat is in [0, 1), so draws repeat until ten times the value
        // lies in [start, end]. The range must overlap [0, 10) or the loop never ends.
        Random rand = new Random();
        float result = rand.nextFloat();
        while (result * 10 < start || result * 10 > end) {
            result = rand.nextFloat();
        }
        // Cuts the text one digit after the point, truncating rather than rounding: a draw of
        // 0.3417 gives "3.417", which becomes 3.4.
        String s = String.valueOf(result * 10);
        s = s.substring(0, s.indexOf('.') + 2);
        return new BigDecimal(s);
    }

    /**
     * Enlarges and bolds the characters from start up to start plus the highlight's length, with
     * size converted from sp to px. That end must not pass the text's length or setSpan throws.
     * Most callers pass the whole text with start 0, so the whole title is emphasized.
     */
    public final void setStyledText(TextView tv, String text, int start, String highlight, int size) {
        SpannableStringBuilder styledString = new SpannableStringBuilder(text);
        styledString.setSpan(new AbsoluteSizeSpan(DimenUtils.spToPx(this, size)), start,
                start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledString.setSpan(new StyleSpan(Typeface.BOLD), start, start + highlight.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(styledString);
    }

    /**
     * Divides by 1024 once per unit and returns the largest unit whose value is above 1. For
     * 3,145,728 the kilo value is 3072 and the mega value is 3, so the mega branch wins. Exactly
     * 1,048,576 gives a mega value of 1, which is not above 1, so it formats as 1024 in the kilo
     * branch.
     */
    public final String formatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;
        double teraBytes = gigaByte / 1024;
        DecimalFormat decimalFormat = new DecimalFormat(Strings.get(""));
        if (teraBytes > 1) {
            return decimalFormat.format(teraBytes) + " ";
        }
        if (gigaByte > 1) {
            return decimalFormat.format(gigaByte);
        }
        if (megaByte > 1) {
            return decimalFormat.format(megaByte) + Strings.get("");
        }
        if (kiloByte > 1) {
            return decimalFormat.format(kiloByte) + Strings.get("");
        }
        return decimalFormat.format(size);
    }

    public final int randomInt(int min, int max) {
        // nextInt(max) gives 0..max-1; the modulo folds that into 0..max-min before min is added.
        // For (15, 30), 0..29 mod 16 gives 15..30; for (35, 40), 0..39 mod 6 gives 35..40. max
        // must be positive.
        int i = new Random().nextInt(max) % (max - min + 1) + min;
        return i;
    }

    public final void initContent() {
        // 广告
        nativeAd = new NativeAdLoader();
        nativeAd.load(this, Strings.get(""), AdSize.NATIVE_375x255, adsLayout, null, Strings.get(""));
        // 样式
        String contentType = getIntent().getStringExtra(EXTRA_PAGE);
        // A missing EXTRA_FLAG reads as true, keeping the type-specific top title.
        configureByType(contentType, getIntent().getBooleanExtra(EXTRA_FLAG, true));
        // The placement depends on whether the page is the notification type. Closing this ad
        // chains showInterstitialAd, while a failed show is ignored.
        InterstitialAds.showAdWithPage(this, Strings.get(PAGE_NOTIFICATION.equals(contentType) ? "" : ""),
                new InterstitialListener() {
                    @Override public void onInterstitialAdClosed() {
                        showInterstitialAd();
                    }

                    @Override public void onInterstitialAdShowFailed(String error) {

                    }
                }, contentType);
    }

    /**
     * Lets the layout extend under the status bar; the transparent bar color is set only on API 21
     * and above.
     */
    public final void setupStatusBar() {
        // 布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 设置状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Fills the card from PermissionChecker's random model and points targetPage at its page. A
     * null model leaves the views untouched and returns null, so the caller falls back to its
     * fixed card.
     */
    public final CompleteRandomModel bindContentModel() {
        CompleteRandomModel randomModel = PermissionChecker.getRandomModel(this);
        if (randomModel != null) {
            contentIcon.setImageResource(randomModel.getRes());
            contentTitle.setText(getString(randomModel.getTitle()));
            contentText.setText(getString(randomModel.getContent()));
            targetPage = randomModel.getGoPager();
        }
        return randomModel;
    }

    public final void configureByType(String contentType, boolean replaceTitle) {
        // An empty type changes nothing: the layout defaults stay, targetPage stays unset, and the
        // replaceTitle check is skipped.
        if (TextUtils.isEmpty(contentType)) return;
        Class targetCls = null;
        if (TYPE_DEVICE_COOL.equals(contentType) || TYPE_PHONE_COOL.equals(contentType)
                || TYPE_CPU_COOL.equals(contentType)) {
            parentTitle.setText(
                    getString(TYPE_PHONE_COOL.equals(contentType) ? R.string.string_scan_phone_cool
                            : TYPE_DEVICE_COOL.equals(contentType) ? R.string.string_device_cool
                                    : R.string.string_scan_cpu_cool));
            topContent.setText(R.string.complete_top_cpu_content);
            topIcon.setImageResource(
                    TYPE_PHONE_COOL.equals(contentType) ? R.drawable.complete_top_icon_phone
                            : TYPE_DEVICE_COOL.equals(contentType)
                            ? R.drawable.complete_top_icon_device_cool
                            : R.drawable.complete_top_icon_cpu);
            // The stored value is formatted as a size. The title replaces a separator with a space
            // and highlights the first piece of the split at 44sp.
            String temperature =
                    SizeFormat.format((long) Prefs.get(this, Strings.get(""), 0L));
            setStyledText(topTitle, temperature.replace(Strings.get(""), " "), 0,
                    temperature.split(Strings.get(""))[0], 44);
            // With &&, bindContentModel runs only when the check passes. Returning early skips
            // both the targetCls assignment and the replaceTitle override below.
            if (PermissionChecker.needsWifi(this) && bindContentModel() != null) {
                return;
            }
            contentIcon.setImageResource(R.drawable.complete_content_icon_cpu_cool);
            contentTitle.setText(R.string.complete_cpu_cool);
            contentText.setText(R.string.complete_phone_change_content);
            targetCls = CPUCoolActivity.class;
        } else if (TYPE_MEMORY.equals(contentType)) {
            // nextInt(20) + 10 gives 10..29.
            int memory = new Random().nextInt(20) + 10;
            parentTitle.setText(R.string.complete_top_parent_memory);
            topContent.setText(R.string.complete_top_content_memory);
            topIcon.setImageResource(R.drawable.complete_top_icon_mem);
            setStyledText(topTitle,
                    getString(R.string.complete_permission_opened_memory, memory), 0,
                    getString(R.string.complete_permission_opened_memory, memory), 32);
            if (PermissionChecker.needsMemory(this) && bindContentModel() != null) {
                return;
            }
            contentIcon.setImageResource(R.drawable.complete_content_icon_memory);
            contentTitle.setText(R.string.complete_top_parent_virus);
            contentText.setText(R.string.complete_memory);
            targetCls = MemoryCleanActivity.class;
        } else if (TYPE_BATTERY.equals(contentType)) {
            // The stored string is put into the title as-is.
            String batteryLevel = (String) Prefs.get(this, Strings.get(""), Strings.get(""));
            parentTitle.setText(R.string.home_btn_battery);
            topContent.setText(R.string.complete_top_content_battery);
            topIcon.setImageResource(R.drawable.complete_top_icon_common);
            setStyledText(topTitle, getString(R.string.complete_permission_opened_battery,
                    batteryLevel), 0,
                    getString(R.string.complete_permission_opened_battery, batteryLevel), 32);
            if (PermissionChecker.needsBattery(this) && bindContentModel() != null) {
                return;
            }
            contentIcon.setImageResource(R.drawable.complete_content_icon_battery);
            contentTitle.setText(R.string.complete_top_parent_memory);
            contentText.setText(R.string.complete_memory);
            targetCls = BatteryOptimizationActivity.class;
        } else if (TYPE_VIRUS.equals(contentType)) {
            parentTitle.setText(R.string.complete_top_parent_virus);
            topContent.setText(R.string.complete_top_content_virus);
            topIcon.setImageResource(R.drawable.complete_top_icon_virus);
            // Gives 5..14. The highlight starts at offset 3, so the number must sit there in the
            // formatted string.
            int virus = new Random().nextInt(10) + 5;
            setStyledText(topTitle, getString(R.string.complete_permission_opened_virus, virus),
                    3, String.valueOf(virus), 38);
            if (PermissionChecker.needsScan(this) && bindContentModel() != null) return;
            contentIcon.setImageResource(R.drawable.complete_content_icon_virus);
            contentTitle.setText(R.string.home_btn_phone_trash);
            contentText.setText(R.string.complete_virus_content);
            targetCls = VirusScanningActivity.class;
        } else if (PAGE_NOTIFICATION.equals(contentType)) {
            parentTitle.setText(R.string.complete_cpu_cool);
            topContent.setText(R.string.complete_top_content_notification);
            topIcon.setImageResource(R.drawable.complete_top_icon_notification);
            // A one-decimal value in [2, 5]; String.valueOf on its float prints, for example, 3.4
            // as "3.4".
            BigDecimal randomDecimal = randomDecimal(2f, 5f);
            float randomFloat = randomDecimal.floatValue();
            setStyledText(topTitle, getString(R.string.complete_permission_opened_notification,
                    String.valueOf(randomFloat)), 0,
                    getString(R.string.complete_permission_opened_notification,
                            String.valueOf(randomFloat)), 44);
            if (PermissionChecker.needsNotification(this) && bindContentModel() != null) {
                return;
            }
            contentIcon.setImageResource(R.drawable.complete_content_icon_notification);
            contentTitle.setText(R.string.home_btn_battery);
            contentText.setText(R.string.complete_content_notification);
            targetCls = NotificationActivity.class;
        } else if (TYPE_INTENT_COUNT.equals(contentType)) {
            parentTitle.setText(R.string.complete_chat_residue_clean);
            topContent.setText(R.string.completed_common_left_content);
            topIcon.setImageResource(R.drawable.icon_result_residue);
            // Defaults to 0 when the extra is absent, as it is outside startWithCount.
            int count = getIntent().getIntExtra(EXTRA_COUNT, 0);
            setStyledText(topTitle, getString(R.string.complete_permission_opened_residue, count),
                    0, String.valueOf(count), 38);
            if (PermissionChecker.needsScan(this) && bindContentModel() != null) return;
            contentIcon.setImageResource(R.drawable.complete_content_icon_virus);
            contentTitle.setText(R.string.home_btn_phone_trash);
            contentText.setText(R.string.complete_virus_content);
            targetCls = VirusScanningActivity.class;
        } else if (TYPE_GAME_BOOST.equals(contentType)) {
            // Among the branches shown, only this one reveals the retry-wifi button.
            againWifiLayout.setVisibility(View.VISIBLE);
            int garbageClean = randomInt(15, 30);
            int garbage = (int) Prefs.get(this, Strings.get(""), 0);
            // Grows the stored amount by garbageClean percent: with 1000 and 20, this is 0.2 ×
            // 1000 + 1000 = 1200, which formatSize shows in kilo units.
            double plus = (garbageClean / 100.0) * garbage + garbage;
            parentTitle.setText(R.string.tool_game_box);
            topContent.setText(
                    getString(R.string.complete_permission_opened_garbage, formatSize(plus)));
            topIcon.setImageResource(R.drawable.complete_top_icon_common);
            setStyledText(topTitle,
                    getString(R.string.complete_permission_opened_game_boost,
                            garbageClean + Strings.get("")), 3, garbageClean + Strings.get(""), 44);
            if (PermissionChecker.needsGameBoost(this) && bindContentModel() != null) {
                return;
            }
            contentIcon.setImageResource(R.drawable.complete_content_icon_game_boost);
            contentTitle.setText(R.string.complete_top_parent_game);
            contentText.setText(R.string.complete_content_speed);
            targetCls = GameBoosterActivity.class;
        } else if (TYPE_WIFI_SPEED.equals(contentType)) {
            // This branch has no PermissionChecker check, so the card is always the fixed
            // wifi-speed one.
            int speed = randomInt(35, 40);
            parentTitle.setText(R.string.complete_top_parent_game);
            topContent.setText(R.string.complete_top_content_wifi);
            topIcon.setImageResource(R.drawable.complete_top_icon_common);
            setStyledText(topTitle,
                    getString(R.string.complete_permission_opened_game_boost, speed + Strings.get("")), 3,
                    speed + Strings.get(""), 44);
            contentIcon.setImageResource(R.drawable.complete_content_icon_wifi_speed);
            contentTitle.setText(R.string.tool_game_box);
            contentText.setText(R.string.complete_content_speed);
            targetCls = WifiSpeedScannerActivity.class;
        } else if (TYPE_WECHAT_CLEAN.equals(contentType)) {
            long size = (long) Prefs.get(this, Strings.get(""), 0L);
            String garbageSize = SizeFormat.format(size);
            parentTitle.setText(getString(R.string.home_btn_wx));
            topContent.setText(R.string.complete_top_content_clean_we_chat);
            topIcon.setImageResource(R.drawable.complete_top_icon_common);
            // Index 1 of the split needs the formatted size to break into at least two parts.
            setStyledText(topTitle, getString(R.string.complete_top_title_clean_we_chat,
                    garbageSize.split(Strings.get(""))[0], garbageSize.split(Strings.get(""))[1]), 0,
                    garbageSize.split(Strings.get(""))[0], 44);
            // On API 23 and above without access according to DeviceUtils, the card offers residue
            // cleaning; otherwise it offers the WX scan. No random model is used here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceUtils.hasAccess(this)) {
                contentIcon.setImageResource(R.drawable.icon_complete_garbage_clean);
                contentTitle.setText(getString(R.string.complete_chat_residue_clean));
                contentText.setText(getString(R.string.complete_common_residue));
                targetCls = ResidueCleanActivity.class;
            } else {
                contentIcon.setImageResource(R.drawable.icon_complete_garbage_wx);
                contentTitle.setText(getString(R.string.title_clean_wx_garbage));
                contentText.setText(getString(R.string.complete_wx_content));
                targetCls = WXScanActivity.class;
            }
        } else if (TYPE_RUBBISH.equals(contentType)) {
            parentTitle.setText(getString(R.string.home_btn_phone_trash));
            topContent.setText(R.string.complete_top_rubbish);
            topIcon.setImageResource(R.drawable.complete_top_icon_trash);
            setStyledText(topTitle, getString(R.string.complete_top_title_common), 0,
                    getString(R.string.complete_top_title_common), 32);
            if (PermissionChecker.needsRubbish(this) && bindContentModel() != null) return;
            contentIcon.setImageResource(R.drawable.complete_content_icon_rubbish);
            contentTitle.setText(R.string.home_btn_wx);
            contentText.setText(R.string.complete_content_trash);
            targetCls = RubbishActivity.class;
        }
        // targetCls stays null only when the type matched no branch, because the early returns
        // leave before this line.
        if (targetCls != null) targetPage = targetCls.getSimpleName();
        // Reached only by branches that did not return early, and then the generic title replaces
        // the type-specific one.
        if (!replaceTitle) {
            setStyledText(topTitle, getString(R.string.complete_top_content_good), 0,
                    getString(R.string.complete_top_content_good), 32);
        }
    }

    public final void showInterstitialAd() {
        // A second interstitial at another placement, shown after the first closes; failures are
        // only logged.
        InterstitialAds.showAd(this, Strings.get(""), new InterstitialListener() {
            @Override public void onInterstitialAdClosed() {

            }

            @Override public void onInterstitialAdShowFailed(String error) {
                Log.e(getTag(), Strings.get("") + error);
            }
        });
    }

    @Override public void onBackPressed() {
        // Posts to the default EventBus before the normal back handling finishes the screen.
        EventBus.getDefault().post(new EventMessage<>(1050, new Pair<>(1, 1)));
        super.onBackPressed();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before setupStatusBar and initContent, which use the
        // bound views.
        setContentView(R.layout.activity_complete);
        ButterKnife.bind(this);
        setupStatusBar();
        initContent();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // nativeAd is null if initContent never ran.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        InterstitialAds.destroy();
    }
}
