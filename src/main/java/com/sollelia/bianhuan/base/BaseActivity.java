/*
 * Shared frame for the app's activities. onCreate sets a base layout holding a title bar, back
 * button, title text and loading view, inflates the subclass's getLayoutId() into its content
 * area, binds views with ButterKnife and then calls initView. The title, colour and loading
 * methods act on those base views, so they work only after onCreate has found them.
 */
package com.sollelia.bianhuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.sollelia.bianhuan.R;

/** Base of the app's screens: a title bar with back button and a loading indicator above the page's own layout. */
public abstract class BaseActivity extends AppCompatActivity {
    public View rootView;
    public View titleBar;
    public ImageView titleBack;
    public TextView titleText;
    public View loadingView;

    public abstract void initView();

    // starts a page; from a non-Activity context in a new task
    public static void startPage(Context context, Class<? extends Activity> page) {
        Intent intent = new Intent(context, page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set first, because the chrome lookups and the content container
        // below come from it.
        setContentView(R.layout.activity_base);
        rootView = findViewById(R.id.base_root);
        titleBar = findViewById(R.id.title_bar);
        titleBack = findViewById(R.id.title_back);
        titleText = findViewById(R.id.title_text);
        loadingView = findViewById(R.id.base_loading);
        ViewGroup content = findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        // Binding runs after the subclass layout is inflated, so its views exist, and before
        // initView, so subclasses can use the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleTextColor(int colorValue) {
        titleText.setTextColor(colorValue);
    }

    public void setTitleTextSize(float size) {
        // The size is in scaled pixels, TextView's default unit.
        titleText.setTextSize(size);
    }

    // colorResId is a colour resource; lightStatusBar asks for dark status bar icons
    public void setStatusBarColor(int colorResId, boolean lightStatusBar) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorResId));
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // OR sets and AND-NOT clears only the light-status-bar bit, keeping the other system
            // UI flags; the flag exists from API 23.
            decor.setSystemUiVisibility(lightStatusBar ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setTitleBarColor(int colorValue) {
        titleBar.setBackgroundColor(colorValue);
    }

    public void showBackButton() {
        titleBack.setVisibility(View.VISIBLE);
        // The click goes through onBackClick and then exitPage, so a subclass can override either
        // step.
        titleBack.setOnClickListener(v -> onBackClick());
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        loadingView.setVisibility(View.GONE);
    }

    public void onBackClick() {
        exitPage();
    }

    public void exitPage() {
        finish();
    }
}
