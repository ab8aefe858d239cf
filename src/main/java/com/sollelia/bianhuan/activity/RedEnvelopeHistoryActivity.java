/*
 * Shows the stored notification history as a list, or an ad panel when there is none. initView
 * styles the title bar, sets up the recycler view, creates the DAO and adapter, and only then
 * calls loadHistory. That query runs on a new background thread and reaches the UI as a what = 1
 * message to the handler. The handler hides the loading indicator. It then fills the adapter and
 * shows mListLayout, or loads a native ad into adsLayout and shows mNoPermissionLayout.
 */
package com.sollelia.bianhuan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sollelia.bianhuan.base.BaseActivity;
import com.sollelia.bianhuan.model.NotificationUIModel;
import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import lib.ads.core.AdSize;
import lib.ads.core.NativeAdLoader;
import app.cleaner.core.Strings;
import adapters.NotificationHistoryAdapter;
import app.cleaner.core.db.NotificationDao;
import app.cleaner.core.ui.recycler.decoration.DividerDecoration;

import java.util.List;

public class RedEnvelopeHistoryActivity extends BaseActivity {
    /**
     * Built with the no-argument constructor during field setup, so it is bound to the looper of
     * the thread that creates the activity, the main thread. That is how the worker thread's
     * result reaches the views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            // Only what = 1 is acted on; loadHistory is its one sender.
            if (message.what == 1) {
                RedEnvelopeHistoryActivity.dismissLoading(RedEnvelopeHistoryActivity.this);
                List list = (List) message.obj;
                if (list != null && list.size() > 0) {
                    // setItems runs before the adapter is attached, so the recycler view gets an
                    // adapter only once there is at least one item.
                    RedEnvelopeHistoryActivity.getAdapter(RedEnvelopeHistoryActivity.this).setItems(list);
                    RedEnvelopeHistoryActivity.this.lRecyclerView.setAdapter(RedEnvelopeHistoryActivity.getAdapter(RedEnvelopeHistoryActivity.this));
                    RedEnvelopeHistoryActivity.this.mNoPermissionLayout.setVisibility(View.GONE);
                    RedEnvelopeHistoryActivity.this.mListLayout.setVisibility(View.VISIBLE);
                } else {
                    // Nothing recorded yet: show a native ad in place of the list
                    NativeAdLoader nativeAdLoader = new NativeAdLoader();
                    nativeAdLoader.load(RedEnvelopeHistoryActivity.this, Strings.decode(""), AdSize.NATIVE_375x255, RedEnvelopeHistoryActivity.this.adsLayout);
                    RedEnvelopeHistoryActivity.this.mNoPermissionLayout.setVisibility(View.VISIBLE);
                    RedEnvelopeHistoryActivity.this.mListLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The id matches the one the _ViewBinding class uses to fill this field.
     */
    @BindView(2131296335)
    public RelativeLayout adsLayout;
    public NotificationHistoryAdapter adapter;
    public NotificationDao notificationDao;

    @BindView(2131297451)
    public LRecyclerView lRecyclerView;

    @BindView(2131297430)
    public LinearLayout mListLayout;

    @BindView(2131297827)
    public LinearLayout mNoPermissionLayout;

    /**
     * These static accessors let the anonymous handler and thread classes reach this activity's
     * members.
     */
    public static void dismissLoading(RedEnvelopeHistoryActivity activity) {
        activity.hideLoading();
    }

    public static NotificationHistoryAdapter getAdapter(RedEnvelopeHistoryActivity activity) {
        return activity.adapter;
    }

    public static NotificationDao getNotificationDao(RedEnvelopeHistoryActivity activity) {
        return activity.notificationDao;
    }

    public final void loadHistory() {
        // The loading indicator shown here is hidden only by the handler. If query throws on the
        // worker thread, no message is sent and it stays visible.
        showLoading();
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread. The list is handed over in Message.obj
                // rather than applied here, so views change only inside the handler.
                List<NotificationUIModel> list = RedEnvelopeHistoryActivity.getNotificationDao(RedEnvelopeHistoryActivity.this).query();
                Message message = new Message();
                message.what = 1;
                message.obj = list;
                RedEnvelopeHistoryActivity.this.handler.sendMessage(message);
            }
        })).start();
    }

    @Override
    public void initView() {
        setTitleBarColor(getResources().getColor(2131100130));
        showBackButton();
        setTitleText(getString(2131821251));
        // The DAO must exist before loadHistory starts, because the worker thread reads it through
        // getNotificationDao.
        this.notificationDao = new NotificationDao(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.lRecyclerView.setLayoutManager(linearLayoutManager);
        this.lRecyclerView.addDividerDecoration(new DividerDecoration(this, 1, new int[] { 1, 1 }));
        // Created before loadHistory because the handler uses it as soon as the result arrives.
        this.adapter = new NotificationHistoryAdapter(this);
        loadHistory();
    }

    @Override
    public int getLayoutId() {
        return 2131492928;
    }
}
