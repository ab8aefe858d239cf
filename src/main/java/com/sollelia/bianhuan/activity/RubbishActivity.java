/*
 * Shows junk sizes for four categories and clears the selected ones. initView registers with
 * EventBus and builds the recycler view with a header holding the size and unit text views. It
 * seeds four zero-size rows from string resources. It reuses MainFragment.rubbishList when that
 * holds results; otherwise it starts RubbishCleaner.scan, whose callback passes the formatted
 * total to the handler to refresh the header and rows. Event 1010 shows progress only while
 * scanFinished is false, and event 1017 recomputes the total from the adapter's copy list.
 * clearClick records the total, cleans the copy list, opens the animation screen and finishes.
 */
package com.sollelia.bianhuan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollelia.bianhuan.R;
import com.sollelia.bianhuan.base.BaseActivity;
import com.sollelia.bianhuan.fragment.MainFragment;
import com.sollelia.bianhuan.model.RubbishFileModel;
import com.sollelia.bianhuan.model.RubbishUiModel;
import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import app.cleaner.core.Strings;
import adapters.RubbishAdapter;
import app.cleaner.core.ui.recycler.decoration.DividerDecoration;
import app.cleaner.core.util.PermissionChecker;
import app.cleaner.core.util.Prefs;
import app.cleaner.core.util.event.EventMessage;
import app.cleaner.core.util.file.RubbishCleaner;
import app.tools.core.util.format.SizeFormat;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RubbishActivity extends BaseActivity {
    /**
     * Message code shared by the scan callback that sends and the handler that receives.
     */
    public static int messageWhat = 10102;

    public RubbishAdapter adapter;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            if (message.what == RubbishActivity.getMessageWhat()) {
                if (RubbishActivity.this == null)
                    return;
                String str = (String) message.obj;
                // The formatted size is split into two parts: the first goes to sizeText and the
                // second to unitText.
                RubbishActivity.this.sizeText.setText(str.split(Strings.decode(""))[0]);
                RubbishActivity.this.unitText.setText(str.split(Strings.decode(""))[1]);
                // Rebinds the rows that the scan callback put into rubbishList, then refreshes the
                // list.
                RubbishActivity.getAdapter(RubbishActivity.this).setItems(RubbishActivity.getRubbishList(RubbishActivity.this));
                RubbishActivity.this.mRecyclerView.refresh();
            }
        }
    };

    @BindView(R.id.clear_button)
    public Button mClearButton;

    @BindView(2131297450)
    public LRecyclerView mRecyclerView;

    public ArrayList<RubbishUiModel> rubbishList = new ArrayList<>();
    public TextView sizeText;
    /**
     * Static, so the flag is shared by every instance. It is false only between the start of a
     * scan and its callback.
     */
    public static boolean scanFinished = true;

    public String[] titles;

    /**
     * The byte total shown in the header; recordCleanTime adds it to the stored cleaned amount.
     */
    public long totalBytes = 0L;
    public TextView unitText;

    public static void launch(Context context) {
        // When PermissionChecker.check passes, this screen is skipped for CompleteActivity.
        // Otherwise NEW_TASK lets the start work from a context that is not an Activity.
        if (PermissionChecker.check(context)) {
            CompleteActivity.startWithPageAndFlag(context, Strings.decode(""), false);
        } else {
            Intent intent = new Intent(context, RubbishActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static int getMessageWhat() {
        return messageWhat;
    }

    public static ArrayList getRubbishList(RubbishActivity activity) {
        return activity.rubbishList;
    }

    public static RubbishAdapter getAdapter(RubbishActivity activity) {
        return activity.adapter;
    }

    public final void initTitles() {
        // Four titles give four rows. The totals code reads indices 0 to 3, so any list used there
        // needs at least four entries.
        this.titles = new String[] { getResources().getString(2131820896), getResources().getString(2131820898), getResources().getString(2131820897), getResources().getString(2131820895) };
        this.rubbishList.clear();
        for (int i = 0; i < this.titles.length; i++) {
            RubbishUiModel rubbishUiModel = new RubbishUiModel();
            rubbishUiModel.setText(this.titles[i]);
            rubbishUiModel.setMb(0L);
            rubbishUiModel.setStatus(false);
            this.rubbishList.add(rubbishUiModel);
        }
        this.adapter.setItems(this.rubbishList);
    }

    public static boolean setScanFinished(boolean finished) {
        scanFinished = finished;
        return finished;
    }

    @OnClick(R.id.clear_button)
    public void clearClick() {
        // Recorded before cleaning so the stored amount is the total currently shown.
        recordCleanTime();
        // Cleaning is skipped without an adapter or copy list, but the animation screen still
        // opens and this activity still finishes.
        if (this.adapter != null && this.adapter.getCopyList() != null)
            RubbishCleaner.clean(this.adapter.getCopyList());
        RubbishAnimationActivity.launch(this);
        finish();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        showBackButton();
        setTitleText(getString(2131820638));
        this.mRecyclerView = findViewById(2131297450);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        this.mRecyclerView.addDividerDecoration(new DividerDecoration(this, 1, new int[] { 1, 1 }));
        RubbishAdapter rubbishAdapter = new RubbishAdapter(this, this.mRecyclerView);
        this.adapter = rubbishAdapter;
        this.mRecyclerView.setAdapter(rubbishAdapter);
        // The header is inflated without a parent. Its two text views are kept in fields for every
        // later size update.
        View view = LayoutInflater.from(this).inflate(2131492932, null);
        this.sizeText = view.findViewById(2131298060);
        this.unitText = view.findViewById(2131298062);
        this.mRecyclerView.addHeaderView(view);
        // Must run after the adapter is created, because it calls adapter.setItems.
        initTitles();
        ArrayList<RubbishUiModel> arrayList = MainFragment.rubbishList;
        if (arrayList != null && arrayList.size() > 0) {
            this.rubbishList.clear();
            this.rubbishList.addAll(arrayList);
            this.adapter.setItems(this.rubbishList);
            // Sums the getMb values of the first four rows; for example, 100 + 200 + 0 + 50 gives
            // 350 before formatting.
            this.totalBytes = this.rubbishList.get(0).getMb() + this.rubbishList.get(1).getMb() + this.rubbishList.get(2).getMb() + this.rubbishList.get(3).getMb();
            String str = SizeFormat.format(this.totalBytes);
            this.sizeText.setText(str.split(Strings.decode(""))[0]);
            this.unitText.setText(str.split(Strings.decode(""))[1]);
        } else {
            // Cleared first so that 1010 progress events update the header until the callback sets
            // the flag back.
            setScanFinished(false);
            RubbishCleaner.scan(this, new RubbishCleaner.ScanCallback() {
                @Override
                public void onScanned(ArrayList<RubbishUiModel> result) {
                    RubbishActivity.setScanFinished(true);
                    // The list is cleared even for an empty result. No message is sent then, so
                    // the header keeps its last value.
                    RubbishActivity.getRubbishList(RubbishActivity.this).clear();
                    if (result != null && result.size() > 0) {
                        RubbishActivity.getRubbishList(RubbishActivity.this).addAll(result);
                        RubbishActivity.this.totalBytes = result.get(0).getMb() + result.get(1).getMb() + result.get(2).getMb() + result.get(3).getMb();
                        String str = SizeFormat.format(RubbishActivity.this.totalBytes);
                        Message message = new Message();
                        message.what = RubbishActivity.getMessageWhat();
                        message.obj = str;
                        RubbishActivity.this.handler.sendMessage(message);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492931;
    }

    @Override
    public void onBackClick() {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Recomputes only when the adapter and its copy list exist.
        if (event.getType() == 1017 && this.adapter != null && this.adapter.getCopyList() != null)
            updateTotals(this.adapter.getCopyList());
        if (event.getType() == 1010) {
            // Progress updates only matter while a scan is still running
            if (scanFinished)
                return;
            // The event data is a pair whose second value is the running byte count, cast to Long.
            String str = SizeFormat.format((Long) event.getData().second);
            this.sizeText.setText(str.split(Strings.decode(""))[0]);
            this.unitText.setText(str.split(Strings.decode(""))[1]);
        }
    }

    /**
     * Adds totalBytes to the cleaned amount stored in Prefs, stores the current time under another
     * key, and posts events 1011 and 1014. Any exception is swallowed, so clearClick still cleans
     * and navigates.
     */
    public final void recordCleanTime() {
        try {
            long cleaned = (long) Prefs.get(this, Strings.decode(""), 0L);
            Prefs.put(this, Strings.decode(""), cleaned + this.totalBytes);
            Prefs.put(this, Strings.decode(""), System.currentTimeMillis());
            EventBus.getDefault().post(new EventMessage<>(1011, null));
            EventBus.getDefault().post(new EventMessage<>(1014, null));
        } catch (Exception exception) {}
    }

    /**
     * Type 1 rows count their whole getMb, while type 2 rows count only files whose status is set.
     * For example, a type 1 row of 500 plus a type 2 row with files of 100 (set) and 40 (unset)
     * gives 600.
     */
    public final void updateTotals(ArrayList<RubbishUiModel> list) {
        long total = 0L;
        Iterator<RubbishUiModel> iterator = list.iterator();
        while (iterator.hasNext()) {
            ArrayList<RubbishFileModel> arrayList;
            RubbishUiModel rubbishUiModel = iterator.next();
            if (rubbishUiModel.getType() == 1)
                total += rubbishUiModel.getMb();
            if (rubbishUiModel.getType() == 2) {
                arrayList = rubbishUiModel.getList();
                if (rubbishUiModel.getList() != null && rubbishUiModel.getList().size() > 0) {
                    Iterator<RubbishFileModel> iterator1 = arrayList.iterator();
                    while (iterator1.hasNext()) {
                        RubbishFileModel rubbishFileModel = iterator1.next();
                        if (rubbishFileModel.isStatus())
                            total += rubbishFileModel.getSize();
                    }
                }
            }
        }
        // Stored so that a later clearClick records this recomputed total.
        this.totalBytes = total;
        String str = SizeFormat.format(total);
        this.sizeText.setText(str.split(Strings.decode(""))[0]);
        this.unitText.setText(str.split(Strings.decode(""))[1]);
    }
}
