/*
 * Fragment form of the business links screen. It lists the current business's bizlinks in a
 * vertical RecyclerView through BizlinksRecyclerAdapter and sets the header to the business name
 * and a fixed subtitle. It then stops the main fragment's progress spinner and reports a screen
 * view to analytics.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class BizLinks_Fragment extends Fragment {
    private static final String LOG_TAG = BizLinks_Fragment.class.getSimpleName();
    private static final String BIZLINKS_TITLE="מקורות מידע";
    private BelroDorActivity activity;
    private RecyclerView mRecyclerView;
    private BizlinksRecyclerAdapter adapter;
    View header;

    @Override
    public View onCreateView (final LayoutInflater inflater,
                              final ViewGroup container, Bundle savedInstanceState) {

        activity = (BelroDorActivity) getActivity();

        // Without a current business or its links there is nothing to list, so it pops the back
        // stack and returns no view.
        if (activity==null || activity.currentBiz==null || activity.currentBiz.bizlinks==null)
        {
            getFragmentManager().popBackStack();
            return null;
        }

        View view = inflater.inflate(R.layout.bizlinks, container, false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.bizlinks_recycler);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // initfrag reads activity.currentBiz and attaches the adapter to mRecyclerView. It
        // therefore has to run after the checks above and after the layout manager is set.
        initfrag(view);

        activity.mainFrag.hideProgressBar();    //stop spinning wheel
        return view;
    }

    public void initfrag(View view) {
        header = view.findViewById(R.id.app_header);
        AppTools.setUpHeader(activity,header,activity.currentBiz.bizname,BIZLINKS_TITLE);

        // Initialize the adapter.
        adapter = new BizlinksRecyclerAdapter(activity,activity.currentBiz.bizlinks);
        mRecyclerView.setAdapter(adapter);

        Analytics.getInstance(activity).screenViewed("bizlinks",activity.getPageLoadedLabel());
    }
}
