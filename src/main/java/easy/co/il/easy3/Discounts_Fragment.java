/*
 * Inflates a vertical list of the host's current business discounts under a header, or pops itself
 * off the back stack when there is nothing to show.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows currentBiz's discounts. It must be hosted by a BelroDorActivity.
 */
public class Discounts_Fragment extends Fragment {

    private BelroDorActivity activity;
    private RecyclerView mRecyclerView;

    View header;
    private DiscountsRecyclerAdapter adapter;
    private static final String DISCOUNTS_TITLE = "הנחות והטבות";
    private final static String LOG_TAG = Discounts_Fragment.class.getSimpleName();


    public Discounts_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;

        // Casts without checking, so any other host type throws here.
        activity = (BelroDorActivity) getActivity();

        // If the activity, currentBiz or discounts is null, the fragment pops the back stack and
        // returns null, showing no view.
        if (activity != null && activity.currentBiz != null && activity.currentBiz.discounts != null) {

            view = inflater.inflate(R.layout.discounts, container, false);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.discounts_recycler);
            mRecyclerView.setLayoutManager(mLayoutManager);

            // Must run after mRecyclerView is assigned, because initfrag sets the adapter on it.
            initfrag(view);

            // Clears the main fragment's progress bar only after the list is ready.
            activity.mainFrag.hideProgressBar();
            return view;

        } else {
            getFragmentManager().popBackStack();
        }
        return null;
    }

    public void initfrag(View view) {

        header = view.findViewById(R.id.app_header);
        AppTools.setUpHeader(activity, header, activity.currentBiz.bizname, DISCOUNTS_TITLE);

        adapter = new DiscountsRecyclerAdapter(activity, activity.currentBiz.discounts);
        mRecyclerView.setAdapter(adapter);
        // Reports the "bizdiscounts" screen with the host's page-loaded label.
        Analytics.getInstance(activity).screenViewed("bizdiscounts", activity.getPageLoadedLabel());


    }

}
