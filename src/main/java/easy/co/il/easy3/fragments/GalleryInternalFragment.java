/*
 * Full-screen pager over the current business's pictures, opened at a given index, with a counter,
 * the item name and an optional photographer credit. onCreateView reads review id, tab name and
 * start index from the arguments. It builds pics either from the host's review pictures or, by
 * tab, from velroRel, and pops itself when the list is empty or the index is out of range.
 * initFrag fills the texts for the start item and wires the pager. It keeps index in step with the
 * selected page, so the credit click acts on the item shown.
 */
package easy.co.il.easy3.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.adapters.GalleryInnerPagerAdapter;
import easy.co.il.easy3.data.VelroRelItem;
import easy.co.il.easy3.screens.profile.ProfileActivity;
import easy.co.il.easy3.utils.ImageUtilKt;

import java.util.ArrayList;

public class GalleryInternalFragment extends Fragment {

    private static final String LOG_TAG = "GalleryInternalFragment";

    private BelroDorActivity activity;

    public ViewPager2 picsViewPager;
    public TextView progressText;
    public TextView creditText;
    public TextView photographerText;
    public ImageView backgroundImage;
    public GalleryInnerPagerAdapter picsPagerAdapter;
    /**
     * Position of the shown item: set from ARG_IDX, updated by onPageSelected and read by the
     * photographer click listener.
     */
    private int index;
    private String reviewID;
    private String tabType;
    private int currentPosition = -1;
    private ArrayList<VelroRelItem> pics = new ArrayList<>();

    //UI
    private View view;

    public GalleryInternalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = (BelroDorActivity) getLifecycleActivity();

        if (activity == null || activity.currentBiz == null) {
            getFragmentManager().popBackStack();
            return null;
        }

        Bundle args = getArguments();

        // Without arguments the fields keep their defaults: null strings and index 0.
        if (args != null) {
            reviewID = getArguments().getString("reviewid");
            tabType = getArguments().getString("tab_name");
            index = getArguments().getInt("ARG_IDX");
        }

        // A non-empty review id selects the review's pictures even when velroRel exists; pics is
        // then replaced by the list getReviewPics returns.
        if (activity.currentBiz.velroRel == null || !TextUtils.isEmpty(reviewID)) {
            pics = activity.getReviewPics(reviewID);
        }

        else {
            switch (tabType) {
                // The three lists are joined with no header items, so 3 internal, 1 external and 2
                // videos occupy positions 0–2, 3 and 4–5.
                case "all":
                    pics.addAll(activity.currentBiz.velroRel.picsInternal);
                    pics.addAll(activity.currentBiz.velroRel.picsExternal);
                    pics.addAll(activity.currentBiz.velroRel.videos);
                    break;

                case "web":
                    pics.addAll(activity.currentBiz.velroRel.picsExternal);
                    break;

                default:
                    // Keeps only internal pictures whose tab equals tabType, and each item's tab
                    // must be non-null.
                    for (VelroRelItem media : activity.currentBiz.velroRel.picsInternal) {

                        if (media.tab.equals(tabType)) {
                            pics.add(media);
                        }
                    }

                    break;
            }

        }

        // Guards every later pics.get(index): with 4 pictures, index must be 0 to 3, or the
        // fragment pops itself before inflating.
        if (pics == null || pics.size() == 0 || index >= pics.size()) {
            getFragmentManager().popBackStack();
            return null;
        }

        view = inflater.inflate(R.layout.gallery_internal, container, false);
        initFrag();
        activity.mainFrag.hideProgressBar();

        return view;
    }

    /**
     * Requires view to be inflated and index to be within pics, both ensured by onCreateView.
     */
    public void initFrag() {
        TextView bizNameText = view.findViewById(R.id.header).findViewById(R.id.bizname);
        bizNameText.setText(activity.currentBiz.bizname);
        progressText = view.findViewById(R.id.progress_text);
        creditText = view.findViewById(R.id.credit);
        photographerText = view.findViewById(R.id.credit_person);
        backgroundImage = view.findViewById(R.id.gallery_bgnd);

        // The counter is one-based: index 2 of 5 pictures shows 3/5.
        progressText.setText(String.valueOf(index + 1) + "/" + String.valueOf(pics.size()));
        creditText.setText(pics.get(index).name);

        // The credit line is hidden when the item has no photographer name.
        if (TextUtils.isEmpty(pics.get(index).photographerName)) {
            photographerText.setVisibility(View.GONE);
        }

        else {
            photographerText.setVisibility(View.VISIBLE);
            photographerText.setText(activity.getString(R.string.photographer_credit) + " " + pics.get(index).photographerName);
        }

        // The background first shows the start item's thumbnail.
        ImageUtilKt.displayImage(backgroundImage, pics.get(index).thumbnail);
        // The item is looked up at click time, so it follows the current page. An external link
        // takes priority over opening the photographer's profile, and with neither set the click
        // does nothing.
        photographerText.setOnClickListener(view -> {

            VelroRelItem pic = pics.get(index);

            if (!TextUtils.isEmpty(pic.photographerLink)) {
                activity.navigateUrlExternalBrowser(pic.photographerLink, "external");
            }

            else if (!TextUtils.isEmpty(pic.photgrapherID)) {
                Intent profileIntent = new Intent(activity, ProfileActivity.class);
                profileIntent.putExtra("public-uid", pic.photgrapherID);
                profileIntent.putExtra("page-type", 1);
                activity.startActivityForResult(profileIntent, 0);
            }
        });

        picsPagerAdapter = new GalleryInnerPagerAdapter(this, activity, pics);

        //pics view pager
        picsViewPager = view.findViewById(R.id.pics_pager);
        // The pager's direction follows the locale, so in right-to-left locales paging runs right
        // to left.
        picsViewPager.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        picsViewPager.setAdapter(picsPagerAdapter);
        picsViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                    // Keeps index matching the visible page for the click listener above.
                    index = position;

                    progressText.setText(String.valueOf(position + 1) + "/" + String.valueOf(pics.size()));
                    creditText.setText(pics.get(position).name);

                    if (TextUtils.isEmpty(pics.get(position).photographerName)) {
                        photographerText.setVisibility(View.GONE);
                    }

                    else {
                        photographerText.setVisibility(View.VISIBLE);
                        photographerText.setText(activity.getString(R.string.photographer_credit) + " " + pics.get(position).photographerName);
                    }

                    // On page change the background loads the item's source image.
                    ImageUtilKt.displayImage(backgroundImage, pics.get(position).source);

                    currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The texts were already filled for index above, so they are correct even before any
        // selection callback.
        picsViewPager.setCurrentItem(index);

        // Closing pops the activity's fragment back stack, the same way the guards above remove
        // this fragment.
        view.findViewById(R.id.close).setOnClickListener(v -> activity.getSupportFragmentManager().popBackStack());
    }
}
