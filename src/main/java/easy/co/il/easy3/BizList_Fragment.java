/*
 * Drives a business list screen hosted by BizList_Activity. It inflates the layout and starts a
 * loading task once attached, and init() then fills the header, category bubbles, filter chips
 * with collapsible sub-filter rows, a three-stop sort slider, the RecyclerView list and the
 * no-results or no-location panels. Nearly all data is read from fields of the hosting activity,
 * which is cast and stored in onActivityCreated, so every builder needs both that cast and the
 * inflated mainView first. User choices become category links passed to activity.reload, and the
 * map and options overlays are toggled with fade animations.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.LinkedList;

/**
 * Registered as the listener of its own sort SeekBar in setUpSlider; only the end of a drag is
 * acted on, and the other two callbacks are empty.
 */
public class BizList_Fragment extends MyMapFragment implements SeekBar.OnSeekBarChangeListener{
    private static final String LOG_TAG = BizList_Fragment.class.getSimpleName();

    /**
     * Created anew by each initBizList call and extended by addBizRows, so it is null until the
     * first successful init.
     */
    public BizListAdapter adapter;
    /**
     * Assigned in onActivityCreated; the view builders and click handlers below dereference it
     * without a null check.
     */
    BizList_Activity activity =  null;
    /**
     * Set once onCreateView has inflated mainView; init returns without doing anything while it is
     * false.
     */
    private boolean viewCreated = false;
    /**
     * The three sort links come from the slider category list in setUpSlider and are chosen by
     * onStopTrackingTouch: distance for the left stop, default for the middle, best match for the
     * right. Any of them may stay null when the category list has fewer than three entries.
     */
    private String bestMatchUrl;
    private String defaultOrderUrl;
    private String distanceUrl;
    /**
     * Read and reset by hideShowMap: when true, the map is set up again before it is toggled.
     */
    boolean listChanged = false;
    /**
     * Only the starting value of sliderStatus; setUpSlider overwrites it with the bar's own
     * progress.
     */
    private static final int SLIDER_DEFAULT = 50;
    private BizListOptions blOptions = new BizListOptions();
    /**
     * Its mapDidInit flag is checked before Init in hideShowMap and before activity.startMap in
     * initBizList, so the map is initialised on whichever path comes first.
     */
    BizListMap blMap = new BizListMap();
    BizListMapAdapter mapAdapter;
    DoubleScrollHelper scrollHelper;

    /**
     * Root view inflated in onCreateView; every id lookup in this class goes through it, except
     * the progress bar, which is looked up on the activity.
     */
    View mainView;
    SeekBar slider;
    /**
     * Holds a slider progress value, not the 0, 1 or 2 stop number; a release that snaps to this
     * same progress triggers no reload.
     */
    private int sliderStatus =  SLIDER_DEFAULT;


