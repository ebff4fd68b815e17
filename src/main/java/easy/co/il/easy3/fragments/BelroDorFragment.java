/*
 * Builds a business page laid over a Google map and drives it. The rows sit in the belrodorAttrs
 * scroll view. A transparent spacer of trnspHeight pixels at the top lets the map show through,
 * and scrollState follows whether the list rests over the map, covers it, or has been sent behind
 * it for map navigation. initFrag builds most rows from the host BelroDorActivity's currentBiz.
 * setAsyncExtraLayout and setAsyncExtraPhotosLayout later fill in data the activity parsed from
 * later responses. The fragment and the activity share many public fields and one-shot flags,
 * which the fragment reads and clears. It also runs a table-ordering flow: a banner or strip opens
 * OrderTableDialog or CompleteTableOrderDialog, and repository calls carry checkoutId from area
 * selection through contact details to confirmation.
 */
package easy.co.il.easy3.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.haroldadmin.cnradapter.NetworkResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BaseActivity;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.activities.LoginActivity;
import easy.co.il.easy3.adapters.BizActionsAdapter;
import easy.co.il.easy3.adapters.GridViewAdapterExtraDetails;
import easy.co.il.easy3.adapters.ReviewsListAdapter;
import easy.co.il.easy3.adapters.SimilarBizimAdapter;
import easy.co.il.easy3.data.Biz;
import easy.co.il.easy3.data.BizAction;
import easy.co.il.easy3.data.BizExtraDetail;
import easy.co.il.easy3.data.VelroRelItem;
import easy.co.il.easy3.data.EasyLocation;
import easy.co.il.easy3.databinding.BelrodorFragmentBinding;
import easy.co.il.easy3.databinding.OrderTableBelrodorBannerBinding;
import easy.co.il.easy3.features.ordertable.IOrderTableBannerListener;
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutData;
import easy.co.il.easy3.features.ordertable.model.OrderTableCheckoutUrl;
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData;
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenDataKt;
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData;
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoDataKt;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;
import easy.co.il.easy3.features.ordertable.model.OrderTableDataKt;
import easy.co.il.easy3.features.ordertable.model.OrderTableFilters;
import easy.co.il.easy3.features.ordertable.model.OrderTablePerBizData;
import easy.co.il.easy3.features.ordertable.model.OrderTableReservationInfoData;
import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption;
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData;
import easy.co.il.easy3.features.ordertable.repo.IOrderTableRepository;
import easy.co.il.easy3.features.ordertable.ui.CompleteTableOrderDialog;
import easy.co.il.easy3.features.ordertable.ui.IOrderTableListener;
import easy.co.il.easy3.features.ordertable.ui.OrderTableDialog;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.managers.EasyRemoteConfigManager;
import easy.co.il.easy3.managers.GeofenceManager;
import easy.co.il.easy3.network.LoadingData;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListAdapterListener;
import easy.co.il.easy3.screens.map.EasyMapFragment;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.GlideApp;
import easy.co.il.easy3.utils.ImageUtilKt;
import easy.co.il.easy3.utils.Trace;
import easy.co.il.easy3.views.BizListRow;
import easy.co.il.easy3.views.BelroDorMapHelper;
import easy.co.il.easy3.views.BizRowEmpty;
import easy.co.il.easy3.views.BizRowMainButtons;
import easy.co.il.easy3.views.BizRowSubTitle;
import easy.co.il.easy3.views.BizUpdateBottomSheet;
import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.views.ListViewRowBizProp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.koin.java.KoinJavaComponent;

/**
 * Implements the listener interfaces of the adapters, the update bottom sheet, the order-table
 * banner and dialogs, and dialog dismissal, so callbacks from all of those land here and act on
 * the shared fields below.
 */
