/*
 * Runs the page for a single business. onCreate turns the launch URL and the "action" extra into
 * flags and adds BelroDorFragment. initData parses the page JSON through BizParser into
 * currentBiz, and nearly every other method reads that object. Work is split into pairs: a data
 * step that returns a parser status string (initData, initAsyncExtraData, reorderReviews,
 * topFavAction) and a UI step (initLayout, initAsyncExtraDataLayout, reorderReviewsLayout,
 * topFavShow...) that reads what the parser left behind. Secondary views are added over the main
 * fragment in one container with addToBackStack. Camera and gallery picks come back through
 * onActivityResult, and a submitted review comes back as an EventBus event.
 */
package easy.co.il.easy3.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.R;
import easy.co.il.easy3.adapters.ReviewsListAdapter;
import easy.co.il.easy3.data.Biz;
import easy.co.il.easy3.data.BizDiscount;
import easy.co.il.easy3.data.BizExtraDetail;
import easy.co.il.easy3.data.VelroRelItem;
import easy.co.il.easy3.data.BizReview;
import easy.co.il.easy3.data.UploadImage;
import easy.co.il.easy3.events.SubmitReviewResponse;
import easy.co.il.easy3.features.ordertable.ui.OrderTableDialog;
import easy.co.il.easy3.fragments.AddTopFavsFragment;
import easy.co.il.easy3.fragments.AllReviewsFragment;
import easy.co.il.easy3.fragments.BizLinksFragment;
import easy.co.il.easy3.fragments.BelroDorFragment;
import easy.co.il.easy3.fragments.DiscountsFragment;
import easy.co.il.easy3.fragments.GalleryInternalFragment;
import easy.co.il.easy3.fragments.GalleryPagerFragment;
import easy.co.il.easy3.fragments.LeaveReviewFragment;
import easy.co.il.easy3.fragments.QuestionsFragment;
import easy.co.il.easy3.fragments.RemoveTopFavsFragment;
import easy.co.il.easy3.fragments.ReportOptionsFragment;
import easy.co.il.easy3.fragments.UploadImageOverlayFragment;
import easy.co.il.easy3.fragments.UploadImagesDataFragment;
import easy.co.il.easy3.interfaces.OnFragmentBizClick;
import easy.co.il.easy3.listeners.BizListCompassListener;
import easy.co.il.easy3.listeners.EasyPhoneStateListener;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.managers.GeofenceManager;
import easy.co.il.easy3.managers.PermissionsManager;
import easy.co.il.easy3.network.ApiClient;
import easy.co.il.easy3.network.LoadingData;
import easy.co.il.easy3.network.NetworkConsts;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.parsers.BizParser;
import easy.co.il.easy3.parsers.ReviewsParser;
import easy.co.il.easy3.parsers.TopFavParser;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.BitmapUtil;
import easy.co.il.easy3.utils.ImageUtil;
import easy.co.il.easy3.utils.Trace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for a single business page. It hosts BelroDorFragment in R.id.fragment_content and stacks
 * every secondary screen (reviews, gallery, questions, uploads, top favourites) on top of it in
 * the same container, each with addToBackStack. Most methods read currentBiz, so they assume the
 * page data has loaded.
 */
public class BelroDorActivity extends BaseActivity implements OnFragmentBizClick, UploadImagesDataFragment.IUploadImagesDataListener, LeaveReviewFragment.Listener {
    /**
     * Tag passed to Trace for every log line written by this activity.
     */
    private static final String LOG_TAG = "BelroDorActivity";

    /**
     * Boolean extra read in onCreate into isPromoted. It is public so that code launching this
     * screen can use the same key.
     */
    public static final String IS_PROMOTED_KEY = "IsPrommoted";
    /**
     * Title, item labels and cancel label of the camera-or-gallery dialog built in uploadImage().
     */
    private static final String MESSAGE_CHOOSE_ACTION = "הוסף תמונה";
    private static final String MESSAGE_CAMERA = "מצלמה";
    private static final String MESSAGE_GALLERY = "גלריה";
    private static final String MESSAGE_CANCEL = "בטל";
    /**
     * Toast text shown after a review report is sent from the popup menu in showPopupReview.
     */
    public static final String MESSAGE_REPORT_REVIEW = "הדיווח נשלח לאיזי";
    /**
     * Content URI of the file the camera writes into. It is set in uploadImageCamera just before
     * the camera starts, and buildUploadImageDataFromCameraRoll reads the photo back from it,
     * because the image is stored at this URI and not in the result intent.
     */
    private Uri mImageUri;


    /**
     * Business page URL from the "url" extra, with the order-table and map markers removed in
     * onCreate. Page and async data requests are built from it.
     */
    public String url;

    /**
     * A single instance, created lazily and kept, so that a second pick updates the fragment
     * already on screen instead of stacking another copy.
     */
    private UploadImagesDataFragment uploadImagesDataFragment;
    /**
     * Images from the most recent camera or gallery result. Each result replaces the whole list.
     * Fragments read it back through getUploadedImagesData.
     */
    private ArrayList<UploadImage> uploadedImagesData;

    /**
     * Data names for edit-business requests. Only the report name is sent from this class, in
     * showPopupReview.
     */
    public String DATANAME_REVIEW_LIKE = "review-like";
    public String DATANAME_REVIEW_UNLIKE = "review-unlike";
    public String DATANAME_REVIEW_REPORT = "review-report";

    /**
     * Parser created in initData. Later steps read its parsed JSON (jsonBizAsync and its belrodor
     * block) and add more data to it through parseBizAsyncData, parseBizAsyncPhotos and
     * parseBizLinks.
     */
    public BizParser bizParser;
    /**
     * Null until initData gets status "1". Many methods dereference it without a check, so they
     * must run only after the page has loaded.
     */
    public Biz currentBiz;
    /**
     * Main fragment. It is either created in addMainFrag or looked up by its "BelroDorFragment"
     * tag after the activity is recreated.
     */
    public BelroDorFragment mainFrag;

    /**
     * One-shot flags set from the launch extras in onCreate.
     */
    public boolean showOrderTablePopupOnEntrance = false;
    public boolean showMapOnEntrance = false;
    public boolean isPromoted = false;
    public boolean uploadPicOnLoad = false;
    public boolean leaveReviewOnLoad = false;
    /**
     * Rating from the "leavereviewdata" extra. It stays 0 when the extra is missing or is not an
     * integer.
     */
    public int leaveReviewRating = 0;
    public boolean updateReviewOnLoad = false;
    public boolean showQuestionsOnLoad = false;
    public boolean reportMistakeOnLoad = false;
    public boolean reportBizClosed = false;
    /**
     * Becomes true in showFragmentQuestions. After that, the automatic question prompts (after a
     * call, share, favourite, top-fav or review) are skipped while this activity instance lives.
     */
    public boolean questionShown = false;
    /**
     * Checked by bizSharedShowQuestion on each resume, together with questionShown.
     */
    public boolean bizShared = false;
    public boolean showReviewOnLoad = false;
    public boolean showImageOnLoad = false;

    /**
     * Image id handed to the gallery pager in showRecentlyUploadedImageInGallery.
     */
    private String recentlyUploadedImageId = "";

    /**
     * Latest questions fragment. It is replaced each time showFragmentQuestions runs.
     */
    public QuestionsFragment questionsFragment;
    /**
     * Latest review form. onActivityResult (code 1997) and onEvent read it, and onEvent records a
     * Crashlytics exception when it is null.
     */
    public LeaveReviewFragment leaveReviewFragment;

    public ReviewsParser reviewsParser;
    /**
     * Adapter and progress bar of the tag-filtered review list. Both must be assigned before
     * reorderReviewsLayout(false) runs, because that method dereferences them.
     */
    public ReviewsListAdapter reviewTagSAdapter;
    public ProgressBar progressBarTags;

    /**
     * Replaced by every topFavAction call, so its jsonGet, jsonSet and jsonDelete always belong to
     * the latest request.
     */
    public TopFavParser topFavParser;

    /**
     * Holds the last LoadingData task started by showFragmentBizLinks or showFragmentBizReviews.
     */
    public LoadingData loadingData;

    /**
     * Call tracking state (callStart, tStart, phoneNumber). checkCallStatus reads it and clears
     * it.
     */
    public EasyPhoneStateListener phoneStateListener = new EasyPhoneStateListener();

    /**
     * Compass listener, started in onResume and stopped in onPause so that it runs only while the
     * screen is in front.
     */
    private BizListCompassListener compassListener;

    /**
     * Search keyword from the "keyword" extra. initAsyncExtraData adds it to the async URL as an
     * autocomplete phrase.
     */
    public String acKeyword = "";

    /**
     * When true on a resume with a logged-in user, one top-fav "get" request runs and the flag is
     * cleared.
     */
    public boolean topFavGetFromLogin = false;

