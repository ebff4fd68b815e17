/*
 * Builds the reviews section: a RecyclerView of reviews and, for list types 0 and 1, a horizontal
 * strip of tag chips taken from the business data that the host activity has already parsed.
 * Tapping a chip toggles the activity's selected tag id, and tagSelected then dims every chip that
 * does not match it. All shared state lives on the host activity: the current business, the
 * parser's tag list, the selected tag id, the tags progress bar and the adapter reference. The
 * fragment must therefore be attached to a BelroDorActivity whose data is loaded before
 * onCreateView runs.
 */
package easy.co.il.easy3;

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

public class ReviewsSectionFragment extends Fragment {

    /**
     * Root of the inflated layout, kept so that tagSelected can find the tag strip again after
     * onCreateView has returned.
     */
    LinearLayout view;
    private final String LOG_TAG = ReviewsSectionFragment.class.getSimpleName();
    BelroDorActivity activity;
    Reviews_List_Adapter reviewsAdapter;
    public int listType;
    RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Defaults to 0 when the key is absent; only types 0 and 1 get the empty-results message
        // and the tag strip.
        listType =  args.getInt("list-type", 0);
        view = (LinearLayout) inflater.inflate(
                R.layout.reviews_section, null);
        activity = (BelroDorActivity) getActivity();
        final LinearLayoutManager recManager = new LinearLayoutManager(activity);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.bizreviews_recycler);
        mRecyclerView.setLayoutManager(recManager);
        reviewsAdapter = new Reviews_List_Adapter(activity, listType);
        mRecyclerView.setAdapter(reviewsAdapter);
        // onChanged fires only on full data-set changes, so each new filter result starts at the
        // first review rather than at the old scroll position.
        reviewsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                Trace.d(LOG_TAG, "onChanged");
                recManager.scrollToPosition(0);
            }
        });
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On pre-Lollipop devices nested scrolling is switched on through ViewCompat, since
            // the platform method is not available there.
            ViewCompat.setNestedScrollingEnabled(mRecyclerView, true);
        }
        // Stored on the activity so that the chip click handler, and any other code holding the
        // activity, can show this bar.
        activity.progressBarTags = (ProgressBar) view.findViewById(R.id.progress_tags);
        View noResReviews = view.findViewById(R.id.no_results);
        // Hidden by default; it becomes visible only in the list-type 0 or 1 branch, when
        // allReviews is null or empty.
        noResReviews.setVisibility(View.GONE);
        final HorizontalScrollView tagsHSV = (HorizontalScrollView) view.findViewById(R.id.tags_hsv);
        LinearLayout tagsLL = (LinearLayout) tagsHSV.findViewById(R.id.tags_ll);
        if(listType == 1 || listType==0) {
            if (activity.currentBiz.reviews.allReviews == null  || activity.currentBiz.reviews.allReviews.size() == 0) {
                //no results
                TextView noResultsTxt = (TextView) noResReviews.findViewById(R.id.no_results_explain_txt);
                noResultsTxt.setText(activity.getString(R.string.reviews_empty_start) + " " + activity.currentBiz.bizname + activity.getString(R.string.reviews_empty_end));
                noResReviews.setVisibility(View.VISIBLE);
            }
            // The strip is filled only when the parser has at least one tag; otherwise it is
            // hidden.
            if (activity.bizParser.jsonRoot.belrodor.reviews.tags != null && activity.bizParser.jsonRoot.belrodor.reviews.tags.size() > 0) {
                for (int i = 0; i < activity.bizParser.jsonRoot.belrodor.reviews.tags.size(); i++) {
                    View reviewTagsLL = inflater.inflate(
                            R.layout.review_tag, null);
                    TextView tagTxt = (TextView) reviewTagsLL.findViewById(R.id.tag_txt);
                    // The tag id is stored on the chip so that tagSelected can read it back and
                    // compare it with the selection.
                    reviewTagsLL.setTag(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).id);
                    // For example, name "Service" with counter 12 is shown as "Service (12)".
                    tagTxt.setText(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).name + " (" + activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).counter + ")");
                    if (activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).color != null) {
                        Drawable unwrappedDrawable = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.rounded_corners_reviews_tag);
                        // The color is stored without a leading '#', so one is added before
                        // parsing. SRC_ATOP tints only the drawable's opaque pixels, which keeps
                        // the rounded shape.
                        int tagColor = Color.parseColor("#" + activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).color);
                        unwrappedDrawable.setColorFilter(new PorterDuffColorFilter(tagColor, PorterDuff.Mode.SRC_ATOP));
                        tagTxt.setTextColor(Color.WHITE);
                        tagTxt.setBackground(unwrappedDrawable);
                    }
                    // A final copy is needed because the anonymous listener captures it.
                    final String tagid = activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).id;
                    reviewTagsLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The filtered list is cleared before either branch runs, so a stale
                            // filter never survives a tap.
                            activity.progressBarTags.setVisibility(View.VISIBLE);
                            if (activity.currentBiz.reviews.filteredReviews != null) {
                                activity.currentBiz.reviews.filteredReviews.clear();
                            }
                            // Tapping the already selected tag (compared case-insensitively)
                            // clears the selection and restores all reviews in place. Tapping any
                            // other tag selects it and starts a LoadingData task instead.
                            if (tagid.equalsIgnoreCase(activity.tagidSelected)) {
                                activity.tagidSelected = "";
                                // This must run after tagidSelected is updated, because
                                // tagSelected reads it to decide the alpha of each chip.
                                tagSelected();
                                activity.currentBiz.reviews.setAllAsOriginal();
                                activity.reorderReviewsLayout(false);
                            } else {
                                activity.tagidSelected = tagid;
                                tagSelected();
                                new LoadingData(activity, 16).execute("");
                            }
                        }
                    });
                    tagsLL.addView(reviewTagsLL);
                }
                tagsHSV.setVisibility(View.VISIBLE);
                // The adapter is exposed on the activity only when a tag strip exists.
                activity.reviewTagSAdapter = reviewsAdapter;
                if(AppTools.isRTL()){
                    // The scroll is posted so that it runs after the chips are laid out; before
                    // layout there is no width to scroll to.
                    tagsHSV.post(new Runnable() {
                        @Override
                        public void run() {
                            tagsHSV.fullScroll(View.FOCUS_RIGHT );
                        }
                    });
                }
            } else {
                tagsHSV.setVisibility(View.GONE);
            }
        }else{
            tagsHSV.setVisibility(View.GONE);
        }
        return view;

    }

    /**
     * With no selection (an empty id), every chip is fully opaque. With a selection such as "7",
     * chip "7" stays at 1.0 and all other chips drop to 0.4.
     */
    private void tagSelected(){
        HorizontalScrollView  tagsHSV = (HorizontalScrollView) view.findViewById(R.id.tags_hsv);
        LinearLayout tagsLL = (LinearLayout) tagsHSV.findViewById(R.id.tags_ll);
        for(int i = 0; i<tagsLL.getChildCount();i++){
            View reviewTagLL = tagsLL.getChildAt(i);
            TextView tagTxt = (TextView)reviewTagLL.findViewById(R.id.tag_txt);
            String tagid = reviewTagLL.getTag().toString();
            if(!activity.tagidSelected.equalsIgnoreCase("") && !tagid.equalsIgnoreCase(activity.tagidSelected)){
                tagTxt.setAlpha(0.4f);
            }else{
                tagTxt.setAlpha(1.0f);
            }
        }
    }

}