    /**
     * Snaps the thumb to one of three stops by thirds of the maximum and picks the matching link.
     * With a max of 100: progress 30 is at most 33.3, so it snaps to 0 and uses distanceUrl;
     * progress 70 is above 66.7, so it snaps to 100 and uses bestMatchUrl; progress 50 snaps to 50
     * and uses defaultOrderUrl. The label taps in setUpSlider call this too after moving the
     * thumb, so a tap behaves like a drag release.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The stop number 0, 1 or 2; it is only sent to analytics and never stored.
        int newStatus = 0;
        String url;

        if ( seekBar.getProgress() <=  .333  * seekBar.getMax()) {
            newStatus = 0;
            seekBar.setProgress(0);
            url = this.distanceUrl;
        }
        else if ( seekBar.getProgress() >  .667 * seekBar.getMax()) {
            newStatus = 2;
            seekBar.setProgress(seekBar.getMax());
            url = this.bestMatchUrl;
        }
        else {
            newStatus = 1;
            seekBar.setProgress(seekBar.getMax()/2);
            url = this.defaultOrderUrl;
        }
        // Compares against the snapped progress, so releasing on the stop already in effect does
        // nothing. Example: sliderStatus 50, release at 45, snapped to 50, no reload and no
        // analytics event.
        if (sliderStatus != seekBar.getProgress()){
            // Only when a results page is held are the current rows cleared and the results-page
            // key removed from the launch intent; otherwise the reload runs with the rows
            // untouched.
            if (activity.resultsPage != null) {
                activity.bl.getBizRows().clear();
                activity.getIntent().removeExtra(activity.resultsPageKey);
            }
            activity.reload(url);

            // Recorded after the reload call so the next release is compared with this stop.
            sliderStatus = seekBar.getProgress();
            String[] keys = {"slider", "title"};
            String[] values = {String.valueOf(newStatus), activity.bizListPars.jsonRoot.bizlist.title};
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
        }
    }

    /**
     * Empty, like onProgressChanged: intermediate touches and progress changes cause no reload;
     * only the release handler does.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }


    /**
     * Only inflates; content is filled later by init, which checks viewCreated so it never runs
     * against a null mainView.
     */
    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.bizlist_layout,
                container, false);
        viewCreated = true;
        return mainView;
    }

    /**
     * Static helper that, on API 21 and above, lets the window draw behind the system bars, makes
     * the status bar transparent and sets the event_bgnd drawable as the window background, so
     * that drawable shows through the status bar. Below API 21 it does nothing.
     */
    public static void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.event_bgnd);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }

    /**
     * Stores the hosting activity and starts its LoadingData task with an empty string argument;
     * the task object is kept on the activity, not here. The host must be a BizList_Activity or
     * the cast throws ClassCastException.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Trace.i(LOG_TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        activity = (BizList_Activity)getActivity();
        activity.loadingData = new LoadingData(activity, 4);
        activity.loadingData.execute("");
    }


    /**
     * Builds the whole screen once data is available. It returns early when the view is not
     * inflated, shows the no-location panel when the activity has no location, and pops the back
     * stack when there is no BizList. Otherwise the order matters: the header is filled first,
     * then the nav drawer, the list with its filters and slider, then the options list against the
     * options ListView, and only then is the loader hidden and the screen logged as viewed.
     */
    void init(){

        if (!viewCreated) return;
        Trace.i(LOG_TAG, "init, hasLocation:"+activity.hasLocation);
        // Without a location nothing else is built; setNoLocationServicesView hides the parts that
        // would otherwise show in their inflated state.
        if (!activity.hasLocation){
            endLoaderAnimation();
            setNoLocationServicesView();
            return;
        }
        setUpStaticLayout();
        activity.setUpNavDrawer();
        BizList bizList = activity.getBizList();
        // With no list to show, the back stack is popped and nothing else is built or logged.
        if (bizList == null){
            activity.getSupportFragmentManager().popBackStack();
            return;
        }
        // The activity's row list is cleared in place before the adapter is rebuilt; a null list
        // is skipped.
        LinkedList<BizListRow> mTest = activity.bizListrows;
        if (mTest != null)mTest.clear();
        initBizList();
        blOptions.initOptions(activity, this.getOptionsListView());
        endLoaderAnimation();
        Analytics.getInstance(activity).screenViewed("bizlist", activity.getPageLoadedLabel());
        String[] keys = {"loaded", "title", "has-adv"};
        String[] values = {"true", activity.bizListPars.jsonRoot.bizlist.title, String.valueOf(bizList.hasAdv)};
        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
    }

    BizListOptions getBlOptions(){
        return blOptions;
    }


    /**
     * Appends the next page to the existing adapter, so initBizList must have run first.
     * Boolean.parseBoolean returns false for null or any text other than true in any letter case,
     * so a missing nextpage value ends paging.
     */
    void addBizRows() {
        adapter.addResults(activity.bizListPars.jsonRootList.bizlist.list);
        adapter.setHasNextPage(Boolean.parseBoolean(activity.bizListPars.jsonRootList.bizlist.nextpage));
    }

    /**
     * Creates a fresh adapter over the activity's BizList and replaces any earlier adapter on the
     * RecyclerView, then rebuilds the category bar, filters, slider and empty-list panel. Always
     * returns true.
     */
    public Boolean initBizList(){
        RecyclerView recyclerView = mainView.findViewById(R.id.bizlist_recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BizListAdapter(activity, activity.getBizList());
        adapter.setHasNextPage(Boolean.parseBoolean(activity.bizListPars.jsonRootList.bizlist.nextpage));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        // An options overlay left open from an earlier load is faded out before the new content is
        // shown.
        if (mainView.findViewById(R.id.options).getVisibility() == View.VISIBLE) hideOptions();
        setSubcatsViews();
        setUpSlider();
        setNoResultsView();
        // The map is started here only when a non-empty line string is set and the map has not
        // been initialised; otherwise it waits for hideShowMap.
        if (activity.lineString != null && !activity.lineString.equalsIgnoreCase("") && !blMap.mapDidInit){
            activity.startMap();
        }
        return true;
    }


    /**
     * Shows the slider only when the activity has a slider category; with none, the container is
     * hidden and the three URL fields keep whatever values they had.
     */
    private void setUpSlider(){
        View sliderContainer = mainView.findViewById(R.id.slider_container);

        if (null == activity.sliderSubcat) {
            sliderContainer.setVisibility(View.GONE);
            return;
        }
        sliderContainer.setVisibility(View.VISIBLE);
        slider = (SeekBar) mainView.findViewById(R.id.sliderseekbar);
        slider.setOnSeekBarChangeListener(this);
        // Captured before the loop below moves the thumb for a selected category, so it holds the
        // progress the bar had on entry.
        this.sliderStatus = slider.getProgress();
        Cat tmpcat = null;
        int size = activity.sliderSubcat.cats.size();
        // Mapping of slider categories: the first category sets the distance end, the last sets
        // the best-match end, and the one at size/2 sets the default middle. With 3 categories
        // these are 0, 2 and 1. With 2 categories, size/2 equals size - 1, so the last branch
        // takes it and also sets defaultOrderUrl. With 1 category only the distance end is set.
        for(int i = 0; i < size; i++) {
            tmpcat = activity.sliderSubcat.cats.get(i);
            // The first category owns the distance label; tapping it moves the thumb to 0 and then
            // runs the release handler as if the user had dragged there.
            if (i==0){
                TextView tv = (TextView)mainView.findViewById(R.id.best_distance);

                this.distanceUrl = tmpcat.link;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slideBestDist();
                        onStopTrackingTouch(slider);
                    }
                });
                // A selected category only positions the thumb; no reload is made here.
                if (tmpcat.selected) slideBestDist();
            } else if (i == size - 1){
                TextView tv = (TextView)mainView.findViewById(R.id.best_match);
                this.bestMatchUrl = tmpcat.link;
                if (i == size / 2) this.defaultOrderUrl = tmpcat.link;
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        slideBestMatch();
                        onStopTrackingTouch(slider);
                    }
                });
                if (tmpcat.selected) slideBestMatch();
            } else if (i == size / 2) {
                this.defaultOrderUrl = activity.sliderSubcat.cats.get(size / 2).link;
                if (tmpcat.selected) slideDefault();
            }
        }

    }
    private void slideBestMatch() {
        slider.setProgress(slider.getMax());

    }
    private void slideBestDist() {
        slider.setProgress(0);

    }
    /**
     * Integer division: a max of 101 gives 50, the same value onStopTrackingTouch snaps the middle
     * stop to.
     */
    private void slideDefault() {
        slider.setProgress((int) (slider.getMax()/2));

    }

    /**
     * Flips between VISIBLE and GONE; an INVISIBLE bar counts as hidden and becomes VISIBLE.
     */
    public void toggleSlider(){
            View vv = (View)mainView.findViewById(R.id.sliderbar);
            if (vv.getVisibility() == View.VISIBLE){
                vv.setVisibility(View.GONE);
            } else {
                vv.setVisibility(View.VISIBLE);
            }
    }
    /**
     * Rebuilds the main category bubble bar from activity.mainCats. Old bubbles and the prefix
     * text are cleared first so repeated calls do not stack views. Each bubble opens a new
     * business list for its link, passing the line string when there is one, and logs the tap; an
     * empty or null list hides the bar.
     */
    public void setMainCats(){
        RelativeLayout ll = (RelativeLayout) mainView.findViewById(R.id.main_cats);
        HorizontalScrollView hsv = ll.findViewById(R.id.main_cats_scrollview);
        LinearLayout main_cats_ll = ll.findViewById(R.id.main_cats_ll);
        main_cats_ll.removeAllViews();
        TextView main_cats_pre_text = ll.findViewById(R.id.main_cats_pre_text);

        main_cats_pre_text.setText("");
        main_cats_pre_text.setVisibility(View.GONE);

        if (activity.mainCats != null && activity.mainCats.size() > 0 ){
            Trace.i(LOG_TAG, "maincats not null");
            ll.setVisibility(View.VISIBLE);
            if (activity.mainCatsShortTitle != null && !activity.mainCatsShortTitle.equalsIgnoreCase("")) {
                main_cats_pre_text.setText(activity.mainCatsShortTitle);
                main_cats_pre_text.setVisibility(View.VISIBLE);
            }

            for (int n = 0; n < activity.mainCats.size(); n++) {

                View maincat = null;

                // catHasIcons chooses the larger bubble layout for every bubble at once.
                if (activity.catHasIcons) {
                    maincat = LayoutInflater.from(activity).inflate(R.layout.main_cat_large, null);
                } else {
                    maincat = LayoutInflater.from(activity).inflate(R.layout.main_cat, null);
                }

                final TextView text = (TextView) maincat.findViewById(R.id.text);
                ImageView icon = (ImageView) maincat.findViewById(R.id.img);
                text.setText(activity.mainCats.get(n).text);

                if (activity.mainCats.get(n).icon != null) {
                    // iconcolor is used without a leading hash, which is prepended here;
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                    if (activity.mainCats.get(n).iconcolor != null){
                        icon.setColorFilter(Color.parseColor("#"+activity.mainCats.get(n).iconcolor), PorterDuff.Mode.SRC_ATOP);
                    }
                    ImageUtils.getInstance(activity.getApplicationContext()).displayImage(activity.mainCats.get(n).icon, icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
                String cat = activity.mainCats.get(n).link;
                Bundle data = new Bundle();

                // A fresh bundle is built per bubble; without a line string it is passed on empty.
                if (activity.lineString != null && !activity.lineString.equalsIgnoreCase(""))
                            data.putString(activity.lineStringKey, activity.lineString);
                final Bundle finalData = data;
                final String bubbleText = activity.mainCats.get(n).text;
                final String catUrl = cat;
                maincat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppTools.openBizlist(activity, catUrl, finalData);
                        String[] keys = {"title", "bubble", "bar"};
                        String[] values = {activity.bizListPars.jsonRoot.bizlist.title, bubbleText, "cats"};
                        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
                    }
                });
                // Inserting at index 0 reverses the order: categories A, B, C end up as children
                // C, B, A, so C sits at the start of the row.
                main_cats_ll.addView(maincat, 0);

            }
            // In RTL the row is mirrored, which puts its first child on the right, and is scrolled
            // to its right end. The scroll is posted so it runs after the row has been laid out
            // and has a width.
            if (AppTools.isRTL()) {
                main_cats_ll.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                hsv.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }
                });
            }
        }
        else {
            Trace.i(LOG_TAG, "maincats null");
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the filter chip row and the hidden sub_filters container together. Plain filters
     * reload their link when tapped. Advanced filters (open or radius kind, or addtofilters) and
     * multi-filters get a drop-down or live-dot icon, a sub-filter row from initMultiFilterView
     * and a tap handler that opens or switches that row. Advanced chips show the filter title, all
     * others its text.
     */
    public void setFilters() {
                LinearLayout sub_filters = (LinearLayout) mainView.findViewById(R.id.sub_filters);
                // sub_filters is hidden and emptied first so the child-count tags assigned below
                // start again from zero.
                sub_filters.setVisibility(View.GONE);
                sub_filters.removeAllViews();
                LinearLayout ll = (LinearLayout) mainView.findViewById(R.id.filters);
                HorizontalScrollView hsvF = ll.findViewById(R.id.filters_scrollview);
                LinearLayout filters_ll = ll.findViewById(R.id.filters_ll);
                filters_ll.removeAllViews();
                if (activity.filters != null) {
                    for (int n = 0; n < activity.filters.size(); n++) {
                        boolean adv = false;
                        boolean multi = false;
                        if (activity.filters.get(n).kind != null && (activity.filters.get(n).kind.equalsIgnoreCase(activity.KIND_OPEN) || activity.filters.get(n).kind.equalsIgnoreCase(activity.KIND_RADIUS))) {
                            adv = true;
                        }
                        if (activity.filters.get(n).linktype != null && (activity.filters.get(n).linktype.equalsIgnoreCase(activity.TYPE_MULTIFILTER))) {
                            multi = true;
                        }
                        if (activity.filters.get(n).addtofilters){
                            adv = true;
                        }
                        View maincat = LayoutInflater.from(activity).inflate(R.layout.bizlist_options_row, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMarginEnd(AppTools.DpToPix(activity.getResources(), 8));
                        maincat.setLayoutParams(params);
                        final TextView text = (TextView) maincat.findViewById(R.id.label);
                        if (adv) {
                            text.setText(activity.filters.get(n).title);
                        } else {
                            text.setText(activity.filters.get(n).text);
                        }


                        String cat = activity.filters.get(n).link;
                        String textS = activity.filters.get(n).text;
                        String linktype = activity.filters.get(n).linktype;
                        // Chips are inserted at index 0, so once all are added, filter n sits at
                        // position size - n - 1 of filters_ll. Example: with 3 filters, filter 0
                        // ends at position 2. dropDownElementClicked turns the position back into
                        // the filter index with size - 1 - el.
                        int filterIDX = activity.filters.size() - n - 1;
                        if (!adv && !multi) {
                            maincat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.reload(cat);
                                    String[] keys = {"title", "bubble", "bar"};
                                    String[] values = {activity.bizListPars.jsonRoot.bizlist.title, textS, "filters"};
                                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
                                }
                            });
                        } else {
                            // For a displayed filter, the tag is the sub_filters child count read before
                            // initMultiFilterView appends this filter's scroll row. It therefore
                            // equals the index that row will have in sub_filters, and
                            // dropDownElementClicked uses it that way.
                            if (activity.filters.get(n).display) maincat.setTag(sub_filters.getChildCount());
                            ImageView iv = (ImageView) maincat.findViewById(R.id.action);
                            iv.setVisibility(View.VISIBLE);
                            // greenlighton shows a live dot instead of the arrow;
                            // dropDownElementClicked restores the same choice when a row closes.
                            if (activity.filters.get(n).greenlighton) {
                                iv.setImageResource(R.drawable.live_dot);
                            } else {
                                iv.setImageResource(R.drawable.ic_arrow_drop_down);
                            }
                            // Called for every advanced or multi filter, but it adds a row only
                            // when display is set, matching the tag being set only then.
                            initMultiFilterView(activity.filters.get(n));

                            maincat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dropDownElementClicked(filterIDX);
                                }
                            });
                        }
                        filters_ll.addView(maincat, 0);
                    }
                }
                // Same RTL handling as the category bar: mirror the row and scroll to its right
                // end after layout.
                if (AppTools.isRTL()) {
                    filters_ll.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    hsvF.post(new Runnable() {
                        @Override
                        public void run() {
                            hsvF.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                        }
                    });
                }
    }
    /**
     * Builds one hidden, horizontally scrolling row of sub-filter chips for a displayed filter and
     * appends it to sub_filters; filters without display add nothing. Each displayed child becomes
     * a chip that opens a time picker, a date range picker, or reloads its link.
     */
    private void initMultiFilterView(Cat cat){
        if (cat.display){
            final HorizontalScrollView hsv = new HorizontalScrollView(activity.getApplicationContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hsv.setLayoutParams(params);
            hsv.setPadding(0,AppTools.DpToPix(activity.getResources(),8),0,AppTools.DpToPix(activity.getResources(),8));
            hsv.setVisibility(View.GONE);
            hsv.setHorizontalScrollBarEnabled(false);

            final LinearLayout multiFilter = new LinearLayout(activity.getApplicationContext());

            multiFilter.removeAllViews();

            FrameLayout.LayoutParams paramsMF = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            paramsMF.gravity = Gravity.START;
            multiFilter.setLayoutParams(paramsMF);

            multiFilter.setOrientation(LinearLayout.HORIZONTAL);
            // The inner row is tagged with the parent filter's title.
            multiFilter.setTag(cat.title);
            boolean getTime = false;
            boolean getDateRange = false;
            // A null cats list yields an empty row. Every child must have a non-null linktype, or
            // equalsIgnoreCase throws NullPointerException.
            for (int i = 0; (cat.cats != null && i < cat.cats.size()); i++ ){
                if(cat.cats.get(i).linktype.equalsIgnoreCase(activity.TYPE_TIMEPICKER)) {
                    getTime = true;
                }
                if(cat.cats.get(i).linktype.equalsIgnoreCase(activity.TYPE_DATERANGEPICKER)) {
                    getDateRange = true;
                }
                if (cat.cats.get(i).display){
                    View maincat = LayoutInflater.from(activity).inflate(R.layout.bizlist_options_row, null);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params1.setMargins(AppTools.DpToPix(activity.getResources(), 8), 0, 0, 0);
                    maincat.setLayoutParams(params1);

                    final TextView text = (TextView) maincat.findViewById(R.id.label);

                    text.setText(cat.cats.get(i).text);
                    if (cat.greenlighton && cat.cats.get(i).selected){
                        ImageView iv = (ImageView)maincat.findViewById(R.id.action);
                        iv.setVisibility(View.VISIBLE);
                        iv.setImageResource(R.drawable.live_dot);
                    }
                    final String catUrl = cat.cats.get(i).link;
                    // The flags are copied per chip at this point, so they are true if this child
                    // or any earlier child, displayed or not, had that linktype. Example: children
                    // time-picker then plain; the plain chip also opens the time picker.
                    final boolean openTimePicker = getTime;
                    final boolean  dateRangePicker = getDateRange;
                    maincat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The time picker wins when both flags are set; either dialog receives
                            // the chip's link under the url argument.
                            if (openTimePicker) {
                                TimePickerDialogFragment newFragment = new TimePickerDialogFragment();
                                Bundle args = new Bundle();
                                args.putString("url", catUrl);
                                newFragment.setArguments(args);
                                newFragment.show(activity.getSupportFragmentManager(), "openhours_picker");
                            } else if (dateRangePicker) {
                                DialogFragment dateFrag = new SelectDateFragment(activity, 0, "");
                                Bundle args = new Bundle();
                                args.putString("url", catUrl);
                                dateFrag.setArguments(args);
                                dateFrag.show(getFragmentManager(), "DatePicker");
                            } else {
                                activity.reload(catUrl);
                            }
                        }
                    });
                    multiFilter.addView(maincat);
                }
            }

            hsv.addView(multiFilter, 0);
            LinearLayout subFilters = ((LinearLayout) mainView.findViewById(R.id.sub_filters));
            subFilters.addView(hsv);

            // The listener is never removed, so the row is scrolled to its right end after every
            // layout pass, not only the first.
            hsv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            });
        }


    }
    /**
     * el is the chip's position in filters_ll, not the filter index. Three cases: sub_filters
     * hidden, so the chip's row is shown alone with an up arrow and the container expands; the
     * chip's own row already showing, so its icon is restored and the container collapses; another
     * row showing, so each tagged chip's icon and row are reset and only this chip's row stays
     * visible, without animation.
     */
    private void dropDownElementClicked(int el){
        LinearLayout sub_filters = (LinearLayout) mainView.findViewById(R.id.sub_filters);
        LinearLayout ll = (LinearLayout) mainView.findViewById(R.id.filters);
        LinearLayout filters_ll = ll.findViewById(R.id.filters_ll);
        int childIDX = -1;
        if (filters_ll.getChildAt(el).getTag() != null){
            childIDX = (int) filters_ll.getChildAt(el).getTag();
        }
        // Chips without a tag have no sub-filter row, so the tap is ignored.
        if (childIDX < 0) return;
        if (sub_filters.getVisibility() != View.VISIBLE){
            sub_filters.getChildAt(childIDX).setVisibility(View.VISIBLE);
            ImageView iv = (ImageView)filters_ll.getChildAt(el).findViewById(R.id.action);
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.ic_arrow_drop_up);

            for (int i = 0; i < sub_filters.getChildCount(); i++){
                if (i != childIDX){
                    sub_filters.getChildAt(i).setVisibility(View.GONE);
                }
            }
            expand(sub_filters);
        } else {
            if (sub_filters.getChildAt(childIDX).getVisibility() == View.VISIBLE){
                ImageView iv = (ImageView)filters_ll.getChildAt(el).findViewById(R.id.action);
                iv.setVisibility(View.VISIBLE);
                // Turns the chip position back into the filter index to restore its live dot or
                // drop-down icon.
                if (activity.filters.get(activity.filters.size() - 1 - el).greenlighton) {
                    iv.setImageResource(R.drawable.live_dot);
                } else {
                    iv.setImageResource(R.drawable.ic_arrow_drop_down);
                }
                collapse(sub_filters);
            } else {
                // Walks every chip, not only the two involved, so no other chip keeps an up arrow.
                for (int i = 0; i < filters_ll.getChildCount(); i++) {
                    if (filters_ll.getChildAt(i).getTag() != null){
                        if (((int)filters_ll.getChildAt(i).getTag()) == childIDX){
                            sub_filters.getChildAt(childIDX).setVisibility(View.VISIBLE);
                            ImageView iv = (ImageView)filters_ll.getChildAt(i).findViewById(R.id.action);
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.ic_arrow_drop_up);
                        }
                        else {
                            sub_filters.getChildAt((int)filters_ll.getChildAt(i).getTag()).setVisibility(View.GONE);
                            ImageView iv = (ImageView)filters_ll.getChildAt(i).findViewById(R.id.action);
                            iv.setVisibility(View.VISIBLE);
                            if (activity.filters.get(activity.filters.size() - 1 - i).greenlighton) {
                                iv.setImageResource(R.drawable.live_dot);
                            } else {
                                iv.setImageResource(R.drawable.ic_arrow_drop_down);
                            }
                        }
                    }
                }
                sub_filters.getChildAt(childIDX).setVisibility(View.VISIBLE);
                for (int i = 0; i < sub_filters.getChildCount(); i++){
                    if (i != childIDX){
                        sub_filters.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }

        }
    }

    /**
     * Measures the view's natural height, starts it at 1 pixel and visible, then grows the height
     * in proportion to animation time and switches to WRAP_CONTENT on the last frame so later
     * content changes can resize it. Example: a 300 px target at density 3 gives a 100 ms
     * animation, reaching 150 px halfway.
     */
    public static void expand(final View v) {
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks from the last measured height toward zero and hides the view on the final frame; the
     * height keeps the last value set before that, and expand resets it by starting from 1.
     * Example: 240 px at density 2 lasts 120 ms.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Collaspe speed of 1dp/ms
        a.setDuration((int)(initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    /**
     * Decides the visibility of the whole filters container: visible only when allCats has
     * entries. Only the first allCats entry is read; its kind, bizlist or belrodor, picks the row
     * type for each of its cats. When visible, a tap on the expand layout opens the options
     * overlay.
     */
    public void setAllOptions(){
        LinearLayout filters = (LinearLayout) mainView.findViewById(R.id.filters);

        if (activity.allCats != null && activity.allCats.size() > 0 ) {
            filters.setVisibility(View.VISIBLE);
            BizListRowCatsContainer rowContainer = new BizListRowCatsContainer("test", true, R.drawable.rounded_corners_belrodor_details_button, R.color.white);

            for (int i = 0; i < activity.allCats.get(0).cats.size(); i++) {
                // equals compares content, so the new String wrapper matches any kind with the
                // same characters; a null kind throws NullPointerException once there is at least
                // one cat.
                if (activity.allCats.get(0).kind.equals(new String("bizlist"))) {
                    CatRow catRow = new CatRow(activity.allCats.get(0).cats.get(i).title);
                    catRow.setUrl(activity.allCats.get(0).cats.get(i).link);
                    catRow.setType(CatRow.ROW_TYPE_CAT);
                    rowContainer.listCats.addLast(new BizListRowCat(BizListRow.ROW_TYPE_CAT, catRow));
                }
                if (activity.allCats.get(0).kind.equals(new String("belrodor"))) {
                    CatRow catRow = new CatRow(activity.allCats.get(0).cats.get(i).title);
                    catRow.setUrl(activity.allCats.get(0).cats.get(i).link);
                    catRow.setType("belrodor");
                    rowContainer.listCats.addLast(new BizListRowCat("belrodor", catRow));
                }
            }
            ((LinearLayout)mainView.findViewById(R.id.options_expand_layout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptions();
                }
            });
        } else {
            filters.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: setAllOptions runs last and sets the visibility of the filters container that
     * setFilters just filled, so the chips stay hidden when allCats is empty.
     */
    public void setSubcatsViews(){
        setMainCats();
        setFilters();
        setAllOptions();
    }

    /**
     * Swaps the list screen for the panel that asks for a location: the title is still set, while
     * the map button, filters, category bar and slider are hidden. Of its three buttons, try again
     * starts hidden; enable location and set static location hide themselves and reveal it once
     * they have launched another screen.
     */
    private void setNoLocationServicesView(){
        mainView.findViewById(R.id.search).getBackground().setAlpha(25);

        ((TextView) mainView.findViewById(R.id.title)).setText(activity.bizListPars.jsonRoot.bizlist.title);
        FloatingActionButton fabtn = (FloatingActionButton) mainView.findViewById(R.id.map_toggle_btn);
        fabtn.hide();

        LinearLayout nolocationservices = (LinearLayout) mainView.findViewById(R.id.no_location_services);
        nolocationservices.setVisibility(View.VISIBLE);

        LinearLayout filtersLL = (LinearLayout) mainView.findViewById(R.id.filters);
        filtersLL.setVisibility(View.GONE);

        RelativeLayout mainCats = (RelativeLayout) mainView.findViewById(R.id.main_cats);
        mainCats.setVisibility(View.GONE);

        mainView.findViewById(R.id.slider_container).setVisibility(View.GONE);

        final LinearLayout enableLocation = (LinearLayout)nolocationservices.findViewById(R.id.enable_location);
        final LinearLayout setStaticLocation = (LinearLayout)nolocationservices.findViewById(R.id.set_static_location);
        final TextView tryAgain = (TextView)nolocationservices.findViewById(R.id.try_again);
        enableLocation.setVisibility(View.VISIBLE);

        enableLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = {"enable-location-services", "title"};
                String[] values = {"true", activity.bizListPars.jsonRoot.bizlist.title};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);

                Trace.i(LOG_TAG, "enable location pressed");

                // Missing permission opens this app's settings page; with permission but the
                // location provider off, the system location settings open. With both in place the
                // tap only logs and the panel stays as it is.
                if (!PermissionsManager.hasLocationPermission(activity)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
                    // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, or
                    // startActivity throws; NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings
                    // screen out of the back stack and the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    activity.getApplicationContext().startActivity(intent);
                    enableLocation.setVisibility(View.GONE);
                    setStaticLocation.setVisibility(View.GONE);
                    tryAgain.setVisibility(View.VISIBLE);
                } else {
                    if (!EasyLocationManager.getInstance().isLocProviderEnabled()) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        activity.getApplicationContext().startActivity(intent);
                        enableLocation.setVisibility(View.GONE);
                        setStaticLocation.setVisibility(View.GONE);
                        tryAgain.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        setStaticLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = {"set-static-location", "title"};
                String[] values = {"true", activity.bizListPars.jsonRoot.bizlist.title};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);


                    Intent in = new Intent(activity, SearchActivity.class);

                    // The search screen starts with the searched keyword when there is one, else
                    // the list title, plus the focus_location flag; its result comes back to the
                    // activity under request code 0.
                    if (activity.bizListPars.jsonRoot.bizlist.searchedkeyword != null) {
                        in.putExtra("initial_val_key", activity.bizListPars.jsonRoot.bizlist.searchedkeyword);
                    } else {
                        in.putExtra("initial_val_key", activity.bizListPars.jsonRoot.bizlist.title);
                    }
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("focus_location", true);
                    activity.startActivityForResult(in, 0);
                    enableLocation.setVisibility(View.GONE);
                    setStaticLocation.setVisibility(View.GONE);
                    tryAgain.setVisibility(View.VISIBLE);

            }
        });

        tryAgain.setVisibility(View.GONE);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = {"try-again", "title"};
                String[] values = {"true", activity.bizListPars.jsonRoot.bizlist.title};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
                // Relaunches the activity with its own intent; NEW_TASK is added to that intent
                // object because the start comes from the application context.
                Intent intent = activity.getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplicationContext().startActivity(intent);
            }
        });


        String[] keys = {"loaded", "no-location", "title"};
        String[] values = {"true", "true", activity.bizListPars.jsonRoot.bizlist.title};
        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
    }


    /**
     * Shows the no-results panel only when the list is null; an empty but non-null list keeps it
     * hidden. Favorites and history swap the bubble, text and image; when both are true the
     * history ones win because they are set last.
     */
    private void setNoResultsView(){

        if (activity.bizListPars.jsonRootList.bizlist.list == null) {
            LinearLayout noresults = (LinearLayout) mainView.findViewById(R.id.no_results);
            noresults.setVisibility(View.VISIBLE);

            // The flags are Boolean objects; null is treated as false by the explicit checks.
            if ((activity.bizListPars.jsonRoot.bizlist.isfavorites != null && activity.bizListPars.jsonRoot.bizlist.isfavorites)
                    || (activity.bizListPars.jsonRoot.bizlist.ishistory != null && activity.bizListPars.jsonRoot.bizlist.ishistory)){
                LinearLayout speech_bubble = (LinearLayout) noresults.findViewById(R.id.speech_bubble);
                speech_bubble.setVisibility(View.VISIBLE);
                TextView noresults_txt = noresults.findViewById(R.id.bubble);
                TextView noresults_txt2 = noresults.findViewById(R.id.no_results_txt);
                ImageView noresults_img = noresults.findViewById(R.id.no_results_img);
                if (activity.bizListPars.jsonRoot.bizlist.isfavorites != null && activity.bizListPars.jsonRoot.bizlist.isfavorites) {
                    noresults_txt.setText(R.string.no_favorites_exp);
                    noresults_txt2.setText(R.string.no_favorites);
                    noresults_img.setImageResource(R.drawable.favsempty_3x);
                }
                if (activity.bizListPars.jsonRoot.bizlist.ishistory != null && activity.bizListPars.jsonRoot.bizlist.ishistory) {
                    noresults_txt.setText(R.string.no_history_exp);
                    noresults_txt2.setText(R.string.no_history);
                    noresults_img.setImageResource(R.drawable.historyempty_3x);

                }
            }
            String[] keys = {"no-results", "title"};
            String[] values = {"true", activity.bizListPars.jsonRoot.bizlist.title};
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
        } else {
            LinearLayout noresults = (LinearLayout) mainView.findViewById(R.id.no_results);
            noresults.setVisibility(View.GONE);

        }
    }

    public ListView getOptionsListView(){
        return (ListView)mainView.findViewById(R.id.options);
    }

    /**
     * Only VISIBLE counts, so the INVISIBLE state left by hideOptions reads as hidden.
     */
    public boolean isOptionsVisible(){
        return this.getOptionsListView().getVisibility() == View.VISIBLE;
    }

    public View getMapViewWrap(){
        return mainView.findViewById(R.id.mapviewwrap);
    }

    /**
     * Initialises the map on first use and re-runs setUpMap when listChanged is set, then toggles.
     * Because hideMap leaves the wrap INVISIBLE, any state other than VISIBLE leads to showMap.
     * listChanged is cleared on every call.
     */
    public void hideShowMap(){
        if (!blMap.mapDidInit) blMap.Init(activity, this);
        if (this.listChanged) blMap.setUpMap();

        if (this.getMapViewWrap().getVisibility() == View.VISIBLE){
            this.hideMap();
        } else {
            this.showMap();
        }
        listChanged = false;
    }


    /**
     * Sets the wrap INVISIBLE before the fade-in so it keeps its place in layout while unseen; it
     * becomes VISIBLE only when the animation ends, and then the map button is hidden and the back
     * icon becomes a close icon. The analytics events are sent at once, not when the animation
     * ends.
     */
    public void showMap(){
        final View mapV = this.getMapViewWrap();
        mapV.setVisibility(View.INVISIBLE);
        Animation animFadein = AnimationUtils
                .loadAnimation(activity.getApplicationContext(), R.anim.fadein);
        animFadein.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mapV.setVisibility(View.VISIBLE);
                final FloatingActionButton fabtn = (FloatingActionButton) mainView.findViewById(R.id.map_toggle_btn);
                fabtn.bringToFront();
                fabtn.hide();

                ImageView iv = (ImageView) ((RelativeLayout) mainView.findViewById(R.id.list_header))
                        .findViewById(R.id.back_button_img);
                iv.setImageResource(R.drawable.i_close);
                iv.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Brought to front so the fade-in plays above the list.
        mapV.bringToFront();
        mapV.startAnimation(animFadein);

        Analytics.getInstance(activity).screenViewed("bizlistmap", activity.getPageLoadedLabel());
        Trace.i(LOG_TAG, "maptofront");
        String[] keys = {"show-map", "title"};
        String[] values = {"true", activity.bizListPars.jsonRoot.bizlist.title};
        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
    }
    /**
     * Reverses showMap: after the fade-out the wrap becomes INVISIBLE rather than GONE and the map
     * button returns. The back icon stays a close icon while the options overlay is still visible,
     * since that overlay uses it too.
     */
    public void hideMap(){
        View mapV = this.getMapViewWrap();

        Animation animFadeout = AnimationUtils
                .loadAnimation(activity.getApplicationContext(), R.anim.fadeout);
        animFadeout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mapV.setVisibility(View.INVISIBLE);
                final FloatingActionButton fabtn = (FloatingActionButton) mainView.findViewById(R.id.map_toggle_btn);
                fabtn.show();
                if (mainView.findViewById(R.id.options).getVisibility() == View.VISIBLE) return;
                ImageView iv = (ImageView) ((RelativeLayout) mainView.findViewById(R.id.list_header))
                        .findViewById(R.id.back_button_img);
                iv.setImageResource(R.drawable.i_back_copy);
                iv.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mapV.startAnimation(animFadeout);
    }

    /**
     * Same pattern as showMap for the options list: INVISIBLE before the fade-in, VISIBLE at its
     * end, with the map button hidden and the close icon shown.
     */
    public void showOptions(){
        final View options = mainView.findViewById(R.id.options);
        options.setVisibility(View.INVISIBLE);
        Animation animFadein = AnimationUtils
                .loadAnimation(activity.getApplicationContext(), R.anim.fadein);
        animFadein.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                options.setVisibility(View.VISIBLE);
                final FloatingActionButton fabtn = (FloatingActionButton)mainView.findViewById(R.id.map_toggle_btn);
                fabtn.bringToFront();
                fabtn.hide();
                ImageView iv = (ImageView) ((RelativeLayout) mainView.findViewById(R.id.list_header))
                        .findViewById(R.id.back_button_img);
                iv.setImageResource(R.drawable.i_close);
                iv.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        options.bringToFront();
        options.startAnimation(animFadein);

        Analytics.getInstance(activity).screenViewed("bizlistoptions", activity.getPageLoadedLabel());
        String[] keys = {"shutter-open", "title"};
        String[] values = {"true", activity.bizListPars.jsonRoot.bizlist.title};
        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("bizlist", keys, values);
    }
    /**
     * Unlike hideMap, it resets the back icon unconditionally, even when the map is still showing.
     */
    public void hideOptions(){
        final View options = mainView.findViewById(R.id.options);
        Animation animFadeout = AnimationUtils
                .loadAnimation(activity.getApplicationContext(), R.anim.fadeout);
        animFadeout.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                options.setVisibility(View.INVISIBLE);
                final FloatingActionButton fabtn = (FloatingActionButton) mainView.findViewById(R.id.map_toggle_btn);
                fabtn.show();

                ImageView iv = (ImageView) ((RelativeLayout) mainView.findViewById(R.id.list_header))
                        .findViewById(R.id.back_button_img);
                iv.setImageResource(R.drawable.i_back_copy);
                iv.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        options.startAnimation(animFadeout);

    }

    /**
     * Fades out the activity's progress bar 100 ms after the call, through a delayed post on the
     * bar itself; the bar is found on the activity, not in mainView.
     */
    void endLoaderAnimation(){
        final View progressBar= activity.findViewById(R.id.progressbar);
        progressBar.postDelayed(new Runnable() {
            public void run() {
                if(progressBar != null) {
                    AppTools.fadeOutView(progressBar, activity);
                }
            }
        }, 100);

    }

    /**
     * Fills the header. An alpha of 25 out of 255 leaves the search background at about 10%
     * opacity. Subtitle example: countbiz 12 gives 12, a space and the around_you string; with a
     * static location it becomes 12, the around string and the location name.
     */
    private void setUpStaticLayout() {

        mainView.findViewById(R.id.search).getBackground().setAlpha(25);
        TextView tv_title = (TextView) mainView.findViewById(R.id.title);
        TextView tv_subtitle = (TextView) mainView.findViewById(R.id.subtitle);
        tv_title.setText(activity.bizListPars.jsonRoot.bizlist.title);
        String subtitle = activity.bizListPars.jsonRootList.bizlist.countbiz + " " +
                activity.getResources().getString(R.string.around_you);
        if (EasyLocationManager.getInstance().isStaticLocation) {
            subtitle = activity.bizListPars.jsonRootList.bizlist.countbiz + " " +
                    activity.getResources().getString(R.string.around) + " " +
                    EasyLocationManager.getInstance().getLocationName();
        }
        tv_subtitle.setText(subtitle);

        // Tapping the subtitle hands the view to activity.goSearch.
        tv_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.goSearch(v);
            }});



    }


        /**
         * Turns the search button's first child into a refresh icon when a location first appears
         * or moves more than 100 metres, the unit Location.distanceTo returns. Nothing changes
         * when the new location is null or the view is not yet inflated. Example: a move of 80 m
         * shows nothing, 150 m shows the refresh icon; tapping it reloads and puts the search icon
         * back.
         */
        public void notifyUpdateLocation(Location oldLoc, Location newLoc){
            if (mainView == null) return;
            boolean showUpdateLoc = false;
            if (oldLoc == null && newLoc != null){
                showUpdateLoc = true;
            }
            if (oldLoc != null && newLoc != null && oldLoc.distanceTo(newLoc) > 100){
                showUpdateLoc = true;
            }



            if (showUpdateLoc){
                LinearLayout searchButton = (LinearLayout)mainView.findViewById(R.id.search_button);
                ImageView iv = (ImageView)searchButton.getChildAt(0);
                // getChildAt returns null for a search button with no children, and then nothing
                // is changed.
                if (iv == null) return;

                iv.setImageResource(R.drawable.ic_refresh);
                // White tint at half opacity for the refresh state.
                iv.setColorFilter(Color.argb(255,255,255,255));
                iv.setAlpha(0.5f);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.reload(v);
                        LinearLayout searchButton = (LinearLayout) mainView.findViewById(R.id.search_button);
                        ImageView iv = (ImageView) searchButton.getChildAt(0);
                        if (iv == null) return;

                        // Only the image is restored; the tint, alpha and click handler set above
                        // remain on the view.
                        iv.setImageResource(R.drawable.i_search);
                    }
                });

            }
        }




}
