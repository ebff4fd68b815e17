/*
 * Shows the links of the business held by the host BelroDorActivity in a vertical RecyclerView.
 * onCreateView first checks that the activity, its current business and that business's link list
 * all exist. If any is missing it pops the back stack and returns no view. Otherwise it inflates
 * the layout, attaches a linear layout manager and hands off to initFrag. initFrag fills the
 * header, binds the adapter, logs the screen view and hides the main fragment's progress bar.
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
import easy.co.il.easy3.adapters.BizlinksRecyclerAdapter;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;

/**
 * Shows the current business's links as a vertical list. All data comes from the host
 * BelroDorActivity, not from fragment arguments.
 */
public class BizLinksFragment extends Fragment {

    public View header;
    private BelroDorActivity activity;
    private RecyclerView mRecyclerView;
    private BizlinksRecyclerAdapter adapter;
    private static final String BIZLINKS_TITLE = "מקורות מידע";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a BelroDorActivity; any other host makes it throw.
        activity = (BelroDorActivity) getLifecycleActivity();

        if (activity == null || activity.currentBiz == null || activity.currentBiz.bizlinks == null) {
            // Popping here removes this fragment from the back stack, so returning a null view
            // leaves nothing on screen.
            getFragmentManager().popBackStack();
            return null;
        }

        View view = inflater.inflate(R.layout.bizlinks, container, false);

        LinearLayoutManager bizlinksManager = new LinearLayoutManager(activity);
        mRecyclerView = view.findViewById(R.id.bizlinks_recycler);
        mRecyclerView.setLayoutManager(bizlinksManager);

        initFrag(view);

        return view;
    }

    /**
     * Call only after activity is set and mRecyclerView has its layout manager, since this reads
     * activity.currentBiz and puts the adapter on that recycler.
     */
    public void initFrag (View view) {
        header = view.findViewById(R.id.app_header);
        AppTools.setUpHeader(activity, header, activity.currentBiz.bizname, BIZLINKS_TITLE);
        adapter = new BizlinksRecyclerAdapter(activity, activity.currentBiz.bizlinks);
        mRecyclerView.setAdapter(adapter);
        Analytics.getInstance(activity).screenViewed("bizlinks", activity.getPageLoadedLabel());
        activity.mainFrag.hideProgressBar();
    }
}
