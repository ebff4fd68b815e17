/*
 * Builds the media list for one gallery tab of the current business and shows it in a two-column
 * staggered grid. newInstance stores the tab type in the arguments. onCreateView checks the host
 * activity, its business, its main fragment and the arguments, then reads the tab and calls
 * initGallery. initGallery picks items from activity.currentBiz.velroRel according to the tab,
 * adding section header items in the combined tab. It passes the list and tab type to
 * MasonryAdapter, then hides the progress bar and logs the view.
 */
package easy.co.il.easy3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.adapters.MasonryAdapter;
import easy.co.il.easy3.data.VelroRel;
import easy.co.il.easy3.data.VelroRelItem;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.ItemDecorationGallery;

import java.util.ArrayList;

public class GalleryFragment extends Fragment {

    private static final String LOG_TAG = "GalleryFragment";

    private static final String ARG_GALLERY_TAB = "gallery_tab";
    /**
     * Span count of the staggered grid.
     */
    private static final int NUM_OF_COLUMNS = 2;

    private BelroDorActivity activity;
    public View view;

    private String galleryTabType;

    public View header;

    private RecyclerView galleryRecycler;

    /**
     * Reused across calls; initGallery clears it first, so a repeat call does not duplicate
     * entries.
     */
    private ArrayList<VelroRelItem> galleryItems = new ArrayList<>();

    public GalleryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the constructor, because onCreateView pops the fragment when arguments
     * are missing.
     */
    public static GalleryFragment newInstance(String galleryTabType) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GALLERY_TAB, galleryTabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (BelroDorActivity) getActivity();

        if (activity == null || activity.currentBiz == null ||
                activity.mainFrag == null || getArguments() == null) {
            getFragmentManager().popBackStack();
            return null;
        }

        view = inflater.inflate(R.layout.gallery_fragment, container, false);

        galleryTabType = getArguments().getString(ARG_GALLERY_TAB);
        initGallery();

        return view;
    }

    private void initGallery(){

        // The tab type must be non-null, since a switch on a null String throws
        // NullPointerException. velroRel and its lists must also be non-null.
        galleryItems.clear();
        switch (galleryTabType) {
            // The combined tab lists internal pictures first, then a header plus external
            // pictures, then a header plus videos. A header is added only when its section is
            // non-empty, so 3 internal, 0 external and 2 videos give 3 + 1 + 2 = 6 items.
            case "all":
                galleryItems.addAll(activity.currentBiz.velroRel.picsInternal);

                if (activity.currentBiz.velroRel.picsExternal.size() > 0) {
                    galleryItems.add(new VelroRelItem(getString(R.string.more_pics_from_web), VelroRel.HEADER));
                    galleryItems.addAll(activity.currentBiz.velroRel.picsExternal);
                }

                if (activity.currentBiz.velroRel.videos.size() > 0) {
                    galleryItems.add(new VelroRelItem(getString(R.string.video), VelroRel.HEADER));
                    galleryItems.addAll(activity.currentBiz.velroRel.videos);
                }

                break;

            // The web tab lists only external pictures, with no header item.
            case "web":
                galleryItems.addAll(activity.currentBiz.velroRel.picsExternal);
                break;

            // Any other value is taken as a tab name: only internal pictures whose tab equals it
            // are kept, in their list order, and each item's tab must be non-null.
            default:
                for (VelroRelItem media : activity.currentBiz.velroRel.picsInternal) {

                    if (media.tab.equals(galleryTabType)) {
                        galleryItems.add(media);
                    }
                }

                break;
        }

        galleryRecycler = view.findViewById(R.id.gallery_recycler);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(NUM_OF_COLUMNS, StaggeredGridLayoutManager.VERTICAL);
        // With items of different heights, this lets the layout manager move items between the two
        // columns to close gaps.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        galleryRecycler.setLayoutManager(gridLayoutManager);// set LayoutManager to RecyclerView

        // addItemDecoration adds to any decorations already present, so calling initGallery again
        // on the same view would stack spacing.
        galleryRecycler.addItemDecoration(new ItemDecorationGallery(getResources().getDimensionPixelSize(R.dimen.gallery_spacing)));

        MasonryAdapter adapter = new MasonryAdapter(activity, galleryItems, galleryTabType);
        galleryRecycler.setAdapter(adapter);

        activity.mainFrag.hideProgressBar();
        Analytics.getInstance(activity.getApplicationContext()).screenViewed("bizimages", activity.getPageLoadedLabel());
    }
}
