/*
 * Builds and runs the business detail screen: a vertical ScrollView of business content stacked
 * with a map, whose first row is a transparent spacer through which the map shows. initFrag fills
 * the scroll content once the host activity has a current business, and the setAsync* methods
 * later patch in data that arrives afterwards, such as media, open hours, the ad row, the user's
 * own review and review likes. A small scroll-state machine, fed by a touch listener and a scroll
 * listener, decides when dragging the spacer hands the screen to the map (sendListBelowMap) and
 * when the list comes back over it (sendListAboveMap), and recolors the header along the way. Many
 * taps forward to methods on the host BelroDorActivity and send an analytics event.
 */
package easy.co.il.easy3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnScrollChangedListener;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;

/**
 * Fragment for the business page that also implements the list item click callback, dispatching on
 * the row objects kept in bizrows. The map field and the myLocationEnabled flag used throughout
 * are not declared here and are inherited.
 */
public class BelroDor_Main_Fragment extends MyMapFragment implements AdapterView.OnItemClickListener {
    private final static String tag = "easy.co.il.BelroDor_Main_Fragment";
    /**
     * List view found in initView; removeRow and scrollListViewToLastSection act on it, and
     * removeRow changes bizrows only while it is non-null.
     */
    private ListView lv = null;
    /**
     * Scroller holding all business content; it shares a parent with the map and is moved in front
     * of or behind it to switch between list mode and map mode.
     */
    private ScrollView sv = null;
    /**
     * First child of sv, the LinearLayout every section is inserted into. It is assigned in
     * addRowListBizTop, so any method that uses it needs createList to have run first.
     */
    private LinearLayout svLL = null;
    View mainView;
    View mapRoot = null;
    TextView headerTitle;
    View header;

    /**
     * Row objects whose positions onItemClick reads directly; addUpperButtons adds the upper
     * buttons row here and removeRow takes entries out.
     */
    private LinkedList<BizListRow> bizrows = new LinkedList<BizListRow>();
    /**
     * Map helper that owns camera moves, routes and the searchWay view; initMap initializes it,
     * and its mapDidInit flag tells sendListBelowMap whether that has already happened.
     */
    BelroDor_Map drateDor = new BelroDor_Map();
    private BelroDorActivity activity;

    BelroDorExtraDetailsRowsAdapter adapter;

    View mapButtons;
    private View logoAddress;
    private View mapCenteredView;
    private View mapRoutesView;
    private View mapExternalNavView;
    View mapUploadImgView;
    private Biz currentBiz;
    /**
     * Height in pixels of the transparent spacer at the top of svLL. A scroll offset equal to it
     * is the resting list position; smaller offsets reveal the map through the spacer, larger ones
     * move into the content.
     */
    private int trnspHeight;
    /**
     * Becomes true the first time the scroll offset lands exactly on trnspHeight and never resets.
     * Until then the scroll listener does not recolor the header, so the opening smooth scroll
     * leaves the header alone.
     */
    private boolean scrollInitFinished = false;

    /**
     * Current state of the list/map state machine, one of the SCROLL_STATE_* values below. The
     * touch and scroll listeners change it, and so do sendListBelowMap and sendListAboveMap.
     */
    private int scrollState;
    /**
     * MAP: map in front while the list is still scrolling to offset 0. DEFAULT: list resting over
     * the map at trnspHeight. LIST: the user has scrolled past the spacer into the content.
     * MAP_NAVIGATION: map in front with the list at offset 0. BACK_TO_LIST: list pulled up from
     * map mode, waiting for the finger to lift.
     */
    private final int SCROLL_STATE_MAP = 0;
    private final int SCROLL_STATE_DEFAULT = 1;
    private final int SCROLL_STATE_LIST = 2;
    private final int SCROLL_STATE_MAP_NAVIGATION = 3;
    private final int SCROLL_STATE_BACK_TO_LIST = 4;
    /**
     * Adapter of the peek reviews recycler, created in addReviewsPeek and also handed to the
     * activity as reviewTagSAdapter; it is notified when likes or peek data change.
     */
    Reviews_List_Adapter reviewsAdapter;

    /**
     * When true, the next onFragmentResume notifies reviewsAdapter once and resets the flag.
     */
    boolean refreshPeek = false;

    public BelroDor_Main_Fragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Trace.i(tag, "onCreateView");
        // The layout is inflated without attaching it to the container, and initView then caches
        // the scroller, the list and the map root. Page content is built later by initFrag, once
        // the activity has a current business.
        mainView = inflater.inflate(R.layout.biz_fragment_main, container, false);

        initView(mainView);
        // The fragment instance is kept across configuration changes, so fields such as
        // scrollState, trnspHeight and bizrows survive an activity recreation while the view is
        // inflated again.
        setRetainInstance(true);
        // The location dot starts off; only sendListBelowMap turns it on, and only while the map
        // is in front.
        myLocationEnabled = false;

        return mainView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Trace.i(tag, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // The cast means this fragment can only be hosted by BelroDorActivity.
        activity = (BelroDorActivity) getActivity();

        // Starts a LoadingData task with code 2 and a single empty-string argument, and stores the
        // task on the activity.
        activity.loadingData = new LoadingData(activity, 2);
        activity.loadingData.execute(new String[]{""});
    }

    private void initView(View view) {
        Trace.i(tag, "InitView");

        // These are plain lookups. sv must be found before logoAddress, because logoAddress is
        // searched inside it.
        lv = (ListView) view.findViewById(R.id.bizlist);
        sv = (ScrollView) view.findViewById(R.id.belrodor_attrs);
        mapRoot = view.findViewById(R.id.biz_map);
        logoAddress = sv.findViewById(R.id.logo_address);
    }

    /**
     * Builds the whole page for activity.currentBiz. It returns early, leaving the page empty,
     * when the activity or its business is null. Otherwise it creates the scroll content first,
     * then caches the header and map views, consumes the one-shot on-load flags, hides the
     * activity's progress bar, initializes the map and logs a screen view.
     */
    void initFrag(BelroDorActivity activity) {
        Trace.i(tag, "initfrag");

        this.activity = activity;
        if (activity == null)
            return;
        this.currentBiz = activity.currentBiz;
        if (currentBiz == null)
            return;

        // Builds all scroll content and posts a scroll to the resting offset trnspHeight.
        createList();

        header = mainView.findViewById(R.id.app_header);
        headerTitle = (TextView) header.findViewById(R.id.title);

        this.activity.setUpHeaderMainFragment(header);

        mapButtons = mainView.findViewById(R.id.biz_map_buttons_directions);
        mapCenteredView = mainView.findViewById(R.id.map_center_layout);
        mapRoutesView = mainView.findViewById(R.id.map_route_directions);
        mapExternalNavView = mainView.findViewById(R.id.extenrnal_navigation_buttons);
        mapUploadImgView = mainView.findViewById(R.id.upload_img_biz_nearby);

        // Each on-load flag is cleared before its action runs, so a later initFrag call does not
        // repeat the camera upload, the review editor or the report screen.
        if (this.activity.uploadPicOnLoad) {
            this.activity.uploadPicOnLoad = false;
            this.activity.requestPermissionCameraAndUpload();
        }
        if (this.activity.leaveReviewOnLoad) {
            this.activity.leaveReviewOnLoad = false;
            this.activity.initLeaveReviewLayout(0);
        }
        if (this.activity.reportMistakeOnLoad) {
            this.activity.reportMistakeOnLoad = false;
            this.activity.showFragment_ReportOptions();
        }

        dismissProgressBar();
        // sendListBelowMap calls initMap again if the map helper reports it was not initialized.
        initMap(mapCenteredView, mapRoutesView);

        Analytics analytics = Analytics.getInstance(this.activity.getApplicationContext());

        // The screen view is logged under "belrodor" with a label the activity provides.
        analytics.screenViewed("belrodor", this.activity.getPageLoadedLabel());
    }

    /**
     * Shows a custom bottom toast after a top-favorites change. An operation of "set" or "delete"
     * picks the add or the remove message, and any other value keeps the generic completed
     * message. A non-empty category is added after the TOP3 marker, so category "Pizza" turns
     * "TOP3" into "TOP3 Pizza". Both comparisons ignore case.
     */
    void showTopFavSuccessToast(String category, String operation) {
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.top_fav_toast,
                null);

        TextView toastTextView = toastLayout.findViewById(R.id.toast_txt);

        String toastMsg = getString(R.string.action_completed);

        if (operation.equalsIgnoreCase("set")) {
            toastMsg = getString(R.string.top_fav_add_success);
        }

        if (operation.equalsIgnoreCase("delete")) {
            toastMsg = getString(R.string.top_fav_remove_success);
        }

        if (!category.equalsIgnoreCase("")) {
            toastMsg = toastMsg.replace("TOP3", "TOP3 " + category);
        }
        toastTextView.setText(toastMsg);

