/*
 * Shows the stored notifications in a list and clears them on request. initView reads them once
 * from NotificationDao. The clean button hands that same list back to the DAO for deletion, saves
 * the current time under the NOTIFICATION key in Prefs and opens the notification result page.
 */
package com.sollelia.bianhuan.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;
import com.sollelia.bianhuan.model.NotificationUIModel;

import adapters.NotificationAdapter;
import app.cleaner.core.db.NotificationDao;
import app.cleaner.core.util.PermissionChecker;
import app.cleaner.core.util.Prefs;

import java.util.ArrayList;
import java.util.List;

/** Notification cleaning: lists the held notifications; the clean button removes them and hands on to the result page. */
public class NotificationActivity extends BaseActivity {

    public static void launch(Context context) {
        startPage(context, NotificationActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        showBackButton();
        setTitleText(getString(R.string.title_notification));
        NotificationDao dao = new NotificationDao(this);
        List<NotificationUIModel> items = dao.query();
        // The reading DAO is closed straight away; the click opens a fresh one, which
        // try-with-resources closes even if delete throws.
        dao.close();
        NotificationAdapter adapter = new NotificationAdapter(this);
        // A null query result becomes an empty list, so the adapter always gets a list.
        adapter.setItems(items != null ? items : new ArrayList<>());
        RecyclerView list = findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.notification_clean_button).setOnClickListener(v -> {
            try (NotificationDao store = new NotificationDao(this)) {
                // Passes the list read when the screen opened, not the result of a new query.
                store.delete(items);
            }
            Prefs.putLong(this, PermissionChecker.NOTIFICATION, System.currentTimeMillis());
            CompleteActivity.startFromActivity(this, CompleteActivity.PAGE_NOTIFICATION);
        });
    }
}