    /**
     * Category id from the "original-catid" extra. onClick appends it to "pros" links.
     */
    public String originalCatID = "";
    /**
     * Tag filters for the full review list and for the preview (peek) list. reorderReviews chooses
     * between them by its peek argument.
     */
    public String tagidSelected = "";
    public String tagidSelectedPeek = "";
    public boolean checkPlayServices = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered before the main fragment is added, so every push and pop of a secondary view
        // calls mainFrag.onFragmentResume.
        getSupportFragmentManager().addOnBackStackChangedListener(getListener());
        // Replaces the listener made at field initialisation with a fresh one for this creation.
        phoneStateListener = new EasyPhoneStateListener();
        compassListener = new BizListCompassListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When any extras are present, "url" is assumed to be non-null, because indexOf runs
            // on it directly.
            url = extras.getString("url");

            // The markers are removed as text. For example, "...&orderTablePopup=true#showmap"
            // ends up as "..." with both showOrderTablePopupOnEntrance and showMapOnEntrance set
            // to true.
            int orderTableIndex = url.indexOf("&orderTablePopup=true");
            if (orderTableIndex > -1) {
                url = url.replace("&orderTablePopup=true", "");
                showOrderTablePopupOnEntrance = true;
            }

            int mapIndex = url.indexOf("#showmap");
            if (mapIndex > -1) {
                url = url.replace("#showmap", "");
                showMapOnEntrance = true;
            }
            // getBoolean returns false when the key is missing, so a plain launch is not promoted.
            isPromoted = extras.getBoolean(BelroDorActivity.IS_PROMOTED_KEY);
            // The action value is compared case-insensitively against each known name. A single
            // string can match only one of them, so at most one of these flags is set. An unknown
            // action sets none.
            if (extras.getString("action") != null) {
                if (extras.getString("action").equalsIgnoreCase("uploadpic")) {
                    uploadPicOnLoad = true;
                }
                if (extras.getString("action").equalsIgnoreCase("leavereview")) {
                    leaveReviewOnLoad = true;
                    String leaveRevData = extras.getString("leavereviewdata");
                    if (leaveRevData != null) {
                        // A non-numeric value such as "abc" is swallowed here and leaves
                        // leaveReviewRating at 0.
                        try {
                            int rating = Integer.parseInt(leaveRevData);
                            leaveReviewRating = rating;
                        } catch (Exception e) {
                        }
                    }
                }

                if (extras.getString("action").equalsIgnoreCase("showquestions")) {
                    showQuestionsOnLoad = true;
                }

                if (extras.getString("action").equalsIgnoreCase("updatereview")) {
                    updateReviewOnLoad = true;
                }

                if (extras.getString("action").equalsIgnoreCase("reportmistake")) {
                    reportMistakeOnLoad = true;
                }

                if (extras.getString("action").equalsIgnoreCase("reportbizclosed")) {
                    reportBizClosed = true;
                }

                if (extras.getString("action").equalsIgnoreCase("showuploadedimage")) {
                    showImageOnLoad = true;
                }

                if (extras.getString("action").equalsIgnoreCase("showuploadedreview")) {
                    showReviewOnLoad = true;
                }
            }

            // Empty or missing values keep the "" defaults. initAsyncExtraData and the "pros" link
            // test against those defaults.
            if (!TextUtils.isEmpty(extras.getString("keyword"))) {
                acKeyword = extras.getString("keyword");
            }