public class BelroDorFragment extends EasyMapFragment implements
        AdapterView.OnItemClickListener,
        BizUpdateBottomSheet.Listener,
        IOrderTableBannerListener, IOrderTableListener,
        CompleteTableOrderDialog.ICompleteOrderTableListener,
        DialogInterface.OnDismissListener {

    /**
     * Tag passed to Trace for this class's log lines.
     */
    private static final String LOG_TAG = "easy.co.il.BelroDorFragment";
    /**
     * Passed unchanged to LoadingData when a review tag in the peek section is selected; a tag
     * that is selected again does not use it.
     */
    private static final int TAGS_PEEK_ID = 17;
    /**
     * Request code for startActivityForResult when the top-favorite button sends a logged-out user
     * to LoginActivity.
     */
    private static final int topFavResult = 0;

    public View header;
    /**
     * Set in onActivityCreated and again in initFrag. Most methods dereference it without a null
     * check, so they must run after one of those.
     */
    private BelroDorActivity activity;

    /**
     * Copied from activity.currentBiz in initFrag and null before that. Almost every builder and
     * click handler reads it without a check.
     */
    private Biz currentBiz;
    /**
     * Created in addReviewsPeek. It is also stored in activity.reviewTagSAdapter and refreshed by
     * onFragmentResume and setAsyncExtraLayout, so it must exist before either of those runs.
     */
    public ReviewsListAdapter reviewsAdapter;
    /**
     * True only when the arguments carried both order table data and seats data. It picks the
     * strip over the banner, and makes handleOrderTableClicks skip straight to the complete-order
     * dialog.
     */
    private boolean seatSelectionReady;

    /**
     * The five states below are the values of scrollState. DEFAULT means the list rests at
     * trnspHeight over the map, LIST means it is scrolled past that, and MAP means it is animating
     * down to 0. MAP_NAVIGATION means it sits at 0 behind the map, and BACK_TO_LIST means the user
     * dragged it up while in navigation.
     */
    private final int SCROLL_STATE_MAP = 0;
    private final int SCROLL_STATE_DEFAULT = 1;
    private final int SCROLL_STATE_LIST = 2;
    private final int SCROLL_STATE_MAP_NAVIGATION = 3;
    private final int SCROLL_STATE_BACK_TO_LIST = 4;
    /**
     * Set to DEFAULT in addRowListBizTop. After that the touch listener, the scroll listener,
     * sendListBelowMap and sendListAboveMap change it, and each of those transitions checks the
     * current value first.
     */
    private int scrollState;
    /**
     * The vertical LinearLayout that is belrodorAttrs' first child and holds every row. It is null
     * until addRowListBizTop runs. Several rows are inserted at fixed indexes, so the child order
     * of this layout matters.
     */
    private LinearLayout svLL = null;
    /**
     * Becomes true the first time the list scroll lands exactly on trnspHeight. Until then the
     * scroll listener skips header fill and transparency changes, so the initial snap does not
     * flicker the header.
     */
    private boolean scrollInitFinished;

    /**
     * Height of the transparent spacer row and the scroll offset at which the list rests over the
     * map. It is computed in addRowListBizTop and stays 0 before that.
     */
    private int trnspHeight;


    /**
     * Owns map setup, camera positions, street view and routes. This fragment reads its
     * mapDidInit, navigating, routes and searchWay fields to decide what to show.
     */
    public BelroDorMapHelper mapHelper = new BelroDorMapHelper();

    /**
     * Rows whose views this fragment built. onItemClick looks them up by adapter position; at
     * present only the main buttons row is added.
     */
    private LinkedList<BizListRow> bizrows = new LinkedList<>();

    /**
     * Koin-injected lazily, so the repository is resolved on the first getValue call inside the
     * order-table callbacks.
     */
    private Lazy<IOrderTableRepository> orderTableRepo = KoinJavaComponent.inject(IOrderTableRepository.class);
    /**
     * Replaced by a fresh instance on every showCompleteTableOrderDialog call. The repository
     * callbacks use whichever instance is current when they resume.
     */
    private CompleteTableOrderDialog completeTableOrderDialog = null;
    /**
     * Created on the first handleOrderTableClicks that needs it, then reused with new arguments on
     * later calls.
     */
    private OrderTableDialog orderTableDialog = null;
    /**
     * Seats data for the chosen biz. It comes from the arguments or from a successful
     * onSearchBtnClicked. onCompleteOrderClicked and onReservationComplete read its provider id
     * without a null check.
     */
    private RestProviderSeatsData restProviderSeatsData = null;
    /**
     * Public flag set from outside. onFragmentResume consumes it once to refresh the peek reviews.
     */
    public boolean refreshPeek;
    /**
     * The diners, date, time and filters for the order flow. It comes from the arguments or from
     * buildOrderTableDefaultData, and is null when no arguments were passed.
     */
    private OrderTableData orderTableData = null;
    /**
     * Empty until onSelectAreaClicked gets checkout data. The contact-info and confirmation
     * requests send it as is, so area selection has to succeed first.
     */
    private String checkoutId = "";
    /**
     * Last state requested through toggleStrip; it lets toggleStrip animate only on a real change.
     */
    private boolean isOrderStripVisible;


    /**
     * View binding for the fragment layout, assigned in onViewCreated; every binding access
     * assumes that has happened.
     */
    public BelrodorFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are optional. With none, orderTableData and restProviderSeatsData stay null
        // and seatSelectionReady stays false.
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys yield null, so a caller can pass order data without seats data.
            restProviderSeatsData = args.getParcelable("table_seats_data");
            orderTableData = args.getParcelable("order_table_data");
            // No order data means no earlier search, so defaults are built and seat selection is
            // never marked ready.
            if (orderTableData == null) {
                orderTableData = buildOrderTableDefaultData();
            } else {
                // Seats are ready only when the seats parcel came together with the order data.
                seatSelectionReady = restProviderSeatsData != null;
            }
        }
        // retain this fragment - here or in onCreate()
        setRetainInstance(true);

        return inflater.inflate(R.layout.belrodor_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to exist before setClickListeners, which reads its views.
        binding = BelrodorFragmentBinding.bind(view);
        setClickListeners();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (BelroDorActivity) getActivity();
        // The new LoadingData is stored on the activity before it runs, so the activity holds the
        // task it started.
        activity.loadingData = new LoadingData(activity, 2);
        activity.loadingData.execute("");
    }

    /**
     * Every handler wired here reads currentBiz, so a tap before initFrag has set it would fail.
     */
    private void setClickListeners() {
        binding.logoAddress.setOnClickListener(view -> sendListBelowMap());

        binding.bizOpenhours.setOnClickListener(view -> openHoursSetExpandCollapse());

        binding.atms.setOnClickListener(view -> searchAtmAroundBiz());

        binding.parkingSpots.setOnClickListener(view -> searchParkingAroundBiz());

        binding.searchAroundBiz.setOnClickListener(v -> searchAroundTheBiz());
    }

    /**
     * Expands or collapses the open-hours table, rotates the arrow to match, and logs an analytics
     * event.
     */
    private void openHoursSetExpandCollapse() {

        // When no day rows were added, the tap does nothing at all, including no analytics.
        if (binding.bizOpenhoursDetails.getChildCount() != 0) {

            AppTools.rotateImage(180f,binding.openhoursArrow);

            // Visibility decides the direction: a visible table collapses with the arrow back at 0
            // degrees, a hidden one expands with the arrow at 180.
            if (binding.bizOpenhoursDetails.getVisibility() == View.VISIBLE) {

                AppTools.rotateImage(0f, binding.openhoursArrow);
                binding.bizOpenhoursDetails.setVisibility(View.GONE);
            } else {

                AppTools.rotateImage(180f, binding.openhoursArrow);
                binding.bizOpenhoursDetails.setVisibility(View.VISIBLE);
            }

            String [] keys = new String[]{"bizname","bizid", "button-type"};
            String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid, "openhours"};
            Analytics.getInstance(requireContext()).sendMixpanelEvent("belrodor",keys,values);

        }


    }
    /**
     * Points the app's static location at the biz and opens a biz list around it for the fixed
     * query below.
     */
    private void searchAtmAroundBiz() {
        try{
            // The location's accuracy is fixed at 12 and its coordinates are parsed from the biz's
            // string lat/lng. A null or non-numeric value throws, and the catch below handles it.
            EasyLocation tmpLocation = new EasyLocation(currentBiz.bizid, "STATIC");
            tmpLocation.name = currentBiz.getAddressString();
            tmpLocation.location = new Location("STATIC");
            tmpLocation.location.setAccuracy(12);
            tmpLocation.location.setLatitude(Double.parseDouble(currentBiz.positionlat));
            tmpLocation.location.setLongitude(Double.parseDouble(currentBiz.positionlng));
            // The static location must be set before the list opens so that the list searches
            // around the biz and not around the device.
            EasyLocationManager.getInstance().setStaticLocation(tmpLocation);
            // The query string is passed through unchanged.
            AppTools.openBizlist(requireActivity(), "c=641");

        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        String [] keys = new String[]{"bizname","bizid", "button-type", "button" };
        String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid, "around-biz" , "around-atms"};
        Analytics.getInstance(requireContext()).sendMixpanelEvent("belrodor",keys,values);
    }

    /**
     * Same flow as searchAtmAroundBiz with another query string; only the query and the analytics
     * button value differ.
     */
    private void searchParkingAroundBiz() {
        try{
            EasyLocation tmpLocation = new EasyLocation(currentBiz.bizid, "STATIC");
            tmpLocation.name = currentBiz.getAddressString();
            tmpLocation.location = new Location("STATIC");
            tmpLocation.location.setAccuracy(12);
            tmpLocation.location.setLatitude(Double.parseDouble(currentBiz.positionlat));
            tmpLocation.location.setLongitude(Double.parseDouble(currentBiz.positionlng));
            EasyLocationManager.getInstance().setStaticLocation(tmpLocation);
            AppTools.openBizlist(requireActivity(), "c=1023");

        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        String [] keys = new String[]{"bizname","bizid", "button-type", "button"};
        String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid, "around-biz" ,"around-parking"};
        Analytics.getInstance(requireContext()).sendMixpanelEvent("belrodor",keys,values);
    }

    /**
     * Sets the same static location at the biz and then opens the general search screen instead of
     * a fixed biz list.
     */
    private void searchAroundTheBiz() {
        try{
            EasyLocation tmpLocation = new EasyLocation(currentBiz.bizid, "STATIC");
            tmpLocation.name = currentBiz.getAddressString();
            tmpLocation.location = new Location("STATIC");
            tmpLocation.location.setAccuracy(12);
            tmpLocation.location.setLatitude(Double.parseDouble(currentBiz.positionlat));
            tmpLocation.location.setLongitude(Double.parseDouble(currentBiz.positionlng));
            EasyLocationManager.getInstance().setStaticLocation(tmpLocation);
            AppTools.goSearch(activity);
        }catch(Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        String [] keys = new String[]{"bizname","bizid", "button-type"  ,"button"};
        String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid, "around-biz" ,"around-search"};
        Analytics.getInstance(requireContext()).sendMixpanelEvent("belrodor",keys,values);
    }

    /**
     * Builds the page once the host activity has its biz: rows, header, one-shot actions requested
     * by the activity, the order-table banner, and the map. Nothing happens while the fragment is
     * not visible.
     */
    public void initFrag() {
        if (isVisible()) {
            activity = (BelroDorActivity) requireActivity();
            // With no biz on the activity the page is not built and an exception is recorded
            // instead.
            if (activity.currentBiz != null) {
                currentBiz = activity.currentBiz;
                // Init the rows:
                addRowListBizTop();
                // Buttons:
                activity.setUpHeaderMainFragment(binding.appHeader);
                // These three flags are cleared before their action runs, so each requested action
                // fires once even if initFrag runs again.
                if (activity.uploadPicOnLoad) {
                    activity.uploadPicOnLoad = false;
                    activity.requestPermissionCameraAndUpload();
                }
                if (activity.leaveReviewOnLoad) {
                    activity.leaveReviewOnLoad = false;
                    activity.initLeaveReviewLayout(activity.leaveReviewRating);
                }
                if (activity.reportMistakeOnLoad) {
                    activity.reportMistakeOnLoad = false;
                    activity.showFragmentReportOptions();
                }
                // This flag is not cleared here, so every initFrag run while it is set opens the
                // update sheet again.
                if (activity.reportBizClosed) {
                    showUpdateBottomSheet();
                }
                // showReviewOnLoad and showImageOnLoad are also left set; focusOnReviews scrolls
                // after layout using trnspHeight.
                if (activity.showReviewOnLoad) {
                    focusOnReviews();
                }
                if (activity.showImageOnLoad) {
                    activity.showRecentlyUploadedImageInGallery();
                }

                // The flag from the root response decides whether the order-table banner or strip
                // is shown at all.
                if (activity.bizParser.jsonRoot.belrodor.isontopo) {
                    showOrderTableBanner();
                } else {
                    binding.orderTableLayout.setVisibility(View.GONE);
                }
                initMap();

                // If the location dialog is showing, the popup waits; onLocationFragmentDismissed
                // opens it later with the same entrance.
                if (activity.showOrderTablePopupOnEntrance && !activity.isLocationDialogFragmentShown()) {
                    activity.showOrderTablePopupOnEntrance = false;
                    handleOrderTableClicks(OrderTableDialog.DialogEntrance.DINERS);
                }

                Analytics.getInstance(activity.getApplicationContext()).screenViewed("belrodor", activity.getPageLoadedLabel());

            } else {
                FirebaseCrashlytics.getInstance().recordException(new Exception("initFrag called when frag is no longer visible"));
            }
        }
    }

    /**
     * Chooses the compact strip when seats are already known and the full banner otherwise.
     */
    private void showOrderTableBanner() {
        if (seatSelectionReady) {
            addOrderTableStripView();
        } else {
            addOrderTableBannerView();
        }
    }

    /**
     * Shows the strip with the chosen date and time. A tap opens the complete-order dialog, and a
     * scroll listener shows the strip only while the list rests at trnspHeight.
     */
    private void addOrderTableStripView() {
        binding.orderStrip.setVisibility(View.VISIBLE);
        TextView orderInfoTxt = binding.orderStrip.findViewById(R.id.order_strip_info);
        orderInfoTxt.setText(getDisplayDateTime(orderTableData, requireContext()));

        binding.orderStrip.setOnClickListener(view -> showCompleteTableOrderDialog());
        // Adds another scroll listener each time it is called; it is not removed when the strip is
        // hidden.
        handleStripOnScroll();

    }

    /**
     * The strip is shown only when scrollY equals trnspHeight exactly. With trnspHeight 1400, a
     * scroll of 1400 shows it, and 1399 or 1401 hides it.
     */
    private void handleStripOnScroll() {
        binding.belrodorAttrs.getViewTreeObserver().addOnScrollChangedListener(() -> {
            boolean isScrolled = binding.belrodorAttrs.getScrollY() == trnspHeight;
            toggleStrip(isScrolled);
        });
    }

    /**
     * Shows or hides the strip with a slide animation, but only when the requested state differs
     * from the last one. Repeated scroll events therefore do not restart the animation.
     */
    private void toggleStrip(boolean show ) {
        if (isOrderStripVisible != show) {
            if (show) {
                binding.orderStrip.setVisibility(View.VISIBLE);
                binding.orderStrip.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up));
            } else {
                binding.orderStrip.setVisibility(View.GONE);
                binding.orderStrip.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down));
            }
        }
        // Recorded even when nothing changed, so the flag always holds the last request.
        isOrderStripVisible = show;
    }


    /**
     * Inflates the data-bound banner with this fragment as its listener and the current order
     * data. Each call adds one more banner view to orderTableLayout.
     */
    private void addOrderTableBannerView() {
        // The root is given only for layout params (attach is false); the view is added explicitly
        // below.
        OrderTableBelrodorBannerBinding bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                R.layout.order_table_belrodor_banner, (ViewGroup) binding.getRoot(), false);
        bannerBinding.setLayoutListener(this);
        bannerBinding.setOrderTableData(orderTableData);
        binding.orderTableLayout.setVisibility(View.VISIBLE);
        binding.orderTableLayout.addView(bannerBinding.getRoot());
    }

    /**
     * Default search for a biz page opened without order data: today's date, 20:00, two diners,
     * and both filter flags set to true.
     */
    private OrderTableData buildOrderTableDefaultData() {
        // Formatted with the device's default locale and time zone at the moment the fragment is
        // created.
        String defaultDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String defaultHours = "20:00";
        int defaultDiners = 2;
        boolean isDefaultHandicapped;
        boolean isDefaultInside;
        isDefaultHandicapped = true;
        isDefaultInside = true;
        return new OrderTableData(defaultDate, defaultHours, defaultDiners, new OrderTableFilters(isDefaultHandicapped, isDefaultInside));
    }

    /**
     * Shows the similar-places list only when currentBiz.similarBizim has items, hiding the
     * section for null or empty lists.
     */
    private void initSimilarBizimList(){

        if (currentBiz.similarBizim == null || currentBiz.similarBizim.isEmpty()){

            binding.similiarPlacesList.setVisibility(View.GONE);
        } else {
            binding.similiarPlacesList.setVisibility(View.VISIBLE);
            final RecyclerView listRecycler =  binding.similiarPlacesList.findViewById(R.id.similiar_bizim_recycler);
            listRecycler.setLayoutManager(new LinearLayoutManager(activity));
            // Of the listener's many callbacks, only links, web views, quick service, biz page
            // opening and row analytics do anything here; the rest are empty.
            final SimilarBizimAdapter adapter = new SimilarBizimAdapter(activity.getApplicationContext(),new IBizListAdapterListener() {

                @Override
                public void onOrderTableBizBtnClicked(String source, String bizId, String bizName, OrderTableDialog.DialogEntrance openDialogEntrance) {
                    // do nothing - unused action
                }

                @Override
                public void onOrderTableDetailsDialogBtnClicked(String source, OrderTableDialog.DialogEntrance openDialogEntrance) {

                }

                @Override
                public void onOpenOrderTableDialogClicked(BizListModel.BizElement biz, boolean isFromBanner, ProviderAreaOption option) {
                    // do nothing - unused action
                }

                @Override
                public void onSuggestionCategoryClicked(String text, String link) {
                    // do nothing - unused action
                }

                @Override
                public void onOriginalSuggestionClicked(BizListModel.DidYouMean didYouMean) {
                    // do nothing - unused action
                }

                @Override
                public void onAddBizBtnClicked() {
                    // do nothing - unused action
                }

                @Override
                public void onLinkClicked(String link, String linktype, RestProviderSeatsData openTableDetails) {
                    // The host activity is cast to BaseActivity for clickLink; a host of another
                    // type would throw.
                    AppTools.clickLink((BaseActivity) getActivity(), link, linktype);
                }

                @Override
                public void sendMixpanel(String buttonValue, String bizId, String bizName) {
                    // do nothing - unused action
                }

                @Override
                public void sendMixpanel(int row, boolean isPromoted, String bizId, String bizName, String promoType, String promoTitle) {

                    // Example: the third row of a promoted item sends row-number "3" and is-adv
                    // "true", because both are concatenated into strings.
                    String [] keys = new String[]{"button-type","row-number","bizname","bizid","is-adv","banner-promo-type"};
                    String[] values =  new String[]{"similarbiz", row+"", bizName, bizId, isPromoted+"", promoType};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
                }

                @Override
                public void onExternalTypeClicked(boolean openinbrowser, String encryptedLink, String yetzia, String bizId, String bizName) {
                    // do nothing - unused action
                }

                @Override
                public void openWebView(String link, boolean loginRequired) {
                    AppTools.openWebview(requireActivity(), link, loginRequired);
                }

                @Override
                public void quickService(String bizId, String link, String yetzia, boolean isPromoted) {
                    AppTools.quickService(requireActivity(), bizId, link, yetzia, isPromoted);
                }

                @Override
                public void onListBannerClick(String bannerType, String link, String linkUrl, boolean openInBrowser) {
                    // do nothing - unused action in similar biz view
                }

                @Override
                public void onLoadMoreBizListClicked(String bizListUrl) {
                    // do nothing - unused action in similar biz view
                }

                @Override
                public void onBizListActionClicked(String actionUrl) {
                    // do nothing - unused action in similar biz view
                }

                @Override
                public void onBelroDorClicked(String url, boolean doAnim, boolean isPromoted, String keyword, String action) {
                    AppTools.openBelroDor(requireActivity(), url, doAnim, isPromoted, keyword, action);

                }
            });

            listRecycler.setAdapter(adapter);
            // The list is handed to the adapter as is and stays the same list object currentBiz
            // holds.
            adapter.submitList(currentBiz.similarBizim);
        }
    }

    /**
     * Shows a snackbar after a top-favorite change. The title depends on the operation ("set",
     * "delete" or anything else, compared case-insensitively). A non-empty msg is spliced in after
     * the TOP3 marker. Both arguments must be non-null.
     */
    public void showTopFavSuccessToast(String msg, String operation) {

        String title = activity.getString(R.string.action_completed);
        if (operation.equalsIgnoreCase("set")){
            title = activity.getString(R.string.top_fav_add_success);
        }
        if (operation.equalsIgnoreCase("delete")){
            title = activity.getString(R.string.top_fav_remove_success);
        }
        // Example: a title "Added to TOP3" with msg "Pizza" becomes "Added to TOP3 Pizza". A title
        // without the literal TOP3 is left unchanged.
        if (!msg.equalsIgnoreCase("")) {
            title = title.replace("TOP3", "TOP3 " + msg);
        }

        Snackbar snackbar = Snackbar.make(binding.getRoot(), title, Snackbar.LENGTH_SHORT);
        snackbar.show();

    }

    /**
     * Called when the activity's media response is ready. It rebuilds the photo strip when images
     * arrived, then shows the strip and removes the loading shimmer either way.
     */
    public void setAsyncExtraPhotosLayout() {

        // Each level of the parsed media response is checked before images is read; any null level
        // skips the rebuild.
        if (activity != null)
            if (activity.bizParser != null)
                if (activity.bizParser.jsonBizAsyncMedia != null)
                    if (activity.bizParser.jsonBizAsyncMedia.media != null) {
                        if (activity.bizParser.jsonBizAsyncMedia.media.images != null) {

                            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            ((LinearLayout) binding.belrodorAttrs.findViewById(R.id.belrodor_media)).removeAllViews();
                            addPics(inflater);
                        }
                    }

        // Runs even when no rebuild happened, so the strip and its add-photo tile always end up
        // visible here.
        binding.belrodorAttrs.findViewById(R.id.belrodor_media).setVisibility(View.VISIBLE);
        // In right-to-left layouts the strip starts at its right end. The scroll is posted so it
        // runs after the new children are laid out.
        if (AppTools.isRTL())
            binding.belrodorAttrs.findViewById(R.id.belrodor_media_scroller).post(
                    () ->
                            ((HorizontalScrollView) binding.belrodorAttrs.findViewById(R.id.belrodor_media_scroller)).fullScroll(View.FOCUS_RIGHT)
            );
        binding.imagesShimmerView.stopShimmer();
        binding.imagesShimmerViewContainer.setVisibility(View.GONE);

        binding.belrodorMediaScroller.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the media strip with an empty-gallery prompt when the biz has no videos, internal
     * pictures or external pictures. If currentBiz or velroRel is null, all three counts as empty.
     */
    public void setEmptyGallery() {
        boolean isThereVideo = false;
        boolean isThereMediaInternal = false;
        boolean isThereMediaExternal = false;

        if (this.currentBiz != null && this.currentBiz.velroRel != null) {
            isThereVideo = this.currentBiz.velroRel.videos != null && this.currentBiz.velroRel.videos.size() > 0;
            isThereMediaInternal = this.currentBiz.velroRel.picsInternal != null && this.currentBiz.velroRel.picsInternal.size() > 0;
            isThereMediaExternal = this.currentBiz.velroRel.picsExternal != null && this.currentBiz.velroRel.picsExternal.size() > 0;
        }
        if (!isThereVideo && !isThereMediaInternal && !isThereMediaExternal) {
            binding.belrodorMediaScroller.setVisibility(View.GONE);
            binding.emptyGallery.getRoot().setVisibility(View.VISIBLE);
            // The prompt's button opens the image upload fragment the same way the camera tile in
            // addPics does, and logs the same analytics values.
            binding.emptyGallery.addPhoto.setOnClickListener(view -> {
                showProgressBar();
                activity.showFragmentUploadImg(9);

                String [] keys = new String[]{"bizname","bizid","button-type"};
                String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid,"addphoto"};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
            });
        }
    }

    /**
     * Fills in everything that depends on the activity's async biz response: open-hours status,
     * today's highlight, favorites, top-favorite, ad row, similar places, my review, liked reviews
     * and takeover. It ends with an analytics event.
     */
    public void setAsyncExtraLayout() {

        // Bails out and records an exception when the fragment is hidden or initFrag has not yet
        // set currentBiz.
        if (!this.isVisible() || this.currentBiz == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("setAsyncExtraLayout called when frag is no longer visible"));
            return;
        }


        // The open/closed status text is shown only when non-empty; otherwise the row keeps its
        // current visibility.
        if (!TextUtils.isEmpty(currentBiz.isopen)) {
            binding.openhoursTitleText.setText(currentBiz.isopen);
            binding.bizOpenhours.setVisibility(View.VISIBLE);
        }

        //set up the today arrow in the openhours row.
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers days 1 (Sunday) to 7 (Saturday).
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // Between 00:00 and 04:59 the day moves one step forward with wrap-around. Tuesday 02:00
        // goes from 3 to 4, and Saturday 03:00 goes from 7 to 1.
        if (hourOfDay >= 0 && hourOfDay < 5) {
            dayOfWeek = dayOfWeek % 7 + 1;
        }

        // Converts to a zero-based child index: Tuesday at noon gives index 2, Saturday 03:00
        // gives index 0.
        int index = (dayOfWeek - 1) % 7;
        // Looked up through the activity's view tree, so it finds the open-hours layout of
        // whatever fragment is currently attached there.
        LinearLayout openHoursDetailsLayout = activity.findViewById(R.id.biz_openhours_details);

        LinearLayout day = null;

        // Guards against an empty table or a table with fewer rows than the computed index.
        if (openHoursDetailsLayout != null && openHoursDetailsLayout.getChildCount() > 0 && openHoursDetailsLayout.getChildCount()>index){

            day = (LinearLayout) openHoursDetailsLayout.getChildAt(index);

        }

        // With no row to highlight, the expand arrow is hidden, since there is nothing to expand.
        if(day != null){
            day.setBackgroundResource(R.drawable.rounded_corners_last_updated);
        }else{
            binding.openhoursArrow.setVisibility(View.GONE);
        }

        // favorite
        setFavView();

        //top favorite
        setUpTopFavButton();

        // Biz ad
        if(isAdded()) {
            // The ad row is inflated only while the fragment is attached and the biz has ads.
            if (currentBiz.bizAds != null)
                setBizAdView();
        }

        // People also went here

        initSimilarBizimList();


        //open hours
        if (activity != null && activity.bizParser != null)
            if (activity.bizParser.jsonBizAsync != null)
                if (activity.bizParser.jsonBizAsync.belrodor != null && activity.bizParser.jsonBizAsync.belrodor.openhours != null) {

                    LinearLayout llOHH = svLL.findViewById(R.id.biz_openhours);
                    llOHH.setVisibility(View.VISIBLE);

                    // A null or false estimated flag shows the arrow and hides the estimated
                    // label. currentBiz.openHours must be non-null here.
                    if (currentBiz.openHours.getEstimated() == null || !currentBiz.openHours.getEstimated()) {
                        binding.openhoursArrow.setVisibility(View.VISIBLE);
                        TextView openhoursEstTxt = llOHH.findViewById(R.id.biz_openhours_estimated);
                        openhoursEstTxt.setVisibility(View.GONE);
                    }

                    // Clearing before rebuilding keeps the day rows from appearing twice.
                    if (openHoursDetailsLayout != null && openHoursDetailsLayout.getChildCount() > 0) {
                        openHoursDetailsLayout.removeAllViews();
                    }

                    // addOpenHours is called on the activity's mainFrag instance with this
                    // fragment's svLL, which appends the new day rows to this fragment's table.
                    if (activity != null && activity.mainFrag != null) {
                        activity.mainFrag.addOpenHours(svLL);
                    }

                }
        // Takes the advertise flag of the first banner's promo, reading each nested level for null
        // first. It only feeds the analytics event at the end.
        boolean isAdFeaturedBanner = false;
        if (activity != null && activity.bizParser != null)
            if (activity.bizParser.jsonBizAsync != null)
                if (activity.bizParser.jsonBizAsync.belrodor != null)
                    if (activity.bizParser.jsonBizAsync.belrodor.banners != null)
                        if (activity.bizParser.jsonBizAsync.belrodor.banners.size() > 0)
                            if (activity.bizParser.jsonBizAsync.belrodor.banners.get(0) != null)
                                if (activity.bizParser.jsonBizAsync.belrodor.banners.get(0).getBannerpromo() != null) {
                                    isAdFeaturedBanner = activity.bizParser.jsonBizAsync.belrodor.banners.get(0).getBannerpromo().getAdvertise();

                                }

        // When the user already reviewed the biz, their rating is shown and their review moves to
        // the top of the peek list.
        if (activity != null && activity.bizParser != null)
            if (activity.bizParser.jsonBizAsync != null)
                if (activity.bizParser.jsonBizAsync.belrodor != null)
                    if (activity.bizParser.jsonBizAsync.belrodor.myreview != null)
                        if (activity.bizParser.jsonBizAsync.belrodor.myreview.reviewid != null && !TextUtils.isEmpty(activity.bizParser.jsonBizAsync.belrodor.myreview.reviewid)) {


                            setUpMyReviewView(activity.bizParser.jsonBizAsync.belrodor.myreview.rating);
                            insertMyReviewToPeekReviews(activity.bizParser.jsonBizAsync.belrodor.myreview.reviewid);
                            // One-shot: opens the review editor on the existing rating, then
                            // clears the flag.
                            if (activity.updateReviewOnLoad) {
                                activity.initLeaveReviewLayout(activity.bizParser.jsonBizAsync.belrodor.myreview.rating);
                                activity.updateReviewOnLoad = false;
                            }

                        }
        if (activity.showQuestionsOnLoad) {
            activity.showQuestionsOnLoad = false;
            activity.showOnDemandQuestions();
        }

        // Marks every easy review whose id matches one of the user's liked ids (case-insensitive)
        // as liked. The cost is likes times reviews comparisons.
        if (activity.currentBiz.reviewLikes != null && activity.currentBiz.reviewLikes.size() > 0) {
            boolean shouldReorderPeek = false;

            for (int i = 0; i < activity.currentBiz.reviewLikes.size(); i++) {

                if (activity.currentBiz.reviews != null && activity.currentBiz.reviews.easyReviews != null)
                    if (activity.currentBiz.reviews.easyReviews.size() > 0)
                        for (int j = 0; j < activity.currentBiz.reviews.easyReviews.size(); j++) {

                            if (activity.currentBiz.reviews.easyReviews.get(j).reviewid.equalsIgnoreCase(activity.currentBiz.reviewLikes.get(i))) {
                                activity.currentBiz.reviews.easyReviews.get(j).liked = true;
                                // Only a liked review that is in the peek list needs the visible
                                // adapter refreshed.
                                if (activity.currentBiz.reviews.peekReviews.contains(activity.currentBiz.reviews.easyReviews.get(j))) {
                                    shouldReorderPeek = true;
                                }
                            }

                        }

            }
            // reviewsAdapter is assumed to exist, which addReviewsPeek ensures during initFrag.
            if (shouldReorderPeek)
                reviewsAdapter.notifyDataSetChanged();
        }

        // The takeover runs only when the async response carries a non-empty link and the fragment
        // is still visible.
        if (shouldTakeover() && isVisible())
            AppTools.takeover(requireActivity(), activity.bizParser.jsonBizAsync.takeover);

        // Creates geofences with the "biz-view" source.
        GeofenceManager.getInstance().createGeofences(activity,"biz-view");

        String [] keys = new String[]{"bizname","bizid","loaded","has-adv","catname","cat-tree-location","city","map-tree-location"};
        // has-adv is the banner flag from above, turned into "true" or "false".
        String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid, "true", isAdFeaturedBanner+"", currentBiz.bestSubcat,currentBiz.catTreeLocation,currentBiz.city,currentBiz.mapTreeLocation};
        Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);

    }

    /**
     * True only when the async response, its takeover, and a non-empty takeover link all exist.
     */
    private boolean shouldTakeover() {
        return activity.bizParser != null && activity.bizParser.jsonBizAsync != null
                && activity.bizParser.jsonBizAsync.takeover != null
                && !TextUtils.isEmpty(activity.bizParser.jsonBizAsync.takeover.link);
    }

    /**
     * Shows the add or remove control according to currentBiz.topFavSelected and dims the whole
     * button to 40% opacity when the biz is already selected.
     */
    public void setUpTopFavButton() {

        binding.ratingsRow.topFavAdd.setVisibility(currentBiz.topFavSelected ? View.GONE : View.VISIBLE);
        binding.ratingsRow.topFavRemove.setVisibility(currentBiz.topFavSelected ? View.VISIBLE : View.GONE);
        binding.ratingsRow.topFavBtnLayout.setAlpha(currentBiz.topFavSelected ? 0.4f : 1);

    }


    /**
     * Puts the user's review at index 0 of the biz's peek list unless its id is already there. The
     * review is looked up in allReviews, and if it is not found there the list is left unchanged.
     */
    private void insertMyReviewToPeekReviews(String reviewid) {
        boolean addMyReview = true;
        // Scans the whole peek list; any match blocks insertion.
        for (int i = 0; i < activity.bizParser.currentbiz.reviews.peekReviews.size(); i++) {
            if (reviewid.equals(activity.bizParser.currentbiz.reviews.peekReviews.get(i).reviewid)) {
                addMyReview = false;
            }
        }
        if (addMyReview) {
            for (int i = 0; i < activity.bizParser.currentbiz.reviews.allReviews.size(); i++) {
                if (reviewid.equals(activity.bizParser.currentbiz.reviews.allReviews.get(i).reviewid)) {
                    // Each allReviews entry with the id is inserted, and the adapter of the
                    // activity's mainFrag is notified after each insert.
                    activity.bizParser.currentbiz.reviews.peekReviews.add(0, activity.bizParser.currentbiz.reviews.allReviews.get(i));
                    activity.mainFrag.reviewsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Switches the five rating faces from "start a review" to "show my review". It clears their
     * click handlers, lights the face matching myReview, dims the row, and shows an edit link.
     */
    private void setUpMyReviewView(final int myReview) {
        LinearLayout llFaces = svLL.findViewById(R.id.faces);
        final ImageView img1 = llFaces.findViewById(R.id.img1);
        final ImageView img2 = llFaces.findViewById(R.id.img2);
        final ImageView img3 = llFaces.findViewById(R.id.img3);
        final ImageView img4 = llFaces.findViewById(R.id.img4);
        final ImageView img5 = llFaces.findViewById(R.id.img5);

        // Removing the listeners set in setUpFacesClickable stops the faces from starting a new
        // review.
        img1.setOnClickListener(null);
        img2.setOnClickListener(null);
        img3.setOnClickListener(null);
        img4.setOnClickListener(null);
        img5.setOnClickListener(null);

        // Values 1 to 5 light one face; any other value lights none but the row is still dimmed
        // and editable.
        switch (myReview) {

            case 1:
                img1.setImageResource(R.drawable.i_rating_1_on);
                break;

            case 2:
                img2.setImageResource(R.drawable.i_rating_2_on);
                break;

            case 3:
                img3.setImageResource(R.drawable.i_rating_3_on);
                break;

            case 4:
                img4.setImageResource(R.drawable.i_rating_4_on);
                break;

            case 5:
                img5.setImageResource(R.drawable.i_rating_5_on);
                break;

        }

        llFaces.setAlpha(0.4f);

        TextView tvEditReview = svLL.findViewById(R.id.edit_my_review);
        tvEditReview.setVisibility(View.VISIBLE);
        // The edit link reopens the review editor with the stored rating.
        tvEditReview.setOnClickListener(v -> activity.initLeaveReviewLayout(myReview));
    }


    /**
     * Builds a biz-list-style card for the first entry of currentBiz.bizAds and inserts it just
     * after the description row. It also fills address, date, actions, properties and promo label,
     * and sets a click that follows the ad's link and logs analytics.
     */
    private void setBizAdView() {
        final View vg = LayoutInflater.from(svLL.getContext()).inflate(R.layout.biz_ad_layout, svLL, false);

        TextView tvBizName = (TextView) vg.findViewById(R.id.bizname);
        ImageView ivLogo = (ImageView) vg.findViewById(R.id.bizlogo);
        TextView tvAddress = (TextView) vg.findViewById(R.id.bizaddress);
        TextView tvDistance = (TextView) vg.findViewById(R.id.bizdistance);
        TextView tvSubcat = (TextView) vg.findViewById(R.id.bestsubcat);
        final TextView tvERating = (TextView) vg.findViewById(R.id.easy_rating);
        TextView tvAddress2 = (TextView) vg.findViewById(R.id.address2);
        View vgDate = vg.findViewById(R.id.date);
        TextView tvMonth = (TextView) vg.findViewById(R.id.month);
        TextView tvDay = (TextView) vg.findViewById(R.id.month_day);
        TextView tvPrice = (TextView) vg.findViewById(R.id.price);
        TextView tvDayofweek = (TextView) vg.findViewById(R.id.day_of_week);
        TextView tvTime = (TextView) vg.findViewById(R.id.time);
        TextView tvProp1 = vg.findViewById(R.id.prop_text1);
        ImageView ivIcon1 = vg.findViewById(R.id.prop_icon1);
        TextView tvProp2 = vg.findViewById(R.id.prop_text2);
        ImageView ivIcon2 = vg.findViewById(R.id.prop_icon2);
        TextView tvProp3 = vg.findViewById(R.id.prop_text3);
        ImageView ivIcon3 = vg.findViewById(R.id.prop_icon3);
        TextView tvRanking = vg.findViewById(R.id.ranking_txt);
        ImageView ivRanking = vg.findViewById(R.id.ranking_img);
        TextView tvOpenhours = vg.findViewById(R.id.openhours_txt);
        ImageView ivOHICon = vg.findViewById(R.id.openhours_icon);

        final View vgAdLayout = vg.findViewById(R.id.ad);
        final TextView tvAd = vg.findViewById(R.id.promo_text);
        final LinearLayout llPromoTxt = vg.findViewById(R.id.promo_text_layout);


        View vgActions = vg.findViewById(R.id.actions_layout);
        final TextView tvAction1 = vgActions.findViewById(R.id.action1);
        final TextView tvAction2 = vgActions.findViewById(R.id.action2);

        View vgActionsEvent = vg.findViewById(R.id.actions_event);
        final TextView tvAction1Event = vgActionsEvent.findViewById(R.id.action1_event);
        final TextView tvAction2Event = vgActionsEvent.findViewById(R.id.action2_event);

        ConstraintLayout vgTop = (ConstraintLayout) vg.findViewById(R.id.bizrow_top);

        // Setting default background:
        vg.setBackgroundColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));
        vgTop.setBackgroundColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));

        BizListModel.BizElement biz;

        // Only the first ad is shown; an empty bizAds list would throw IndexOutOfBoundsException
        // here.
        biz = currentBiz.bizAds.get(0);

        tvBizName.setText(biz.getBizname());

        //setting blank image first
        ivLogo.setImageResource(android.R.color.transparent);
        ImageUtilKt.displayCircleImage(ivLogo, biz.getLogo());
        // An event address wins over the plain address when both exist.
        tvAddress.setText(biz.getEventaddress() != null ? biz.getEventaddress() : biz.getAddress());
        // The subcategory text gains bullets around it. With place and price set, "Cafe" becomes "
        // <bullet> Cafe <bullet> "; with neither, it stays "Cafe".
        String subcat = biz.getBestsubcat();
        if (biz.getPlace() != null) {
            tvAddress2.setVisibility(View.VISIBLE);
            tvAddress2.setText(biz.getPlace());
            subcat = " " + activity.getString(R.string.bullet) + " " + subcat;
        } else {
            tvAddress2.setVisibility(View.GONE);
            tvAddress2.setText("");
        }
        if (biz.getPrice() != null) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(biz.getPrice());
            subcat = subcat + " " + activity.getString(R.string.bullet) + " ";
        } else {
            tvPrice.setVisibility(View.GONE);
            tvPrice.setText("");
        }
        tvDistance.setText(biz.getDistance());
        tvSubcat.setText(subcat);
        // The date block is shown only when the ad has a day; month and day are then set, and time
        // and weekday appear only when present.
        if (biz.getDay() != null) {
            vgDate.setVisibility(View.VISIBLE);
            tvDay.setText(biz.getDay());
            tvMonth.setText(biz.getMonth());
            if (biz.getTime() != null) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(biz.getTime());
            } else {
                tvTime.setVisibility(View.GONE);
                tvTime.setText("");
            }
            if (biz.getDayofweek() != null) {
                tvDayofweek.setVisibility(View.VISIBLE);
                tvDayofweek.setText(biz.getDayofweek());
            } else {
                tvDayofweek.setVisibility(View.GONE);
                tvDayofweek.setText("");
            }
        } else {
            vgDate.setVisibility(View.GONE);
            tvDay.setText("");
            tvMonth.setText("");
            tvTime.setText("");
            tvDayofweek.setText("");

        }

        // Ranking hides its icon with INVISIBLE, which keeps its space, unlike the GONE used
        // elsewhere.
        if (biz.getRankingtxt() == null) {
            tvRanking.setText("");
            ivRanking.setVisibility(View.INVISIBLE);
        } else {
            tvRanking.setText(biz.getRankingtxt());
            ivRanking.setVisibility(View.VISIBLE);
        }

        if (biz.getOpenhours() == null) {
            ivOHICon.setVisibility(View.GONE);
            tvOpenhours.setVisibility(View.GONE);
            tvOpenhours.setText("");
        } else {
            ivOHICon.setVisibility(View.VISIBLE);
            tvOpenhours.setVisibility(View.VISIBLE);
            tvOpenhours.setText(biz.getOpenhours());
        }

        //actions:
        if (biz.getActions() == null || biz.getActions().size() <= 0 || biz.getDay() != null) {
            vgActions.setVisibility(View.GONE);
        } else {
            tvAction1.setText(biz.getActions().get(0).getTitle());
            tvAction1.setOnClickListener(v -> actionClick(biz, 0));
            if (biz.getActions().size() > 1) {
                tvAction2.setText(biz.getActions().get(1).getTitle());
                tvAction2.setVisibility(View.VISIBLE);
                tvAction2.setOnClickListener(v -> actionClick(biz, 1));
            } else {
                tvAction2.setVisibility(View.GONE);
            }
            vgActions.setVisibility(View.VISIBLE);
        }
        //event actions
        if (biz.getActions() == null || biz.getActions().size() <= 0 || biz.getDay() == null) {
            vgActionsEvent.setVisibility(View.GONE);
        } else {
            tvAction1Event.setText(biz.getActions().get(0).getTitle());
            tvAction1Event.setOnClickListener(v -> actionClick(biz, 0));
            if (biz.getActions().size() > 1) {
                tvAction2Event.setText(biz.getActions().get(1).getTitle());
                tvAction2Event.setVisibility(View.VISIBLE);
                tvAction2Event.setOnClickListener(v -> actionClick(biz, 1));
            } else {
                tvAction2Event.setVisibility(View.GONE);
            }
            vgActionsEvent.setVisibility(View.VISIBLE);
        }


        if (biz.getEasyrating() == null || biz.getEasyrating().length() <= 0) {
            tvERating.setVisibility(View.GONE);
        } else {
            tvERating.setText(biz.getEasyrating());
            tvERating.setVisibility(View.VISIBLE);
        }

        //properties
        if (tvProp1 != null) {
            tvProp1.setText("");
            ivIcon1.setImageResource(android.R.color.transparent);
        }
        if (tvProp2 != null) {
            tvProp2.setText("");
            ivIcon2.setImageResource(android.R.color.transparent);
        }
        if (tvProp3 != null) {
            tvProp3.setText("");
            ivIcon3.setImageResource(android.R.color.transparent);
        }
        // Fills up to three property slots by position; extra properties are ignored.
        for (int i=0; biz.getProp() != null && i < biz.getProp().size(); i++) {
            switch (i) {
                case 0:
                    ImageUtilKt.displayImage(ivIcon1,biz.getProp().get(i).getIcon());
                    if (tvProp1 != null) tvProp1.setText(biz.getProp().get(i).getTitle());
                    break;
                case 1:
                    ImageUtilKt.displayImage(ivIcon2,biz.getProp().get(i).getIcon());
                    if (tvProp2 != null) tvProp2.setText(biz.getProp().get(i).getTitle());
                    break;
                case 2:
                    ImageUtilKt.displayImage(ivIcon3,biz.getProp().get(i).getIcon());
                    if (tvProp3 != null) tvProp3.setText(biz.getProp().get(i).getTitle());

                    // On screens at or below high density (240 dpi), once the third property is
                    // set, the second and third texts are capped at 80 dp and 30 dp.
                    if (activity.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                        if (tvProp2 != null && tvProp3 != null) {
                            tvProp2.setMaxWidth(AppTools.DpToPix(activity.getResources(), 80));
                            tvProp3.setMaxWidth(AppTools.DpToPix(activity.getResources(), 30));

                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // The promo label starts hidden and is shown only when the ad has a bannerpromo.
        vgAdLayout.setVisibility(View.GONE);
        llPromoTxt.setVisibility(View.GONE);
        final TextView tvAdDefault = vgAdLayout.findViewById(R.id.ad_default);

        if (biz.getBannerpromo() != null) {

            vgAdLayout.setVisibility(View.VISIBLE);

            if (biz.getBannerpromo().getTitle() != null) {
                llPromoTxt.setVisibility(View.VISIBLE);
                tvAd.setText(biz.getBannerpromo().getTitle());
            }
            // An empty or missing ad title falls back to the generic advertisement string.
            if (biz.getBannerpromo().getAdtitle() != null && !biz.getBannerpromo().getAdtitle().equalsIgnoreCase("")) {
                tvAdDefault.setText(biz.getBannerpromo().getAdtitle());
            } else {
                tvAdDefault.setText(activity.getString(R.string.advertisement));
            }

        }

        // OnClick
        vg.setOnClickListener(v -> {

            String url = biz.getUrl();
            // The link type is "adintro" when the ad's type equals it ignoring case, and
            // "bizpagepromoted" otherwise, including when the type is null.
            String linktype = biz.getLinktype() == null || !biz.getLinktype().equalsIgnoreCase("adintro") ? "bizpagepromoted" : "adintro";
            AppTools.clickLink(activity, url, linktype);

            // The promo type becomes an extra analytics key only when present; otherwise the
            // shorter key set is sent.
            String promoType = biz.getBannerpromo() != null && biz.getBannerpromo().getPromotype() != null ? biz.getBannerpromo().getPromotype() : "";

            if (promoType.equalsIgnoreCase("")) {
                String[] keys = new String[]{"bizname", "bizid", "button-type"};
                String[] values = new String[]{currentBiz.bizname, currentBiz.bizid, "banner"};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor", keys, values);
            } else {

                String[] keys = new String[]{"bizname", "bizid", "button-type", "banner-promo-type"};
                String[] values = new String[]{currentBiz.bizname, currentBiz.bizid, "banner", promoType};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor", keys, values);

            }

        });


        // The card goes right after the description row, using the description's index in its
        // parent as the slot in svLL.
        View description = svLL.findViewById(R.id.description_layout);

        final int indexOfChild = ((LinearLayout) (description.getParent())).indexOfChild(description);

        svLL.addView(vg, indexOfChild + 1);
        // The row now following the card gets a 10 dp top padding; setPadding also sets its other
        // three paddings to 0.
        svLL.getChildAt(indexOfChild + 2).setPadding(
                AppTools.DpToPix(getResources(), 0),
                AppTools.DpToPix(getResources(), 10),
                AppTools.DpToPix(getResources(), 0),
                AppTools.DpToPix(getResources(), 0)
        );
    }

    /**
     * Shows the remove icon when isFavorite parses as true (case-insensitive "true") and the save
     * icon otherwise, null included.
     */
    public void setFavView() {


        if (Boolean.parseBoolean(currentBiz.isFavorite)) {
            ((ImageView) (binding.appHeader.findViewById(R.id.favorites_button_img)))
                    .setImageResource(R.drawable.i_remove);
        } else {
            ((ImageView) (binding.appHeader.findViewById(R.id.favorites_button_img)))
                    .setImageResource(R.drawable.i_save);
        }
    }


    /**
     * Hides the activity's progress bar, which is a different view from this fragment's
     * binding.progressBar.
     */
    private void dismissProgressBar() {
        activity.findViewById(R.id.progressbar).setVisibility(View.GONE);
    }


    /**
     * Hands the activity, the root view and this fragment to the map helper, which sets
     * mapDidInit.
     */
    private void initMap() {
        mapHelper.init(activity, binding.getRoot(), this);
    }

    /**
     * Configures the inherited map and, if the activity asked for it, sends the list below the map
     * once.
     */
    public void onGoogleMapReady() {
        mapHelper.setUpMap(map);

        if (activity.showMapOnEntrance) {
            activity.showMapOnEntrance = false;
            sendListBelowMap();
        }
    }


    /**
     * Moves the page into map mode. The list scrolls to 0 and goes behind the map, the header
     * turns into a close bar, and the direction and street-view controls appear.
     */
    public void sendListBelowMap() {
        // Initializes the map first if the helper has not done so yet.
        if (!mapHelper.mapDidInit) initMap();

        // One-shot: when the activity asks for a Play Services check, this call only runs the
        // check. It shows the resolution dialog for a user-resolvable error and then returns, so
        // the list does not move until the next call.
        if (activity.checkPlayServices) {
            activity.checkPlayServices = false;
            final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            final int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
            if (googleApiAvailability.isUserResolvableError(status)) {
                GooglePlayServicesUtil.showErrorDialogFragment(status, requireActivity(), BelroDorFragment.this,
                        5, dialog -> Trace.d(LOG_TAG, "onCancel"));
            }
            return;
        }
        // Without a map nothing else here can work, so the call ends.
        if (map == null) return;
        // Posted so the scroll and state change happen after pending layout. Already at 0 means
        // navigation state right away; otherwise MAP, which the scroll listener turns into
        // navigation on reaching 0.
        binding.belrodorAttrs.post(() -> {
            if (binding.belrodorAttrs.getScrollY() == 0) {
                scrollState = SCROLL_STATE_MAP_NAVIGATION;
            } else {
                scrollState = SCROLL_STATE_MAP;
            }
            binding.belrodorAttrs.smoothScrollTo(0, 0);
            Trace.i(LOG_TAG, "SCROLL_STATE_MAP");
            setUpHeaderCloseMap();
        });
        // The scroll view goes to the back of its parent's drawing order so the map receives
        // touches.
        sendViewToBack(binding.belrodorAttrs);
        mapHelper.setCameraPositionMap();
        mapHelper.mapBecameVisible();

        binding.drateDorButtonsDirections.setVisibility(View.VISIBLE);
        // External navigation buttons show only when the helper is not navigating in-app.
        if (!mapHelper.navigating)
            binding.drateDorButtons.externalNavigationButtons.setVisibility(View.VISIBLE);
        binding.drateDorButtons.switchStreetView.setVisibility(View.VISIBLE);
        // The route search view shows only when routes were computed and the view exists.
        if (mapHelper.routes != null)
            if (mapHelper.searchWay != null) {
                mapHelper.searchWay.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Reverses sendListBelowMap. The list and header come back to the front, street view closes,
     * the camera returns to the page position, and the list scrolls back to its resting offset
     * with the normal header.
     */
    private void sendListAboveMap() {
        if (map == null) return;
        mapHelper.hideStreetView();
        // The header is brought to the front after the list so it stays drawn above it.
        sendViewToFront(binding.belrodorAttrs);
        transparentHeader();
        sendViewToFront(binding.appHeader);
        mapHelper.setCameraPositionBelrodor();
        AppTools.fadeInView(binding.logoAddress, activity);
        AppTools.fadeInView(binding.mapOverlay, activity);

        binding.drateDorButtonsDirections.setVisibility(View.GONE);
        binding.drateDorButtons.externalNavigationButtons.setVisibility(View.GONE);
        binding.drateDorButtons.switchStreetView.setVisibility(View.GONE);

        // Fully transparent background so the map shows through the spacer row.
        binding.belrodorAttrs.setBackgroundColor(0x00000000);
        // State and header change only after the posted scroll starts, so the scroll listener sees
        // DEFAULT from then on.
        binding.belrodorAttrs.post(() -> {
            binding.belrodorAttrs.smoothScrollTo(0, trnspHeight);
            scrollState = SCROLL_STATE_DEFAULT;
            setUpHeader();
        });
        if (mapHelper.searchWay != null) mapHelper.searchWay.setVisibility(View.GONE);
    }

    /**
     * Puts the view first among its parent's children, which draws it beneath its siblings.
     * Failures are recorded and the view order is left as is.
     */
    private static void sendViewToBack(final View child) {
        final ViewGroup parent = (ViewGroup) child.getParent();
        if (null != parent) {
            try {
                parent.removeView(child);
                parent.addView(child, 0);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Trace.e(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * Raises the view above its siblings, then forces the parent to lay out and redraw so the new
     * order shows.
     */
    private static void sendViewToFront(final View child) {
        child.bringToFront();
        final ViewGroup parent = (ViewGroup) child.getParent();
        if (null != parent) {
            parent.requestLayout();
            parent.invalidate();
        }
    }

    /**
     * Builds the scrolling page: spacer, header rows, reviews, photos, hours, description,
     * subcategories and details. It installs the touch and scroll listeners that implement the
     * map/list state machine, and computes trnspHeight.
     */
    private void addRowListBizTop() {
        LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The scroll view's only child holds all rows; later inserts use fixed indexes into it.
        svLL = (LinearLayout) binding.belrodorAttrs.getChildAt(0);
        scrollState = SCROLL_STATE_DEFAULT;

        // On finger lift, the position relative to trnspHeight moves the state machine. Returning
        // false lets the scroll view handle the touch normally.
        binding.belrodorAttrs.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // diff is positive while the spacer is still partly visible. With trnspHeight 1400
                // and scrollY 1300, diff is 100.
                int diff = trnspHeight - binding.belrodorAttrs.getScrollY();
                // At or past the resting offset in DEFAULT, the user has scrolled into the list.
                if (diff <= 0 && scrollState == SCROLL_STATE_DEFAULT) {
                    scrollState = SCROLL_STATE_LIST;
                    return false;
                }
                // Back at or above the resting offset from LIST, the list snaps to rest again.
                if (diff >= 0 && scrollState == SCROLL_STATE_LIST) {
                    scrollState = SCROLL_STATE_DEFAULT;
                    scrollToTop();
                    return false;
                }
                // Released above the resting offset in DEFAULT means the user pulled the map down,
                // so the page switches to map mode.
                if (diff > 0 && scrollState == SCROLL_STATE_DEFAULT) {
                    sendListBelowMap();
                    return false;
                }
                // A drag up from map navigation ends by bringing the list back above the map.
                if (scrollState == SCROLL_STATE_BACK_TO_LIST) {
                    sendListAboveMap();
                }
            }
            return false;
        });

        // Runs on every scroll change. It drives automatic state changes, the logo fade, and the
        // header switch between transparent and filled.
        binding.belrodorAttrs.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = binding.belrodorAttrs.getScrollY();
            // Scrolling above the resting offset while in LIST snaps back, so the list rests at
            // trnspHeight instead of half over the map.
            if (scrollY < trnspHeight && scrollState == SCROLL_STATE_LIST) {
                scrollState = SCROLL_STATE_DEFAULT;
                scrollToTop();
            }
            // More than 10 px of upward drag during map navigation starts the return. The list
            // comes to the front, the map controls hide, and the logo row shows again.
            if (scrollY > 10 && scrollState == SCROLL_STATE_MAP_NAVIGATION) {
                scrollState = SCROLL_STATE_BACK_TO_LIST;
                sendViewToFront(binding.belrodorAttrs);
                transparentHeader();

                binding.drateDorButtonsDirections.setVisibility(View.GONE);
                binding.drateDorButtons.externalNavigationButtons.setVisibility(View.GONE);
                binding.drateDorButtons.switchStreetView.setVisibility(View.GONE);

                // searchWay is dereferenced without a check here.
                mapHelper.searchWay.setVisibility(View.GONE);

                binding.logoAddress.setVisibility(View.VISIBLE);
            }

            // The list has reached 0 after sendListBelowMap, so map navigation begins and the logo
            // row hides.
            if (scrollY == 0 && scrollState == SCROLL_STATE_MAP) {
                scrollState = SCROLL_STATE_MAP_NAVIGATION;
                binding.logoAddress.setVisibility(View.INVISIBLE);
                binding.appHeader.findViewById(R.id.header_text).setVisibility(View.VISIBLE);
            }

            // Logo opacity is (scrollY/trnspHeight)^5, since sqrt of the 10th power is the 5th
            // power. Halfway gives 0.03125, 90% gives about 0.59, and full gives 1.
            if (scrollY < trnspHeight) {
                float logoOpacity = (float) Math.sqrt(Math.pow((scrollY / (double) trnspHeight), 10));
                binding.logoAddress.setAlpha(logoOpacity);
                if (binding.logoAddress.getVisibility() != View.VISIBLE) {
                    binding.logoAddress.setVisibility(View.VISIBLE);
                }
            } else {
                // The header fills once the list has scrolled a full header height past the
                // resting offset. With trnspHeight 1400 and a 150 px header, that is at 1550.
                if (scrollInitFinished && scrollY >= (trnspHeight + activity.getResources().getDimensionPixelSize(R.dimen.app_header_height))) {
                    binding.appHeader.findViewById(R.id.header_text).setVisibility(View.VISIBLE);
                    fillHeader();
                }
                // Between the resting offset and one header height past it, the header stays
                // transparent and the logo is fully opaque.
                if (scrollInitFinished && scrollY < (trnspHeight + activity.getResources().getDimensionPixelSize(R.dimen.app_header_height)) && scrollY >= trnspHeight) {
                    transparentHeader();
                    binding.logoAddress.setAlpha(1);
                }
                // The first exact landing on the resting offset enables the header logic above.
                if (scrollY == trnspHeight && !scrollInitFinished) {
                    scrollInitFinished = true;
                }
            }
        });

        // trnspHeight is the view height minus three fixed dimensions. For example, 2000 px minus
        // 120, 200 and 80 gives 1600.
        trnspHeight = getViewHeight() - activity.getResources().getDimensionPixelSize(R.dimen.belrodor_traffic_options_height)
                - activity.getResources().getDimensionPixelSize(R.dimen.belrodor_map_routes_height)
                - activity.getResources().getDimensionPixelSize(R.dimen.belrodor_top_transparent);


        // The spacer is inserted first so it sits at index 0, which the fixed indexes used later
        // rely on.
        BizRowEmpty bre = new BizRowEmpty(trnspHeight);
        svLL.addView(bre.getView(inflater, svLL, activity, 0), 0);

        // Inserted at index 3 of svLL, after the spacer and the two layout rows that follow it.
        addUpperButtons(inflater, svLL);

        ImageView bizlogo = svLL.findViewById(R.id.bizlogo);
        ImageUtilKt.displayCircleImage(bizlogo, currentBiz.logo);
        TextView bizname = svLL.findViewById(R.id.bizname);
        bizname.setText(currentBiz.bizname);
        TextView bestsubcat = svLL.findViewById(R.id.bestsubcat);
        bestsubcat.setText(currentBiz.bestSubcat);
        // The rest fill rows already in the layout by id, except pictures, which go into the media
        // strip, and family subcats, which insert at index 10.
        addReviewsRow();
        addLastEditRow();
        setPromotedText();
        setSelfPromotedBanner();
        addPics(inflater);
        setAddress();
        addReviewsPeek();
        addOpenHours(svLL);
        addDescription(svLL);
        addFamilySubcats(inflater);
        addSubcats();
        addExtraDetails();
        setEditsClickListeners();
        setOwnListener();
    }

    /**
     * Adds the family subcategory row, when the biz has one, at index 10 of svLL; addView throws
     * if svLL has fewer than 10 children then.
     */
    private void addFamilySubcats(LayoutInflater inflater) {
        if (currentBiz.familySubcats != null) {
            final View row = currentBiz.familySubcats.getView(inflater, svLL, activity, 0);
            row.setBackgroundColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));
            svLL.addView(row, 10);
        }
    }

    /**
     * Shows the address followed by a bullet and the distance from the current point to the biz.
     */
    private void setAddress() {
        String distance = EasyLocationManager.getInstance().getDistanceFromPointStr(activity.getApplicationContext(),
                currentBiz.getLatFloat(), currentBiz.getLngFloat());
        final TextView addressText = svLL.findViewById(R.id.address_text);
        // Example: "Main St 5 <bullet> 1.2 km", with the distance text produced by the location
        // manager.
        addressText.setText(currentBiz.address + " " + activity.getResources().getString(R.string.bullet) + " " + distance);
    }

    /**
     * Styles the last-updated row by reliability. A low-reliability biz gets a probably-closed,
     * permanently-closed or outdated look, each with a report action. Otherwise the plain
     * last-updated date shows.
     */
    private void addLastEditRow() {

        // After detach nothing is styled and an exception is recorded instead.
        if (!isDetached()) {
            View vgLastUpdate = svLL.findViewById(R.id.last_updated_layout_bgnd);
            final TextView tvLastUpdate = svLL.findViewById(R.id.last_updated);


            // bizreliabilitylow is nullable; null counts as reliable.
            if (currentBiz.bizreliabilitylow != null && currentBiz.bizreliabilitylow) {

                // Probably closed takes priority over permanently closed when both are set.
                if (currentBiz.bizprobablyclosed) {
                    View llLastUpdate = svLL.findViewById(R.id.last_updated_layout);
                    llLastUpdate.setBackgroundResource(R.drawable.rounded_corners_bizclosed);
                    tvLastUpdate.setText(activity.getString(R.string.biz_report_as_closed));
                    tvLastUpdate.setTextColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));
                    TextView tvReportMistake = svLL.findViewById(R.id.update_biz);
                    tvReportMistake.setTextColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));
                    tvReportMistake.setText(activity.getString(R.string.report_mistake));
                    tvReportMistake.setBackgroundResource(R.drawable.rounded_corners_mistake);
                    tvReportMistake.setOnClickListener(v -> showUpdateBottomSheet());

                } else if (currentBiz.bizpermanentlyclosed) {

                    // Permanently closed shows a full overlay. Its message box is pushed down by
                    // the top spacer dimension, the top-bottom dimension and the row's top
                    // padding. For example, 80 + 40 + 12 gives 132 px.
                    binding.bizClosedOverlay.setVisibility(View.VISIBLE);

                    View vg = binding.bizClosedOverlay.findViewById(R.id.last_updated_closed_layout);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vg.getLayoutParams();

                    final int margin = activity.getResources().getDimensionPixelSize(R.dimen.belrodor_top_transparent)
                            + activity.getResources().getDimensionPixelSize(R.dimen.belrodor_top_bottom)
                            + vgLastUpdate.getPaddingTop();

                    params.setMargins(params.leftMargin, margin, params.rightMargin, params.bottomMargin);
                    vg.setLayoutParams(params);
                    // Tapping the overlay removes it and leaves the row in the closed style with a
                    // report-mistake action.
                    binding.bizClosedOverlay.setOnClickListener(v -> {
                        binding.bizClosedOverlay.setVisibility(View.GONE);

                        View llLastUpdate = svLL.findViewById(R.id.last_updated_layout);
                        llLastUpdate.setBackgroundResource(R.drawable.rounded_corners_bizclosed);
                        tvLastUpdate.setText(activity.getString(R.string.biz_closed_permanently));
                        tvLastUpdate.setTextColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));
                        TextView tvReportMistake = svLL.findViewById(R.id.update_biz);
                        tvReportMistake.setTextColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));
                        tvReportMistake.setText(activity.getString(R.string.report_mistake));
                        tvReportMistake.setBackgroundResource(R.drawable.rounded_corners_mistake);
                        tvReportMistake.setOnClickListener(view -> showUpdateBottomSheet());
                    });

                } else {
                    // Low reliability without a closed flag marks the row as outdated and offers a
                    // closed-or-open update.
                    tvLastUpdate.setText(activity.getString(R.string.long_time_no_response));
                    tvLastUpdate.setTextColor(MaterialColors.getColor(activity, R.attr.colorAccent, Color.GRAY));
                    View llLastUpdate = svLL.findViewById(R.id.last_updated_layout);
                    llLastUpdate.setBackgroundResource(R.drawable.rounded_corners_outdated);
                    TextView tvReportMistake = llLastUpdate.findViewById(R.id.update_biz);
                    tvReportMistake.setTextColor(MaterialColors.getColor(activity, R.attr.colorSurface, Color.GRAY));
                    tvReportMistake.setText(activity.getString(R.string.biz_closed_or_opened));
                    tvReportMistake.setOnClickListener(v -> showUpdateBottomSheet());
                }
            } else {
                // Reliable bizim show the server's last-updated text with the normal report button
                // style.
                tvLastUpdate.setText(currentBiz.lastupdated);
                tvLastUpdate.setTextColor(ContextCompat.getColor(requireContext(), R.color.updated_at));
                TextView tvReportMistake = svLL.findViewById(R.id.update_biz);
                tvReportMistake.setTextColor(MaterialColors.getColor(requireContext(), R.attr.colorSurface, Color.MAGENTA));
                tvReportMistake.setBackgroundResource(R.drawable.rounded_corners_belrodor_details_button);

            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("addLastEditRow when BelroDorMainFragment was detached"));
        }
    }

    /**
     * Callback from the update bottom sheet. 0 reports the biz open, 1 reports it closed, and 2
     * opens the report options; other values do nothing.
     */
    @Override
    public void onPicked(int picked) {
        switch (picked) {

            case 0:

                // After reporting open, the last-updated row is reset. The biz's on-action
                // questions are then offered once, only if none were shown yet and the biz has
                // some.
                activity.submitBizOpen();
                activity.resetLastUpdated();

                if (!activity.questionShown) {
                    if (currentBiz != null) {
                        if (currentBiz.onActionQuestions != null && currentBiz.onActionQuestions.size() > 0) {
                            activity.showOnActionQuestions();
                        }
                    }
                }

                break;

            case 1:
                // biz is closed.

                activity.submitBizClosed();
                break;

            case 2:

                // Opens the report options instead of reporting a status.
                activity.showFragmentReportOptions();

                break;

        }
    }

    /**
     * Opens the update sheet with this fragment as target, request code 0, in the parent fragment
     * manager.
     */
    private void showUpdateBottomSheet() {
        final BizUpdateBottomSheet updateSheet = new BizUpdateBottomSheet();
        updateSheet.setTargetFragment(BelroDorFragment.this, 0);

        updateSheet.show(getParentFragmentManager(), "BizUpdateBottomSheet");
    }

    /**
     * Lists the biz's direct-message channels in a dialog. Picking one opens that channel with an
     * intro text and logs an exit link and an analytics event.
     */
    public void showMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.choose_message_style));

        ArrayList<BizAction> actions = new ArrayList<>();
        // Each item is labeled by its method string and shown with the same chat icon.
        for (int i = 0; i < currentBiz.directMessage.items.size(); i++) {
            actions.add(new BizAction(
                    currentBiz.directMessage.items.get(i).method,
                    ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_chat)
            ));

        }
        ListAdapter adapter = new BizActionsAdapter(activity.getApplicationContext(), actions);

        builder.setAdapter(adapter,
                (dialog, which) -> {
                    new AlertDialog.Builder(activity).setMessage(currentBiz.directMessage.items.get(which).method);
                    // Known methods open their channel. An unknown method opens nothing, but the
                    // exit link and analytics below still run.
                    switch (currentBiz.directMessage.items.get(which).method) {
                        case "whatsapp":
                            // The intro text ends with "\n" for WhatsApp, "\r\n" for SMS and
                            // "\n\n" for email.
                            AppTools.sendWhatsApp(activity, currentBiz.directMessage.items.get(which).value,
                                    activity.getString(R.string.msg_intro) + "\n");
                            break;
                        case "sms":
                            AppTools.composeSmsMessage(activity, currentBiz.directMessage.items.get(which).value,
                                    activity.getString(R.string.msg_intro) + "\r\n");
                            break;
                        case "email":
                            activity.sendEmail(currentBiz.directMessage.items.get(which).value,
                                    activity.getString(R.string.msg_intro) + "\n\n");
                            break;
                        case "facebook":
                            AppTools.sendMessanger(activity, currentBiz.directMessage.items.get(which).value);
                            break;
                        case "chat":
                            // The chat value gets "&bizid=" plus the biz id appended with an
                            // ampersand, so the value is used as a URL that already has a query
                            // part.
                            String chatUrl = currentBiz.directMessage.items.get(which).value + "&bizid=" + currentBiz.bizid;
                            activity.goOpenChat(chatUrl);
                            break;
                    }
                    // Logged for every picked item, whichever branch ran.
                    AppTools.webExitLink(activity, "message", currentBiz.directMessage.items.get(which).method, "belrodor", currentBiz.bizid);


                    String [] keys = new String[]{"bizname","bizid","button-type","button","message-type" };
                    String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid, "upper-row", "message",  currentBiz.directMessage.items.get(which).method};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);

                });

        builder.show();
    }


    /**
     * Fills the horizontal features strip with tappable feature titles separated by bullets, then
     * a blank spacer at the end. It starts scrolled to the right in right-to-left layouts.
     */
    private void addSubcats() {
        HorizontalScrollView hs = svLL.findViewById(R.id.features);
        LinearLayout ll = (LinearLayout) hs.getChildAt(0);

        if (currentBiz.features != null) {
            for (int i = 0; i < currentBiz.features.size(); i++) {

                Trace.i(LOG_TAG, "feat:" + currentBiz.features.get(i).title);
                TextView feat_txt = new TextView(activity);
                feat_txt.setText(currentBiz.features.get(i).title);
                feat_txt.setTextColor(MaterialColors.getColor(activity, R.attr.colorPrimaryDark, Color.GRAY));

                // The first feature has no start padding so it lines up with the strip edge; the
                // others get 6 dp all round.
                if (i != 0)
                    feat_txt.setPadding(
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6));
                else {
                    feat_txt.setPaddingRelative(
                            0,
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6),
                            AppTools.DpToPix(activity.getResources(), 6));
                }

                // Uses the theme's selectable background so the text shows a press effect.
                TypedValue outValue = new TypedValue();
                activity.getApplicationContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                feat_txt.setBackgroundResource(outValue.resourceId);
                feat_txt.setClickable(true);
                final String link = currentBiz.features.get(i).link;
                final String type = currentBiz.features.get(i).type;
                // Only "bizlist" and "belrodor" types navigate; any other type makes the text
                // clickable with no effect.
                feat_txt.setOnClickListener(v -> {
                    if ("bizlist".equalsIgnoreCase(type)) {
                        AppTools.openBizlist(activity, link);
                    }
                    if ("belrodor".equalsIgnoreCase(type)) {
                        AppTools.openBelroDor(activity, link);
                    }
                });
                ll.addView(feat_txt);
                // A bullet follows every feature except the last.
                if (i != currentBiz.features.size() - 1) {
                    TextView sep = new TextView(activity);
                    sep.setText(activity.getResources().getString(R.string.bullet));
                    sep.setTextColor(MaterialColors.getColor(activity, R.attr.colorPrimaryDark, Color.GRAY));
                    ll.addView(sep);
                }

            }

            // A fixed 200 by 20 dp view at the end gives the strip room to scroll its last item
            // clear of the edge.
            View myView = new View(activity.getApplicationContext());

            final int width = 200;
            final int height = 20;
            ViewGroup.LayoutParams alp = new ViewGroup.LayoutParams(AppTools.DpToPix(activity.getResources(), width), AppTools.DpToPix(activity.getResources(), height));
            myView.setLayoutParams(alp);

            ll.addView(myView);

        }

        if (AppTools.isRTL())
            hs.post(() -> hs.fullScroll(View.FOCUS_RIGHT));
    }



    /**
     * Snaps the list to its resting offset trnspHeight, not to 0, after pending layout.
     */
    private void scrollToTop() {
        Trace.i(LOG_TAG, "scrollToTop");
        binding.belrodorAttrs.post(() -> binding.belrodorAttrs.smoothScrollTo(0, trnspHeight));
    }


    /**
     * Fills the extra-details grid and hides the section when the grid adapter is empty. Rows
     * marked outOfGrid drive the separate links row.
     */
    private void addExtraDetails() {

        GridViewAdapterExtraDetails gva = new GridViewAdapterExtraDetails(activity);
        // An expanded grid measures all of its rows inside the scroll view instead of scrolling on
        // its own.
        binding.extraDetailsGrid.setExpanded(true);
        binding.extraDetailsGrid.setAdapter(gva);

        if (gva.isEmpty()) {
            binding.extraDetailsLayout.setVisibility(View.GONE);
        }

        // Every row writes into the same links row view, so after the loop it shows the last row's
        // title.
        for (int i = 0; i < currentBiz.extraDetailsRows.size(); i++) {

            TextView rowText = binding.bizlinksRow.findViewById(R.id.belrodor_row_detail_text);
            rowText.setText(currentBiz.extraDetailsRows.get(i).title);
            // Only out-of-grid rows get the click handler, dark text and icon. A "bizlinks" type
            // then replaces the click with opening the links fragment.
            if (currentBiz.extraDetailsRows.get(i).outOfGrid) {

                BizExtraDetail.setOnClick(activity, binding.bizlinksRow, currentBiz.extraDetailsRows.get(i));
                rowText.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.mono_dark));
                ImageUtilKt.displayImage(binding.bizlinksRow.findViewById(R.id.belrodor_row_detail_icon),currentBiz.extraDetailsRows.get(i).iconURL);
                if (currentBiz.extraDetailsRows.get(i).linkType.equalsIgnoreCase("bizlinks")) {
                    openBizLinks(binding.bizlinksRow);
                }
            }

        }

    }

    /**
     * Wires the edit and report actions when editing is enabled, and hides them otherwise. The
     * questions link is wired in both cases.
     */
    private void setEditsClickListeners() {

        if (activity == null) {
            return;
        }

        TextView tvEdit = svLL.findViewById(R.id.edit_biz);
        View vgLastUpdate = svLL.findViewById(R.id.last_updated_layout);


        if (currentBiz.editenabled) {
            tvEdit.setOnClickListener(v -> activity.goEditBiz());
            // The last-updated row opens report options only for reliable bizim; low-reliability
            // rows got their own handlers in addLastEditRow.
            if (currentBiz.bizreliabilitylow == null || !currentBiz.bizreliabilitylow) {
                vgLastUpdate.setOnClickListener(v -> activity.showFragmentReportOptions());
            }
        } else {
            LinearLayout editEnable = svLL.findViewById(R.id.edit_enabled);
            editEnable.setVisibility(View.GONE);
            vgLastUpdate.setVisibility(View.GONE);
        }

        TextView tvQuestions = svLL.findViewById(R.id.answer_questions);
        tvQuestions.setOnClickListener(v -> activity.showOnDemandQuestions());

    }

    /**
     * The own-biz link works only when editing is enabled; otherwise it keeps no click handler.
     */
    private void setOwnListener() {

        if (activity == null || !currentBiz.editenabled) {
            return;
        }

        TextView tvOwn = svLL.findViewById(R.id.own_biz);
        tvOwn.setOnClickListener(v -> {
            activity.goOwn();

            String [] keys = new String[]{"bizname","bizid","button-type"};
            String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid,"bizowners"};
            Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
        });
    }

    /**
     * Makes the five rating faces a single-choice control. Tapping a lit face turns it off without
     * further action. Tapping another face lights only that one, opens the review editor with its
     * rating (1 to 5) and logs it. Each face needs a tag in the layout before the first tap,
     * because getTag() is compared directly.
     */
    private void setUpFacesClickable() {

        LinearLayout llFaces = svLL.findViewById(R.id.faces);
        final ImageView img1 = llFaces.findViewById(R.id.img1);
        final ImageView img2 = llFaces.findViewById(R.id.img2);
        final ImageView img3 = llFaces.findViewById(R.id.img3);
        final ImageView img4 = llFaces.findViewById(R.id.img4);
        final ImageView img5 = llFaces.findViewById(R.id.img5);

        img1.setOnClickListener(v -> {
            // The "On"/"Off" tag is the face's only selection state; images and tags are updated
            // together.
            if (img1.getTag().equals("On")) {
                img1.setImageResource(R.drawable.i_rating_1);
                img1.setTag("Off");
            } else {
                img1.setImageResource(R.drawable.i_rating_1_on);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5);

                img1.setTag("On");
                img2.setTag("Off");
                img3.setTag("Off");
                img4.setTag("Off");
                img5.setTag("Off");

                // The rating passed to the editor equals the face number.
                activity.initLeaveReviewLayout(1);

                String [] keys = new String[]{"bizname","bizid","review-write-click"};
                String[] values =  new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid,  String.valueOf(1)};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
            }
        });
        img2.setOnClickListener(v -> {

            if (img2.getTag().equals("On")) {
                img2.setImageResource(R.drawable.i_rating_2);
                img2.setTag("Off");
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2_on);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5);

                img1.setTag("Off");
                img2.setTag("On");
                img3.setTag("Off");
                img4.setTag("Off");
                img5.setTag("Off");

                activity.initLeaveReviewLayout(2);

                String [] keys = new String[]{"bizname","bizid","review-write-click"};
                String[] values =  new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid,  String.valueOf(2)};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
            }
        });
        img3.setOnClickListener(v -> {

            if (img3.getTag().equals("On")) {
                img3.setImageResource(R.drawable.i_rating_3);
                img3.setTag("Off");
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3_on);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5);

                img1.setTag("Off");
                img2.setTag("Off");
                img3.setTag("On");
                img4.setTag("Off");
                img5.setTag("Off");

                activity.initLeaveReviewLayout(3);

                String [] keys = new String[]{"bizname","bizid","review-write-click"};
                String[] values =  new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid,  String.valueOf(3)};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);

            }
        });
        img4.setOnClickListener(v -> {
            if (img4.getTag().equals("On")) {
                img4.setImageResource(R.drawable.i_rating_4);
                img4.setTag("Off");
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4_on);
                img5.setImageResource(R.drawable.i_rating_5);

                img1.setTag("Off");
                img2.setTag("Off");
                img3.setTag("Off");
                img4.setTag("On");
                img5.setTag("Off");

                activity.initLeaveReviewLayout(4);

                String [] keys = new String[]{"bizname","bizid","review-write-click"};
                String[] values =  new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(4)};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
            }

        });
        img5.setOnClickListener(v -> {
            if (img5.getTag().equals("On")) {
                img5.setImageResource(R.drawable.i_rating_5);
                img5.setTag("Off");
            } else {
                img1.setImageResource(R.drawable.i_rating_1);
                img2.setImageResource(R.drawable.i_rating_2);
                img3.setImageResource(R.drawable.i_rating_3);
                img4.setImageResource(R.drawable.i_rating_4);
                img5.setImageResource(R.drawable.i_rating_5_on);

                img1.setTag("Off");
                img2.setTag("Off");
                img3.setTag("Off");
                img4.setTag("Off");
                img5.setTag("On");
                activity.initLeaveReviewLayout(5);

                String [] keys = new String[]{"bizname","bizid","review-write-click"};
                String[] values =  new String[]{activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(5)};
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);

            }
        });
    }

    /**
     * Sets up the peek reviews section: question bubble, reviews list, clickable faces and tag
     * filters.
     */
    private void addReviewsPeek() {

        LinearLayout llWriteReview = svLL.findViewById(R.id.leave_review_layout);

        // Default 16 dp top and bottom padding; a biz without peek reviews gets 20 dp at the
        // bottom instead.
        llWriteReview.setPadding(0, AppTools.DpToPix(activity.getResources(), 16), 0, AppTools.DpToPix(activity.getResources(), 16));

        Bubble bubReviewQ = llWriteReview.findViewById(R.id.review_question);

        bubReviewQ.setText(activity.getString(R.string.how_much) + " " +
                activity.currentBiz.bizname + " " + activity.getString(R.string.as_you_see_it) + "?");


        LinearLayoutManager reviewslm = new LinearLayoutManager(activity);
        binding.bizreviewsRecycler.setLayoutManager(reviewslm);
        // The adapter is created with 4.
        reviewsAdapter = new ReviewsListAdapter(activity, 4);
        binding.bizreviewsRecycler.setAdapter(reviewsAdapter);

        setUpFacesClickable();
        // No peek list hides the more-reviews link; otherwise the link opens the full reviews
        // fragment.
        if (currentBiz.reviews.peekReviews == null) {
            LinearLayout llMoreReviews = svLL.findViewById(R.id.more_reviews_layout);
            llMoreReviews.setVisibility(View.GONE);
            llWriteReview.setPadding(0, AppTools.DpToPix(activity.getResources(), 16), 0, AppTools.DpToPix(activity.getResources(), 20));
        } else {
            TextView tvMoreReviews = svLL.findViewById(R.id.more_reviews);
            openBizReviews(tvMoreReviews);
        }

        // Tags are added after the adapter exists because setPeekTags hands it to the activity.
        setPeekTags();
    }

    /**
     * Scrolls, after layout, to the resting offset plus the reviews list's bottom edge.
     */
    private void focusOnReviews(){

        binding.belrodorAttrs.post(()->binding.belrodorAttrs.smoothScrollTo(0,  trnspHeight + binding.bizreviewsRecycler.getBottom()));
    }

    /**
     * Adds one chip per review tag from the root response, showing name and count, optionally
     * tinted by a hex color. Tapping a chip filters the peek reviews by that tag or clears the
     * filter.
     */
    private void setPeekTags() {

        if (activity.bizParser.jsonRoot.belrodor.reviews != null && activity.bizParser.jsonRoot.belrodor.reviews.tags != null && activity.bizParser.jsonRoot.belrodor.reviews.tags.size() > 0) {
            for (int t = 0; t < activity.bizParser.jsonRoot.belrodor.reviews.tags.size(); t++) {
                // Inflated without a parent, so the chip's root layout params come from the strip
                // it is added to.
                View view = activity.getLayoutInflater().inflate(R.layout.review_tag, null);
                TextView tags_txt = view.findViewById(R.id.tag_txt);

                // The tag id stored on the view is what tagSelected compares against the selected
                // id.
                view.setTag(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(t).id);
                // Example: name "Service" with counter 12 shows "Service (12)".
                tags_txt.setText(activity.bizParser.jsonRoot.belrodor.reviews.tags.get(t).name + " (" + activity.bizParser.jsonRoot.belrodor.reviews.tags.get(t).counter + ")");

                if (activity.bizParser.jsonRoot.belrodor.reviews.tags.get(t).color != null) {

                    final Drawable reviewTagBgnd = ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.rounded_corners_reviews_tag);

                    // The color string gets a leading "#", so "ff0000" becomes red. A malformed
                    // value makes parseColor throw IllegalArgumentException.
                    final int color = Color.parseColor("#" + activity.bizParser.jsonRoot.belrodor.reviews.tags.get(t).color);
                    if (reviewTagBgnd != null) {
                        // SRC_ATOP tints the rounded background while keeping its shape; the text
                        // turns white for contrast.
                        reviewTagBgnd.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                    }

                    tags_txt.setTextColor(Color.WHITE);
                    tags_txt.setBackground(reviewTagBgnd);

                }


                final String id = activity.bizParser.jsonRoot.belrodor.reviews.tags.get(t).id;

                view.setOnClickListener(v -> {
                    binding.progressPeek.setVisibility(View.VISIBLE);
                    // Any earlier filtered result is cleared before the new selection is applied.
                    if (activity.currentBiz.reviews.filteredReviewsPeek != null) {
                        activity.currentBiz.reviews.filteredReviewsPeek.clear();
                    }

                    // Tapping the selected chip again clears the selection, restores the original
                    // peek reviews and reorders the layout without a request.
                    if (id.equalsIgnoreCase(activity.tagidSelectedPeek)) {
                        activity.tagidSelectedPeek = "";
                        tagSelected();
                        activity.currentBiz.reviews.setAllAsOriginalPeek();
                        activity.reorderReviewsLayout(true);
                    } else {
                        activity.tagidSelectedPeek = id;
                        tagSelected();
                        // A new selection loads that tag's reviews through LoadingData with
                        // TAGS_PEEK_ID.
                        LoadingData ld = new LoadingData(activity, TAGS_PEEK_ID);
                        ld.execute("");
                    }
                });
                binding.tagsLl.addView(view);
            }
            binding.tagsHsv.setVisibility(View.VISIBLE);

            // The activity receives the adapter so its tag load can refresh this list.
            activity.reviewTagSAdapter = reviewsAdapter;

            if (AppTools.isRTL())
                binding.tagsHsv.post(() -> binding.tagsHsv.fullScroll(View.FOCUS_RIGHT));

        } else
            binding.tagsHsv.setVisibility(View.GONE);
    }

    /**
     * Dims every chip to 40% except the selected one; with no selection, all chips are fully
     * opaque.
     */
    private void tagSelected() {
        LinearLayout vg = binding.tagsHsv.findViewById(R.id.tags_ll);
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            final TextView tv = v.findViewById(R.id.tag_txt);
            String tagid = v.getTag().toString();
            if (activity.tagidSelectedPeek.equalsIgnoreCase("") || tagid.equalsIgnoreCase(activity.tagidSelectedPeek))
                tv.setAlpha(1f);
            else
                tv.setAlpha(0.4f);
        }
    }
    /**
     * Builds the ratings row: rating, review and critic counts, popularity, first-review prompt,
     * add-review button and the top-favorite control with its summary. Paddings shift when parts
     * are missing.
     */
    private void addReviewsRow() {

        RelativeLayout rlTemp = svLL.findViewById(R.id.ratings_row);


        final TextView tvERating = rlTemp.findViewById(R.id.easy_rating);
        final TextView tvAllReviews = rlTemp.findViewById(R.id.all_reviews);

        final TextView tvPopularity = rlTemp.findViewById(R.id.popularity);
        final ImageView ivPop = rlTemp.findViewById(R.id.popularity_icon);

        final View vgRevDetails = rlTemp.findViewById(R.id.review_detalis);

        TextView tvAddReview = rlTemp.findViewById(R.id.add_review);
        View vgEmptyReviewsPic = rlTemp.findViewById(R.id.empty_reviews_pic);
        TextView tvNoReviewsQuestion = rlTemp.findViewById(R.id.no_reviews_question);

        // The all-reviews text opens the full reviews fragment.
        openBizReviews(tvAllReviews);

        // With no rating, the buttons row takes the details row's bottom padding as its top
        // padding, closing the gap left by the missing rating.
        if (currentBiz.reviews.easyRating != null) {
            tvERating.setText(currentBiz.reviews.easyRating);
            tvERating.setVisibility(View.VISIBLE);
        } else {
            final View vgReviewsButtons = rlTemp.findViewById(R.id.reviews_buttons);
            vgReviewsButtons.setPadding(
                    vgReviewsButtons.getPaddingLeft(),
                    vgRevDetails.getPaddingBottom(),
                    vgReviewsButtons.getPaddingRight(),
                    vgReviewsButtons.getPaddingBottom());

            // Neither counts nor critics means no reviews at all. The all-reviews link hides and a
            // first-review prompt with picture appears in its place.
            if (currentBiz.reviews.numOfReviews == null && currentBiz.reviews.numOfCritics == null) {


                tvAllReviews.setVisibility(View.GONE);

                tvAddReview.setText(activity.getString(R.string.add_first_review));


                vgEmptyReviewsPic.setVisibility(View.VISIBLE);
                tvNoReviewsQuestion.setVisibility(View.VISIBLE);
                vgReviewsButtons.setPadding(
                        vgReviewsButtons.getPaddingLeft(),
                        vgReviewsButtons.getPaddingBottom(),
                        vgReviewsButtons.getPaddingRight(),
                        vgReviewsButtons.getPaddingBottom());
                tvNoReviewsQuestion.setPadding(
                        tvNoReviewsQuestion.getPaddingLeft(),
                        vgRevDetails.getPaddingBottom(),
                        tvNoReviewsQuestion.getPaddingRight(),
                        tvNoReviewsQuestion.getPaddingBottom());

            }

            // No popularity (-1) or an empty visited-last-month text hides the details row.
            if (currentBiz.popularity == -1 || currentBiz.visitedlastmonth == null || currentBiz.visitedlastmonth.equalsIgnoreCase("")) {
                vgRevDetails.setVisibility(View.GONE);

                vgReviewsButtons.setPadding(
                        vgReviewsButtons.getPaddingLeft(),
                        vgReviewsButtons.getPaddingBottom(),
                        vgReviewsButtons.getPaddingRight(),
                        vgReviewsButtons.getPaddingBottom());

            }
        }
        // Each count with its icon shows only when the count string is present.
        if (currentBiz.reviews.numOfCritics != null) {
            TextView tvNOC = rlTemp.findViewById(R.id.num_of_critics);
            ImageView ivCritics = rlTemp.findViewById(R.id.critics_icon);
            tvNOC.setText(currentBiz.reviews.numOfCritics);
            tvNOC.setVisibility(View.VISIBLE);
            ivCritics.setVisibility(View.VISIBLE);
        }
        if (currentBiz.reviews.numOfReviews != null) {
            TextView tvNOR = rlTemp.findViewById(R.id.num_of_reviews);
            ImageView ivReviews = rlTemp.findViewById(R.id.reviews_icon);
            tvNOR.setText(currentBiz.reviews.numOfReviews);
            tvNOR.setVisibility(View.VISIBLE);
            ivReviews.setVisibility(View.VISIBLE);
        }
        // The popularity icon is chosen from 0 to 6; a higher value shows the text with whatever
        // image the layout holds.
        if (currentBiz.popularity > -1 && !TextUtils.isEmpty(currentBiz.visitedlastmonth)) {
            tvPopularity.setText(currentBiz.visitedlastmonth);
            tvPopularity.setVisibility(View.VISIBLE);

            switch (currentBiz.popularity) {
                case 0:
                    ivPop.setImageResource(R.drawable.i_biz_popularity_0);
                    break;
                case 1:
                    ivPop.setImageResource(R.drawable.i_biz_popularity_1);
                    break;
                case 2:
                    ivPop.setImageResource(R.drawable.i_biz_popularity_2);
                    break;
                case 3:
                    ivPop.setImageResource(R.drawable.i_biz_popularity_3);
                    break;
                case 4:
                    ivPop.setImageResource(R.drawable.i_biz_popularity_4);
                    break;
                case 5:
                    ivPop.setImageResource(R.drawable.i_biz_popularity_5);
                    break;
                case 6:
                    ivPop.setImageResource(R.drawable.i_biz_popularity_6);
                    break;
            }

            // With both counts shown, popularity takes the remaining width through weight 1.
            if (currentBiz.reviews.numOfReviews != null && currentBiz.reviews.numOfCritics != null)
                tvPopularity.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            ivPop.setVisibility(View.VISIBLE);
        }


        // Opens the review editor with no rating preselected; a first review is also logged.
        tvAddReview.setOnClickListener(v -> {
            activity.initLeaveReviewLayout(0);

            if (currentBiz.reviews.numOfReviews == null && currentBiz.reviews.numOfCritics == null) {
                Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor", "write-first-review", "true");

            }

        });

        // Logged-in users toggle the favorite through LoadingData: 18 with "get" when not
        // selected, 20 with "delete" when selected. Others are sent to login with a toast, and
        // topFavGetFromLogin is set so the activity can resume the action.
        binding.ratingsRow.topFavLayout.setOnClickListener(v -> {

            if (EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                showProgressBar();
                if (!activity.currentBiz.topFavSelected) {
                    LoadingData loadingData = new LoadingData(activity, 18);
                    loadingData.execute("get", currentBiz.bizid);
                } else {
                    LoadingData loadingData = new LoadingData(activity, 20);
                    loadingData.execute("delete", currentBiz.bizid);
                }
            } else {
                activity.topFavGetFromLogin = true;
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivityForResult(intent, topFavResult);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.login_first), Toast.LENGTH_SHORT).show();
            }
        });

        // Without top-favorite config both the control and its summary hide.
        if (currentBiz.topFav != null) {

            if (currentBiz.topFav.enabled) {
                binding.ratingsRow.topFavLayout.setVisibility(View.VISIBLE);
            } else
                binding.ratingsRow.topFavLayout.setVisibility(View.GONE);

            // The summary needs a badge with a category and a positive counter.
            if (currentBiz.topFav.badge == null || currentBiz.topFav.badge.category == null || currentBiz.topFav.badge.counter <= 0) {
                binding.ratingsRow.topSummaryLayout.setVisibility(View.GONE);
            } else {
                TextView tvTopText = binding.ratingsRow.topSummaryLayout.findViewById(R.id.top_text);
                // Example: counter 3 and category "pizza" give " 3 <choose text> pizza".
                tvTopText.setText(" " + currentBiz.topFav.badge.counter + " " + activity.getString(R.string.choose_biz_to_top) + " " + currentBiz.topFav.badge.category);
                binding.ratingsRow.topSummaryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.ratingsRow.topFavLayout.setVisibility(View.GONE);
            binding.ratingsRow.topSummaryLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the promoted bubble only when the biz has non-empty promoted text.
     */
    private void setPromotedText() {
        Bubble promoText = (Bubble) binding.belrodorAttrs.findViewById(R.id.promoted_text);
        if (!TextUtils.isEmpty(currentBiz.promotedText)) {
            promoText.setText(currentBiz.promotedText);
            promoText.setVisibility(View.VISIBLE);
        } else {
            promoText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the self-promoted banner image with rounded corners when the biz has one. It is
     * clickable only when a link exists, opening it externally or in-app as the biz flag says.
     */
    private void setSelfPromotedBanner() {
        RelativeLayout vgBanner = (RelativeLayout) binding.belrodorAttrs.findViewById(R.id.banner_layout);
        if (!TextUtils.isEmpty(currentBiz.promotedbanner)) {
            ImageView ivBanner = vgBanner.findViewById(R.id.banner_image);
            // The corner radius comes from a dimension resource, in pixels.
            int radius = (int) activity.getResources().getDimension(R.dimen.banner_corner);
            ImageUtilKt.displayImage(ivBanner, currentBiz.promotedbanner, radius);
            vgBanner.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentBiz.promotedbannerlink)) {
                vgBanner.setOnClickListener(v -> {
                    if (activity.currentBiz.promotedbannerlink_openinbrowser) {
                        activity.navigateUrlExternalBrowser(currentBiz.promotedbannerlink, "promotedbanner");
                    } else {
                        activity.navigateUrlBrowser(currentBiz.promotedbannerlink, "promotedbanner");
                    }
                });
            }
        } else {
            vgBanner.setVisibility(View.GONE);
        }

    }

    /**
     * Adds one tile per video, internal picture and external picture, in that order, followed by a
     * camera tile moved to index 0 so it comes first. A null biz or media set is recorded and
     * skipped.
     */
    private void addPics(LayoutInflater inflater) {

        if (currentBiz == null || currentBiz.velroRel == null) {
            FirebaseCrashlytics.getInstance().recordException(new Exception("addPics with null biz"));
            return;
        }

        LinearLayout llImgs = binding.belrodorAttrs.findViewById(R.id.belrodor_media);

        for (int i = 0; currentBiz.velroRel.videos != null && i < currentBiz.velroRel.videos.size(); i++) {
            addPicToScrollView(inflater, llImgs, currentBiz.velroRel.videos.get(i), true);
        }

        for (int i = 0; currentBiz.velroRel.picsInternal != null && i < currentBiz.velroRel.picsInternal.size(); i++) {
            addPicToScrollView(inflater, llImgs, currentBiz.velroRel.picsInternal.get(i), false);
        }
        for (int i = 0; currentBiz.velroRel.picsExternal != null && i < currentBiz.velroRel.picsExternal.size(); i++) {
            addPicToScrollView(inflater, llImgs, currentBiz.velroRel.picsExternal.get(i), false);
        }

        // The camera tile reuses the image layout with 20 dp padding, a camera icon and the theme
        // color, and opens the upload fragment.
        View addImgBox = inflater.inflate(R.layout.belrodor_image, llImgs, false);
        ImageView addImg = addImgBox.findViewById(R.id.img);

        int padding = AppTools.DpToPix(activity.getResources(), 20);
        addImg.setPadding(padding, padding, padding, padding);

        addImg.setImageResource(R.drawable.ic_camera);
        addImg.setBackgroundColor(MaterialColors.getColor(addImgBox, R.attr.colorPrimarySurface, Color.GRAY));
        addImgBox.setOnClickListener(view -> {
            showProgressBar();
            activity.showFragmentUploadImg(9);

            String [] keys = new String[]{"bizname","bizid","button-type"};
            String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid,"addphoto"};
            Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
        });

        llImgs.addView(addImgBox, 0);

    }

    /**
     * Adds one media tile that loads its thumbnail asynchronously. A play icon is shown for videos
     * and a price when present. A tap opens the gallery.
     */
    private void addPicToScrollView(LayoutInflater inflater, final LinearLayout llImgs, final VelroRelItem pic, boolean isVideo) {
        View place = inflater.inflate(R.layout.belrodor_image, llImgs, false);

        if (isVideo) {
            ImageView playIcon = place.findViewById(R.id.play_icon);
            playIcon.setVisibility(View.VISIBLE);
        }

        final ImageView curImg = place.findViewById(R.id.img);
        TextView tvPrice = place.findViewById(R.id.price);

        if (pic.texts != null && pic.texts.price != null) {
            tvPrice.setText(pic.texts.price);
            tvPrice.setVisibility(View.VISIBLE);

        }

        // The tile is added before the image arrives; Glide fills it or removes it later.
        GlideApp.with(activity.getApplicationContext()).asBitmap().load(pic.thumbnail).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int w = resource.getWidth();
                int h = resource.getHeight();
                // Stores height over width on the item; for example, a 600 by 400 thumbnail gives
                // a ratio of about 0.667.
                pic.ratio = (float) h / (float) w;
                curImg.setImageBitmap(resource);

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A thumbnail that fails to load removes the item from the biz's media and its
                // tile from the strip.
                currentBiz.velroRel.removeMedia(pic);
                llImgs.removeView(place);

            }

            // No-op: the bitmap stays in the view after Glide clears the request.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });


        setOpenBizGallery(place);

        llImgs.addView(place);
    }


    /**
     * Shows the description text and a read-more link. A description with its own link opens it;
     * otherwise read-more shows only while the text is ellipsized, and a tap expands it in place.
     */
    private void addDescription(LinearLayout ll) {
        LinearLayout vgDescription = ll.findViewById(R.id.description_layout);
        TextView tvDescription = ll.findViewById(R.id.description_text);
        // A missing title hides the whole description row.
        if (currentBiz.description != null && currentBiz.description.title != null) {
            tvDescription.setText(currentBiz.description.title);
            tvDescription.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.mono_dark));

        } else {
            vgDescription.setVisibility(View.GONE);
        }

        TextView tvReadMore = ll.findViewById(R.id.read_more);
        if (currentBiz.description != null && currentBiz.description.link != null) {
            tvReadMore.setText(activity.getString(R.string.read_more_in) + " " + currentBiz.description.linkDisplay);
            BizExtraDetail.setOnClick(activity, vgDescription, currentBiz.description);

        } else {
            // The listener stays attached and rechecks ellipsis on every layout pass, so read-more
            // follows the text's current state.
            tvDescription.getViewTreeObserver()
                    .addOnGlobalLayoutListener(() -> {
                        if (activity.isElipsis(tvDescription)) {
                            tvReadMore.setVisibility(View.VISIBLE);
                            tvReadMore.setText(activity.getString(R.string.read_more));
                        } else {
                            tvReadMore.setVisibility(View.GONE);
                        }
                    });

            // Removing ellipsis and the line limit shows the full text.
            vgDescription.setOnClickListener(v -> {
                tvDescription.setEllipsize(null); // Set ellipsize to null to show the full text
                tvDescription.setMaxLines(Integer.MAX_VALUE); // Set max lines to a large number to show the full text

            });
        }
    }

    /**
     * Adds one horizontal row per open-hours day: the day label, then the hour ranges. Closed days
     * use the low-rating color and the selected day gets the highlight background. It hides the
     * section when the biz has no hours.
     */
    private void addOpenHours(final LinearLayout ll) {
        LinearLayout llOpenhours = ll.findViewById(R.id.biz_openhours);

        if (currentBiz.openHours == null) {
            llOpenhours.setVisibility(View.GONE);

        } else {



            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            LinearLayout days = ll.findViewById(R.id.biz_openhours_details);
            days.setGravity(Gravity.START);
            // Each row gets 8 dp horizontal and 5 dp vertical padding.
            for (int i = 0; currentBiz.openHours != null && i < currentBiz.openHours.getOpenHoursDetails().size(); i += 1) {

                LinearLayout day = new LinearLayout(activity.getApplicationContext());
                day.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                day.setOrientation(LinearLayout.HORIZONTAL);
                int padding_in_dp = 5;
                int padding_in_px = AppTools.DpToPix(activity.getResources(), padding_in_dp);

                int padding_hor_in_dp = 8;
                int padding_hor_in_px = AppTools.DpToPix(activity.getResources(), padding_hor_in_dp);

                day.setPadding(padding_hor_in_px, padding_in_px, padding_hor_in_px, padding_in_px);

                if (currentBiz.openHours.getOpenHoursDetails().get(i).isSelected())
                    day.setBackgroundResource(R.drawable.rounded_corners_last_updated);

                // Every hour range is inserted at index 0, so ranges end up reversed.
                // ["08:00-12:00", "16:00-20:00"] shows 16:00-20:00 before 08:00-12:00.
                for (int j = 0; j < currentBiz.openHours.getOpenHoursDetails().get(i).getHours().size(); j += 1) {

                    String txt = " " + currentBiz.openHours.getOpenHoursDetails().get(i).getHours().get(j);
                    TextView hours_tv = new TextView(activity.getApplicationContext());
                    hours_tv.setText(txt);
                    hours_tv.setTextSize(14f);
                    hours_tv.setLayoutParams(lp);
                    hours_tv.setMinimumWidth(AppTools.DpToPix(activity.getResources(), 80));
                    hours_tv.setPaddingRelative(hours_tv.getPaddingStart(), hours_tv.getPaddingTop(), AppTools.DpToPix(activity.getResources(), 10), hours_tv.getPaddingBottom());

                    hours_tv.setGravity(Gravity.START);

                    if (currentBiz.openHours.getOpenHoursDetails().get(i).isClosed())
                        hours_tv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.rating_low));
                    else
                        hours_tv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.mono_dark));

                    day.addView(hours_tv, 0);


                }
                // The day label is inserted at index 0 after the hours, so it always comes first.
                if (currentBiz.openHours.getOpenHoursDetails().get(i).getDay() != null) {
                    TextView day_tv = new TextView(activity.getApplicationContext());
                    day_tv.setText(currentBiz.openHours.getOpenHoursDetails().get(i).getDay());
                    day_tv.setTextSize(14f);
                    day_tv.setLayoutParams(lp);
                    day_tv.setMinimumWidth(AppTools.DpToPix(activity.getResources(), 55));
                    day_tv.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.mono_dark));
                    day.addView(day_tv, 0);
                }
                days.addView(day);
            }
            // Estimated hours replace the expand arrow with the estimated label.
            if (currentBiz.openHours != null && Boolean.TRUE.equals(currentBiz.openHours.getEstimated())) {
                ImageView ivArr = llOpenhours.findViewById(R.id.openhours_arrow);
                ivArr.setVisibility(View.GONE);
                TextView openhoursEstTxt = llOpenhours.findViewById(R.id.biz_openhours_estimated);
                openhoursEstTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the main buttons row: navigation always, phone when the biz has a main phone number,
     * then the biz's own upper buttons. The row is inserted at index 3 of the page.
     */
    private void addUpperButtons(LayoutInflater inflater, LinearLayout ll) {

        final LinkedList<BizExtraDetail> bizRows = new LinkedList<>();

        BizExtraDetail navigation = new BizExtraDetail();
        navigation.title = activity.getString(R.string.navigation);
        navigation.defaultIconRes = R.drawable.i_navigate;
        navigation.linkType = "map";
        navigation.yetzia = "navigate";

        bizRows.add(navigation);

        if (!TextUtils.isEmpty(currentBiz.mainphone)) {

            BizExtraDetail phone = new BizExtraDetail();
            phone.title = activity.getString(R.string.phone);
            phone.yetzia = "call phone";
            phone.defaultIconRes = R.drawable.i_call;
            phone.linkType = "phone";
            phone.link = currentBiz.mainphone;

            bizRows.add(phone);
        }

        // When the remote flag and the root isontopo flag are both on, buttons with the "order
        // room" value switch to the order_table link type. This changes the objects in currentBiz
        // itself.
        if (EasyRemoteConfigManager.INSTANCE.getBoolean("enable_talrivo_feature")&& activity.bizParser.jsonRoot.belrodor.isontopo) {
            for (int i = 0; i < currentBiz.extraDetailsUpperButtons.size(); i++) {
                if (currentBiz.extraDetailsUpperButtons.get(i).yetzia.equals("order room")) {
                    currentBiz.extraDetailsUpperButtons.get(i).linkType = "order_table";
                }
            }
        }

        bizRows.addAll(currentBiz.extraDetailsUpperButtons);

        // The row is sized with the activity's view width, 0 when there is no activity.
        BizRowMainButtons btns = new BizRowMainButtons(activity, bizRows, getViewWidth());
        // Also kept in bizrows so onItemClick can reach it by position.
        bizrows.add(btns);
        ll.addView(btns.getView(inflater, ll, activity, 0), 3);

    }


    /**
     * Makes the view open the full reviews fragment with a progress bar and log the tap; nothing
     * is wired when there is no activity.
     */
    private void openBizReviews(final View vg) {

        if (activity == null) {
            return;
        }

        vg.setOnClickListener(v -> {
            showProgressBar();
            activity.showFragmentBizReviews();

            String [] keys = new String[]{"bizname","bizid","button-type"};
            String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid,"reviews"};
            Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
        });
    }

    /**
     * Makes the view open the gallery with a progress bar and log the tap; nothing is wired when
     * there is no activity.
     */
    private void setOpenBizGallery(final View vg) {

        if (activity == null) {
            return;
        }

        vg.setOnClickListener(v -> {
            showProgressBar();
            activity.openGallery();

            String [] keys = new String[]{"bizname","bizid","button-type"};
            String[] values =  new String[]{currentBiz.bizname, currentBiz.bizid,"gallery"};
            Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("belrodor",keys,values);
        });
    }

    /**
     * Makes the view open the biz links fragment with a progress bar.
     */
    private void openBizLinks(final View vg) {

        if (activity == null) {
            return;
        }

        vg.setOnClickListener(v -> {
            showProgressBar();
            activity.showFragmentBizLinks();
        });
    }

    /**
     * Makes the view open the discounts fragment with a progress bar.
     */
    public void openDiscounts(final View vg) {

        if (activity == null) {
            return;
        }

        vg.setOnClickListener(v -> {
            showProgressBar();
            activity.showFragmentDiscounts();
        });
    }

    /**
     * Forwards a click to the row at that position when it is a property or subtitle row; other
     * row types ignore it. A position beyond bizrows throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (bizrows.get(pos) instanceof ListViewRowBizProp) {
            ((ListViewRowBizProp) bizrows.get(pos)).onClick(activity);
        } else if (bizrows.get(pos) instanceof BizRowSubTitle) {
            ((BizRowSubTitle) bizrows.get(pos)).onClick(activity);
        }
    }

    /**
     * Height from the activity, or 0 without one; a 0 here would make trnspHeight negative.
     */
    private int getViewHeight() {
        if (activity != null)
            return activity.getViewHeight();
        else
            return 0;
    }

    private int getViewWidth() {
        if (activity != null)
            return activity.getViewWidth();
        else
            return 0;
    }

    /**
     * Turns the header into a map-mode bar. Share and favorites hide with INVISIBLE, keeping their
     * space, the subtitle shows the address, and back becomes a close button that returns the list
     * above the map.
     */
    private void setUpHeaderCloseMap() {

        LinearLayout shareButton = (LinearLayout) binding.appHeader.findViewById(R.id.share);
        LinearLayout favButton = (LinearLayout) binding.appHeader.findViewById(R.id.favorites);
        if (shareButton.getVisibility() != View.INVISIBLE) {
            shareButton.setVisibility(View.INVISIBLE);
        }
        if (favButton.getVisibility() != View.INVISIBLE) {
            favButton.setVisibility(View.INVISIBLE);
        }

        TextView addr = (TextView) binding.appHeader.findViewById(R.id.subtitle);
        addr.setText(currentBiz.address);

        LinearLayout backBtn = (LinearLayout) binding.appHeader.findViewById(R.id.back_button);
        ((ImageView) backBtn.getChildAt(0)).setImageResource(R.drawable.i_close);

        backBtn.setOnClickListener(v -> sendListAboveMap());

    }


    /**
     * Handles the four action types bizlist, pros, external and belrodor. Any other type is
     * ignored. Quick-service actions are always sent as promoted.
     */
    void actionClick(BizListModel.BizElement biz, int idx) {
        // Switching on a null action type throws NullPointerException.
        switch (biz.getActions().get(idx).getType()) {

            case "bizlist":
                AppTools.openBizlist(getActivity(), biz.getActions().get(idx).getLink());
                break;
            case "pros":
                AppTools.quickService(getActivity(), biz.getId(),
                        biz.getActions().get(idx).getLink(),
                        biz.getActions().get(idx).getYetzia(), true);

                break;
            case "external":

                // External actions open in the external browser or the in-app one, as the action's
                // flag says.
                if (biz.getActions().get(idx).getOpeninbrowser()) {

                    AppTools.navigateUrlExternalBrowser(getActivity(), biz.getActions().get(idx).getLink(), biz.getActions().get(idx).getType(), biz.getId(), biz.getBizname());

                } else {
                    AppTools.navigateUrlBrowser(getActivity(), biz.getActions().get(idx).getLink(), biz.getActions().get(idx).getType(), biz.getId(), biz.getBizname());
                }

                break;
            case "belrodor":
                AppTools.openBelroDor(getActivity(), biz.getActions().get(idx).getLink());

                break;

        }

    }

    /**
     * Restores the normal header: search, share and favorites visible, the back icon, and back
     * going to the activity.
     */
    private void setUpHeader() {

        LinearLayout searchButton = binding.appHeader.findViewById(R.id.search_button);
        searchButton.setVisibility(View.VISIBLE);

        LinearLayout backBtn = (LinearLayout) binding.appHeader.findViewById(R.id.back_button);

        ((ImageView) (backBtn.getChildAt(0))).setImageResource(R.drawable.i_back);

        LinearLayout shareButton = (LinearLayout) binding.appHeader.findViewById(R.id.share);
        LinearLayout favButton = (LinearLayout) binding.appHeader.findViewById(R.id.favorites);
        if (shareButton.getVisibility() != View.VISIBLE) {
            shareButton.setVisibility(View.VISIBLE);
        }
        if (favButton.getVisibility() != View.VISIBLE) {
            favButton.setVisibility(View.VISIBLE);
        }
        backBtn.setOnClickListener(v -> activity.goBack(v));
    }

    /**
     * Hides this fragment's own progress bar, shown by the various open-fragment taps.
     */
    public void hideProgressBar() {
        binding.progressBar.setVisibility(View.GONE);
    }

    public void showProgressBar() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the header background and hides its text, used while the list rests over the map.
     */
    private void transparentHeader() {
        binding.appHeader.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), android.R.color.transparent));
        LinearLayout headerText = binding.appHeader.findViewById(R.id.header_text);
        if (headerText.getVisibility() != View.INVISIBLE) {
            headerText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the header with the theme's dark primary color once the list covers the map.
     */
    private void fillHeader() {
        binding.appHeader.setBackgroundColor(MaterialColors.getColor(activity, R.attr.colorPrimaryDark, Color.GRAY));
    }

    /**
     * Refreshes the peek reviews once when refreshPeek was set; reviewsAdapter must already exist.
     */
    public void onFragmentResume() {
        if (refreshPeek) {
             reviewsAdapter.notifyDataSetChanged();
            refreshPeek = false;
        }
    }

    /**
     * No-op for this screen.
     */
    @Override
    public void onStaticLocationChanged() {

    }

    /**
     * No-op for this screen.
     */
    @Override
    public void onMarkerClicked(BizListModel.BizElement bizMarker, Marker marker) {

    }

    /**
     * Entry point for every order-table tap. With seats known it goes straight to the
     * complete-order dialog. Otherwise it opens the search dialog at the requested entrance,
     * reusing one instance, and logs the "order_details" step.
     */
    public void handleOrderTableClicks(OrderTableDialog.DialogEntrance dialogEntrance) {
        if (seatSelectionReady) {
            showCompleteTableOrderDialog();
        } else {
            // Starts Smartlook recording if it is not already running before the order flow opens.
            if (!Smartlook.isRecording()) {
                Smartlook.startRecording();
            }
            if (orderTableDialog == null) {
                orderTableDialog = OrderTableDialog.Companion.newInstance(orderTableData, currentBiz.bizid, currentBiz.bizname, "belrodor", dialogEntrance);
            } else {
                // A reused dialog gets fresh arguments, so it opens with the current order data
                // and entrance.
                Bundle args = new Bundle();
                args.putParcelable("odkey", orderTableData);
                args.putSerializable("oddialogkey", dialogEntrance);
                orderTableDialog.setArguments(args);
            }
            // Target request code 2 routes the dialog's callbacks to this fragment's
            // IOrderTableListener methods.
            orderTableDialog.setTargetFragment(this, 2);
            orderTableDialog.show(requireActivity().getSupportFragmentManager(), "orderTable");
            HashMap<String, String> map = new HashMap<>();
            map.put("step", "order_details");
            map.put("source", "belrodor");
            map.put("source_id", "biz_id:" + currentBiz.bizid);
            map.put("data", currentBiz.bizid);
            Analytics.getInstance(getContext()).sendMixpanelEvent("find_table", map);
        }
    }

    /**
     * Opens the order popup that initFrag deferred while the location dialog was showing, once, if
     * the activity still asks for it.
     */
    public void onLocationFragmentDismissed() {
        if (activity.showOrderTablePopupOnEntrance) {
            activity.showOrderTablePopupOnEntrance = false;
            handleOrderTableClicks(OrderTableDialog.DialogEntrance.DINERS);
        }
    }
    @Override
    public void onSearchAvailableSeatsClicked() {
        handleOrderTableClicks(OrderTableDialog.DialogEntrance.SEARCH);
    }

    /**
     * Opens a new complete-order dialog with the current seats and order data. It hides the strip
     * while the dialog shows and logs the "area_selection" step.
     */
    private void showCompleteTableOrderDialog() {
        toggleStrip(false);
        completeTableOrderDialog = CompleteTableOrderDialog.Companion.newInstance(restProviderSeatsData, orderTableData, currentBiz.bizname, currentBiz.bizid,  "belrodor", null);
        completeTableOrderDialog.setTargetFragment(this, 2);
        completeTableOrderDialog.show(activity.getSupportFragmentManager(), "orderTable");
        // Forces the show transaction to run now so getDialog() below returns the dialog instead
        // of null.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Captures this instance so the dismiss listener calls the dialog it was attached to, even
        // after the field is replaced.
        final CompleteTableOrderDialog shownDialog = completeTableOrderDialog;
        // Replacing the dialog's listener keeps the dialog's own onDismiss running and then adds
        // this fragment's, which brings the strip back.
        completeTableOrderDialog.getDialog().setOnDismissListener(dialog -> {
            shownDialog.onDismiss(dialog);
            onDismiss(dialog);
        });
        String[] keys = new String[]{"step", "source", "source_id", "data"};
        String[] values = new String[]{"area_selection", "belrodor", "biz_id:" + currentBiz.bizid, currentBiz.bizid};
        Analytics.getInstance(getContext()).sendMixpanelEvent("find_table", keys, values);

    }
    @Override
    public void onOrderTableDinersClicked() {
        handleOrderTableClicks(OrderTableDialog.DialogEntrance.DINERS);
    }
    @Override
    public void onOrderTableDateTimeClicked() {
        handleOrderTableClicks(OrderTableDialog.DialogEntrance.DATETIME);
    }

    @Override
    public void onOrderTableFiltersClicked() {
        handleOrderTableClicks(OrderTableDialog.DialogEntrance.FILTERS);
    }

    /**
     * Requests checkout data for the chosen seats. On success it either moves to diner details and
     * stores checkoutId, or refreshes the selection with newer data. An error shows a message and
     * logs it. The dialog calls go through runOnUiThread, so they run on the main thread whichever
     * thread resumes the continuation.
     */
    @Override
    public void onSelectAreaClicked(OrderTableChosenData selectedSeats) {
        orderTableRepo.getValue().getOrderTableCheckoutData(selectedSeats, requireContext(), new Continuation() {

            @NotNull
            @Override
            public CoroutineContext getContext() {
                // No coroutine context is supplied; the continuation is a plain callback.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NotNull Object o) {
                NetworkResponse response = (NetworkResponse) o;
                // Responses that are neither Success nor Error are ignored.
                if (response instanceof NetworkResponse.Success) {
                    OrderTableCheckoutData checkoutData = ((NetworkResponse.Success<OrderTableCheckoutData>) response).getBody();
                    if (checkoutData.getCheckoutdata() != null) {
                        // This id is sent with the contact info and with the confirmation.
                        checkoutId = checkoutData.getCheckoutdata().getCheckoutid();
                        activity.runOnUiThread(() -> completeTableOrderDialog.showDinersDetails(checkoutData.getUserdata()));
                    } else if (checkoutData.getRefresheddata() != null) {
                        activity.runOnUiThread(() -> completeTableOrderDialog.refreshSelectionData(checkoutData.getRefresheddata()));
                    }
                } else if (response instanceof NetworkResponse.Error) {
                    activity.runOnUiThread(() -> completeTableOrderDialog.showErrorMsg(false));
                    sendOrderTableDialogMixpanel("area_selected", OrderTableChosenDataKt.mixpanelInfo(completeTableOrderDialog.getChosenOrderTableData()), completeTableOrderDialog.getOpenDialogSource(), completeTableOrderDialog.getBizId(), "selected area error");
                }
            }
        });
    }

    /**
     * Sends the diner's contact info with the reservation summary and the stored checkoutId. On
     * success the dialog completes with the returned checkout URL; on error it shows a message and
     * logs it. restProviderSeatsData must be non-null.
     */
    @Override
    public void onCompleteOrderClicked(@NonNull OrderTableContactInfoData orderTableContactInfoData) {
        // The biz id fills both the biz slot and the last slot, with "Biz" between them.
        OrderTableReservationInfoData orderTableReservationInfo = new OrderTableReservationInfoData(currentBiz.bizid,
                restProviderSeatsData.getProviderid(),
                OrderTableDataKt.reservationInfo(orderTableData), "Biz", currentBiz.bizid);
        orderTableRepo.getValue().sendOrderTableContactInfoData(orderTableContactInfoData, orderTableReservationInfo, checkoutId, requireContext(), new Continuation() {

            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                NetworkResponse response = (NetworkResponse) o;
                if (response instanceof NetworkResponse.Success) {
                    OrderTableCheckoutUrl checkoutUrl = ((NetworkResponse.Success<OrderTableCheckoutUrl>) response).getBody();
                    activity.runOnUiThread(() -> completeTableOrderDialog.completeOrder(checkoutUrl.getCheckouturl()));
                } else if (response instanceof NetworkResponse.Error) {
                    activity.runOnUiThread(() -> completeTableOrderDialog.showErrorMsg(false));
                    sendOrderTableDialogMixpanel("submit", OrderTableContactInfoDataKt.mixpanelInfo(orderTableContactInfoData), completeTableOrderDialog.getOpenDialogSource(), completeTableOrderDialog.getBizId(), "send contact info error");
                }
            }
        });
    }

    /**
     * Re-queries seats for the given biz from inside the complete-order dialog. Fallback data
     * leads to a try-again view with the biz's open hours. Fresh seats refresh the selection, and
     * missing data or an error shows an error. The parameter shadows the orderTableData field, and
     * neither that field nor restProviderSeatsData is updated here.
     */
    @Override
    public void onBizSearchBtnClicked(@NotNull String dialogOpenSource, @NotNull OrderTableData orderTableData, @NotNull String bizid, @NotNull String bizName) {
        orderTableRepo.getValue().getOrderTableDataPerBiz(orderTableData, bizid, requireContext(), new Continuation() {

            @NonNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
                NetworkResponse response = (NetworkResponse) o;
                if (response instanceof NetworkResponse.Success) {
                    OrderTablePerBizData perBizData = ((NetworkResponse.Success<OrderTablePerBizData>) response).getBody();
                    if (perBizData != null) {
                        RestProviderSeatsData seatsData = perBizData.getBizData();
                        if (seatsData != null) {
                            if (seatsData.getFallbackdata() != null)
                                activity.runOnUiThread(() -> completeTableOrderDialog.showTryAgain(false, seatsData.getFallbackdata(), currentBiz.openHours));
                            else
                                activity.runOnUiThread(() -> completeTableOrderDialog.refreshSelectionData(seatsData));
                        } else
                            activity.runOnUiThread(() -> completeTableOrderDialog.showErrorMsg(true));
                    } else
                        activity.runOnUiThread(() -> completeTableOrderDialog.showErrorMsg(true));
                } else if (response instanceof NetworkResponse.Error) {
                    activity.runOnUiThread(() -> completeTableOrderDialog.showErrorMsg(true));
                }
            }
        });

        // Logged right away, before the request returns.
        String[] keys = new String[]{"step", "source", "source_id", "data"};
        String[] values = new String[]{"search", dialogOpenSource, "biz_id:" + bizid, OrderTableDataKt.reservationInfo(orderTableData)};
        Analytics.getInstance(requireContext()).sendMixpanelEvent("find_table", keys, values);
    }

    /**
     * Runs a search from the order dialog. A list search opens a biz list filtered by the order
     * data. A search for this biz fetches seats for currentBiz, not for the bizid argument, and on
     * success switches to the complete-order dialog.
     */
    @Override
    public void onSearchBtnClicked(@NotNull String source, @NotNull OrderTableData orderTableData, @NotNull String bizid, @NotNull String bizName, boolean isBizListSearch) {
        if (isBizListSearch) {
            sendOrderTableDialogMixpanel("suggestions", "list_search", source, bizid, null);
            AppTools.openBizlistOrderTable(requireActivity(), orderTableData);
        } else {
            orderTableRepo.getValue().getOrderTableDataPerBiz(orderTableData, currentBiz.bizid, requireContext(), new Continuation() {

                @NotNull
                @Override
                public CoroutineContext getContext() {
                    return EmptyCoroutineContext.INSTANCE;
                }

                @Override
                public void resumeWith(@NotNull Object o) {
                    NetworkResponse response = (NetworkResponse) o;
                    if (response instanceof NetworkResponse.Success) {
                        OrderTablePerBizData perBizData = ((NetworkResponse.Success<OrderTablePerBizData>) response).getBody();
                        // The result replaces restProviderSeatsData, which the complete-order
                        // dialog and the later submit read. seatSelectionReady is left unchanged.
                        restProviderSeatsData = perBizData.getBizData();
                        if (restProviderSeatsData != null) {
                            // Only data without fallback is usable; fallback data or no data keeps
                            // the search dialog open with a try-again view.
                            if (restProviderSeatsData.getFallbackdata() == null) {
                                activity.runOnUiThread(() -> {
                                    // The search dialog closes before the complete-order dialog
                                    // opens.
                                    orderTableDialog.dismiss();
                                    showCompleteTableOrderDialog();
                                });
                            } else
                                activity.runOnUiThread(() -> orderTableDialog.showTryAgain(false, restProviderSeatsData.getFallbackdata(), currentBiz.openHours));
                        } else
                            activity.runOnUiThread(() -> orderTableDialog.showTryAgain(false, null, null));
                    } else if (response instanceof NetworkResponse.Error) {
                        // A network error shows the try-again view with its first flag set to
                        // true.
                        activity.runOnUiThread(() -> orderTableDialog.showTryAgain(true, null, null));
                    }
                }
            });

            String[] keys = new String[]{"step", "source", "source_id", "data"};
            String[] values = new String[]{"search", source, "biz_id:" + bizid, OrderTableDataKt.reservationInfo(orderTableData)};
            Analytics.getInstance(requireContext()).sendMixpanelEvent("find_table", keys, values);
        }
    }

    /**
     * Sends a "find_table" event, adding an easy_error key only when an error message is given. A
     * null bizId shows up as "biz_id:null", because of string concatenation.
     */
    @Override
    public void sendOrderTableDialogMixpanel(@NotNull String step, @NotNull String data, @NotNull String source, @Nullable String bizId, @Nullable String errorMsg) {
        String sourceId = "biz_id:" + bizId;
        String[] keys;
        String[] values;
        if (errorMsg != null) {
            keys = new String[]{"step", "data", "source", "source_id", "easy_error"};
            values = new String[]{step, data, source, sourceId, errorMsg};
        } else {
            keys = new String[]{"step", "data", "source", "source_id"};
            values = new String[]{step, data, source, sourceId};
        }
        Analytics.getInstance(requireContext()).sendMixpanelEvent("find_table", keys, values);
    }

    /**
     * Formatting of the three displays below is delegated to the order-table data helpers.
     */
    @NotNull
    @Override
    public String getDisplayDiners(@NotNull OrderTableData orderTableData, @NotNull Context context) {
        return OrderTableDataKt.displayDinersCount(orderTableData, context);
    }

    @NotNull
    @Override
    public String getDisplayDateTime(@NotNull OrderTableData orderTableData, @NotNull Context context) {
        return OrderTableDataKt.displayDateTime(orderTableData, context);
    }

    @Override
    public boolean isFilterOn(@NotNull OrderTableData orderTableData) {
        return OrderTableDataKt.isFilterOn(orderTableData);
    }

    /**
     * Confirms the reservation with the same summary and checkoutId as the contact-info call. The
     * response is ignored.
     */
    @Override
    public void onReservationComplete() {
        OrderTableReservationInfoData orderTableReservationInfo = new OrderTableReservationInfoData(currentBiz.bizid,
                restProviderSeatsData.getProviderid(),
                OrderTableDataKt.reservationInfo(orderTableData), "Biz", currentBiz.bizid);
        orderTableRepo.getValue().sendOrderTableConfirmation(orderTableReservationInfo, checkoutId, requireContext(), new Continuation() {

            @NotNull
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NotNull Object o) {

            }
        });
    }

    /**
     * Once the map has loaded, the activity's progress bar hides and the list snaps to its resting
     * offset over the map.
     */
    @Override
    public void onMapLoaded() {
        dismissProgressBar();
        binding.belrodorAttrs.post(() -> binding.belrodorAttrs.smoothScrollTo(0, trnspHeight));
    }

    /**
     * Any dialog dismissed with this listener brings the order strip back.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        toggleStrip(true);

    }
}
