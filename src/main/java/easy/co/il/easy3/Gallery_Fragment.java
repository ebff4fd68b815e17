/*
 * Builds the business picture gallery screen from the hosting BelroDorActivity's current business
 * as three two-column staggered grids, for internal pictures, web pictures and videos. Each grid
 * is fed by a MasonryAdapter chosen by a mode number 0, 1 or 2. onCreateView inflates the layout
 * into the shared view field, and each setup method then fills or hides its grid. initfrag adds
 * the header, the item spacing and a screen-view analytics event, and it needs all three grid
 * fields already set. Finally the main fragment's progress bar is hidden.
 */
package easy.co.il.easy3;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class Gallery_Fragment extends Fragment {

    private static final String LOG_TAG = BizLinks_Fragment.class.getSimpleName();
    private BelroDorActivity activity;
    View view;
    private RecyclerView mRecyclerViewInternal;
    private RecyclerView mRecyclerViewExternal;
    private RecyclerView mRecyclerViewVideos;
    private static final int NUM_OF_COLUMNS = 2;
    View header;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (BelroDorActivity) getActivity();
        // Without an activity, a current business or the main fragment's view the screen cannot be
        // built, so the fragment pops itself off the back stack and returns no view.
        if (activity == null || activity.currentBiz == null || activity.mainFrag == null || activity.mainFrag.mainView == null) {
            getFragmentManager().popBackStack();
            return null;
        }
        view = inflater.inflate(R.layout.gallery, container, false);

        setupInternalPics();

        setupExternalPics();

        setupVideos();

        initfrag();

        activity.mainFrag.hideProgressBar();

        return view;
    }

    private void setupInternalPics() {
        mRecyclerViewInternal = (RecyclerView) view.findViewById(R.id.gallery_rec_internal);
        // An empty or null internal list hides only the grid; unlike the web and video sections,
        // no title is hidden here.
        if (activity.currentBiz.velroRel.picsInternal != null && activity.currentBiz.velroRel.picsInternal.size() > 0) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(NUM_OF_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerViewInternal.setLayoutManager(manager);
            MasonryAdapter mAdapter = new MasonryAdapter(activity, 0);
            mRecyclerViewInternal.setAdapter(mAdapter);
        } else {
            mRecyclerViewInternal.setVisibility(View.GONE);
        }
        // Before Lollipop, nested scrolling is turned off on the grid; newer versions keep the
        // default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setNestedScrollingEnabled(mRecyclerViewInternal, false);
        }
    }

    private void setupExternalPics() {
        mRecyclerViewExternal = (RecyclerView) view.findViewById(R.id.gallery_rec_external);
        if (activity.currentBiz.velroRel.picsExternal != null && activity.currentBiz.velroRel.picsExternal.size() > 0) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(NUM_OF_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerViewExternal.setLayoutManager(manager);
            MasonryAdapter mAdapter = new MasonryAdapter(activity, 1);
            mRecyclerViewExternal.setAdapter(mAdapter);
        } else {
            // With no web pictures, both the grid and its section title are hidden.
            mRecyclerViewExternal.setVisibility(View.GONE);
            TextView title = (TextView) view.findViewById(R.id.web_pics_title);
            title.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setNestedScrollingEnabled(mRecyclerViewExternal, false);
        }
    }

    private void setupVideos() {
        mRecyclerViewVideos = (RecyclerView) view.findViewById(R.id.gallery_rec_videos);
        // Follows the same pattern as the other sections, using mode 2 for videos; an empty list
        // hides the grid and its title.
        if (activity.currentBiz.velroRel.videos != null && activity.currentBiz.velroRel.videos.size() > 0) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(NUM_OF_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
            mRecyclerViewVideos.setLayoutManager(manager);
            MasonryAdapter mAdapter = new MasonryAdapter(activity, 2);
            mRecyclerViewVideos.setAdapter(mAdapter);
        } else {
            mRecyclerViewVideos.setVisibility(View.GONE);
            TextView title = (TextView) view.findViewById(R.id.videos_title);
            title.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setNestedScrollingEnabled(mRecyclerViewVideos, false);
        }
    }

    public void initfrag() {
        header = view.findViewById(R.id.app_header);
        AppTools.setUpHeader(activity, header, activity.currentBiz.bizname, getString(R.string.pics));

        //set divider between items
        SpacesItemDecoration decoration = new SpacesItemDecoration(16);
        mRecyclerViewInternal.addItemDecoration(decoration);
        mRecyclerViewExternal.addItemDecoration(decoration);
        mRecyclerViewVideos.addItemDecoration(decoration);        

        // Reports the screen as "bizimages" together with the activity's page-loaded label.
        Analytics.getInstance(activity.getApplicationContext()).screenViewed("bizimages", activity.getPageLoadedLabel());

    }

}