        // The toast uses the application context and the custom layout, with short duration,
        // stretched across the bottom edge.
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(toastLayout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Rebuilds the gallery strip once async media has arrived. The async object only decides
     * whether to rebuild; the tiles come from currentBiz.velroRel.
     */
    void setAsyncExtraPhotosLayout() {
        // A missing link anywhere in the chain activity, bizParser, async media, media and images
        // leaves the strip untouched.
        if (activity == null || activity.bizParser == null)
            return;

        if (activity.bizParser.jsonBizAsyncMedia == null)
            return;

        if (
            (activity.bizParser.jsonBizAsyncMedia.media == null) ||
                (activity.bizParser.jsonBizAsyncMedia.media.images == null)
        ) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout mediaLinearLayout = sv.findViewById(R.id.belrodor_media);
        // Clearing first is required because addPics appends every tile, plus a new camera tile,
        // and would otherwise duplicate the existing ones.
        mediaLinearLayout.removeAllViews();
        addPics(inflater);
    }

    /**
     * Swaps the media strip for the empty-gallery card only when the videos, internal pictures and
     * external pictures are all null or empty; otherwise nothing changes. The card's add-photo
     * link behaves like the camera tile from addPics: progress bar, upload fragment and an
     * addphoto analytics event.
     */
    void setEmptyGallery() {
        boolean videoExists = currentBiz.velroRel.videos != null && currentBiz.velroRel.videos.size() > 0;
        boolean picInternalExists = currentBiz.velroRel.picsInternal != null && currentBiz.velroRel.picsInternal.size() > 0;
        boolean picExternalExists = currentBiz.velroRel.picsExternal != null && currentBiz.velroRel.picsExternal.size() > 0;

        if (!videoExists && !picInternalExists && !picExternalExists) {
            View mediaScroller = mainView.findViewById(R.id.belrodor_media_scroller);
            View emptyGallery = mainView.findViewById(R.id.empty_gallery);
            TextView addPhotoTextView = emptyGallery.findViewById(R.id.add_photo);

            mediaScroller.setVisibility(View.GONE);
            emptyGallery.setVisibility(View.VISIBLE);

            addPhotoTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressBar();
                    activity.showFragment_UploadImg();
                    String[] labelsArr = new String[]{"bizname", "bizid", "button-type"};
                    String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "addphoto"};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                }
            });
        }
    }

    /**
     * Applies the asynchronously loaded part of the business: open-hours status and day highlight,
     * favorite and top-favorite buttons, the ad row, a rebuilt open-hours block, the user's own
     * review, on-load questions and review updates, review likes, geofences and a load analytics
     * event. It expects initFrag to have set currentBiz, header and svLL.
     */
    void setAsyncExtraLayout() {

        TextView openHoursTitle = (TextView) mainView.findViewById(R.id.openhours_title_text);
        // The status text is set only when isopen is non-null and non-empty; otherwise the block
        // keeps whatever visibility it had.
        if (currentBiz.isopen != null && !currentBiz.isopen.equalsIgnoreCase(""))
        {
            Trace.d(tag, "setAsyncExtraLayout - isopen:" + currentBiz.isopen);
            openHoursTitle.setText(currentBiz.isopen);
            LinearLayout biz_openhours = (LinearLayout) mainView.findViewById(R.id.biz_openhours);
            biz_openhours.setVisibility(View.VISIBLE);
        }

        //highlight current day
        Calendar c = Calendar.getInstance();
        // Calendar numbers Sunday 1 to Saturday 7. For hours 0 to 4 the day is first advanced by
        // one modulo 7, then every value is shifted to a 0-based index with Sunday as 0. Example:
        // Friday (6) at 14:00 gives 5; Friday at 03:00 gives 7 % 7 = 0, then -1, then (-1 + 7) % 7
        // = 6; Saturday (7) at 03:00 gives 1, then 0.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 5) {
            dayOfWeek++;
            dayOfWeek = dayOfWeek % 7;
        }
        dayOfWeek -= 1;
        dayOfWeek = (dayOfWeek + 7) % 7;//sunday is 0
        LinearLayout dayLayout;
        LinearLayout openHoursDetails = (LinearLayout) activity.findViewById(R.id.biz_openhours_details);
        ImageView openhours_arrow = (ImageView) mainView.findViewById(R.id.openhours_arrow);

        // No row is highlighted, and the expand arrow is hidden, when the details container is
        // missing, empty, or has no child at the computed index.
        if (openHoursDetails == null || openHoursDetails.getChildCount() <= 0 || openHoursDetails.getChildCount() <= dayOfWeek)
        {
            dayLayout = null;
        }
        else
        {
            dayLayout = (LinearLayout) openHoursDetails.getChildAt(dayOfWeek);
        }
        if (dayLayout != null) {
            dayLayout.setBackgroundResource(R.drawable.rounded_corners_last_updated);
        }
        else
        {
            openhours_arrow.setVisibility(View.GONE);
        }

        setFavView();
        setUpTopFavButton();
        // The ad row is built only while the fragment is attached, because setBizAdView calls the
        // fragment's getResources(), which needs an attached fragment.
        if (isAdded() && currentBiz.bizAds != null) {
            setBizAdView();
        }


        // When the async belrodor carries open hours, the block is rebuilt. The old rows are
        // removed first because addOpenHours only appends.
        if (activity != null && activity.bizParser != null && activity.bizParser.jsonBizAsync != null && activity.bizParser.jsonBizAsync.belrodor != null && activity.bizParser.jsonBizAsync.belrodor.openhours != null)

        {
            LinearLayout biz_openhours = (LinearLayout) svLL.findViewById(R.id.biz_openhours);
            biz_openhours.setVisibility(View.VISIBLE);
            // The arrow returns and the estimated label hides unless the hours are flagged as
            // estimated; addOpenHours below does the reverse when they are.
            if (currentBiz.openHours.getEstimated() == null || !currentBiz.openHours.getEstimated()) {
                openhours_arrow.setVisibility(View.VISIBLE);
                TextView biz_openhours_estimated = (TextView) biz_openhours.findViewById(R.id.biz_openhours_estimated);
                biz_openhours_estimated.setVisibility(View.GONE);
            }
            // The highlight set above sits on rows that are removed here. The rebuilt rows take
            // their highlight from each entry's isSelected flag instead.
            if (openHoursDetails != null) {
                if (openHoursDetails.getChildCount() > 0) {
                    openHoursDetails.removeAllViews();
                }
            }
            if (activity != null && activity.mainFrag != null) {
                // Goes through activity.mainFrag rather than this, so it builds into whichever
                // main fragment the activity holds, using this fragment's svLL.
                activity.mainFrag.addOpenHours(svLL);
            }
        }

        // Reads the advertise flag of the first async banner promo for the analytics event; any
        // missing link in the chain leaves it false.
        boolean advertise = false;
        if (activity != null && activity.bizParser != null && activity.bizParser.jsonBizAsync != null &&
                activity.bizParser.jsonBizAsync.belrodor != null &&
                activity.bizParser.jsonBizAsync.belrodor.banners != null &&
                activity.bizParser.jsonBizAsync.belrodor.banners.size() > 0 &&
                activity.bizParser.jsonBizAsync.belrodor.banners.get(0) != null &&
                activity.bizParser.jsonBizAsync.belrodor.banners.get(0).bannerpromo != null
                ) {
            advertise = activity.bizParser.jsonBizAsync.belrodor.banners.get(0).bannerpromo.advertise;
        }

        // When the user has already reviewed the business, the faces show that rating and become
        // read-only. A pending on-load update request then reopens the review editor with the same
        // rating and is cleared.
        if ( activity != null &&activity.bizParser != null && activity.bizParser.jsonBizAsync != null && activity.bizParser.jsonBizAsync.belrodor != null && activity.bizParser.jsonBizAsync.belrodor.myreview != null) {
            setUpMyReviewView(activity.bizParser.jsonBizAsync.belrodor.myreview.rating);

            if (this.activity.updateReviewOnLoad) {
                this.activity.initLeaveReviewLayout(this.activity.bizParser.jsonBizAsync.belrodor.myreview.rating);
                this.activity.updateReviewOnLoad = false;
            }
        }

        // One-shot request to show the questions as soon as the async data has arrived.
        if(this.activity.showQuestionsOnLoad){
            this.activity.showQuestionsOnLoad = false;
            this.activity.showOnDemandQuestions();
        }

        // Marks every review whose id matches a liked id, ignoring case, as liked, which takes
        // likes × reviews comparisons. The peek adapter is refreshed only when at least one
        // matching review is also in peekReviews.
        if(this.activity.currentBiz.reviewLikes != null && this.activity.currentBiz.reviewLikes.size() > 0){
            boolean reviewLikeUpdated = false;
            for(int j=0; j<this.activity.currentBiz.reviewLikes.size(); j++){
                if(this.activity.currentBiz.reviews != null && this.activity.currentBiz.reviews.easyReviews != null && this.activity.currentBiz.reviews.easyReviews.size() > 0){
                    for(int i=0; i<this.activity.currentBiz.reviews.easyReviews.size(); i++){
                        if(this.activity.currentBiz.reviews.easyReviews.get(i).reviewid.equalsIgnoreCase(this.activity.currentBiz.reviewLikes.get(j))){
                            this.activity.currentBiz.reviews.easyReviews.get(i).liked = true;
                            if(this.activity.currentBiz.reviews.peekReviews != null && this.activity.currentBiz.reviews.peekReviews.contains(this.activity.currentBiz.reviews.easyReviews.get(i))){
                                reviewLikeUpdated = true;
                            }
                        }
                    }
                }
            }
            if(reviewLikeUpdated){
                reviewsAdapter.notifyDataSetChanged();
            }
        }

        // Registers geofences with the "biz-view" source on each call.
        GeofenceManager geofenceManager = GeofenceManager.getInstance();
        geofenceManager.createGeofences(this.activity, "biz-view");

        // The has-adv value is sent as the string "true" or "false".
        String[] labelsArr = new String[]{"bizname", "bizid", "loaded", "has-adv"};
        String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "true", String.valueOf(advertise)};

        Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
        analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
    }

    /**
     * Shows the remove button, with the button row dimmed to 40% opacity, when the business is
     * already a top favorite, and the full-opacity add button otherwise. The small progress
     * indicator is hidden in both cases.
     */
    void setUpTopFavButton() {
        View topFavLayout = mainView.findViewById(R.id.top_fav_layout);
        View addButton = topFavLayout.findViewById(R.id.top_fav_add);
        View removeButton = topFavLayout.findViewById(R.id.top_fav_remove);
        View progressBar = topFavLayout.findViewById(R.id.top_fav_progress);
        View btnLayout = topFavLayout.findViewById(R.id.top_fav_btn_layout);

        if (currentBiz.topFavSelected) {
            addButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
            btnLayout.setAlpha(0.4f);
        } else {
            addButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            btnLayout.setAlpha(1);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the user's existing rating. Face listeners are removed, only the face matching a
     * rating of 1 to 5 switches to its on image (other values light none), the question row and
     * the faces dim to 40%, and an edit link reopens the review editor with the same rating.
     */
    private void setUpMyReviewView(final int rating) {
        LinearLayout faces = (LinearLayout) this.svLL.findViewById(R.id.faces);
        ImageView smile1 = (ImageView) faces.findViewById(R.id.img1);
        ImageView smile2 = (ImageView) faces.findViewById(R.id.img2);
        ImageView smile3 = (ImageView) faces.findViewById(R.id.img3);
        ImageView smile4 = (ImageView) faces.findViewById(R.id.img4);
        ImageView smile5 = (ImageView) faces.findViewById(R.id.img5);

        // Dropping the listeners from setUpFacesClickable stops the faces from starting a new
        // review.
        smile1.setOnClickListener(null);
        smile2.setOnClickListener(null);
        smile3.setOnClickListener(null);
        smile4.setOnClickListener(null);
        smile5.setOnClickListener(null);

        switch (rating) {
            case 1:
                smile1.setImageResource(R.drawable.i_rating_1_on);
                break;
            case 2:
                smile2.setImageResource(R.drawable.i_rating_2_on);
                break;
            case 3:
                smile3.setImageResource(R.drawable.i_rating_3_on);
                break;
            case 4:
                smile4.setImageResource(R.drawable.i_rating_4_on);
                break;
            case 5:
                smile5.setImageResource(R.drawable.i_rating_5_on);
                break;
        }

        RelativeLayout review_question_layout = (RelativeLayout) svLL.findViewById(R.id.review_question_layout);
        review_question_layout.setAlpha(0.4f);
        faces.setAlpha(0.4f);

        TextView edit_my_review = (TextView) svLL.findViewById(R.id.edit_my_review);
        edit_my_review.setVisibility(View.VISIBLE);
        edit_my_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.initLeaveReviewLayout(rating);
            }
        });
    }

    /**
     * Inflates a business-list style row for the first entry of currentBiz.bizAds and inserts it
     * right after the description block in svLL. It reads item 0, so the list must hold at least
     * one entry.
     */
    private void setBizAdView() {

        LinearLayout parent = svLL;
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_row_layout_4, parent, false);

        LinearLayout bizrow_details = (LinearLayout) row.findViewById(R.id.bizrow_details);

        TextView bizname = (TextView) row.findViewById(R.id.bizname);
        ImageView bizlogo = (ImageView) row.findViewById(R.id.bizlogo);
        TextView bizaddress = (TextView) row.findViewById(R.id.bizaddress);
        TextView bizdistance = (TextView) row.findViewById(R.id.bizdistance);
        TextView bestsubcat = (TextView) row.findViewById(R.id.bestsubcat);
        RelativeLayout snippet = (RelativeLayout) row.findViewById(R.id.snippet);
        TextView easy_rating = (TextView) row.findViewById(R.id.easy_rating);

        TextView address2 = (TextView) row.findViewById(R.id.address2);

        View date = row.findViewById(R.id.date);
        TextView month = (TextView) row.findViewById(R.id.month);
        TextView month_day = (TextView) row.findViewById(R.id.month_day);
        TextView price = (TextView) row.findViewById(R.id.price);
        TextView day_of_week = (TextView) row.findViewById(R.id.day_of_week);
        TextView time = (TextView) row.findViewById(R.id.time);

        TextView prop_text1 = (TextView) row.findViewById(R.id.prop_text1);
        ImageView prop_icon1 = (ImageView) row.findViewById(R.id.prop_icon1);
        TextView prop_text2 = (TextView) row.findViewById(R.id.prop_text2);
        ImageView prop_icon2 = (ImageView) row.findViewById(R.id.prop_icon2);
        TextView prop_text3 = (TextView) row.findViewById(R.id.prop_text3);
        ImageView prop_icon3 = (ImageView) row.findViewById(R.id.prop_icon3);
        TextView ranking_txt = (TextView) row.findViewById(R.id.ranking_txt);
        ImageView ranking_img = (ImageView) row.findViewById(R.id.ranking_img);

        TextView openhours_txt = (TextView) row.findViewById(R.id.openhours_txt);
        ImageView openhours_icon = (ImageView) row.findViewById(R.id.openhours_icon);

        View advertise = row.findViewById(R.id.ad);
        TextView advertise_text = (TextView) row.findViewById(R.id.promo_text);
        LinearLayout promo_text_layout = (LinearLayout) row.findViewById(R.id.promo_text_layout);

        View actions_layout = row.findViewById(R.id.actions_layout);
        TextView action1 = (TextView) actions_layout.findViewById(R.id.action1);
        TextView action2 = (TextView) actions_layout.findViewById(R.id.action2);

        View actions_event_layout = row.findViewById(R.id.actions_event);
        TextView action1_event = (TextView) actions_event_layout.findViewById(R.id.action1_event);
        TextView action2_event = (TextView) actions_event_layout.findViewById(R.id.action2_event);

        View rating_and_props = row.findViewById(R.id.rating_and_props);

        // Both the row and its top part are painted white.
        int white = ContextCompat.getColor(activity.getApplicationContext(), R.color.white);
        row.setBackgroundColor(white);
        RelativeLayout bizrow_top = (RelativeLayout) row.findViewById(R.id.bizrow_top);
        bizrow_top.setBackgroundColor(white);

        final BizList_Parser.BizItem biz = currentBiz.bizAds.get(0);

        bizname.setText(biz.bizname);
        bizlogo.setImageResource(android.R.color.transparent);

        int cornerRadius = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
        ImageUtils imageUtils = ImageUtils.getInstance(activity.getApplicationContext());
        imageUtils.displayImage(biz.logo, bizlogo, cornerRadius);

        // An event row shows the event address in place of the regular one.
        if (biz.eventaddress != null) {
            bizaddress.setText(biz.eventaddress);
        } else {
            bizaddress.setText(biz.address);
        }

        // The subtitle gains bullet separators depending on its neighbours. A place prefixes
        // space, bullet, space; a price appends space, bullet, space. Example with both present
        // and subcat "Italian": " <bullet> Italian <bullet> ".
        String Bestsubcats = biz.bestsubcat;
        if (biz.place != null) {
            address2.setVisibility(View.VISIBLE);
            address2.setText(biz.place);
            Bestsubcats = " " + activity.getString(R.string.bullet) + " " + Bestsubcats;
        } else {
            address2.setVisibility(View.GONE);
            address2.setText("");
        }

        if (biz.price != null) {
            price.setVisibility(View.VISIBLE);
            price.setText(biz.price);
            Bestsubcats = Bestsubcats + " " + activity.getString(R.string.bullet) + " ";
        } else {
            price.setVisibility(View.GONE);
            price.setText("");
        }

        bizdistance.setText(biz.distance);
        bestsubcat.setText(Bestsubcats);

        // A non-null day marks an event. The date block shows day and month, with time and weekday
        // each shown only when present. Without a day, every date field is cleared and the block
        // is hidden.
        if (biz.day != null) {
            date.setVisibility(View.VISIBLE);
            month_day.setText(biz.day);
            month.setText(biz.month);
            if (biz.time != null) {
                time.setVisibility(View.VISIBLE);
                time.setText(biz.time);
            } else {
                time.setVisibility(View.GONE);
                time.setText("");
            }

            if (biz.dayofweek != null) {
                day_of_week.setVisibility(View.VISIBLE);
                day_of_week.setText(biz.dayofweek);
            } else {
                day_of_week.setVisibility(View.GONE);
                day_of_week.setText("");
            }
        } else {
            date.setVisibility(View.GONE);
            month_day.setText("");
            month.setText("");
            time.setText("");
            day_of_week.setText("");
        }

        // The ranking image becomes INVISIBLE rather than GONE, so it keeps its space in the row.
        if (biz.rankingtxt == null) {
            ranking_txt.setText("");
            ranking_img.setVisibility(View.INVISIBLE);
        } else {
            ranking_txt.setText(biz.rankingtxt);
            ranking_img.setVisibility(View.VISIBLE);
        }

        if (biz.openhours == null) {
            openhours_icon.setVisibility(View.GONE);
            openhours_txt.setVisibility(View.GONE);
            openhours_txt.setText("");
        } else {
            openhours_icon.setVisibility(View.VISIBLE);
            openhours_txt.setVisibility(View.VISIBLE);
            openhours_txt.setText(biz.openhours);
        }

        // The two action bars are exclusive: the regular bar serves non-event rows (day null) and
        // the event bar serves event rows, each only when actions has at least one entry. A second
        // button appears only with two or more actions; further actions are not shown.
        if (biz.actions == null || biz.actions.size() <= 0 || biz.day != null) {
            actions_layout.setVisibility(View.GONE);
        } else {
            action1.setText(biz.actions.get(0).title);
            action1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    actionClick(biz, 0);
                }
            });
            if (biz.actions.size() > 1) {
                action2.setText(biz.actions.get(1).title);
                action2.setVisibility(View.VISIBLE);
                action2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        actionClick(biz, 1);
                    }
                });
            } else {
                action2.setVisibility(View.GONE);
            }
            actions_layout.setVisibility(View.VISIBLE);
        }

        if (biz.actions == null || biz.actions.size() <= 0 || biz.day == null) {
            actions_event_layout.setVisibility(View.GONE);
        } else {
            action1_event.setText(biz.actions.get(0).title);
            action1_event.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    actionClick(biz, 0);
                }
            });
            if (biz.actions.size() > 1) {
                action2_event.setText(biz.actions.get(1).title);
                action2_event.setVisibility(View.VISIBLE);
                action2_event.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        actionClick(biz, 1);
                    }
                });
            } else {
                action2_event.setVisibility(View.GONE);
            }
            actions_event_layout.setVisibility(View.VISIBLE);
        }

        if (biz.easyrating != null && biz.easyrating.length() > 0) {
            easy_rating.setText(biz.easyrating);
            easy_rating.setVisibility(View.VISIBLE);
        } else {
            easy_rating.setVisibility(View.GONE);
        }

        // Property slots are reset to empty text and a transparent icon before being filled.
        if (prop_text1 != null) {
            prop_text1.setText("");
            prop_icon1.setImageResource(android.R.color.transparent);
        }
        if (prop_text2 != null) {
            prop_text2.setText("");
            prop_icon2.setImageResource(android.R.color.transparent);
        }
        if (prop_text3 != null) {
            prop_text3.setText("");
            prop_icon3.setImageResource(android.R.color.transparent);
        }
        // Only the first three props are shown; later indexes fall through the switch. On screens
        // at or below high density (240 dpi), a third prop caps the second label at 80 dp and the
        // third at 30 dp.
        for (int i = 0; biz.prop != null && i < biz.prop.size(); i++) {
            switch (i) {
                case 0:
                    imageUtils.displayImage(biz.prop.get(i).icon, prop_icon1);
                    if (prop_text1 != null) {
                        prop_text1.setText(biz.prop.get(i).title);
                    }
                    break;
                case 1:
                    imageUtils.displayImage(biz.prop.get(i).icon, prop_icon2);
                    if (prop_text2 != null) {
                        prop_text2.setText(biz.prop.get(i).title);
                    }
                    break;
                case 2:
                    imageUtils.displayImage(biz.prop.get(i).icon, prop_icon3);
                    if (prop_text3 != null) {
                        prop_text3.setText(biz.prop.get(i).title);
                    }
                    if (activity.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                        if (prop_text2 != null && prop_text3 != null) {
                            prop_text2.setMaxWidth(AppTools.DpToPix(activity.getResources(), 80));
                            prop_text3.setMaxWidth(AppTools.DpToPix(activity.getResources(), 30));
                        }
                    }
                    break;
            }
        }

        // The ad badge and promo text start hidden. A bannerpromo shows the badge, shows the promo
        // text only when it has a title, and labels the badge with adtitle when that is non-empty,
        // else with the default advertisement string.
        advertise.setVisibility(View.GONE);
        promo_text_layout.setVisibility(View.GONE);

        final TextView ad_default = (TextView) advertise.findViewById(R.id.ad_default);
        if (biz.bannerpromo != null) {
            advertise.setVisibility(View.VISIBLE);
            if (biz.bannerpromo.title != null) {
                promo_text_layout.setVisibility(View.VISIBLE);
                advertise_text.setText(biz.bannerpromo.title);
            }
            if (biz.bannerpromo.adtitle != null && !biz.bannerpromo.adtitle.equalsIgnoreCase("")) {
                ad_default.setText(biz.bannerpromo.adtitle);
            } else {
                ad_default.setText(activity.getString(R.string.advertisement));
            }
        }


        // Tapping the row follows biz.url with link type "adintro" when the item says so (ignoring
        // case), otherwise "bizpagepromoted". It then logs a banner click, adding
        // banner-promo-type only when promotype is non-empty.
        row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final String url = biz.url;
                String linktype = "bizpagepromoted";
                if (biz.linktype != null && biz.linktype.equalsIgnoreCase("adintro")) {
                    linktype = "adintro";
                }
                AppTools.clickLink(activity, url, linktype);

                String promotype = "";

                if (biz.bannerpromo != null && biz.bannerpromo.promotype != null) {
                    promotype = biz.bannerpromo.promotype;
                }

                if (promotype.equalsIgnoreCase("")) {
                    String[] labelsArr = new String[]{"bizname", "bizid", "button-type"};
                    String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "banner"};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                } else {
                    String[] labelsArr = new String[]{"bizname", "bizid", "button-type", "banner-promo-type"};
                    String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "banner", promotype};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                }
            }
        });

        // The index is taken from description_layout's own parent but the row is inserted into
        // svLL, which matches as long as description_layout is a direct child of svLL. The view
        // that used to follow the description, now at index + 2, gets 10 dp top padding with its
        // other padding set to 0.
        View listTitle = svLL.findViewById(R.id.description_layout);
        ViewGroup pp = (ViewGroup) listTitle.getParent();
        int index = pp.indexOfChild(listTitle);

        svLL.addView(row,index + 1);
        View titleText = (svLL.getChildAt(index + 2));

        titleText.setPadding(AppTools.DpToPix(getResources(), 0), AppTools.DpToPix(getResources(), 10),
                AppTools.DpToPix(getResources(), 0), AppTools.DpToPix(getResources(), 0));
    }

    /**
     * The header favorite icon follows isFavorite: the remove icon when it is true, the save icon
     * otherwise. It needs header, which initFrag assigns.
     */
    void setFavView() {
        if (Boolean.valueOf(currentBiz.isFavorite)) {
            final ImageView header_back_button_img = (ImageView) header.findViewById(R.id.favorites_button_img);
            header_back_button_img.setImageResource(R.drawable.i_remove);
        } else {
            final ImageView header_back_button_img = (ImageView) header.findViewById(R.id.favorites_button_img);
            header_back_button_img.setImageResource(R.drawable.i_save);
        }
    }

    /**
     * Hides the activity's own progress bar, not the fragment's progress_bar that showProgressBar
     * and hideProgressBar toggle.
     */
    private void dismissProgressBar() {
        activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
    }

    /**
     * Called from initFrag, and again from sendListBelowMap whenever the helper's mapDidInit is
     * false.
     */
    private void initMap(View mapCenteredView, View mapRoutesView) {
        drateDor.init(activity, mainView, this, mapCenteredView, mapRoutesView);
    }


    /**
     * Switches to map mode: puts sv behind the map, scrolls it to offset 0, moves the camera to
     * the map position, turns on the location dot when permission allows and shows the map
     * controls. Nothing visible happens while a Play services check is pending or while map is
     * null.
     */
    private void sendListBelowMap() {
        int res;

        if (!drateDor.mapDidInit) {
            initMap(mapCenteredView, mapRoutesView);
        }

        // When the activity asks for a Play services check, the flag is cleared and this call only
        // checks. It returns whether or not an error was found, so the map opens on a later call.
        // A user-resolvable error shows the platform error dialog with request code 5.
        if (activity.checkPlayServices) {
            activity.checkPlayServices = false;

            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            res = googleAPI.isGooglePlayServicesAvailable(activity);
            if (googleAPI.isUserResolvableError(res)) {
                GooglePlayServicesUtil.showErrorDialogFragment(res,
                        getActivity(), this, 5, new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Trace.d(tag, "onCancel");
                            }
                        });
            }
            return;
        }

        if (map == null) {
            return;
        }

        // Posted so it runs after pending layout. Already being at offset 0 means map navigation
        // right away; otherwise MAP is set and the scroll listener promotes it to MAP_NAVIGATION
        // once the smooth scroll reaches 0.
        sv.post(new Runnable() {
            @Override
            public void run() {
                if (sv.getScrollY() == 0)
                    scrollState = SCROLL_STATE_MAP_NAVIGATION;
                else
                    scrollState = SCROLL_STATE_MAP;
                sv.smoothScrollTo(0, 0);
                Trace.i(tag, "SCROLL_STATE_MAP");
                setUpHeaderCloseMap();
            }
        });
        // Moving sv to index 0 of its parent makes it draw first, so the map view draws over it.
        sendViewToBack(sv);
        drateDor.setCameraPositionMap();
        myLocationEnabled = true;
        // setMyLocationEnabled can throw SecurityException if the permission changes between the
        // check and the call; the exception is only logged.
        try {
            if (PermissionsManager.hasLocationPermission(activity)) {
                map.setMyLocationEnabled(true);
            }
        }
        catch (SecurityException e)
        {
            Trace.e(tag, e.getMessage());
        }
        drateDor.mapBecameVisible();
        mapButtons.setVisibility(View.VISIBLE);
        mapExternalNavView.setVisibility(View.VISIBLE);
        // The centered panel is shown only while the routes panel is gone, so the two never appear
        // at once.
        if (mapRoutesView.getVisibility() == View.GONE) {
            mapCenteredView.setVisibility(View.VISIBLE);
        }
        // searchWay is shown again only when routes have already been computed.
        if (drateDor.routes != null && drateDor.searchWay != null) {
            drateDor.searchWay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves map mode: brings sv and then the header to the front, resets the camera and the
     * location dot, fades in the header and map overlay, hides every map control and scrolls the
     * list back to its resting offset. Nothing happens while map is null.
     */
    private void sendListAboveMap() {
        if (map == null) {
            return;
        }

        sendViewToFront(sv);
        transparentHeader();
        // The header is raised after sv so it stays drawn above the scroller.
        sendViewToFront(header);
        drateDor.setCameraPositionBelrodor();
        myLocationEnabled = false;
        try {
            if (PermissionsManager.hasLocationPermission(activity)) {
                map.setMyLocationEnabled(false);
            }
        }
        catch (SecurityException e)
        {
            Trace.e(tag, e.getMessage());

        }

        AppTools.fadeInView(header, activity);
        final View mapOverlay = mainView.findViewById(R.id.map_overlay);
        AppTools.fadeInView(mapOverlay, activity);
        mapButtons.setVisibility(View.GONE);
        mapCenteredView.setVisibility(View.GONE);
        mapExternalNavView.setVisibility(View.GONE);
        mapUploadImgView.setVisibility(View.GONE);
        // sv becomes transparent so the map shows through the spacer again.
        sv.setBackgroundColor(Color.TRANSPARENT);
        // Posted to run after the current layout changes; afterwards the state is DEFAULT and the
        // header is back to its back, search, share and favorites layout.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, trnspHeight);
                scrollState = SCROLL_STATE_DEFAULT;
                setUpHeader();
            }
        });
        if (drateDor.searchWay != null) {
            drateDor.searchWay.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the child to index 0 of its parent by removing and re-adding it, which puts it at the
     * bottom of the drawing order. A child without a parent is left alone, and any exception is
     * logged.
     */
    private static void sendViewToBack(final View child) {
        final ViewGroup parent = (ViewGroup) child.getParent();
        if (null != parent) {
            try {
                parent.removeView(child);
                parent.addView(child, 0);
            } catch (Exception ex) {
                Trace.e(tag, ex.getMessage());
            }
        }
    }

    /**
     * bringToFront moves the view to the end of its parent's children; asking the parent to lay
     * out and redraw makes the new order take effect.
     */
    private static void sendViewToFront(View view) {
        view.bringToFront();

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.requestLayout();
            parent.invalidate();
        }
    }

    /**
     * Opens map mode, the same as releasing a drag inside the spacer.
     */
    void showMap() {
        Trace.i(tag, "showMap()");
        sendListBelowMap();
    }

    /**
     * Returns to list mode, the same as the close button in map mode.
     */
    void showList() {
        Trace.i(tag, "showList()");
        sendListAboveMap();
    }

    /**
     * Builds the content and then posts a smooth scroll to trnspHeight, which lands the list at
     * its resting offset once laid out; reaching exactly that offset sets scrollInitFinished.
     */
    private void createList() {
        addRowListBizTop();
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, trnspHeight);
            }
        });
    }

    /**
     * Fills svLL in this order: scroll listeners, transparent spacer at index 0, upper buttons,
     * logo and names, reviews row, last-edit row, promos, media, address, reviews peek, open
     * hours, description, family subcats, feature chips, extra details and the edit and ownership
     * handlers. Index-based inserts count the spacer, so reordering these calls shifts where later
     * rows land.
     */
    private void addRowListBizTop() {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        svLL = (LinearLayout) sv.getChildAt(0);

        // The page starts in the resting list state.
        scrollState = SCROLL_STATE_DEFAULT;

        // When the finger lifts, the offset relative to trnspHeight drives the state machine. The
        // listener returns false so the ScrollView still handles the gesture itself.
        sv.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // At or past the spacer from DEFAULT, the user has entered the content (LIST).
                    // At or above the spacer from LIST, the list snaps back to rest. Released
                    // inside the spacer from DEFAULT, the map opens. Released in BACK_TO_LIST, the
                    // list returns over the map. Example with trnspHeight 1200: lifting at scrollY
                    // 900 in DEFAULT opens the map.
                    if (trnspHeight - sv.getScrollY() <= 0
                            && scrollState == SCROLL_STATE_DEFAULT) {
                        scrollState = SCROLL_STATE_LIST;
                    } else if (trnspHeight - sv.getScrollY() >= 0
                            && scrollState == SCROLL_STATE_LIST) {
                        scrollState = SCROLL_STATE_DEFAULT;
                        scrollToTop();
                    } else if (trnspHeight - sv.getScrollY() > 0
                            && scrollState == SCROLL_STATE_DEFAULT) {
                        sendListBelowMap();
                    } else if (scrollState == SCROLL_STATE_BACK_TO_LIST) {
                        sendListAboveMap();
                    }
                }
                return false;
            }
        });

        // Runs on every scroll change, including the programmatic smooth scrolls posted elsewhere.
        sv.getViewTreeObserver().addOnScrollChangedListener(
                new OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {

                        int scrollY = sv.getScrollY();

                        // Scrolling back into the spacer from LIST snaps the list to its resting
                        // offset.
                        if (scrollY < trnspHeight && scrollState == SCROLL_STATE_LIST) {
                            scrollState = SCROLL_STATE_DEFAULT;
                            scrollToTop();
                        }

                        // Pulling the list more than 10 px up from map navigation starts the
                        // return to the list: sv comes forward, the header turns transparent and
                        // the map controls hide. The switch completes when the finger lifts, in
                        // the touch listener.
                        if (scrollY > 10 && scrollState == SCROLL_STATE_MAP_NAVIGATION) {
                            scrollState = SCROLL_STATE_BACK_TO_LIST;

                            sendViewToFront(sv);
                            transparentHeader();
                            mapButtons.setVisibility(View.GONE);
                            mapCenteredView.setVisibility(View.GONE);
                            mapExternalNavView.setVisibility(View.GONE);
                            mapUploadImgView.setVisibility(View.GONE);
                            drateDor.searchWay.setVisibility(View.GONE);
                            logoAddress.setVisibility(View.VISIBLE);
                        }

                        // The MAP state set by sendListBelowMap becomes MAP_NAVIGATION once the
                        // smooth scroll reaches 0; the logo block is hidden and the header gets
                        // its solid color.
                        if (scrollY == 0 && scrollState == SCROLL_STATE_MAP) {
                            scrollState = SCROLL_STATE_MAP_NAVIGATION;

                            logoAddress.setVisibility(View.INVISIBLE);
                            colorHeader();
                        }

                        if (scrollY < trnspHeight) {
                            // fade the logo/address block in as the list scrolls up over the map
                            float alpha;
                            // Alpha is sqrt((y/h)^10), which equals (y/h)^5, so the block stays
                            // almost invisible until near rest: half the spacer gives 1/32, about
                            // 0.03; 90% gives about 0.59; the resting offset gives 1.
                            alpha = (float) Math.sqrt(Math.pow(scrollY / (double)
                                    trnspHeight, 10));
                            logoAddress.setAlpha(alpha);
                            if (logoAddress.getVisibility() != View.VISIBLE) {
                                logoAddress.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Past the resting offset, the header turns solid once the scroll
                            // passes one header height beyond the spacer, and stays transparent,
                            // with a fully opaque logo block, in between. Example: trnspHeight
                            // 1200 and a header of 168 px give solid from 1368 and transparent
                            // from 1200 to 1367. Both checks wait for scrollInitFinished.
                            if (scrollInitFinished &&
									scrollY >= trnspHeight + activity.getResources().
                                            getDimensionPixelSize(R.dimen.app_header_height)
                                            ) {
                                colorHeader();
                            }
                            if (scrollInitFinished &&
									scrollY < trnspHeight + activity.getResources().
                                            getDimensionPixelSize(R.dimen.app_header_height) &&
									scrollY >= trnspHeight
                                    ) {
                                transparentHeader();
                                logoAddress.setAlpha(1f);
                            }
                            // Only the first exact landing on trnspHeight sets the flag.
                            if (scrollY == trnspHeight && !scrollInitFinished) {
                                scrollInitFinished = true;
                            }
                        }
                    }
                });

        // Spacer height is the activity's view height minus the traffic options, routes and top
        // transparent dimensions, e.g. 1920 - 150 - 200 - 300 = 1270 px.
        int transparent_size = getViewHeight();
        transparent_size -= activity.getResources().
                getDimensionPixelSize(R.dimen.belrodor_traffic_options_height);
        transparent_size -= activity.getResources().
                getDimensionPixelSize(R.dimen.belrodor_map_routes_height);
        transparent_size -= activity.getResources().
                getDimensionPixelSize(R.dimen.belrodor_top_transparent);

        // The spacer row goes in at index 0, and its height becomes trnspHeight, the reference for
        // every scroll state decision.
        BizRow_Empty empty = new BizRow_Empty(transparent_size);
        svLL.addView(empty.getView(inflater, svLL, activity, 0), 0);
        trnspHeight = transparent_size;

        // Inserted at index 3 of svLL, a position that counts the spacer just added at index 0.
        addUpperButtons(inflater, svLL);

        ImageView iv = (ImageView) svLL.findViewById(R.id.bizlogo);

        int cornerRadius = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
        ImageUtils imageUtils = ImageUtils.getInstance(activity.getApplicationContext());
        imageUtils.displayImage(currentBiz.logo, iv, cornerRadius);
        TextView text_title = (TextView) svLL.findViewById(R.id.bizname);
        text_title.setText(currentBiz.bizname);

        TextView text_subtitle = (TextView) svLL.findViewById(R.id.bestsubcat);
        text_subtitle.setText(currentBiz.bestSubcat);
        addReviewsRow();
        addLastEditRow();
        setPromotedText();
        setSelfPromotedBanner();

        addPics(inflater);

        EasyLocationManager locationManager = EasyLocationManager.getInstance();
        String distanceFromEasy = locationManager.getDistanceFromPointStr(activity.getApplicationContext(), currentBiz.getLatFloat(), currentBiz.getLngFloat());

        TextView addrText = (TextView) svLL.findViewById(R.id.address_text_test);
        // The address line reads address, space, bullet, space, then the distance to the business
        // coordinates as formatted by EasyLocationManager.
        String addrAndDist = currentBiz.address + " " + activity.getResources().getString(R.string.bullet) + " " + distanceFromEasy;

        addrText.setText(addrAndDist);
        addReviewsPeek();
        addOpenHours(svLL);
        addDescription(svLL);

        // Family subcats go in at the fixed index 10 of svLL on a white background, so their
        // position depends on how many rows precede them.
        if (currentBiz.familySubcats != null) {
            View fs = currentBiz.familySubcats.getView(inflater, svLL, activity, 0);
            fs.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
            svLL.addView(fs, 10);
        }

        addSubcats();

        addExtraDetails(inflater);

        setEditsClickListeners();
        setOwnListener();
    }

    /**
     * Styles the last-updated row. With bizreliabilitylow true, three cases apply in order:
     * probably closed gives a closed-style banner whose button opens the update dialog;
     * permanently closed shows a full overlay that, when tapped, hides itself and turns the row
     * into the permanently closed banner; otherwise an outdated banner with two buttons appears.
     * When reliability is null or false, the plain last-updated text is shown.
     */
    private void addLastEditRow() {
        View last_updated_layout_bgnd = svLL.findViewById(R.id.last_updated_layout_bgnd);
        final TextView last_updated = (TextView) svLL.findViewById(R.id.last_updated);

        if (currentBiz.bizreliabilitylow != null && currentBiz.bizreliabilitylow) {
            if (currentBiz.bizprobablyclosed) {
                View last_updated_layout = svLL.findViewById(R.id.last_updated_layout);
                last_updated_layout.setBackgroundResource(R.drawable.rounded_corners_bizclosed);
                last_updated.setText(activity.getString(R.string.biz_report_as_closed));
                last_updated.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                final TextView update_biz = (TextView) svLL.findViewById(R.id.update_biz);
                update_biz.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                update_biz.setText(activity.getString(R.string.report_mistake));
                update_biz.setBackgroundResource(R.drawable.rounded_corners_mistake);
                update_biz.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showUpdateDialog();
                    }
                });
            }
            else if (currentBiz.bizpermanentlyclosed) {
                final View biz_closed_overlay = mainView.findViewById(R.id.biz_closed_overlay);
                biz_closed_overlay.setVisibility(View.VISIBLE);
                View last_updated_closed_layout = biz_closed_overlay.findViewById(R.id.last_updated_closed_layout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) last_updated_closed_layout.getLayoutParams();
                // The overlay card is pushed down to line up with the row inside the scroller: top
                // margin = top transparent height + top bottom dimension + the row background's
                // top padding.
                int top = activity.getResources().getDimensionPixelSize(R.dimen.belrodor_top_transparent)
                        + activity.getResources().getDimensionPixelSize(R.dimen.belrodor_top_bottom)
                        + last_updated_layout_bgnd.getPaddingTop();
                params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin);
                last_updated_closed_layout.setLayoutParams(params);
                // Tapping anywhere on the overlay dismisses it and restyles the in-list row, whose
                // button then opens the update dialog.
                biz_closed_overlay.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        biz_closed_overlay.setVisibility(View.GONE);
                        View last_updated_layout = svLL.findViewById(R.id.last_updated_layout);
                        last_updated_layout.setBackgroundResource(R.drawable.rounded_corners_bizclosed);
                        last_updated.setText(activity.getString(R.string.biz_closed_permanently));
                        last_updated.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                        final TextView update_biz = (TextView) svLL.findViewById(R.id.update_biz);
                        update_biz.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                        update_biz.setText(activity.getString(R.string.report_mistake));
                        update_biz.setBackgroundResource(R.drawable.rounded_corners_mistake);
                        update_biz.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                showUpdateDialog();

                            }
                        });
                    }
                });
            }
            else {
                last_updated.setText(getString(R.string.long_time_no_response));
                last_updated.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorAccent));
                View last_updated_layout = svLL.findViewById(R.id.last_updated_layout);
                last_updated_layout.setBackgroundResource(R.drawable.rounded_corners_outdated);
                TextView close_biz = (TextView) last_updated_layout.findViewById(R.id.close_biz);
                close_biz.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));
                final TextView update_biz = (TextView) last_updated_layout.findViewById(R.id.update_biz);
                update_biz.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));
                update_biz.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
                close_biz.setVisibility(View.VISIBLE);
                update_biz.setText(getString(R.string.biz_exists));
                // update_biz calls bizOpenPop and close_biz calls openBizClosedPop on the
                // activity.
                update_biz.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.bizOpenPop();
                    }
                });
                close_biz.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        activity.openBizClosedPop();
                    }
                });
            }

        }
        else {
            // The reliable case shows currentBiz.lastupdated in black with a white-on-button
            // update label.
            last_updated.setText(currentBiz.lastupdated);
            last_updated.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_black));
            final TextView update_biz = (TextView) svLL.findViewById(R.id.update_biz);
            update_biz.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
            update_biz.setBackgroundResource(R.drawable.rounded_corners_belrodor_details_button);
        }
    }

    /**
     * Lists three actions whose positions must match the switch: 0 calls bizOpenPop and
     * resetLastUpdated, then shows on-action questions if none were shown yet and the business has
     * some; 1 calls submitBizClosed; 2 opens report options. Adding an item means adding its case
     * at the same position.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.biz_report_as_closed));
        ArrayList<BizAction> listItems = new ArrayList<>();
        listItems.add(new BizAction(activity.getString(R.string.biz_open), ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.i_updates_confirm)));
        listItems.add(new BizAction(activity.getString(R.string.biz_closed),ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.i_updates_remove)));
        listItems.add(new BizAction(activity.getString(R.string.edit_detalis),ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.i_updates_edit)));

        BizActionsAdapter adapter = new BizActionsAdapter(
                activity.getApplicationContext(),
                listItems);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
                switch (arg1) {
                    case 0: {
                        activity.bizOpenPop();
                        activity.resetLastUpdated();
                        if (!activity.questionShown && currentBiz != null && currentBiz.onActionQuestions != null && currentBiz.onActionQuestions.size() > 0) {
                            activity.showOnActionQuestions();
                        }
                        break;
                    }
                    case 1: {
                        activity.submitBizClosed();
                        break;
                    }
                    case 2:
                        activity.showFragment_ReportOptions();
                }
            }
        });
        builder.show();
    }


    /**
     * Offers one entry per directMessage item, labeled with its method and a chat icon. A tap
     * dispatches on the method string, case-sensitively: sms, facebook, email and whatsapp receive
     * the item value and an intro text, and chat opens the in-app chat. Any other method does
     * nothing, but the exit link and analytics event are still sent.
     */
    public void showMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.choose_message_style));

        ArrayList<BizAction> listItems = new ArrayList<>();

        for (int i = 0; i < currentBiz.directMessage.items.size(); i++) {
            listItems.add(new BizAction(currentBiz.directMessage.items.get(i).method, ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.i_chat)));
        }

        BizActionsAdapter adapter = new BizActionsAdapter(
                activity.getApplicationContext(),
                listItems);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setMessage(currentBiz.directMessage.items.get(arg1).method);

                switch (currentBiz.directMessage.items.get(arg1).method) {
                    case "sms":
                        AppTools.composeSmsMessage(activity, currentBiz.directMessage.items.get(arg1).value,
                                activity.getString(R.string.msg_intro) + "\r\n");
                        break;
                    case "facebook":
                        AppTools.sendMessanger(activity, currentBiz.directMessage.items.get(arg1).value);
                        break;
                    case "email":
                        activity.sendEmail(currentBiz.directMessage.items.get(arg1).value, activity.getString(R.string.msg_intro) + "\n\n");
                        break;
                    case "whatsapp":
                        AppTools.sendWhatsApp(activity, currentBiz.directMessage.items.get(arg1).value, activity.getString(R.string.msg_intro) + "\n");
                        break;
                    case "chat":
                        activity.goOpenChat();
                        break;
                }

                AppTools.webExitLink(activity, "message", currentBiz.directMessage.items.get(arg1).method, "belrodor", currentBiz.bizid);
                String[] labelsArr = new String[]{"bizname", "bizid", "button-type", "button", "message-type"};
                String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "upper-row", "message", currentBiz.directMessage.items.get(arg1).method};

                Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);

            }
        });
        builder.show();
    }

    /**
     * Renders features as a horizontal row of clickable text chips separated by bullet views,
     * followed by a blank 200 by 20 dp view. The first chip has no start padding; every other chip
     * gets 6 dp on all sides.
     */
    private void addSubcats() {
        HorizontalScrollView featuresHorizontalScrollView = svLL.findViewById(R.id.features);
        LinearLayout featuresLayout = (LinearLayout) featuresHorizontalScrollView.getChildAt(0);

        if (currentBiz.features != null) {
            for (int i = 0; i < currentBiz.features.size(); i++) {
                Trace.i(tag, "feat:" + currentBiz.features.get(i).title);

                TextView featureTextView = new TextView(activity);
                featureTextView.setText(currentBiz.features.get(i).title);
                featureTextView.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));
                if (i != 0) {
                    featureTextView.setPadding(AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6));
                } else {
                    featureTextView.setPaddingRelative(0,
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6));
                }


                // Uses the theme's selectableItemBackground so each chip shows the standard touch
                // feedback.
                TypedValue outValue = new TypedValue();
                activity.getApplicationContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                featureTextView.setBackgroundResource(outValue.resourceId);
                featureTextView.setClickable(true);

                final String link = currentBiz.features.get(i).link;
                final String type = currentBiz.features.get(i).type;

                featureTextView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the "bizlist" and "belrodor" types navigate; other types do nothing
                        // on tap.
                        if (type.equalsIgnoreCase("bizlist")) {
                            AppTools.openBizlist(activity, link);
                        }
                        if (type.equalsIgnoreCase("belrodor")) {
                            AppTools.openBelroDor(activity, link);
                        }
                    }
                });
                featuresLayout.addView(featureTextView);
                // A separator follows every chip except the last.
                if (i != currentBiz.features.size() - 1) {
                    TextView separator = new TextView(activity);
                    separator.setText(activity.getResources().getString(R.string.bullet));
                    separator.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));
                    featuresLayout.addView(separator);
                }
            }
            View endOffset = new View(activity.getApplicationContext());
            endOffset.setLayoutParams(new ViewGroup.LayoutParams(AppTools.DpToPix(activity.getResources(), 200), AppTools.DpToPix(activity.getResources(), 20)));
            featuresLayout.addView(endOffset);
        }

        // In right-to-left layouts the scroller is moved to its right edge after layout, and the
        // subcats_end view is mirrored around its vertical axis.
        if (AppTools.isRTL()) {
            featuresHorizontalScrollView.post(new Runnable() {
                @Override
                public void run() {
                    featuresHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                }
            });
            View subcatsEnd = mainView.findViewById(R.id.subcats_end);
            subcatsEnd.setRotationY(180);
        }
    }

    /**
     * Scrolls to the resting offset trnspHeight rather than to 0. Posting lets it run after the
     * current touch or scroll callback has finished.
     */
    private void scrollToTop() {
        Trace.i(tag, "scrollToTop");
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.smoothScrollTo(0, trnspHeight);
            }
        });
    }


    /**
     * Fills the extra-details grid and hides the whole section when the adapter has no items, then
     * uses the out-of-grid rows for the single bizlinks_row view.
     */
    private void addExtraDetails(LayoutInflater inflater) {
        GridViewAdapterExtraDetails gridViewAdapter = new GridViewAdapterExtraDetails(activity);
        ExpandableHeightGridView gridView = (ExpandableHeightGridView) mainView.findViewById(R.id.extra_details_grid);
        gridView.setExpanded(true);
        gridView.setAdapter(gridViewAdapter);
        if (gridViewAdapter.isEmpty()) {
            View extraDetalisLayout = mainView.findViewById(R.id.extra_details_layout);
            extraDetalisLayout.setVisibility(View.GONE);
        }

        // Every outOfGrid entry writes into the same bizlinks_row view, so with several of them
        // the last one's title, icon and click handler remain. A linkType of bizlinks replaces the
        // handler set by BizExtraDetail.setOnClick with one that opens the bizlinks fragment.
        for (int i = 0; i < currentBiz.extraDetailsRows.size(); i++) {
            LinearLayout bizLinksRows = (LinearLayout) mainView.findViewById(R.id.bizlinks_row);

            TextView belrodorRowDetailText = (TextView) bizLinksRows.findViewById(R.id.belrodor_row_detail_text);

            if (currentBiz.extraDetailsRows.get(i).outOfGrid)
            {
                belrodorRowDetailText.setText(currentBiz.extraDetailsRows.get(i).title);
                BizExtraDetail.setOnClick(activity, bizLinksRows, currentBiz.extraDetailsRows.get(i));

                belrodorRowDetailText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_black));
                ImageView belrodorRowDetailIcon = (ImageView) bizLinksRows.findViewById(R.id.belrodor_row_detail_icon);
                ImageUtils imageUtils = ImageUtils.getInstance(activity.getApplicationContext());
                imageUtils.displayImage(currentBiz.extraDetailsRows.get(i).iconURL, belrodorRowDetailIcon);
                if (currentBiz.extraDetailsRows.get(i).linkType.equalsIgnoreCase("bizlinks")) {
                    openBizlinks(bizLinksRows);
                }
            }
        }
    }


    /**
     * Wires the edit, report and questions links according to editenabled; without an activity
     * nothing is wired.
     */
    private void setEditsClickListeners() {
        if (activity == null)
            return;
        TextView edit_enabled = (TextView) svLL.findViewById(R.id.edit_biz);
        TextView answer = (TextView) svLL.findViewById(R.id.answer_questions);
        View last_updated_layout = svLL.findViewById(R.id.last_updated_layout);

        if (currentBiz.editenabled) {
            edit_enabled.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    activity.goEditBiz();
                }
            });
            // When reliability is low, addLastEditRow has already given the row its own buttons,
            // so the report-options tap is not added.
            if (currentBiz.bizreliabilitylow == null || !currentBiz.bizreliabilitylow) {
                last_updated_layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.showFragment_ReportOptions();
                    }
                });
            }
        } else {
            // Without edit rights, both the edit block and the last-updated row disappear.
            LinearLayout editDetails = (LinearLayout) svLL.findViewById(R.id.edit_enabled);
            editDetails.setVisibility(View.GONE);
            last_updated_layout.setVisibility(View.GONE);
        }

        // The answer-questions link is wired regardless of edit rights.
        answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showOnDemandQuestions();
            }
        });
    }

    /**
     * The own-business link is wired only when editing is enabled; a tap calls goOwn and logs a
     * bizowners click.
     */
    private void setOwnListener() {
        if (activity == null)
            return;
        if (currentBiz.editenabled) {
            TextView own = (TextView) svLL.findViewById(R.id.own_biz);
            own.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.goOwn();

                    String[] labelsArr = new String[]{"bizname","bizid","button-type"};
                    String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "bizowners"};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);

                }
            });
        }
    }

    /**
     * Turns the five faces into a single-choice control using the view tags "On" and "Off".
     * Tapping a face that is on only turns it off. Tapping one that is off lights it, turns the
     * other four off, opens the review editor with that rating and logs review-write-click with
     * the number. Each of the five handlers repeats this pattern with its own index.
     */
    private void setUpFacesClickable() {
        LinearLayout faces = (LinearLayout) this.svLL.findViewById(R.id.faces);
        final ImageView smile1 = (ImageView) faces.findViewById(R.id.img1);
        final ImageView smile2 = (ImageView) faces.findViewById(R.id.img2);
        final ImageView smile3 = (ImageView) faces.findViewById(R.id.img3);
        final ImageView smile4 = (ImageView) faces.findViewById(R.id.img4);
        final ImageView smile5 = (ImageView) faces.findViewById(R.id.img5);

        smile1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // equals compares the tag's text, so any String "On" matches, not only the same
                // instance.
                if (smile1.getTag().equals(new String("On"))) {
                    smile1.setImageResource(R.drawable.i_rating_1);
                    smile1.setTag("Off");
                } else {
                    smile1.setImageResource(R.drawable.i_rating_1_on);
                    smile2.setImageResource(R.drawable.i_rating_2);
                    smile3.setImageResource(R.drawable.i_rating_3);
                    smile4.setImageResource(R.drawable.i_rating_4);
                    smile5.setImageResource(R.drawable.i_rating_5);

                    smile1.setTag("On");
                    smile2.setTag("Off");
                    smile3.setTag("Off");
                    smile4.setTag("Off");
                    smile5.setTag("Off");

                    activity.initLeaveReviewLayout(1);

                    String[] labelsArr = new String[]{"bizname","bizid","review-write-click"};
                    String[] valuesArr = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(1)};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                }
            }
        });

        smile2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (smile2.getTag().equals(new String("On"))) {
                    smile2.setImageResource(R.drawable.i_rating_2);
                    smile2.setTag("Off");
                } else {
                    smile1.setImageResource(R.drawable.i_rating_1);
                    smile2.setImageResource(R.drawable.i_rating_2_on);
                    smile3.setImageResource(R.drawable.i_rating_3);
                    smile4.setImageResource(R.drawable.i_rating_4);
                    smile5.setImageResource(R.drawable.i_rating_5);

                    smile1.setTag("Off");
                    smile2.setTag("On");
                    smile3.setTag("Off");
                    smile4.setTag("Off");
                    smile5.setTag("Off");

                    activity.initLeaveReviewLayout(2);
                    String[] labelsArr = new String[]{"bizname","bizid","review-write-click"};
                    String[] valuesArr = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(2)};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                }
            }
        });

        smile3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (smile3.getTag().equals(new String("On"))) {
                    smile3.setImageResource(R.drawable.i_rating_3);
                    smile3.setTag("Off");
                } else {
                    smile1.setImageResource(R.drawable.i_rating_1);
                    smile2.setImageResource(R.drawable.i_rating_2);
                    smile3.setImageResource(R.drawable.i_rating_3_on);
                    smile4.setImageResource(R.drawable.i_rating_4);
                    smile5.setImageResource(R.drawable.i_rating_5);

                    smile1.setTag("Off");
                    smile2.setTag("Off");
                    smile3.setTag("On");
                    smile4.setTag("Off");
                    smile5.setTag("Off");

                    activity.initLeaveReviewLayout(3);

                    String[] labelsArr = new String[]{"bizname","bizid","review-write-click"};
                    String[] valuesArr = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(3)};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                }
            }
        });

        smile4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (smile4.getTag().equals(new String("On"))) {
                    smile4.setImageResource(R.drawable.i_rating_4);
                    smile4.setTag("Off");
                } else {
                    smile1.setImageResource(R.drawable.i_rating_1);
                    smile2.setImageResource(R.drawable.i_rating_2);
                    smile3.setImageResource(R.drawable.i_rating_3);
                    smile4.setImageResource(R.drawable.i_rating_4_on);
                    smile5.setImageResource(R.drawable.i_rating_5);

                    smile1.setTag("Off");
                    smile2.setTag("Off");
                    smile3.setTag("Off");
                    smile4.setTag("On");
                    smile5.setTag("Off");

                    activity.initLeaveReviewLayout(4);
                    String[] labelsArr = new String[]{"bizname","bizid","review-write-click"};
                    String[] valuesArr = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(4)};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                }
            }
        });

        smile5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (smile5.getTag().equals(new String("On"))) {
                    smile5.setImageResource(R.drawable.i_rating_5);
                    smile5.setTag("Off");
                } else {
                    smile1.setImageResource(R.drawable.i_rating_1);
                    smile2.setImageResource(R.drawable.i_rating_2);
                    smile3.setImageResource(R.drawable.i_rating_3);
                    smile4.setImageResource(R.drawable.i_rating_4);
                    smile5.setImageResource(R.drawable.i_rating_5_on);

                    smile1.setTag("Off");
                    smile2.setTag("Off");
                    smile3.setTag("Off");
                    smile4.setTag("Off");
                    smile5.setTag("On");

                    activity.initLeaveReviewLayout(5);

                    String[] labelsArr = new String[]{"bizname","bizid","review-write-click"};
                    String[] valuesArr = new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(5)};

                    Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                    analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
                }
            }
        });
    }

    /**
     * Sets the review question with the business name, attaches the peek recycler and its adapter,
     * makes the faces clickable, wires the more-reviews link and builds the tag filters.
     */
    private void addReviewsPeek() {
        LinearLayout review_question_layout = (LinearLayout) svLL.findViewById(R.id.leave_review_layout);

        review_question_layout.setPadding(0,AppTools.DpToPix(activity.getResources(), 16),0,AppTools.DpToPix(activity.getResources(), 16));


        TextView question = (TextView) review_question_layout.findViewById(R.id.review_question);
        String question_text = activity.getString(R.string.how_much) + " " + activity.currentBiz.bizname + " " + activity.getString(R.string.as_you_see_it) + "?";
        question.setText(question_text);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        RecyclerView recyclerView = mainView.findViewById(R.id.bizreviews_recycler);
        recyclerView.setLayoutManager(mLayoutManager);
        reviewsAdapter = new Reviews_List_Adapter(activity, 4);
        recyclerView.setAdapter(reviewsAdapter);

        // Nested scrolling on the recycler is turned off only below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        }

        setUpFacesClickable();

        // Without peek reviews, the more-reviews link is hidden and the question row gets 20 dp
        // bottom padding instead of 16.
        if(currentBiz.reviews.peekReviews == null){
            LinearLayout more_reviews = (LinearLayout) svLL.findViewById(R.id.more_reviews_layout);
            more_reviews.setVisibility(View.GONE);
            review_question_layout.setPadding(0,AppTools.DpToPix(activity.getResources(), 16),0,AppTools.DpToPix(activity.getResources(), 20));


        }
        else{
            TextView more_reviews = (TextView) svLL.findViewById(R.id.more_reviews);
            openBizReviews(more_reviews);
        }

        setPeekTags();
    }

    /**
     * Builds one chip per review tag from the main parse result, labeled "name (counter)" and
     * carrying the tag id as its view tag, which tagSelected reads. A tag color, given as hex
     * without the leading "#", tints a rounded background and turns the text white. The whole row
     * is hidden when there are no tags.
     */
    private void setPeekTags(){
        HorizontalScrollView tagsHSV = mainView.findViewById(R.id.tags_hsv);
        LinearLayout tagsLL = tagsHSV.findViewById(R.id.tags_ll);
        final ProgressBar progressBar = mainView.findViewById(R.id.progress_peek);

        if(activity.bizParser.jsonRoot.belrodor.reviews != null && activity.bizParser.jsonRoot.belrodor.reviews.tags != null && activity.bizParser.jsonRoot.belrodor.reviews.tags.size() > 0) {
            for (int i = 0; i < activity.bizParser.jsonRoot.belrodor.reviews.tags.size(); i++) {
                final View tag = activity.getLayoutInflater().inflate(R.layout.review_tag, null);
                TextView tagTXT = tag.findViewById(R.id.tag_txt);
                tag.setTag(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).id);
                tagTXT.setText(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).name + " (" + activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).counter + ")");

                if (activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).color != null) {
                    Drawable drawable;
                    drawable = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.rounded_corners_reviews_tag);
                    String color = activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).color;
                    int colorInt = Color.parseColor("#" + color);
                    drawable.setColorFilter(new PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP));
                    tagTXT.setTextColor(Color.WHITE);
                    tagTXT.setBackground(drawable);
                }

                final String tagid = activity.bizParser.jsonRoot.belrodor.reviews.tags.get(i).id;

                // A tap clears the filtered peek results and shows the spinner. Tapping the
                // selected tag again clears the selection and restores the original peek order;
                // tapping another tag selects it and starts a LoadingData task with code 17.
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressBar.setVisibility(View.VISIBLE);

                        if (activity.currentBiz.reviews.filteredReviewsPeek != null)
                            activity.currentBiz.reviews.filteredReviewsPeek.clear();

                        if (tagid.equalsIgnoreCase(activity.tagidSelectedPeek)) {
                            activity.tagidSelectedPeek = "";
                            tagSelected();
                            activity.currentBiz.reviews.setAllAsOriginalPeek();
                            activity.reorderReviewsLayout(true);
                        } else {
                            activity.tagidSelectedPeek = tagid;
                            tagSelected();
                            new LoadingData(activity, 17).execute(new String[]{""});
                        }
                    }
                });
                tagsLL.addView(tag);
            }
            tagsHSV.setVisibility(View.VISIBLE);
            // Shares the peek adapter with the activity as reviewTagSAdapter.
            activity.reviewTagSAdapter = reviewsAdapter;

            // In right-to-left layouts the tag row is scrolled to its right edge after layout.
            if (AppTools.isRTL()) {
                tagsHSV.post(new Runnable() {
                    @Override
                    public void run() {
                        tagsHSV.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        }
        else
        {
            tagsHSV.setVisibility(View.GONE);
        }
    }

    /**
     * Gives every chip full opacity when nothing is selected; otherwise the selected id gets full
     * opacity and the rest 40%. The id comparison ignores case.
     */
    private void tagSelected(){

        HorizontalScrollView tagsHSV = mainView.findViewById(R.id.tags_hsv);
        LinearLayout tagsLL = tagsHSV.findViewById(R.id.tags_ll);

        TextView tagTXT;
        View tag;
        String tagid;

        for(int i=0;i<tagsLL.getChildCount();i++) {
            tag = tagsLL.getChildAt(i);
            tagTXT = tag.findViewById(R.id.tag_txt);
            tagid = tag.getTag().toString();

            if(activity.tagidSelectedPeek.equalsIgnoreCase("") || tagid.equalsIgnoreCase(activity.tagidSelectedPeek))
            {
                tagTXT.setAlpha(1);
            }
            else
                tagTXT.setAlpha((float)0.4);
        }
    }

    /**
     * Fills the ratings row with the rating, review and critic counts, popularity, the add-review
     * button, and the top-favorites button and summary.
     */
    private void addReviewsRow() {
        RelativeLayout ratings_row = (RelativeLayout) svLL.findViewById(R.id.ratings_row);
        TextView easy_rating = (TextView) ratings_row.findViewById(R.id.easy_rating);
        TextView all_reviews = (TextView) ratings_row.findViewById(R.id.all_reviews);

        TextView popularity = (TextView) ratings_row.findViewById(R.id.popularity);
        ImageView popularity_icon = (ImageView) ratings_row.findViewById(R.id.popularity_icon);

        View review_detalis = ratings_row.findViewById(R.id.review_detalis);
        TextView add_review = (TextView) ratings_row.findViewById(R.id.add_review);

        View empty_reviews_pic = ratings_row.findViewById(R.id.empty_reviews_pic);
        TextView no_reviews_question = (TextView) ratings_row.findViewById(R.id.no_reviews_question);

        openBizReviews(all_reviews);

        // Without an easyRating the buttons take the details' bottom padding as their top padding.
        // With neither count, the row switches to an empty state with a first-review prompt, and
        // without a valid popularity the details block is hidden.
        if (currentBiz.reviews.easyRating != null) {
            easy_rating.setText(currentBiz.reviews.easyRating);
            easy_rating.setVisibility(View.VISIBLE);
        } else {
            View reviews_buttons = ratings_row.findViewById(R.id.reviews_buttons);
            reviews_buttons.setPadding(reviews_buttons.getPaddingLeft(), review_detalis.getPaddingBottom(), reviews_buttons.getPaddingRight(), reviews_buttons.getPaddingBottom());

            if (currentBiz.reviews.numOfReviews == null && currentBiz.reviews.numOfCritics == null) {
                all_reviews.setVisibility(View.GONE);
                add_review.setText(activity.getString(R.string.add_first_review));
                empty_reviews_pic.setVisibility(View.VISIBLE);
                no_reviews_question.setVisibility(View.VISIBLE);

                reviews_buttons.setPadding(reviews_buttons.getPaddingLeft(),reviews_buttons.getPaddingBottom(), reviews_buttons.getPaddingRight(), reviews_buttons.getPaddingBottom());
                no_reviews_question.setPadding(no_reviews_question.getPaddingLeft(), review_detalis.getPaddingBottom(), no_reviews_question.getPaddingRight(), no_reviews_question.getPaddingBottom());
            }

            if (currentBiz.popularity == -1 || currentBiz.visitedlastmonth == null || currentBiz.visitedlastmonth.equalsIgnoreCase("")) {
                review_detalis.setVisibility(View.GONE);
                reviews_buttons.setPadding(reviews_buttons.getPaddingLeft(), reviews_buttons.getPaddingBottom(), reviews_buttons.getPaddingRight(), reviews_buttons.getPaddingBottom());
            }
        }
        if (currentBiz.reviews.numOfCritics != null) {
            TextView nunOfCritics = (TextView) ratings_row.findViewById(R.id.num_of_critics);
            ImageView critics_icon = (ImageView) ratings_row.findViewById(R.id.critics_icon);
            nunOfCritics.setText(currentBiz.reviews.numOfCritics);
            nunOfCritics.setVisibility(View.VISIBLE);
            critics_icon.setVisibility(View.VISIBLE);
        }
        if (currentBiz.reviews.numOfReviews != null) {
            TextView numOfReviews = (TextView) ratings_row.findViewById(R.id.num_of_reviews);
            ImageView reviews_icon = (ImageView) ratings_row.findViewById(R.id.reviews_icon);
            numOfReviews.setText(currentBiz.reviews.numOfReviews);
            numOfReviews.setVisibility(View.VISIBLE);
            reviews_icon.setVisibility(View.VISIBLE);
        }
        // Popularity needs a value of at least 0 and a non-empty visitedlastmonth. Levels 0 to 6
        // pick an icon, and other values keep the layout's icon. When both counts are shown, the
        // popularity text takes weight 1 to share the row.
        if (currentBiz.popularity > -1 && currentBiz.visitedlastmonth != null && !currentBiz.visitedlastmonth.equalsIgnoreCase("")) {
            popularity.setText(currentBiz.visitedlastmonth);
            popularity.setVisibility(View.VISIBLE);
            switch (currentBiz.popularity) {
                case 0:
                    popularity_icon.setImageResource(R.drawable.i_biz_popularity_0);
                    break;
                case 1:
                    popularity_icon.setImageResource(R.drawable.i_biz_popularity_1);
                    break;
                case 2:
                    popularity_icon.setImageResource(R.drawable.i_biz_popularity_2);
                    break;
                case 3:
                    popularity_icon.setImageResource(R.drawable.i_biz_popularity_3);
                    break;
                case 4:
                    popularity_icon.setImageResource(R.drawable.i_biz_popularity_4);
                    break;
                case 5:
                    popularity_icon.setImageResource(R.drawable.i_biz_popularity_5);
                    break;
                case 6:
                    popularity_icon.setImageResource(R.drawable.i_biz_popularity_6);
                    break;
            }
            if (currentBiz.reviews.numOfReviews != null && currentBiz.reviews.numOfCritics != null)
                popularity.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            popularity_icon.setVisibility(View.VISIBLE);
        }
        add_review.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.initLeaveReviewLayout(0);
            }
        });

        final View topFavLayout = mainView.findViewById(R.id.top_fav_layout);

        // Logged-in users toggle: not yet selected starts LoadingData code 18 with "get", selected
        // starts code 20 with "delete", both with the business id. Otherwise topFavGetFromLogin is
        // set and the login screen opens for a result with request code 0.
        topFavLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                    showProgressBar();
                    if (!activity.currentBiz.topFavSelected) {
                        new LoadingData(activity, 18).execute(new String[]{"get", currentBiz.bizid});
                    } else {
                        new LoadingData(activity, 20).execute(new String[]{"delete", currentBiz.bizid});
                    }
                } else {
                    activity.topFavGetFromLogin = true;
                    Intent myIntent = new Intent(activity, Login_Activity.class);
                    startActivityForResult(myIntent, 0);
                    Toast.makeText(activity.getApplicationContext(), getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                }
            }
        });

        View topSummaryLayout = mainView.findViewById(R.id.top_summary_layout);

        // The top-favorite button follows topFav.enabled. The summary line "counter text category"
        // shows only with a badge that has a category and a positive counter. With no topFav, both
        // are hidden.
        if (currentBiz.topFav != null) {

            if (currentBiz.topFav.enabled) {
                topFavLayout.setVisibility(View.VISIBLE);
            } else {
                topFavLayout.setVisibility(View.GONE);
            }
            if (currentBiz.topFav.badge != null && currentBiz.topFav.badge.category != null && currentBiz.topFav.badge.counter > 0) {
                String ord = currentBiz.topFav.badge.counter + " " + activity.getString(R.string.choose_biz_to_top) + " " + currentBiz.topFav.badge.category;
                TextView top_text = topSummaryLayout.findViewById(R.id.top_text);
                top_text.setText(ord);
                topSummaryLayout.setVisibility(View.VISIBLE);
            } else {
                topSummaryLayout.setVisibility(View.GONE);
            }
        } else {
            topFavLayout.setVisibility(View.GONE);
            topSummaryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when promotedText is null or empty, otherwise shown with that text.
     */
    private void setPromotedText() {
        RelativeLayout promoted_text_layout = (RelativeLayout) sv.findViewById(R.id.promoted_text_layout);

        if (currentBiz.promotedText == null || currentBiz.promotedText.equalsIgnoreCase("")) {
            promoted_text_layout.setVisibility(View.GONE);
        } else {
            TextView promoted_text = (TextView) promoted_text_layout.findViewById(R.id.promoted_text);
            promoted_text.setText(currentBiz.promotedText);
            promoted_text_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the promoted banner image when its URL is non-empty. A tap handler is added only when
     * the link is non-empty, and it opens the link in the external browser or through
     * navigateUrlBrowser depending on promotedbannerlink_openinbrowser.
     */
    private void setSelfPromotedBanner() {
        RelativeLayout banner_layout = (RelativeLayout) sv.findViewById(R.id.banner_layout);

        if (currentBiz.promotedbanner == null || currentBiz.promotedbanner.equalsIgnoreCase("")) {
            banner_layout.setVisibility(View.GONE);
        } else {
            ImageView promoted_text = (ImageView) banner_layout.findViewById(R.id.banner_image);
            int cornerRadius = (int) activity.getResources().getDimension(R.dimen.banner_corner);
            ImageUtils imageUtils = ImageUtils.getInstance(activity.getApplicationContext());
            imageUtils.displayImage(currentBiz.promotedbanner, promoted_text, cornerRadius);

            banner_layout.setVisibility(View.VISIBLE);

            if (currentBiz.promotedbannerlink != null && !currentBiz.promotedbannerlink.equalsIgnoreCase("")) {
                banner_layout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (activity.currentBiz.promotedbannerlink_openinbrowser) {
                            activity.navigateUrlExternalBrowser(currentBiz.promotedbannerlink, "promotedbanner");
                        } else {
                            activity.navigateUrlBrowser(currentBiz.promotedbannerlink, "promotedbanner");
                        }
                    }
                });
            }
        }
    }

    /**
     * Appends tiles for videos, then internal pictures, then external pictures, each opening the
     * gallery on tap; null lists are skipped.
     */
    private void addPics(LayoutInflater inflater) {
        HorizontalScrollView media_scroller = (HorizontalScrollView) sv.findViewById(R.id.belrodor_media_scroller);
        LinearLayout mediaLinearLayout = (LinearLayout) sv.findViewById(R.id.belrodor_media);

        if (currentBiz.velroRel.videos != null) {
            for (int i = 0; i < currentBiz.velroRel.videos.size(); i++) {
                addPicToScrollView(inflater, mediaLinearLayout, currentBiz.velroRel.videos.get(i), true);
            }
        }

        if (currentBiz.velroRel.picsInternal != null) {
            for (int i = 0; i < currentBiz.velroRel.picsInternal.size(); i++) {
                addPicToScrollView(inflater, mediaLinearLayout, currentBiz.velroRel.picsInternal.get(i), false);
            }
        }

        if (currentBiz.velroRel.picsExternal != null) {
            for (int i = 0; i < currentBiz.velroRel.picsExternal.size(); i++) {
                addPicToScrollView(inflater, mediaLinearLayout, currentBiz.velroRel.picsExternal.get(i), false);
            }
        }

        // camera tile for uploading a new photo, placed first
        LinearLayout container_end = (LinearLayout) inflater.inflate(R.layout.belrodor_image,
                mediaLinearLayout, false);
        ImageView img_end = (ImageView) container_end.findViewById(R.id.img);
        int padding = AppTools.DpToPix(activity.getResources(), 20);
        img_end.setPadding(padding, padding, padding, padding);
        img_end.setImageResource(R.drawable.ic_camera);
        img_end.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.camera_lightblue_bgnd));
        // The camera tile shows the progress bar, opens the upload fragment and logs an addphoto
        // click.
        container_end.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressBar();
                activity.showFragment_UploadImg();

                String[] labelsArr = new String[]{"bizname","bizid","button-type"};
                String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "addphoto"};

                Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
            }
        });
        mediaLinearLayout.addView(container_end, 0);

        // In right-to-left layouts the strip is scrolled to its right edge after layout, where the
        // first children sit.
        if (AppTools.isRTL()) {
            media_scroller.post(new Runnable() {
                @Override
                public void run() {
                    media_scroller.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }
    }

    /**
     * Inflates one tile and appends it at the end. Videos get a play icon, and a price label
     * appears only when the item has texts with a price.
     */
    private void addPicToScrollView(LayoutInflater inflater, LinearLayout mediaLinearLayout, VelroRelItem item, boolean isVideo) {
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.belrodor_image, mediaLinearLayout, false);

        if (isVideo) {
            ImageView playIcon = (ImageView) container.findViewById(R.id.play_icon);
            playIcon.setVisibility(View.VISIBLE);
        }

        ImageView img = (ImageView) container.findViewById(R.id.img);
        TextView price = (TextView) container.findViewById(R.id.price);

        if (item.texts != null && item.texts.price != null) {
            price.setText(item.texts.price);
            price.setVisibility(View.VISIBLE);
        }

        ImageUtils imageUtils = ImageUtils.getInstance(activity.getApplicationContext());
        imageUtils.displayImage(item.thumbnail, img);

        openBizGallery(container);
        mediaLinearLayout.addView(container);
    }

    private void addDescription(LinearLayout svLL) {
        LinearLayout description_layout = (LinearLayout) svLL.findViewById(R.id.description_layout);
        final TextView text_title = (TextView) svLL.findViewById(R.id.description_text);

        // The block is hidden when there is no description or no title.
        if (currentBiz.description == null || currentBiz.description.title == null) {
            description_layout.setVisibility(View.GONE);
        } else {
            text_title.setText(currentBiz.description.title);
            text_title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_black));
        }
        final TextView read_more = (TextView) svLL.findViewById(R.id.read_more);
        if (currentBiz.description == null || currentBiz.description.link == null)
        {
            // With no link, the read-more hint tracks truncation: the global layout listener stays
            // registered and re-checks on every layout pass, so after the expand tap removes
            // truncation the hint hides. Tapping the block removes ellipsizing and the line limit.
            text_title.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            if (activity.isElipsis(text_title)) {
                                read_more.setVisibility(View.VISIBLE);
                                read_more.setText(getString(R.string.read_more));
                            } else {
                                read_more.setVisibility(View.GONE);
                            }
                        }
                    });
            description_layout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    text_title.setEllipsize(null);
                    text_title.setMaxLines(Integer.MAX_VALUE);
                }
            });
        }
        else
        {
            // With a link, the hint names the link's display text, and the whole block opens the
            // link through BizExtraDetail.
            read_more.setText(activity.getString(R.string.read_more_in)+ " " + currentBiz.description.linkDisplay);
            BizExtraDetail.setOnClick(activity, description_layout, currentBiz.description);
        }

    }

    /**
     * Appends one horizontal row per day to biz_openhours_details and never removes rows, so a
     * rebuild must clear the container first, as setAsyncExtraLayout does. Rows whose entry
     * isSelected get the highlight background.
     */
    private void addOpenHours(LinearLayout svLL) {
        LinearLayout biz_openhours = (LinearLayout) svLL.findViewById(R.id.biz_openhours);
        if (currentBiz.openHours == null){
            biz_openhours.setVisibility(View.GONE);
        }
        else
        {
            TableRow.LayoutParams lParamChild = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout biz_openhours_details = (LinearLayout) svLL.findViewById(R.id.biz_openhours_details);
            biz_openhours_details.setGravity(Gravity.START);
            for (int i=0; currentBiz.openHours != null && i<currentBiz.openHours.getOpenHoursDetails().size();i++) {
                LinearLayout hours_row = new LinearLayout(activity.getApplicationContext());
                hours_row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                hours_row.setOrientation(LinearLayout.HORIZONTAL);
                int pix_top = AppTools.DpToPix(activity.getResources(), 5);
                int pix = AppTools.DpToPix(activity.getResources(), 8);
                hours_row.setPadding(pix, pix_top, pix, pix_top);

                if (((BizOpenHours.dayOpenHours) currentBiz.openHours.getOpenHoursDetails().get(i)).isSelected()){
                    hours_row.setBackgroundResource(R.drawable.rounded_corners_last_updated);
                }

                // Each hour range is inserted at index 0, and the day label afterwards also at
                // index 0, so the children end up as day, last range, ..., first range. Example:
                // ranges A then B give [day, B, A]. Closed days use red text.
                for (int j=0;j<((BizOpenHours.dayOpenHours) currentBiz.openHours.getOpenHoursDetails().get(i)).getHours().size();j++) {
                    String hours = " " + ((BizOpenHours.dayOpenHours) currentBiz.openHours.getOpenHoursDetails().get(i)).getHours().get(j);
                    final TextView tv = new TextView(activity.getApplicationContext());
                    tv.setText(hours);

                    tv.setTextSize(14);
                    tv.setLayoutParams(lParamChild);
                    tv.setMinimumWidth(AppTools.DpToPix(activity.getResources(), 80));
                    tv.setPaddingRelative(tv.getPaddingStart(),tv.getPaddingTop(),AppTools.DpToPix(activity.getResources(), 10),tv.getPaddingBottom());
                    tv.setGravity(Gravity.START);
                    if (((BizOpenHours.dayOpenHours) currentBiz.openHours.getOpenHoursDetails().get(i)).isClosed())
                        tv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.red));
                    else
                        tv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_black));
                    hours_row.addView(tv, 0);
                }
                if (((BizOpenHours.dayOpenHours) currentBiz.openHours.getOpenHoursDetails().get(i)).getDay() != null)
                {

                    final TextView tv = new TextView(activity.getApplicationContext());
                    tv.setText(((BizOpenHours.dayOpenHours) currentBiz.openHours.getOpenHoursDetails().get(i)).getDay());
                    final int fromPosition = 0;

                    tv.setTextSize(14);
                    tv.setLayoutParams(lParamChild);
                    tv.setMinimumWidth(AppTools.DpToPix(activity.getResources(), 55));
                    tv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_black));
                    hours_row.addView(tv, fromPosition);
                }
                biz_openhours_details.addView(hours_row);
            }
            // Estimated hours hide the expand arrow and show the estimated label.
            if (currentBiz.openHours.getEstimated()){
                ImageView openhours_arrow = (ImageView) biz_openhours.findViewById(R.id.openhours_arrow);
                openhours_arrow.setVisibility(View.GONE);
                TextView biz_openhours_estimated = (TextView) biz_openhours.findViewById(R.id.biz_openhours_estimated);
                biz_openhours_estimated.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the upper button row: navigation (a map link) and phone (the main phone) first, then
     * the business's own upper buttons in their order, sized to the activity's view width. The row
     * object is also kept in bizrows.
     */
    private void addUpperButtons(LayoutInflater inflater, LinearLayout svLL) {
        LinkedList<BizExtraDetail> top4 = new LinkedList<>();

        BizExtraDetail row = new BizExtraDetail();
        row.title = activity.getString(R.string.navigation);
        row.defaultIconRes = R.drawable.i_navigate;
        row.linkType = "map";
        row.yetzia = "navigate";
        top4.add(row);

        BizExtraDetail phoneLink = new BizExtraDetail();
        phoneLink.title = activity.getString(R.string.phone);
        phoneLink.yetzia = "call phone";
        phoneLink.defaultIconRes = R.drawable.i_call;
        phoneLink.linkType = "phone";
        phoneLink.link = currentBiz.mainphone;
        top4.add(phoneLink);

        for (int i = 0; i < currentBiz.extraDetailsUpperButtons.size(); i++) {
            top4.add(currentBiz.extraDetailsUpperButtons.get(i));
        }

        BizRowMainButtons b = new BizRowMainButtons(activity, top4, getViewWidth());
        bizrows.add(b);
        svLL.addView(b.getView(inflater, svLL, activity, 0), 3);
    }


    /**
     * Attaches a tap that shows the fragment's progress bar, opens the reviews fragment and logs a
     * reviews click; without an activity no handler is attached.
     */
    private void openBizReviews(View rl) {
        if (activity == null)
            return;

        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressBar();
                activity.showFragment_BizReviews();

                String[] labelsArr = new String[]{"bizname","bizid","button-type"};
                String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "reviews"};

                Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
            }
        });
    }

    /**
     * Same pattern as openBizReviews, opening the gallery fragment and logging a gallery click.
     */
    private void openBizGallery(View rl) {
        if (activity == null)
            return;

        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressBar();
                activity.showFragment_BizGallery();

                String[] labelsArr = new String[]{"bizname","bizid","button-type"};
                String[] valuesArr = new String[]{currentBiz.bizname, currentBiz.bizid, "gallery"};

                Analytics analytics = Analytics.getInstance(activity.getApplicationContext());
                analytics.sendMixPanelArrays("belrodor", labelsArr, valuesArr);
            }
        });
    }

    /**
     * Same pattern, opening the bizlinks fragment, with no analytics event.
     */
    private void openBizlinks(View rl) {
        if (activity == null)
            return;

        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showProgressBar();
                activity.showFragment_Bizlinks();
            }
        });
    }

    /**
     * Same pattern, opening the discounts fragment, with no analytics event.
     */
    void openDiscounts(View rl) {
        if (activity == null)
            return;

        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showProgressBar();
                activity.showFragment_Discounts();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes bizrows directly; only the three row types checked here respond,
        // and any other row ignores the tap.
        if (bizrows.get(position) instanceof ListView_Row_Biz_Prop) {
            ((ListView_Row_Biz_Prop) bizrows.get(position)).onClick(activity);
        } else if (bizrows.get(position) instanceof BizListRowBiz) {
            ((BizListRowBiz) bizrows.get(position)).onClick(activity);
        } else if (bizrows.get(position) instanceof BizRowSubTitle) {
            ((BizRowSubTitle) bizrows.get(position)).onClick(activity);
        }
    }

    /**
     * Removes the row and refreshes the list only when lv exists; its adapter must be a
     * BizListBiz_Adapter. Without lv the row stays in bizrows.
     */
    void removeRow(BizListRow row) {
        if (bizrows == null)
            return;

        if (lv != null) {
            bizrows.remove(row);
            BizListBiz_Adapter adapter = (BizListBiz_Adapter) lv.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    public void onClick(String id, String message, String user_id) {

        // Forwards to the activity's handler with the same arguments.
        activity.onClick(id, message, user_id);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    void scrollListViewToLastSection() {
        // Scrolls lv toward position 0 through AppTools.
        AppTools.smoothScrollToPositionFromTop(lv, 0, 300);
    }

    private int getViewHeight() {
        // Returns 0 when no activity is attached.
        if (activity == null)
            return 0;

        int height = activity.getViewHeight();

        return height;
    }

    private int getViewWidth() {
        // Returns 0 when no activity is attached.
        if (activity == null)
            return 0;

        int width = activity.getViewWidth();

        return width;
    }


    /**
     * Header for map mode: search, share and favorites become INVISIBLE, keeping their space, and
     * the back icon becomes a close icon whose tap returns to list mode.
     */
    private void setUpHeaderCloseMap() {
        LinearLayout searchButton = (LinearLayout) header.findViewById(R.id.search_button);

        searchButton.setVisibility(View.INVISIBLE);

        LinearLayout shareButton = (LinearLayout) header.findViewById(R.id.share);
        LinearLayout favoriteButton = (LinearLayout) header.findViewById(R.id.favorites);

        if (shareButton.getVisibility() != View.INVISIBLE) shareButton.setVisibility(View.INVISIBLE);
        if (favoriteButton.getVisibility() != View.INVISIBLE) favoriteButton.setVisibility(View.INVISIBLE);

        final LinearLayout backButton = (LinearLayout) header.findViewById(R.id.back_button);
        ImageView backButtonImg = (ImageView) backButton.getChildAt(0);
        backButtonImg.setImageResource(R.drawable.i_close);

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                sendListAboveMap();

            }
        });

    }

    /**
     * Maps the action type to a route: pros goes to quickService, belrodor and bizlist open their
     * screens, and external opens a browser chosen by openinbrowser. Matching is case-sensitive,
     * and an unknown type leaves id at -1, so nothing happens.
     */
    void actionClick(BizList_Parser.BizItem biz, int action) {
        int id = -1;

        switch (biz.actions.get(action).type) {
            case "external":
                id = 3;
                break;
            case "bizlist":
                id = 2;
                break;
            case "belrodor":
                id = 1;
                break;
            case "pros":
                id = 0;
                break;
        }

        switch (id) {
            case 0:
                AppTools.quickService(getActivity(), biz.id, biz.actions.get(action).link, biz.actions.get(action).yetzia, true);
                break;
            case 1:
                AppTools.openBelroDor(getActivity(), biz.actions.get(action).link);
                break;
            case 2:
                AppTools.openBizlist(getActivity(), biz.actions.get(action).link);
                break;
            case 3:
                if (biz.actions.get(action).openinbrowser) {
                    AppTools.navigateUrlExternalBrowser(getActivity(), biz.actions.get(action).link, biz.actions.get(action).type, biz.id, biz.bizname);
                } else {
                    AppTools.navigateUrlBrowser(getActivity(), biz.actions.get(action).link, biz.actions.get(action).type, biz.id, biz.bizname);
                }
                break;
        }
    }

    /**
     * Restores the normal header, undoing setUpHeaderCloseMap: search, share and favorites become
     * visible, and the back button gets its back icon and a handler that calls activity.goBack.
     */
    private void setUpHeader() {
        LinearLayout searchButton = (LinearLayout) header.findViewById(R.id.search_button);

        searchButton.setVisibility(View.VISIBLE);

        final LinearLayout backButton = (LinearLayout) header.findViewById(R.id.back_button);
        ImageView backButtonImg = (ImageView) backButton.getChildAt(0);
        backButtonImg.setImageResource(R.drawable.i_back_copy);


        LinearLayout shareButton = (LinearLayout) header.findViewById(R.id.share);
        LinearLayout favoriteButton = (LinearLayout) header.findViewById(R.id.favorites);

        if (shareButton.getVisibility() != View.VISIBLE) shareButton.setVisibility(View.VISIBLE);
        if (favoriteButton.getVisibility() != View.VISIBLE) favoriteButton.setVisibility(View.VISIBLE);


        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.goBack(v);
            }
        });

    }

    public void hideProgressBar() {
        // This is the fragment's own progress bar; dismissProgressBar hides the activity's bar
        // instead.
        mainView.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    void showProgressBar() {
        mainView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    /**
     * Gives the header a solid primary-dark background with its title visible; transparentHeader
     * does the reverse.
     */
    private void colorHeader() {
        header.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));
        LinearLayout headerText = (LinearLayout) header.findViewById(R.id.header_text);
        if (headerText.getVisibility() != View.VISIBLE)
            headerText.setVisibility(View.VISIBLE);
    }

    private void transparentHeader() {
        header.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
        LinearLayout headerText = (LinearLayout) header.findViewById(R.id.header_text);
        if (headerText.getVisibility() != View.INVISIBLE)
            headerText.setVisibility(View.INVISIBLE);
    }

    void onFragmentResume() {
        Trace.i(tag, "onFragmentResume");
        // Only a pending peek refresh is handled here; it notifies reviewsAdapter once and clears
        // refreshPeek.
        if(refreshPeek) {
            reviewsAdapter.notifyDataSetChanged();
            refreshPeek = false;
        }
    }
}
