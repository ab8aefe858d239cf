/*
 * Shows two fixed sections, each a titled nested list of AppFileModel entries rendered by
 * AppListAdapter. The Pair passed to the constructor supplies both lists: position 0 displays
 * data.second and position 1 displays data.first. A section whose list is null or empty is not
 * bound and keeps whatever the inflated layout shows.
 */
package adapters;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelia.bianhuan.model.AppFileModel;
import com.sollelia.bianhuan.views.recycleview.FixRecyclerView;
import com.hp.adapter.view.R;

import app.cleaner.core.Strings;
import app.cleaner.core.ui.recycler.decoration.DividerDecoration;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<AppFileModel> firstList;
    public List<AppFileModel> secondList;

    public SectionAdapter(Context context, Pair<List<AppFileModel>, List<AppFileModel>> data) {
        this.context = context;
        this.firstList = data.first;
        this.secondList = data.second;
    }

    @Override
    public int getItemCount() {
        // There are always two sections, whatever the list sizes, so an empty list still takes up
        // its position.
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (position == 0) {
            if (holder instanceof SectionHolder) {

                // A null or empty second list returns early, leaving the title and the nested list
                // as they were inflated.
                if (secondList == null || secondList.size() <= 0) {
                    return;
                }

                SectionHolder sectionHolder = (SectionHolder) holder;
                sectionHolder.title.setText(Strings.decode(""));

                // Every bind creates a new layout manager and a new AppListAdapter, replacing the
                // ones the nested list had before.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

                sectionHolder.recyclerView.setLayoutManager(layoutManager);
                // Checking the decoration count stops repeated binds of the same holder from
                // stacking extra dividers.
                if (sectionHolder.recyclerView.getItemDecorationCount() == 0)
                    sectionHolder.recyclerView.addItemDecoration(new DividerDecoration(context, LinearLayoutManager.VERTICAL,
                            new int[]{1, 1}));

                AppListAdapter adapter = new AppListAdapter(context);

                adapter.setApps(secondList);
                sectionHolder.recyclerView.setAdapter(adapter);
                // Turning off focusable-in-touch-mode keeps the nested list from taking focus when
                // it is touched.
                sectionHolder.recyclerView.setFocusableInTouchMode(false);
            }
        }


        // Unlike position 0, this branch casts without an instanceof check. onCreateViewHolder
        // only ever builds SectionHolder.
        if (position == 1) {

            if (firstList == null || firstList.size() <= 0) {
                return;
            }

            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.title.setText(Strings.decode(""));

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

            sectionHolder.recyclerView.setLayoutManager(layoutManager);
            if (sectionHolder.recyclerView.getItemDecorationCount() == 0)
                sectionHolder.recyclerView.addItemDecoration(new DividerDecoration(context, LinearLayoutManager.VERTICAL,
                        new int[]{1, 1}));

            AppListAdapter adapter = new AppListAdapter(context);

            adapter.setApps(firstList);
            sectionHolder.recyclerView.setAdapter(adapter);
            sectionHolder.recyclerView.setFocusableInTouchMode(false);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both sections use one layout, and the view type is ignored.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131492959, parent, false);

        return new SectionHolder(inflate);
    }


    public class SectionHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public FixRecyclerView recyclerView;

        public SectionHolder(@NonNull View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.title);
            this.recyclerView = itemView.findViewById(R.id.section_rv);
        }
    }
}