            if (!TextUtils.isEmpty(extras.getString("original-catid"))) {
                originalCatID = extras.getString("original-catid");
            }
        }


        // The main fragment is added only on first creation. After recreation the FragmentManager
        // has already restored it, so adding it again would stack a second copy. It is fetched by
        // tag instead.
        if (savedInstanceState == null) {
            addMainFrag();
        } else {
            mainFrag = (BelroDorFragment) getSupportFragmentManager().findFragmentByTag("BelroDorFragment");
        }
    }

    private void addMainFrag() {
        mainFrag = new BelroDorFragment();
        // The fragment receives the same launch extras as the activity.
        mainFrag.setArguments(getIntent().getExtras());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace empties the container before adding. commitAllowingStateLoss lets the commit go
        // through even if state has already been saved.
        ft.replace(R.id.fragment_content, mainFrag, "BelroDorFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Fetches and parses the page JSON. The status string is returned to the caller, and only "1"
     * stores the parsed business in currentBiz. It also sets AppTools.reload_profile_actions on
     * every call, including failed ones.
     */
    public String initData() {
        this.bizParser = new BizParser(this);
        Trace.i(LOG_TAG, "url:" + this.url);
        String bizUrl = NetworkUtils.generateBizUrl(this, url, isPromoted);
        Trace.i("easy.co.il ", "belrodor url is " + bizUrl);
        String parsingResult = bizParser.parseJson(bizUrl);
        if (parsingResult.equalsIgnoreCase("1")) {
            currentBiz = bizParser.getCurrentBiz();
        }
        AppTools.reload_profile_actions = true;
        return parsingResult;
    }

    @Override
    public void onLocationFragmentDismissed() {
        mainFrag.onLocationFragmentDismissed();
    }

    public void initLayout() {
        // Must follow a successful initData, because mainFrag.initFrag and the rest of the page
        // read currentBiz. It also starts two more LoadingData tasks, in modes 6 and 13, and
        // rebuilds the nav drawer.
        mainFrag.initFrag();
        new LoadingData(this, 6).execute("");
        new LoadingData(this, 13).execute("");
        setUpNavDrawer();
    }

    /**
     * Fetches the per-page async data, which needs currentBiz (client id, page time and dynamic
     * open hours). It is used by initAsyncExtraDataLayout.
     */
    public String initAsyncExtraData() {
        String acQuery = "";
        // Empty keyword → acQuery stays "" and only url is sent. Otherwise the encoded phrase from
        // getAutoCompleteURLPhrase is appended to url.
        if (!acKeyword.equalsIgnoreCase("")) {
            acQuery = NetworkUtils.getAutoCompleteURLPhrase(acKeyword);
        }
        String asyncUrl = NetworkUtils.generateBizAsyncData(this, url + acQuery, currentBiz.bdclientid, currentBiz.pagegeneratetime, 3, currentBiz.dynamicopenhours);
        Trace.i(LOG_TAG, asyncUrl);
        String parsingResult = bizParser.parseBizAsyncData(asyncUrl);
        // A "401" status means the server rejected the session. A logged-in user is logged out
        // here, but the method still returns "1".
        if (parsingResult.equalsIgnoreCase("401")) {
            if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
                AppTools.logoutAction(this);
            }
        }
        // Returns "1" whatever the parse produced, so callers always go on to the layout step.
        return "1";
    }

    /**
     * Builds the social photos request from whichever ids exist. With only an Instagram id, for
     * example, the call is generateSocialPhotosUrl("", id, ""). With no ids, or no data, no
     * request is made and "1" is returned.
     */
    public String initAsyncExtraPhotos() {
        if (currentBiz != null && currentBiz.velroRel != null) {
            String fb_id = "";
            String ins_id = "";
            String gl_id = "";
            boolean hasSocialID = false;
            if (!TextUtils.isEmpty(currentBiz.velroRel.facebookID)) {
                fb_id = currentBiz.velroRel.facebookID;
                hasSocialID = true;
            }
            if (!TextUtils.isEmpty(currentBiz.velroRel.instagramID)) {
                ins_id = currentBiz.velroRel.instagramID;
                hasSocialID = true;
            }
            if (!TextUtils.isEmpty(currentBiz.velroRel.googlemapsID)) {
                gl_id = currentBiz.velroRel.googlemapsID;
                hasSocialID = true;
            }

            if (hasSocialID) {
                String photosUrl = NetworkUtils.generateSocialPhotosUrl(fb_id, ins_id, gl_id);
                Trace.i(LOG_TAG, photosUrl);
                String parsingResult = this.bizParser.parseBizAsyncPhotos(photosUrl);
                return parsingResult;
            }
        }

        return "1";
    }

    /**
     * Fetches the external links list for currentBiz.bizid and returns the parser status, to be
     * shown later by initBizlinksLayout.
     */
    public String initBizlinksData() {
        String bizlinksUrl = NetworkUtils.generateBizlinksUrl(currentBiz.bizid);
        String parsingResult = this.bizParser.parseBizLinks(bizlinksUrl);

        return parsingResult;
    }

    public void initAsyncExtraDataLayout() {
        // The UI update is skipped when the main fragment is not visible, for example when it is
        // not yet added or the activity is finishing.
        if (mainFrag.isVisible()) {
            mainFrag.setAsyncExtraLayout();
        }
    }

    public void initAsyncExtraPhotosLayout() {
        if (mainFrag.isVisible()) {
            mainFrag.setAsyncExtraPhotosLayout();
            // The empty-gallery state is set after the photos layout, so it can take the newly
            // parsed photos into account.
            mainFrag.setEmptyGallery();
        }
    }

    /**
     * True only when the last laid-out line of the TextView has ellipsized characters. A null
     * layout (the view is not measured yet) or zero lines gives false.
     */
    public boolean isElipsis(TextView myTextView) {
        Layout layout = myTextView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void requestPermissionCameraAndUpload() {
        requestPermissionCameraAndUpload(0);
    }

    /**
     * requestCode 0 selects the default camera code 1999 in uploadImageCamera(). Any other value
     * goes through unchanged and comes back in onActivityResult.
     */
    public void requestPermissionCameraAndUpload(int requestCode) {
        if (PermissionsManager.hasCameraPermission(this)) {
            if (requestCode == 0) {
                uploadImageCamera();
            } else {
                uploadImageCamera(requestCode);
            }
        } else {
            // Without the permission, the camera is not opened. Only the permission request is
            // made, and this method does not resume the upload afterwards.
            PermissionsManager.requestCameraPermission(this);
        }
    }

    public void uploadImageCamera() {
        uploadImageCamera(0);
    }

    public void uploadImageCamera(int requestCode) {
        // The upload overlay is closed before the camera opens, so returning from the camera lands
        // on the page or the images data fragment.
        AppTools.popFragment(this, "UploadImageOverlayFragment");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app handles image capture, so startActivityForResult cannot throw for a
        // missing handler.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Trace.i(LOG_TAG, "Can't create file to take picture!");
                Snackbar.make(findViewById(R.id.fragment_content), R.string.cant_open_camera,
                        Snackbar.LENGTH_SHORT).show();
                return;
            }
            try {
                // The authority must match the FileProvider declared for the app. Otherwise
                // getUriForFile throws, which is caught below and shown as a camera error.
                mImageUri = FileProvider.getUriForFile(this, "easy.co.il.easy3.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                if (requestCode == 0) {
                    // Code 1999 leads to buildUploadImageDataFromCameraRoll and the images data
                    // fragment in onActivityResult.
                    startActivityForResult(takePictureIntent, 1999);
                } else {
                    startActivityForResult(takePictureIntent, requestCode);
                }
            } catch (Exception e) {
                Trace.e(LOG_TAG, "can't create uri", e);
                Snackbar.make(findViewById(R.id.fragment_content), R.string.cant_open_camera,
                        Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(findViewById(R.id.fragment_content), R.string.cant_open_camera,
                    Snackbar.LENGTH_SHORT).show();
        }
    }

    private File createImageFile() throws IOException {
        // Produces names like "JPEG_yyyyMMdd_HHmmss_" plus the random part that createTempFile
        // adds, ending in ".jpg", in the app-specific Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        return image;
    }

    public void uploadImageGallery(int requestCode) {
        // Code 1997 comes from the review form, which is not inside the upload overlay, so no
        // overlay is popped. Every other code pops it first.
        if (requestCode != 1997) {
            AppTools.popFragment(this, "UploadImageOverlayFragment");
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // With multiple selection allowed, the picker may return several images in ClipData
        // instead of one URI in getData. buildUploadImageDataFromGallery handles both cases.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void uploadImage() {
        // Item order matters: index 0 opens the camera path and index 1 opens the gallery with
        // code 1998.
        final CharSequence[] items = {MESSAGE_CAMERA, MESSAGE_GALLERY};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MESSAGE_CHOOSE_ACTION);
        builder.setCancelable(true);
        builder.setNegativeButton(MESSAGE_CANCEL, (dialog, which) -> dialog.cancel());
        builder.setItems(items, (dialog, item) -> {
            if (item == 0) {
                requestPermissionCameraAndUpload();
            } else if (item == 1) {
                uploadImageGallery(1998);
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    // A request code of 0 uses the default camera/gallery request codes
    public void uploadImage(String btnType, int requestCode) {
        if (requestCode == 0) {
            // btnType is compared with the localized camera label. Any other text, including the
            // gallery label, opens the gallery.
            if (btnType.equals(getString(R.string.camera))) {
                requestPermissionCameraAndUpload();
            } else {
                uploadImageGallery(1998);
            }
        } else {
            if (btnType.equals(getString(R.string.camera))) {
                requestPermissionCameraAndUpload(requestCode);
            } else {
                uploadImageGallery(requestCode);
            }
        }
    }

    public static Bitmap getBitmap(Uri path, Context mContext) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 16 KB scratch buffer that BitmapFactory uses while decoding.
        options.inTempStorage = new byte[16 * 1024];
        // Halves each dimension, so a 4000×3000 image decodes as 2000×1500 with a quarter of the
        // memory.
        options.inSampleSize = 2;
        ContentResolver cr = mContext.getContentResolver();

        Bitmap bitmap = null;
        // try-with-resources closes the stream. On IOException, or when decoding fails, null is
        // returned.
        try (InputStream imageStream = cr.openInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(imageStream, null, options);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return bitmap;
    }

    @Deprecated
    public void shareBiz() {
        AppTools.launchSharePage(this);
    }

    @Override
    public void addToFav(String Type) {
        // The server expects the biz-id URL form. Type is "add" or "delete", as chosen by setFav.
        String bizUrlWithId = AppTools.BIZ_ID_URL_PARAM + currentBiz.bizid;
        NetworkUtils.launchAddToFavNew(bizUrlWithId, Type, this);
    }

    public void navigateGett() {
        // Destination coordinates are the business's own float lat and lng, turned into strings
        // for the query.
        String lng = String.valueOf(currentBiz.getLngFloat());
        String lat = String.valueOf(currentBiz.getLatFloat());

        String url = "https://b.gett.com/Easy?&dropoff_latitude=" + lat + "&dropoff_longitude=" + lng;
        Uri gmmIntentUri = Uri.parse(url);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 has no case in onActivityResult, so whatever the app returns is ignored.
        startActivityForResult(mapIntent, 0);

        AppTools.webExitLink(this, "navigate", "gett", AppTools.stripUrl(url), currentBiz.bizid);

        String[] properties = new String[]{"bizname", "bizid", "nav-type"};
        String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "gett"};
        Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("navigation", properties, parameters);
    }

    public void navigateWaze() {
        String lng = String.valueOf(currentBiz.getLngFloat());
        String lat = String.valueOf(currentBiz.getLatFloat());
        // Deep link with navigate=yes, to start turn-by-turn navigation to the business.
        String wazeuri = "waze://?ll=" + lat + "," + lng + "&navigate=yes";
        AppTools.webExitLink(this, "navigate", "waze", wazeuri, currentBiz.bizid);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(wazeuri));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            startActivity(intent);
        }
        // Geofences are created only when the async data carries a geonotification block (see
        // createGeofencesExternal).
        createGeofencesExternal(this, "waze");

        String[] properties = new String[]{"bizname", "bizid", "nav-type"};
        String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "waze"};
        Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("navigation", properties, parameters);
    }

    public void navigateYango() {
        // The route starts at the device's last known location from EasyLocationManager and ends
        // at the business.
        String fromLat = String.valueOf(EasyLocationManager.getInstance().getLat());
        String fromLon = String.valueOf(EasyLocationManager.getInstance().getLng());
        String toLat = String.valueOf(currentBiz.getLatFloat());
        String toLon = String.valueOf(currentBiz.getLngFloat());
        String yangoUri = "yandexyango://route?start-lat="+fromLat+"&start-lon="+fromLon+"&end-lat="+toLat+"&end-lon="+toLon+
                "&utm_source=EasyApp&ref=EasyApp";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(yangoUri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limiting the intent to one package makes resolveActivity return null when that app is
        // not installed, which selects the web fallback.
        intent.setPackage("com.yandex.yango");
        if (intent.resolveActivity(getPackageManager()) != null){
            startActivity(intent);
        } else {
            String yangoUrl = "https://u9xb.adj.st/route?adj_t=gf086lm_bkv57hx&start-lat="+fromLat+"&start-lon="+fromLon+"&end-lat="+toLat+"&end-lon="+toLon+
                    "&adj_deep_link=yandexyango%3A%2F%2Froute%3Fstart-lat%3DFROMLAT%26start-lon%3DFROMLON%26end-lat%3DENDLAT%26end-lon%3DENDLON%26utm_source%3DEasyApp%26ref%3DEasyApp&adj_campaign=IL-TA-TA&adj_adgroup=EasyApp&adj_creative=order-button&adj_fallback=https%3A%2F%2Fyango.yandex.com%2Fhe_il%2F%3Futm_source%3DEasyApp%26utm_campaign%3DIL-TA-TA%26utm_content%3Dorder-online&adj_redirect_macos=https%3A%2F%2Fyango.yandex.com%2Fhe_il%2F%3Futm_source%3DEasyApp%26utm_campaign%3DIL-TA-TA%26utm_content%3Dorder-online&utm_source=EasyApp&ref=EasyApp";
            Uri gmmIntentUri = Uri.parse(yangoUrl);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(mapIntent, 0);

            // The exit link is logged only on the web fallback path. The analytics event below is
            // sent on both paths.
            AppTools.webExitLink(this, "navigate", "yango", AppTools.stripUrl(yangoUrl), currentBiz.bizid);
        }

        String[] properties = new String[]{"bizname", "bizid", "nav-type"};
        String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "yango"};
        Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("navigation", properties, parameters);
    }


    public void navigateGoogleMaps() {
        // daddr sets only the destination, so the maps app routes from the user's current
        // position.
        String url = "http://maps.google.com/?hl=he&daddr=" + currentBiz.getLatFloat() + "," + currentBiz.getLngFloat();
        AppTools.webExitLink(this, "navigate", "google ", url, currentBiz.bizid);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(mapIntent);
        createGeofencesExternal(this, "googlemaps");

        String[] properties = new String[]{"bizname", "bizid", "nav-type"};
        String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "google"};
        Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("navigation", properties, parameters);
    }



    public void navigateMoovit() {
        EasyLocationManager manager = EasyLocationManager.getInstance();
        String lat = String.valueOf(manager.getLat());
        String lng = String.valueOf(manager.getLng());

        // Uri.encode keeps names with spaces or "&" from breaking the query. For example, "A & B"
        // becomes "A%20%26%20B".
        String moovitUri = "moovit://directions?dest_name=" + Uri.encode(currentBiz.bizname) + "&dest_lat=" + currentBiz.getLatFloat() +
                "&dest_lon=" + currentBiz.getLngFloat() + "&orig_lat=" + lat + "&orig_lon=" + lng + "&partner_id=easyil";
        AppTools.webExitLink(this, "navigate", "moovit", moovitUri, currentBiz.bizid);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moovitUri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Verify the intent will resolve to at least one activity
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // The store page opens when no app resolves the deep link.
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tranzmate"));
            startActivity(intent2);
        }
        createGeofencesExternal(this, "moovit");

        String[] properties = new String[]{"bizname", "bizid", "nav-type"};
        String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "moovit"};
        Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("navigation", properties, parameters);
    }

    /**
     * Static, so another activity can start a generic geo: chooser without a BelroDorActivity
     * instance. It logs the exit as "other".
     */
    public static void launchMore(Activity act, String dest_lat, String dest_lng, String bizid) {
        String uri = "geo:"+ dest_lat + ","+ dest_lng ;
        AppTools.webExitLink(act, "navigate", "other", uri, bizid);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(Intent.createChooser(intent, "נווט באמצעות"));
    }

    /**
     * Each level of async data is checked for null. Geofences of type "external" are created only
     * when a geonotification block was parsed.
     */
    private static void createGeofencesExternal(BelroDorActivity belroDorActivity, String appref) {
        if (belroDorActivity.bizParser!=null){
            if (belroDorActivity.bizParser.jsonBizAsync!=null){
                if (belroDorActivity.bizParser.jsonBizAsync.belrodor!=null){
                    if (belroDorActivity.bizParser.jsonBizAsync.belrodor.geonotification!=null){
                        GeofenceManager.getInstance().createGeofences(belroDorActivity, "external");
                    }
                }
            }
        }

    }

    @Override
    public void setFav() {
        // A null or non-"true" isFavorite becomes "delete". Matching "true" ignores case.
        String action = Boolean.parseBoolean(currentBiz.isFavorite) ? "add" : "delete";
        addToFav(action);
    }


    @Override
    public void navigateUrlBrowser(String url, String analyticsAction) {
        // A null URL does nothing. analyticsAction must not be null, since equalsIgnoreCase is
        // called on it, and "" skips the exit-link log.
        if (url == null) {
            return;
        }

        if (!analyticsAction.equalsIgnoreCase("")) {
            AppTools.webExitLink(this, analyticsAction, AppTools.stripUrl(url), url, currentBiz.bizid);
        }

        String bizname = currentBiz.bizname;

        // Opens inside the app's web view, titled with the business name.
        AppTools.navigateUrlExternalWebview(this, url, bizname);
    }

    public void navigateUrlExternalBrowser(String url, String analyticsAction) {
        if (url == null) {
            return;
        }

        if (!analyticsAction.equalsIgnoreCase("")) {
            AppTools.webExitLink(this, analyticsAction, AppTools.stripUrl(url), url, currentBiz.bizid);
        }
        Uri webPage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Code 0 is not handled in onActivityResult, so the browser's result is ignored.
        this.startActivityForResult(intent, 0);
    }

    public void navigateUrlBrowser(String url) {
        navigateUrlBrowser(url, "external");
    }

    @Override
    public void GoBizList(String url) {
        // Any failure while building or starting the list activity is recorded in Crashlytics and
        // swallowed.
        try {
            Bundle nBundle = new Bundle();
            nBundle.putString("url", url);
            Intent myIntent = new Intent(this, BizListActivity.class);
            myIntent.putExtras(nBundle);

            this.startActivityForResultAnim(myIntent, 0, true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void GoBelroDor(String url) {
        try {
            // The argument is a business id, not a full URL. It is turned into the biz-id URL form
            // that onCreate of the new instance expects.
            String bizid = url;
            Bundle nBundle = new Bundle();

            String BizUrlWithId = AppTools.BIZ_ID_URL_PARAM + bizid;
            nBundle.putString("url", BizUrlWithId);
            Intent myIntent = new Intent(this, BelroDorActivity.class);
            myIntent.putExtras(nBundle);

            this.startActivityForResultAnim(myIntent, 0, true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void sendEmail(final String email) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The subject and body are empty. Only the recipient is filled in, and the user picks the
        // mail app from a chooser.
        i.setType("plain/text");
        i.putExtra(Intent.EXTRA_EMAIL,
                new String[]{email});
        i.putExtra(Intent.EXTRA_SUBJECT, "");

        i.putExtra(Intent.EXTRA_TEXT, "");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(Intent.createChooser(i, "Send mail..."));
        // The exit link is logged after the chooser starts, whether or not the user actually
        // sends.
        AppTools.webExitLink(this, "email", "", email, currentBiz.bizid);
    }

    public void sendEmail(final String email, String with) {
        Intent i = new Intent(Intent.ACTION_SENDTO);
        // with is added to the mailto URI as it is given.
        i.setData(Uri.parse("mailto:" + email + "?body=" + with));
        startActivity(Intent.createChooser(i, "Send mail..."));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with startListening in onResume, so compass updates run only while the screen is
        // in front.
        compassListener.stopListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        compassListener.startListening();
        // Runs on each resume, so a call placed from this page is measured when the user comes
        // back after hanging up.
        checkCallStatus();
        bizSharedShowQuestion();

        setUpNavDrawer();
        if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
            // The flag is cleared before the request, so the top-fav lists are fetched only once
            // per login.
            if (topFavGetFromLogin) {
                topFavGetFromLogin = false;
                new LoadingData(this, 18).execute("get", currentBiz.bizid);
            }
        }
    }

    private void bizSharedShowQuestion() {
        // Prompts action questions after a share, only if no questions were shown yet and the
        // business has action questions.
        if (!questionShown) {
            if (bizShared) {
                if (currentBiz != null) {
                    if (currentBiz.onActionQuestions != null) {
                        if (currentBiz.onActionQuestions.size() > 0) {
                            showOnActionQuestions();
                        }
                    }
                }
            }
        }
    }

    private void checkCallStatus() {
        // Does anything only after a call was started from this page.
        if (phoneStateListener.callStart) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                long tEnd = System.currentTimeMillis();
                long tDelta = tEnd - phoneStateListener.tStart;
                // Elapsed milliseconds cut to whole seconds. For example, 95400 ms gives 95. A
                // call under one second gives 0, which fails the check below and leaves callStart
                // set.
                int totalcallduration = (int) tDelta / 1000;
                // Calls of 1 to 1800 seconds (30 minutes) are logged and may trigger a phone
                // question. Longer ones are dropped without logging.
                if (totalcallduration > 0 && totalcallduration <= 1800) {
                    AppTools.webExitLink(this, "call end", totalcallduration + " seconds", phoneStateListener.phoneNumber, currentBiz.bizid);
                    if (!questionShown) {
                        if (currentBiz != null) {
                            if (currentBiz.onPhoneQuestions != null) {
                                if (currentBiz.onPhoneQuestions.size() > 0) {
                                    for (int i = 0; i < currentBiz.onPhoneQuestions.size(); i++) {
                                        // Picks the first question whose trigger is "onphone" and
                                        // whose trigger value equals the dialled number, ignoring
                                        // case.
                                        if (currentBiz.onPhoneQuestions.get(i).trigger.equalsIgnoreCase("onphone")) {
                                            if (currentBiz.onPhoneQuestions.get(i).triggervalue.equalsIgnoreCase(phoneStateListener.phoneNumber)) {
                                                showSelectedPhoneQuestion(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Call state is cleared after a handled call, so the next resume does not log
                    // it again.
                    phoneStateListener.callStart = false;
                    phoneStateListener.phoneNumber = "";
                }
                if (totalcallduration > 1800) {
                    phoneStateListener.callStart = false;
                    phoneStateListener.phoneNumber = "";
                }
            }
            // Still off hook on resume: the call is abandoned and tracking is cleared without
            // logging.
            if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
                //Dialing out
                phoneStateListener.callStart = false;
                phoneStateListener.phoneNumber = "";
            }
        }
    }

    private void buildUploadImageDataFromGallery(Intent data) {
        // Each gallery result starts a new list, so earlier picks are replaced, not added to.
        uploadedImagesData = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Multiple selection returns ClipData. A single pick may come only as getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri selectedImage = item.getUri();
                UploadImage mUploadData = new UploadImage(selectedImage);
                try (InputStream imageStream = getContentResolver().openInputStream(selectedImage)) {
                    // EXIF is read from a separate stream. getBitmap opens its own stream to
                    // decode the downsampled bitmap.
                    ExifInterface exifInterface = new ExifInterface(imageStream);
                    int rotation = ImageUtil.getImageRotation(exifInterface);
                    if (rotation != 0) {
                        // Rotation in degrees from the EXIF orientation. For example, a photo
                        // tagged as rotated 90 is turned so it displays upright. A rotation of 0
                        // uses the bitmap as it is.
                        Bitmap rotatedBitmap = BitmapUtil.createRotatedBitmap(getBitmap(selectedImage, getApplicationContext()), rotation);
                        mUploadData.bitmap = rotatedBitmap;
                    } else {
                        mUploadData.bitmap = getBitmap(selectedImage, getApplicationContext());
                    }
                    // Images that fail to decode are left out, so the list can be shorter than the
                    // selection.
                    if (mUploadData.bitmap != null) {
                        uploadedImagesData.add(mUploadData);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Uri selectedImage = data.getData();
            UploadImage mUploadData = new UploadImage(selectedImage);
            try (InputStream imageStream = getContentResolver().openInputStream(data.getData())) {
                ExifInterface exifInterface = new ExifInterface(imageStream);
                int rotation = ImageUtil.getImageRotation(exifInterface);
                if (rotation != 0) {
                    Bitmap rotatedBitmap = BitmapUtil.createRotatedBitmap(getBitmap(data.getData(), getApplicationContext()), rotation);
                    mUploadData.bitmap = rotatedBitmap;
                } else {
                    mUploadData.bitmap = getBitmap(data.getData(), getApplicationContext());
                }

                if (mUploadData.bitmap != null) {
                    uploadedImagesData.add(mUploadData);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The camera path loads the full-resolution bitmap through MediaStore, not the downsampled
     * getBitmap. It keeps the file URI alongside the bitmap. A failure is recorded and leaves
     * uploadedImagesData empty.
     */
    private void buildUploadImageDataFromCameraRoll() {
        // Notifies observers of the URI that its content changed after the camera wrote to it.
        getContentResolver().notifyChange(mImageUri, null);
        ContentResolver cr = getContentResolver();
        InputStream imageStream = null;
        try {
            // Full-size decode of the camera file. Rotation below is applied to this bitmap.
            Bitmap cameraRoll = MediaStore.Images.Media.getBitmap(cr, mImageUri);
            imageStream = cr.openInputStream(mImageUri);
            ExifInterface exifInterface = new ExifInterface(imageStream);
            int rotation = ImageUtil.getImageRotation(exifInterface);
            if (rotation != 0) {
                Bitmap rotatedBitmap = BitmapUtil.createRotatedBitmap(cameraRoll, rotation);
                cameraRoll = rotatedBitmap;
            }

            final UploadImage mUploadData = new UploadImage(cameraRoll);
            mUploadData.uri = mImageUri;
            // On success the list holds exactly this one image.
            uploadedImagesData = new ArrayList<>();
            uploadedImagesData.add(mUploadData);
        } catch (Exception e) {
            uploadedImagesData = new ArrayList<>();
            FirebaseCrashlytics.getInstance().recordException(e);
            Trace.i(LOG_TAG, "Failed to load, Error:" + e.getMessage());
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. Earlier upload data stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            // Starts this activity again with the same intent and finishes the current one, so the
            // page reloads from scratch.
            case 5:
                startActivityForResult(getIntent(), 0);
                AppTools.startAnim(this);
                finish();
                break;

            case 1999://Camera

                buildUploadImageDataFromCameraRoll();
                showFragmentUploadImagesData();
                break;

            case 1997://uploadpic from leave review
                buildUploadImageDataFromGallery(data);
                // Needs leaveReviewFragment, which initLeaveReviewLayout sets before the review
                // form can ask for pictures.
                leaveReviewFragment.loadImages(uploadedImagesData);
                break;

            case 1998://Gallery

                buildUploadImageDataFromGallery(data);
                showFragmentUploadImagesData();
                break;

            case 1994://camera upload pic
                buildUploadImageDataFromCameraRoll();
                // Codes 1994 and 1995 upload right away, without the images data fragment. The
                // code is passed through to NetworkUtils.uploadImage.
                NetworkUtils.uploadImage(uploadedImagesData, currentBiz.bizid, this, requestCode);
                break;

            case 1995://gallery upload pic

                buildUploadImageDataFromGallery(data);
                NetworkUtils.uploadImage(uploadedImagesData, currentBiz.bizid, this, requestCode);
                break;
        }
    }

    public void addRemoveFav() {
        // Toggles the local favourite state first. A null value counts as not a favourite and
        // becomes TRUE.
        if (currentBiz.isFavorite != null) {
            if (currentBiz.isFavorite.equalsIgnoreCase(NetworkUtils.TRUE)) {
                currentBiz.isFavorite = NetworkUtils.FALSE;
            } else {
                currentBiz.isFavorite = NetworkUtils.TRUE;
            }
        } else {
            currentBiz.isFavorite = NetworkUtils.TRUE;
        }
        // setFav sends add or delete based on the new state. The fragment's favourite view is then
        // refreshed.
        setFav();
        mainFrag.setFavView();
        // Action questions are offered only when the business has just become a favourite.
        if (Boolean.parseBoolean(currentBiz.isFavorite)) {
            if (!questionShown) {
                if (currentBiz != null) {
                    if (currentBiz.onActionQuestions != null) {
                        if (currentBiz.onActionQuestions.size() > 0) {
                            showOnActionQuestions();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showFragmentSources() {
        BizLinksFragment newFragment = new BizLinksFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Added over the main fragment and on the back stack, so Back returns to the page.
        ft.add(R.id.fragment_content, newFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public String reorderReviews(boolean peek) {
        // A new parser per call. peek=true filters by tagidSelectedPeek for the preview list,
        // otherwise by tagidSelected. The status string is returned for reorderReviewsLayout.
        this.reviewsParser = new ReviewsParser(this);
        String selectedTag = peek ? tagidSelectedPeek : tagidSelected;
        String tagurl = NetworkUtils.generateTagUrl(currentBiz.bizid, selectedTag);
      return reviewsParser.parseJson(tagurl, peek);
    }

    public String topFavAction(HashMap<String, String> map) {
        // A new parser per call, so the next topFavShow... call reads the JSON of this request.
        this.topFavParser = new TopFavParser();
        String tagurl = NetworkUtils.generateTopFavUrl(getApplicationContext(), map);
        return topFavParser.parseJson(tagurl, map);
    }

    public void reorderReviewsLayout(boolean peek) {
        // Must be called with the same peek value as reorderReviews, so that the adapter refreshed
        // is the one that parser filled.
        if (peek){
            mainFrag.reviewsAdapter.notifyDataSetChanged();
            mainFrag.binding.progressPeek.setVisibility(View.GONE);
        }
        else {
            reviewTagSAdapter.notifyDataSetChanged();
            progressBarTags.setVisibility(View.GONE);
        }

    }

    public void topFavShowLists() {
        AddTopFavsFragment addTopFavsFragment = new AddTopFavsFragment();
        Bundle bundle = new Bundle();
        // A missing parser, get result or lists shows the generic error toast and adds no
        // fragment.
        if (topFavParser != null) {
            if (topFavParser.jsonGet != null) {
                if (topFavParser.jsonGet.lists != null) {
                    bundle.putParcelableArrayList(AddTopFavsFragment.LIST_KEY, topFavParser.jsonGet.lists);
                    bundle.putString("bizid", this.currentBiz.bizid);
                    addTopFavsFragment.setArguments(bundle);

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout);
                    ft.add(R.id.fragment_content, addTopFavsFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void topFavShowRemoveList(String listname, String catid) {
        RemoveTopFavsFragment removeTopFavsFragment = new RemoveTopFavsFragment();
        Bundle bundle = new Bundle();

        // When the list is null, the fragment is still shown, but without the list, name or
        // category arguments.
        if (topFavParser.jsonSet.list != null) {
            bundle.putParcelableArrayList(RemoveTopFavsFragment.LIST_KEY, topFavParser.jsonSet.list);
            bundle.putString(RemoveTopFavsFragment.LISTNAME_KEY, listname);
            bundle.putString(RemoveTopFavsFragment.CATID_KEY, catid);
            bundle.putString("bizid", this.currentBiz.bizid);
        }
        removeTopFavsFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout);
        ft.add(R.id.fragment_content, removeTopFavsFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void topFavReplace(String bizid, String catid, String listname) {
        boolean success = true;

        // Used after a delete during replacement. Only a successful delete marks the business as
        // unselected and starts the "set" request (mode 19) for the same list.
        if (topFavParser.jsonDelete != null) {
            if (topFavParser.jsonDelete.result.equalsIgnoreCase(AppTools.SUCCESS)) {
                currentBiz.topFavSelected = false;
                mainFrag.setUpTopFavButton();
                new LoadingData(this, 19).execute("set", bizid, catid, listname);
            } else {
                success = false;
            }
        } else {
            success = false;
        }

        // On failure, the progress bar that the flow showed is hidden and an error toast appears.
        if (!success) {
            mainFrag.hideProgressBar();
            Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void topFavShowResult(String listname, String action, String catid) {
        Trace.d(LOG_TAG, "topFavShowResult: listname - " + listname + ", action - " + action + ", catid - " + catid);

        // The progress bar is hidden first, whatever the result.
        mainFrag.hideProgressBar();
        boolean success = true;
        switch (action) {
            case "set":
                if (topFavParser.jsonSet != null) {
                    if (topFavParser.jsonSet.result != null) {
                        if (topFavParser.jsonSet.result.equalsIgnoreCase(AppTools.SUCCESS)) {
                            currentBiz.topFavSelected = true;
                            mainFrag.setUpTopFavButton();
                            mainFrag.showTopFavSuccessToast(listname, action);

                            if (!questionShown) {
                                if (currentBiz != null) {
                                    if (currentBiz.onActionQuestions != null) {
                                        if (currentBiz.onActionQuestions.size() > 0) {
                                            showOnActionQuestions();
                                        }
                                    }
                                }
                            }
                        } else {
                            success = false;
                        }
                        // A FULL result first sets success to false above. This check then turns
                        // it back to true and shows the remove list, so the user can free a slot
                        // instead of seeing an error.
                        if (topFavParser.jsonSet.result.equalsIgnoreCase(AppTools.FULL)) {
                            topFavShowRemoveList(listname, catid);
                            success = true;
                        }
                    } else {
                        success = false;
                    }
                } else {
                    success = false;
                }
                break;
            case "delete":
                if (topFavParser.jsonDelete != null) {
                    if (topFavParser.jsonDelete.result.equalsIgnoreCase(AppTools.SUCCESS)) {
                        currentBiz.topFavSelected = false;
                        mainFrag.setUpTopFavButton();
                        mainFrag.showTopFavSuccessToast(listname, action);
                    } else {
                        success = false;
                    }
                } else {
                    success = false;
                }
                break;
            // Any action other than "set" or "delete" shows the error toast.
            default:
                success = false;
                break;
        }

        if (!success) {
            Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
        }
    }

    public void showFragmentQuestions() {
        // Set before showing, so automatic prompts elsewhere stop after the first questions
        // screen.
        questionShown = true;
        int numofquests = currentBiz.numOfQuestions;
        String bizid = currentBiz.bizid;
        Bundle b = new Bundle();
        b.putInt("num_of_questions", numofquests);
        b.putString("bizid", bizid);
        b.putString("biznanme", currentBiz.bizname);
        b.putString("logo", currentBiz.logo);
        b.putString("address", currentBiz.address);
        // The random tag names this fragment in the FragmentManager and is also passed in its
        // arguments as "fragment_tag".
        String random = AppTools.randomString();
        b.putString("fragment_tag", random);
        // questionsToShow must already be set by one of the show...Questions methods. They also
        // set numOfQuestions to its size.
        b.putParcelableArrayList("questions", currentBiz.questionsToShow);
        questionsFragment = new QuestionsFragment();

        questionsFragment.setArguments(b);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout);
        ft.add(R.id.fragment_content, questionsFragment, random);
        ft.addToBackStack(null);
        ft.commit();
    }


    public void showFragmentGalleryInternal(int position, String reviewid, String bizTitle) {
        GalleryInternalFragment galleryInternalFragment = new GalleryInternalFragment();
        Bundle b = new Bundle();
        b.putInt("ARG_IDX", position);
        b.putString("tab_name", bizTitle);
        b.putString("reviewid", reviewid);
        galleryInternalFragment.setArguments(b);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout);
        ft.add(R.id.fragment_content, galleryInternalFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public ArrayList<VelroRelItem> getReviewPics(String reviewid) {
        BizReview review = null;
        // Linear scan by case-insensitive id. The last match wins, and null is returned when no
        // review has this id.
        for (int i = 0; i < currentBiz.reviews.easyReviews.size(); i++) {
            if (currentBiz.reviews.easyReviews.get(i).reviewid.equalsIgnoreCase(reviewid)) {
                review = currentBiz.reviews.easyReviews.get(i);
            }
        }
        if (review != null) {
            return review.pics;
        } else {
            return null;
        }
    }

    public void showOnActionQuestions() {
        // Expects onActionQuestions to be non-null. All callers here check that it is non-null and
        // non-empty first.
        currentBiz.questionsToShow = currentBiz.onActionQuestions;
        currentBiz.numOfQuestions = currentBiz.questionsToShow.size();
        showFragmentQuestions();
    }

    public void showOnDemandQuestions() {
        // Null or empty on-demand questions show a "no questions" toast instead of an empty
        // screen.
        if (currentBiz.onDemandQuestions != null) {
            if (currentBiz.onDemandQuestions.size() > 0) {
                currentBiz.questionsToShow = currentBiz.onDemandQuestions;
                currentBiz.numOfQuestions = currentBiz.questionsToShow.size();
                showFragmentQuestions();
            } else {
                Toast.makeText(this, getString(R.string.no_questions), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.no_questions), Toast.LENGTH_LONG).show();
        }
    }

    public void showSelectedPhoneQuestion(int i) {
        // Wraps the one matching phone question in a new list, so the questions screen shows
        // exactly one question.
        currentBiz.questionsToShow = new ArrayList<>();
        currentBiz.questionsToShow.add(currentBiz.onPhoneQuestions.get(i));
        currentBiz.numOfQuestions = 1;
        showFragmentQuestions();
    }

    @Override
    public void showFragmentDiscounts() {
        // Asynchronous Retrofit call. On Android its callbacks run on the main thread, so the UI
        // can be changed in onResponse.
        ApiClient.INSTANCE.buildService().getDiscounts(this.currentBiz.bizid, true).enqueue(new Callback<BizParser.JsonRootDiscounts>() {
            @Override
            public void onResponse(Call<BizParser.JsonRootDiscounts> call, Response<BizParser.JsonRootDiscounts> response) {
                Trace.d(LOG_TAG, call.toString() + " " + response.toString());
                // The discounts list is replaced on every response. An empty body leaves it empty,
                // and the discounts screen is still shown.
                bizParser.currentbiz.discounts = new ArrayList<>();
                if (response.body() != null) {
                    for (BizParser.Discount d : response.body().discounts) {
                        BizDiscount toInsert = new BizDiscount();
                        toInsert.title = d.title;
                        toInsert.link = d.link;
                        toInsert.linktitle = d.linktitle;
                        toInsert.discount = d.discount;
                        bizParser.currentbiz.discounts.add(toInsert);
                    }
                }
                initDiscountsLayout();
            }

            @Override
            public void onFailure(Call<BizParser.JsonRootDiscounts> call, Throwable t) {
                // A failed request is only logged. No screen or message is shown.
                Trace.d(LOG_TAG, call.toString() + " " + t.toString());
            }
        });
    }

    public void showFragmentUploadImg(int fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", fragmentType);
        UploadImageOverlayFragment fragment = new UploadImageOverlayFragment();
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_right_in, R.anim.push_right_out);
        // The tag lets uploadImageCamera and uploadImageGallery pop this overlay by name.
        ft.add(R.id.fragment_content, fragment, "UploadImageOverlayFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    public void showFragmentUploadImagesData() {
        if (uploadImagesDataFragment == null) {
            uploadImagesDataFragment = new UploadImagesDataFragment();
        }
        // When the fragment is already on screen, only its data is refreshed. Otherwise it is
        // added on the back stack.
        if (uploadImagesDataFragment.isAdded()) {
            uploadImagesDataFragment.updateData(uploadedImagesData);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out, R.anim.push_right_in, R.anim.push_right_out);
            ft.add(R.id.fragment_content, uploadImagesDataFragment, "UploadImagesDataFragment");
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void sendBizReport(String url, String thanks) {
        // The report is sent without waiting for a reply. The top fragment, the report screen, is
        // popped right away.
        NetworkUtils.sendRequestAsync(url);
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack();
        // An empty thanks text shows no toast.
        if (!thanks.equalsIgnoreCase("")) {
            Toast.makeText(this, thanks, Toast.LENGTH_SHORT).show();
        }
    }

    public void showFragmentReportOptions() {
        ReportOptionsFragment newFragment = new ReportOptionsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, newFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void showFragmentBizLinks() {
        // Starts data loading in mode 8. The links screen is shown later by initBizlinksLayout.
        loadingData = new LoadingData(this, 8);
        loadingData.execute("");
    }

    /**
     * Notifies the main fragment whenever the back stack changes.
     */
    private FragmentManager.OnBackStackChangedListener getListener() {
        return () -> {
            // Guards against back stack changes that happen before mainFrag is set.
            if (mainFrag != null) {
                mainFrag.onFragmentResume();
            }
        };
    }

    public void openGallery() {
        GalleryPagerFragment galleryPagerFragment = GalleryPagerFragment.Companion.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, galleryPagerFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void showRecentlyUploadedImageInGallery() {
        // Opens the pager on the image with recentlyUploadedImageId.
        GalleryPagerFragment galleryPagerFragment = GalleryPagerFragment.Companion.newInstance(recentlyUploadedImageId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, galleryPagerFragment);
        ft.addToBackStack(null);
        ft.commit();
    }


    public void showFragmentBizReviews() {
        loadingData = new LoadingData(this, 7);
        loadingData.execute("");
    }

    public void editBizDetails() {
        // The stack is cleared before leaving for the edit page, so coming back shows the main
        // page.
        clearBackStack();
        goEditBiz();
        String[] properties = new String[]{"bizname", "bizid", "button-type"};
        String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "update"};
        Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("belrodor-edit-menu", properties, parameters);
    }

    public void showPopupReview(View v, final String reviewid) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.review_menu, popup.getMenu());
        // Any item in the review menu sends a report. A logged-out user is sent to login instead
        // and nothing is reported.
        popup.setOnMenuItemClickListener(item -> {
            if (!EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
                sendToLogIn();
                Toast.makeText(getApplicationContext(), getString(R.string.message_login), Toast.LENGTH_LONG).show();
            } else {
                NetworkUtils.sendRequestAsync(NetworkUtils.generateEditBizURL(getApplicationContext(), currentBiz.bizid, DATANAME_REVIEW_REPORT, reviewid));
                Toast.makeText(getApplicationContext(), MESSAGE_REPORT_REVIEW, Toast.LENGTH_SHORT).show();
            }
            return true;
        });
        popup.show();
    }

    public void goEditBiz() {
        // Tab 1 is the default tab for the edit page.
        goEditBiz(1);
    }

    public void goEditBiz(int selectedTab) {
        if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
            AppTools.navigateUrlWebView(this, NetworkUtils.generateBizEditUrl(getApplicationContext(), currentBiz.bizid, selectedTab), currentBiz.bizname, "", false);
        } else {
            // When logged out, the action, business and tab are bundled and passed to the login
            // screen instead of opening the edit page.
            Bundle bundle = new Bundle();
            bundle.putString("action", "edit_biz");
            bundle.putString("bizid", currentBiz.bizid);
            bundle.putString("title", currentBiz.bizname);
            bundle.putInt("tab", selectedTab);
            AppTools.launchLogin(this, bundle);
        }
    }

    public void goOpenChat(String url) {
        if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
            // The chat URL is built from the given url with the user's context.
            AppTools.launchChat(this, NetworkUtils.generateChatUrl(getApplicationContext(), url));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("action", "chat");
            bundle.putString("url", url);
            AppTools.launchLogin(this, bundle);
        }
    }

    public void goTakeOwnership() {
        if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
            AppTools.navigateUrlWebView(this, NetworkUtils.generateTakeOwnershipUrl(getApplicationContext(), currentBiz.bizid), currentBiz.bizname, "", false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("action", "take_biz");
            bundle.putString("bizid", currentBiz.bizid);
            bundle.putString("title", currentBiz.bizname);
            AppTools.launchLogin(this, bundle);
        }
    }

    public void goOwn() {
        if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
            // The owners URL is built by adding bizid as a query parameter to BIZOWNERS_URL.
            AppTools.navigateUrlWebView(this, NetworkUtils.generateBizOwnersUrl(this, NetworkConsts.BIZOWNERS_URL + "?bizid=" + currentBiz.bizid), currentBiz.bizname, "", false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("action", "own_biz");
            bundle.putString("bizid", currentBiz.bizid);
            bundle.putString("title", currentBiz.bizname);
            AppTools.launchLogin(this, bundle);
        }
    }

    public void initReviewsLayout() {
        AllReviewsFragment allReviewsFragment = new AllReviewsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, allReviewsFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * face_key is passed through to the review form. The tag "LeaveReviewFragment" is used by
     * onEvent to remove the form after submission.
     */
    public void initLeaveReviewLayout(int face_key) {
        leaveReviewFragment = new LeaveReviewFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("face_key", face_key);
        bundle.putString("bizid", currentBiz.bizid);
        bundle.putString("bizname", currentBiz.bizname);
        bundle.putString("biz_main_cat", currentBiz.bestSubcat);
        bundle.putString("bizlogo", currentBiz.logo);
        // The user's earlier review date and text are added only when the async data has a
        // myreview block, so an existing review can be shown.
        if (bizParser != null) {
            if (bizParser.jsonBizAsync != null) {
                if (bizParser.jsonBizAsync.belrodor != null) {
                    if (bizParser.jsonBizAsync.belrodor.myreview != null) {
                        bundle.putString("myreview_date", bizParser.jsonBizAsync.belrodor.myreview.date);
                        bundle.putString("myreview_story", bizParser.jsonBizAsync.belrodor.myreview.story);
                    }
                }
            }
        }

        leaveReviewFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, leaveReviewFragment, "LeaveReviewFragment");
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the form open even when called after state was saved.
        ft.commitAllowingStateLoss();
    }

    public void initBizlinksLayout() {
        BizLinksFragment newFragment = new BizLinksFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, newFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void initDiscountsLayout() {
        DiscountsFragment newFragment = new DiscountsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, newFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void showMap(View v) {
        // Ignored until the main fragment exists.
        if (mainFrag == null) {
            return;
        }
        mainFrag.sendListBelowMap();
    }

    @Override
    public void showFragmentReviews() {
        AllReviewsFragment newFragment = new AllReviewsFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
        ft.add(R.id.fragment_content, newFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void createGeofenceGeneral() {
        GeofenceManager.getInstance().createGeofences(this, "general");
    }

    @Override
    public void onClick(final String linkRel, final String url, String yetzia) {
        // A null rel does nothing. Unknown rel values fall through the switch without action.
        if (linkRel == null) {
            return;
        }

        switch (linkRel) {
            case "takephoto":
                uploadImage();
                break;
            case "facebook":
            case "homepage":
            case "twitter":
            case "external":
            case "discounts":
                navigateUrlBrowser(url, yetzia);
                break;
            case "imagegallery":
                openGallery();
                break;
            case "externalbrowser":
                navigateUrlExternalBrowser(url, yetzia);
                break;
            case "setfav":
                addRemoveFav();
                break;
            case "bizlist":
                GoBizList(url);
                break;
            case "belrodor":
                GoBelroDor(url);
                break;
            case "map":
                showMap(null);//the null is actually the view
                break;
            case "pros": {
                // The original category id is added only when one came in the launch extras.
                String finalUrl = url;
                if (!originalCatID.equalsIgnoreCase("")) {
                    finalUrl = finalUrl + "&catid=" + originalCatID;
                }
                AppTools.quickService(this, currentBiz.bizid, finalUrl, yetzia, false);

                break;
            }
            case "email":
                sendEmail(url);
                break;
            case "phone":
                launchCall(url);
                break;
            case "share":
                AppTools.launchSharePage(this);
                break;
            case "reviews":
            case "addreview":
                showFragmentReviews();
                break;
            case "bizclosed":
                openBizClosedPop();
                break;
            case "easywebview":
                String webviewURL = url;
                // A URL without a query gets "?" so that the general parameters start the query
                // string. A URL that already has one gets them appended directly.
                if (!url.contains("?")) {
                    webviewURL = webviewURL + "?";
                }
                webviewURL += AppTools.addGeneralParams(getApplicationContext());
                navigateUrlBrowser(webviewURL, yetzia);
                break;
            case "externalsources":
                showFragmentSources();
                break;
            case "bizowner":
                goTakeOwnership();
                break;
            case "order_table":
                // Opens the table booking flow at the diners step.
                mainFrag.handleOrderTableClicks(OrderTableDialog.DialogEntrance.DINERS);
                break;
        }
    }

    @Override
    public void launchCall(final String mainphone) {
        // Whether a call needs login is taken from the business data.
        AppTools.launchCall(this, mainphone, currentBiz.bizid, currentBiz.bizname, currentBiz.callrequirelogin);
    }

    @Override
    public void openBizClosedPop() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("העסק נסגר לצמיתות או שאינו קיים");

        // Only the positive button reports the closure. The negative button just closes the
        // dialog.
        builder.setPositiveButton("העסק סגור", (arg0, arg1) -> submitBizClosed());
        builder.setNegativeButton(getString(R.string.cancel), (arg0, arg1) -> {
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void resetLastUpdated() {
        // Restyles the "last updated" strip to show the user's own update today. It hides the
        // closed-business button and turns the other button into a report-options entry.
        mainFrag.binding.lastUpdated.setText(getString(R.string.updated_by_you_today));
        mainFrag.binding.lastUpdated.setTextColor(ContextCompat.getColor(this, R.color.updated_at));
        mainFrag.binding.lastUpdatedLayout.setBackgroundResource(R.drawable.rounded_corners_last_updated);
        TextView bizClosedTV = (TextView) mainFrag.binding.lastUpdatedLayout.findViewById(R.id.close_biz);
        TextView userReportsTV = (TextView) mainFrag.binding.lastUpdatedLayout.findViewById(R.id.update_biz);
        bizClosedTV.setVisibility(View.GONE);
        userReportsTV.setText(getString(R.string.user_reports));
        // Color.MAGENTA is only the fallback, for when the theme lacks colorSurface.
        userReportsTV.setTextColor(MaterialColors.getColor(this, R.attr.colorSurface, Color.MAGENTA));
        userReportsTV.setBackgroundResource(R.drawable.rounded_corners_belrodor_details_button);
        // Both the strip and its button open the report options screen.
        mainFrag.binding.lastUpdatedLayout.setOnClickListener((view) -> showFragmentReportOptions());
        userReportsTV.setOnClickListener((view) -> showFragmentReportOptions());
    }

    public void submitBizClosed() {
        // The three status submissions differ only in the field name sent. Each one thanks the
        // user and logs the same field name as the analytics button value.
        NetworkUtils.sendRequestAsync(NetworkUtils.generateEditBizURL(getApplicationContext(), currentBiz.bizid, "closethebiz", "true"));
        Toast.makeText(getApplicationContext(), getString(R.string.message_biz_edit_thanks), Toast.LENGTH_SHORT).show();
        sendBizStatusUpdateMixPanel("closethebiz");
    }

    public void submitBizClosedTemp() {
        NetworkUtils.sendRequestAsync(NetworkUtils.generateEditBizURL(getApplicationContext(), currentBiz.bizid, "tmpclose", "true"));
        Toast.makeText(getApplicationContext(), getString(R.string.message_biz_edit_thanks), Toast.LENGTH_SHORT).show();
        sendBizStatusUpdateMixPanel("tmpclose");
    }

    public void submitBizOpen() {
        NetworkUtils.sendRequestAsync(NetworkUtils.generateEditBizURL(getApplicationContext(), currentBiz.bizid, "bizopen", "true"));
        Toast.makeText(getApplicationContext(), getString(R.string.message_biz_edit_thanks), Toast.LENGTH_SHORT).show();
        sendBizStatusUpdateMixPanel("bizopen");
    }

    private void sendBizStatusUpdateMixPanel(String buttonValue) {
        String[] properties = new String[]{"bizname", "bizid", "button-value"};
        String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, buttonValue};
        Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("belrodor", properties, parameters);
    }

    public void setUpHeaderMainFragment(View view) {
        view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
        TextView titleTV = view.findViewById(com.facebook.R.id.title);
        TextView subTitleTV = view.findViewById(R.id.subtitle);
        titleTV.setText(currentBiz.bizname);
        subTitleTV.setText(currentBiz.bestSubcat);
        ((LinearLayout) view.findViewById(R.id.header_text)).setVisibility(View.INVISIBLE);
        LinearLayout shareBtn = view.findViewById(R.id.share);
        LinearLayout favBtn = view.findViewById(R.id.favorites);

        // Share and favourite buttons are always made visible here.
        if (shareBtn.getVisibility() != View.VISIBLE) {
            shareBtn.setVisibility(View.VISIBLE);
        }
        if (favBtn.getVisibility() != View.VISIBLE) {
            favBtn.setVisibility(View.VISIBLE);
        }

        // The link types "share" and "setfav" match the onClick cases that share the page and
        // toggle the favourite.
        BizExtraDetail shareBtnDetails = new BizExtraDetail();
        shareBtnDetails.linkType = "share";
        shareBtnDetails.yetzia = "share";
        BizExtraDetail.setOnClick(this, shareBtn, shareBtnDetails);
        BizExtraDetail favBtnDetails = new BizExtraDetail();
        favBtnDetails.linkType = "setfav";
        favBtnDetails.yetzia = "save";
        BizExtraDetail.setOnClick(this, favBtn, favBtnDetails);
    }

    public String getShareText() {
        String bizNameAndNumber = currentBiz.bizname;
        String bizAddress = currentBiz.address;
        String bizPhone = currentBiz.mainphone;
        // Lines are joined with CRLF. For a business with no phone, the result is
        // "name\r\naddress\r\n\r\nlink", which keeps an empty line in the phone's place.
        String result = bizNameAndNumber +
                "\r\n" +
                bizAddress +
                "\r\n" +
                ((bizPhone != null && !bizPhone.equals(""))
                        ? bizPhone
                        : "") +
                "\r\n" +
                currentBiz.shareLink;
        return result;
    }

    public String getShareSubject() {
        String bizNameAndNumber = currentBiz.bizname;

        // The subject is only the business name.
        String result = bizNameAndNumber;
        return result;
    }

    @Override
    public boolean isFav() {
        // False when the page has not loaded, otherwise the parsed favourite flag.
        if (currentBiz != null) {
            return Boolean.parseBoolean(currentBiz.isFavorite);
        }
        return false;
    }

    @Override
    public String getPageLoadedLabel() {
        String bizName = (currentBiz != null) ? currentBiz.bizname : null;
        // "---" labels the page-loaded event when no business name is available.
        return (bizName != null) ? bizName : "---";
    }

    public int getViewHeight() {
        // Reads the container's size. Before the first layout pass, both sizes are 0.
        return findViewById(R.id.fragment_content).getHeight();
    }

    public int getViewWidth() {
        return findViewById(R.id.fragment_content).getWidth();
    }

    @Override
    public ArrayList<UploadImage> getUploadedImagesData() {
        return uploadedImagesData;
    }

    @Override
    public void uploadMoreImages() {
        // Overlay type 9 is the one used when more images are added.
        showFragmentUploadImg(9);
    }

    @Override
    public void uploadImages(ArrayList<UploadImage> data) {
        // The stack is cleared before the upload starts, so the upload screens close.
        clearBackStack();
        NetworkUtils.uploadImage(data, currentBiz.bizid, this);
    }

    @Override
    public void showUploadImagesFragment() {
        clearBackStack();
        showFragmentUploadImg(9);
    }

    @Override
    public void showLogin() {
        sendToLogIn();
    }

    @Override
    public void showReportMistake() {
        showFragmentReportOptions();
    }

    @Override
    public void uploadImages() {
        // Uses code 1997, which sends the picked images to the review form in onActivityResult.
        uploadImageGallery(1997);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubmitReviewResponse response) {
        // Runs on the main thread, as the subscription asks. It records which reference was null,
        // so the failure can be told apart in Crashlytics.
        boolean currentBizOrFragmentIsNull = false;
        String bizOrFragmentIsNull = "";
        if (currentBiz == null || leaveReviewFragment == null) {
            currentBizOrFragmentIsNull = true;
            bizOrFragmentIsNull = (currentBiz == null) ? "currentBiz = null" : "leaveReviewFragment = null";
        }

        if (!currentBizOrFragmentIsNull) {
            // A 5-star review starts the top-fav "get" flow (mode 18) when top-fav is enabled and
            // not yet chosen. Any other rating may prompt action questions instead.
            if (leaveReviewFragment.getRating() == 5) {
                if (currentBiz.topFav != null) {
                    if (currentBiz.topFav.enabled) {
                        if (!currentBiz.topFavSelected) {
                            mainFrag.showProgressBar();
                            new LoadingData(this, 18).execute("get", currentBiz.bizid);
                        }
                    }
                }
            } else {
                if (!questionShown) {
                    if (currentBiz.onActionQuestions != null) {
                        if (currentBiz.onActionQuestions.size() > 0) {
                            showOnActionQuestions();
                        }
                    }
                }
            }
            // Success shows the server's message in a dialog. Failure shows a snackbar. Both send
            // a "reviews" analytics event with the outcome.
            if (response.success){
                AlertDialog.Builder builder = new AlertDialog.Builder(BelroDorActivity.this);
                builder.setMessage(response.message);
                builder.setPositiveButton(getString(R.string.dismiss), (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.show();
                String[] properties = new String[]{"bizname", "bizid", "review-write-send"};
                String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "true"};
                Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("reviews", properties, parameters);
            }else{
                Snackbar.make(mainFrag.binding.getRoot(), getString(R.string.send_review_error), Snackbar.LENGTH_SHORT).show();
                String[] properties = new String[]{"bizname", "bizid", "review-write-send"};
                String[] parameters = new String[]{currentBiz.bizname, currentBiz.bizid, "false"};
                Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("reviews", properties, parameters);
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("onReviewSubmitted with " + bizOrFragmentIsNull));
        }
        // The review form is removed by its tag in every case, including the null case, so it does
        // not stay on screen after submission.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("LeaveReviewFragment");
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground. The check keeps EventBus from rejecting
        // a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus when the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
