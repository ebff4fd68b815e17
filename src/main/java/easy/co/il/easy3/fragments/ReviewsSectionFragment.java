/*
 * Builds a business's review list plus an optional row of filter tags, reading all data from the
 * host BelroDorActivity. Tags appear only for list types 0 and 1 and only when the parsed business
 * data holds tags. Tapping a tag sets the activity's tagidSelected and starts LoadingData with
 * code 16, while tapping the selected tag again restores the original reviews. tagSelected then
 * dims every tag except the selected one.
 */
package easy.co.il.easy3.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.adapters.ReviewsListAdapter;
import easy.co.il.easy3.network.LoadingData;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.views.Bubble;

public class ReviewsSectionFragment extends Fragment {

    public ReviewsListAdapter reviewsAdapter;
    public BelroDorActivity activity;
    public LinearLayout view;
    public RecyclerView mRecyclerView;

    /**
     * Read from the "list-type" argument, so arguments must be set. It is passed to the adapter
     * and tested for 0 or 1 to decide whether tags and the empty text apply.
     */
    public int listType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        listType = getArguments().getInt("list-type");

        view = (LinearLayout) inflater.inflate(R.layout.reviews_section, null);


        activity = (BelroDorActivity) getLifecycleActivity();

        final LinearLayoutManager recManager = new LinearLayoutManager(activity);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.bizreviews_recycler);
        mRecyclerView.setLayoutManager(recManager);

        reviewsAdapter = new ReviewsListAdapter(activity,listType);
        mRecyclerView.setAdapter(reviewsAdapter);
        // Any full data change scrolls the list back to its first item, so a newly filtered list
        // starts at the top.
        reviewsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                recManager.scrollToPosition(0);
            }
        });

        // Below API 21, nested scrolling is turned on through ViewCompat so the list can scroll
        // inside a scrolling parent.
        if (Build.VERSION.SDK_INT < 21)
            ViewCompat.setNestedScrollingEnabled(mRecyclerView, true);

        // Stored on the activity so it can be reached outside this fragment; each tag click makes
        // it visible.
        activity.progressBarTags = (ProgressBar) view.findViewById(R.id.progress_tags);

        //show/hide empty text
        View emptyLayout = view.findViewById(R.id.no_results);
        // Hidden by default; it is shown below only for list types 0 and 1 when the business has
        // no reviews.
        emptyLayout.setVisibility(View.GONE);

        HorizontalScrollView hScrollView = (HorizontalScrollView) view.findViewById(R.id.tags_hsv);
        LinearLayout tagsLayout = (LinearLayout) hScrollView.findViewById(R.id.tags_ll);
        if ((listType == 1 || listType == 0) && (activity.currentBiz != null && activity.currentBiz.reviews != null)) {

            if (activity.currentBiz.reviews.allReviews == null || activity.currentBiz.reviews.allReviews.size() == 0) {
                Bubble txt = (Bubble) emptyLayout.findViewById(R.id.no_results_explain);

                txt.setText(activity.getString(R.string.reviews_empty_start) + " " + activity.currentBiz.bizname + activity.getString(R.string.reviews_empty_end));
                emptyLayout.setVisibility(View.VISIBLE);
            }

            //show tags
            if (activity.bizParser.jsonRoot.belrodor.reviews.tags != null && activity.bizParser.jsonRoot.belrodor.reviews.tags.size() > 0) {


                for (int i = 0; i < activity.bizParser.jsonRoot.belrodor.reviews.tags.size(); i++) {
                    View tag = inflater.inflate(R.layout.review_tag, null);
                    TextView tagTxt = (TextView) tag.findViewById(R.id.tag_txt);

                    // The tag id is kept on the view so tagSelected can match each view to the
                    // selected id later.
                    tag.setTag(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).id);

                    tagTxt.setText(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).name + " (" + activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).counter + ")");

                    if (activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).color != null) {
                        Drawable bgDrawable = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.rounded_corners_reviews_tag);
                        // Colors come without the leading #, so "FF8800" becomes "#FF8800";
                        // Color.parseColor throws IllegalArgumentException on text it cannot
                        // parse.
                        int tagIntColor = Color.parseColor("#" + activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).color);
                        bgDrawable.setColorFilter(new PorterDuffColorFilter(tagIntColor, PorterDuff.Mode.SRC_ATOP));

                        tagTxt.setTextColor(Color.WHITE);
                        tagTxt.setBackground(bgDrawable);
                    }

                    // Captured by this tag's click listener.
                    String tagId = activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).id;
                    tag.setOnClickListener(view -> {
                        activity.progressBarTags.setVisibility(View.VISIBLE);

                        // clear previously filtered reviews
                        if (activity.currentBiz.reviews.filteredReviews != null)
                            activity.currentBiz.reviews.filteredReviews.clear();


                        // Tapping the tag that is already selected clears the selection, restores
                        // the original reviews and redraws them without starting LoadingData.
                        if (tagId.equalsIgnoreCase(activity.tagidSelected)) {//unselected
                            activity.tagidSelected = "";
                            tagSelected();

                            activity.currentBiz.reviews.setAllAsOriginal();
                            activity.reorderReviewsLayout(false);
                        } else {//selected

                            // Set before tagSelected, which dims the tags against it.
                            activity.tagidSelected = tagId;

                            tagSelected();
                            LoadingData loadReviews = new LoadingData(activity, 16);
                            loadReviews.execute("");
                        }
                    });

                    tagsLayout.addView(tag);
                }

                hScrollView.setVisibility(View.VISIBLE);

                // The adapter is stored on the activity only when tags are shown.
                activity.reviewTagSAdapter = reviewsAdapter;

                //scroll to the start for RTL languages
                if (AppTools.isRTL())
                    hScrollView.post(() -> hScrollView.fullScroll(View.FOCUS_RIGHT));

            } else {
                hScrollView.setVisibility(View.GONE);
            }
        } else {
            hScrollView.setVisibility(View.GONE);
        }
        return view;
    }

    private void tagSelected() {

        HorizontalScrollView hScrollView = (HorizontalScrollView) view.findViewById(R.id.tags_hsv);
        LinearLayout tagsLayout = (LinearLayout) hScrollView.findViewById(R.id.tags_ll);

        // With no selection (tagidSelected empty) every tag is fully opaque; otherwise only the
        // matching tag stays at alpha 1 and the rest drop to 0.4.
        for (int i = 0; i < tagsLayout.getChildCount(); i++) {
            View tag = tagsLayout.getChildAt(i);
            TextView tagTxt = (TextView) tag.findViewById(R.id.tag_txt);

            String id = tag.getTag().toString();
            if (activity.tagidSelected.equalsIgnoreCase("") || id.equalsIgnoreCase(activity.tagidSelected))
                tagTxt.setAlpha(1);
            else
                tagTxt.setAlpha(0.4f);

        }
    }
}
