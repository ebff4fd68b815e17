/*
 * Shows the discounts of the business held by the host BelroDorActivity as a vertical list.
 * onCreateView pops the fragment and returns no view when the activity, its current business or
 * the discount list is missing. Otherwise it inflates the layout, sets a linear layout manager and
 * calls initFrag, which builds the header, binds the adapter and logs the screen view.
 */
package easy.co.il.easy3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.adapters.DiscountsRecyclerAdapter;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;

/**
 * Shows the current business's discounts as a vertical list, reading the data from the host
 * BelroDorActivity.
 */
public class DiscountsFragment extends Fragment {

    private static final String LOG_TAG = "DiscountsFragment";

    public View header;

    private RecyclerView mRecyclerView;

    private BelroDorActivity activity;
    private DiscountsRecyclerAdapter adapter;

    private static final String DISCOUNTS_TITLE = "הנחות והטבות";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BelroDorActivity) getLifecycleActivity();

        // All three must be non-null before initFrag runs, because initFrag dereferences
        // activity.currentBiz.discounts with no further check.
        if (activity == null || activity.currentBiz == null ||
                activity.currentBiz.discounts == null) {
            getFragmentManager().popBackStack();
            return null;
        }

        View view = inflater.inflate(R.layout.discounts, container, false);

        LinearLayoutManager discountsManager = new LinearLayoutManager(activity);
        mRecyclerView = view.findViewById(R.id.discounts_recycler);
        mRecyclerView.setLayoutManager(discountsManager);

        initFrag(view);

        // The progress bar is hidden here, after initFrag, so initFrag on its own leaves it
        // visible.
        activity.mainFrag.hideProgressBar();

        return view;
    }

    /**
     * Needs activity set and mRecyclerView already holding its layout manager, both done in
     * onCreateView before this call.
     */
    public void initFrag (View view) {
        header = view.findViewById(R.id.app_header);
        AppTools.setUpHeader(activity, header, activity.currentBiz.bizname, DISCOUNTS_TITLE);
        adapter = new DiscountsRecyclerAdapter(activity, activity.currentBiz.discounts);
        mRecyclerView.setAdapter(adapter);
        Analytics.getInstance(activity).screenViewed("bizdiscounts", activity.getPageLoadedLabel());
    }
}
