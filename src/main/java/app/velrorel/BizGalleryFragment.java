/*
 * Builds the image list for one gallery tab of the current business and shows it in a two-column
 * staggered grid. The tab comes from the fragment arguments. setupGallery flattens the business's
 * velroRel lists into one list, adding header rows and numbering pictures, then hands that list
 * and the tab to VelroRelAdapter. It all runs once from onCreateView, after the layout is
 * inflated.
 */
package app.velrorel;

import app.ui.PaddingItemDecoration;
import app.ui.Analytics;

import app.belrodor.adapters.VelroRelAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.belrodor.BelroDorActivity;
import easy.co.il.easy3.screens.belrodor.model.VelroRel;
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem;

import java.util.ArrayList;

public class BizGalleryFragment extends Fragment {
    private static final String LOG_TAG = "h";
    private BelroDorActivity belroDor;
    private RecyclerView recyclerView;
    public View rootView;
    /**
     * Reused list that setupGallery clears before filling, so a rebuild never doubles the entries.
     */
    private ArrayList<VelroRelItem> items = new ArrayList<>();
    private String galleryTab;

    /**
     * Argument key under which newInstance stores the tab and onCreateView reads it back.
     */
    private static final String ARG_GALLERY_TAB = "gallery_tab";

    private void setupGallery() {

        VelroRel velroRel = belroDor.currentBiz.velroRel;
        // Starts at -1 and is pre-incremented, so the first numbered picture gets 0. Headers and
        // videos get no number and do not advance it. With 3 internal, 2 external and 1 social
        // picture in the "all" tab, the pictures get 0-2, 3-4 and 5.
        int position = -1;
        items.clear();
        switch (galleryTab) {
            case "web":
                for (VelroRelItem item: velroRel.picsExternal) {
                    // setPosition changes the item objects held in the business's own lists, so
                    // each rebuild renumbers them in place.
                    item.setPosition(++position);
                    items.add(item);
                }
                break;
            case "all":
                for (VelroRelItem item: velroRel.picsInternal) {
                    item.setPosition(++position);
                    items.add(item);
                }
                if (velroRel.picsExternal.size() > 0) {
                    // A header row is added only when there is at least one external picture, so
                    // an empty section gets no title.
                    items.add(new VelroRelItem(getString(R.string.external_pics_title), VelroRel.HEADER));
                    for (VelroRelItem item: velroRel.picsExternal) {
                        item.setPosition(++position);
                        items.add(item);
                    }
                }
                if (velroRel.videos.size() > 0) {
                    items.add(new VelroRelItem(getString(R.string.gallery_biz_videos_title), VelroRel.HEADER));
                    for (VelroRelItem item: velroRel.videos) {
                        items.add(item);
                    }
                }
                if (velroRel.getPicsSocial().size() > 0) {
                    for (VelroRelItem item: velroRel.getPicsSocial()) {
                        item.setPosition(++position);
                        items.add(item);
                    }
                }
                break;
            // Any other tab name filters internal and social pictures by their tab field; external
            // pictures and videos never appear here, and items with a null tab are skipped.
            default:
                for (VelroRelItem item: velroRel.picsInternal) {
                    if (item.tab != null && item.tab.equals(galleryTab)) {
                        item.setPosition(++position);
                        items.add(item);
                    }
                }
                for (VelroRelItem item: belroDor.currentBiz.velroRel.getPicsSocial()) {
                    if (item.tab != null && item.tab.equals(galleryTab)) {
                        item.setPosition(++position);
                        items.add(item);
                    }
                }
        }
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Two vertical columns; the gap strategy lets items move between columns so uneven image
        // heights do not leave holes.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PaddingItemDecoration(getResources().getDimensionPixelSize(R.dimen.gallery_image_margin)));
        VelroRelAdapter recyclerAdapter = new VelroRelAdapter(belroDor, items, galleryTab);
        recyclerView.setAdapter(recyclerAdapter);
        belroDor.onListStopped();
        // Records the view under the "bizimages" screen name with the activity's source name.
        Analytics.getInstance(belroDor.getApplicationContext()).setTrackerUser("bizimages", belroDor.getSourceName());
    }

    /**
     * Keeps the tab in the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static BizGalleryFragment newInstance(String tab) {
        BizGalleryFragment galleryFragment = new BizGalleryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GALLERY_TAB, tab);
        galleryFragment.setArguments(args);
        return galleryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        belroDor = (BelroDorActivity) getActivity();
        // Without a host activity, a loaded business or arguments there is nothing to show, so the
        // fragment pops itself and returns no view.
        if (belroDor == null || belroDor.currentBiz == null || getArguments() == null) {
            getFragmentManager().popBackStack();
            return null;
        }
        rootView = inflater.inflate(R.layout.gallery, container, false);

        // Must be read before setupGallery, whose switch depends on it.
        galleryTab = getArguments().getString(ARG_GALLERY_TAB);

        setupGallery();
        return rootView;
    }
}
