/*
 * Builds request URLs for the app's server endpoints and performs the HTTP traffic behind them.
 * Most generate methods join a base address from NetworkConsts, call-specific parameters and the
 * shared parameters from AppTools, then collapse doubled ampersands; the results go to
 * httpGetString or sendRequestAsync, which keep a response body only if it parses as JSON. Picture
 * uploads start in uploadImage, which shows a progress dialog and prepares bitmaps and
 * coordinates, then sendRequestAsyncPostPic runs multipartRequest on a worker thread and hands its
 * result string to a main-thread handler. Review text goes through sendPostRequest, which reports
 * its outcome as an EventBus event. Timeouts are recorded in the shared serverTimeout flag.
 */
package easy.co.il.easy3.network;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.ReviewResponse;
import easy.co.il.easy3.data.UploadImage;
import easy.co.il.easy3.events.SubmitReviewResponse;
import easy.co.il.easy3.fragments.UploadReviewImagesDialogFragment;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and static state; the private constructor plus getInstance give one
 * lazily created object, though every method is static and reachable without it.
 */
public class NetworkUtils {

    private static String LOG_TAG = "NetworkUtils";
    private static NetworkUtils instance;
    /**
     * Set to true by httpGetString whenever connecting or reading times out; nothing in this class
     * sets it back to false, so once set it stays true unless other code clears it.
     */
    public static boolean serverTimeout = false;
    public static String TRUE = "true";
    public static String FALSE = "false";
    /**
     * Connect and read timeout in milliseconds for the one-argument httpGetString; the two limits
     * apply separately, one to connecting and one to each blocking read.
     */
    public static int timeoutMs = 10000;
    /**
     * Longest allowed width or height in pixels; uploadImage scales any bitmap with an edge above
     * it, so 3000x2000 is scaled while 1024x768 is left as is.
     */
    public final static int MAX_EDGE_LENGTH_PIC = 1024;
    /**
     * Form field name for the upload kind; uploadImage sets it to openhours for request codes 1995
     * and 1994, and multipartRequest forwards it only when present.
     */
    public final static String UPLOAD_TYPE_KEY = "uploadtype";

    /**
     * Query parameter names written by generateSocialPhotosUrl, one per social source.
     */
    public final static String FACEBOOK_KEY = "facebook";
    public final static String INSTAGRAM_KEY = "instagram";
    public final static String GOOGLEMAPS_KEY = "googlemaps";

    /**
     * Log tag for the requests and bodies handled by httpGetString.
     */
    private static String NETWORK_LOGS = "httpget";


    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }

        return instance;
    }

    private NetworkUtils() {

    }

    //add to fav
    public static String generateAddToFav(Context context, String params, String type){
        // The action comes first, then the shared parameters, then the caller's params after an
        // ampersand; the replace collapses a doubled separator when params already starts with
        // one, e.g. ...&&bizid=5 becomes ...&bizid=5.
        String url = NetworkConsts.ADD_TO_FAV + "action="+type+ AppTools.addGeneralParams(context);
        url+= "&"+params;
        return url.replace("&&","&");
    }

    //Exit Links
    public static String generateExitLinks(Activity activity, String elActionType, String elActionValue, String elURL, String elBizId) {
        // None of the values are URL-encoded here, and elURL is appended after the shared
        // parameters.
        String url = NetworkConsts.EXIT_LINKS + "actionType="+ elActionType + "&actionValue=" + elActionValue + "&bizId=" + elBizId
                + AppTools.addGeneralParams(activity.getApplicationContext()) +
                "&url=" + elURL;
        BelroDorActivity biz_page_activity;
        BizListActivity bizListActivity;
        //checking if user has come via biz page
        if (activity != null && activity instanceof BelroDorActivity) {
            biz_page_activity = (BelroDorActivity) activity;
            if (biz_page_activity != null && biz_page_activity.currentBiz != null
                    && biz_page_activity.currentBiz.bdid != null) {
                url += "&bdid=" + biz_page_activity.currentBiz.bdid;
            }
        }
        //checking if user has come via biz list page
        if (activity != null && activity instanceof BizListActivity) {
            bizListActivity = (BizListActivity) activity;
            if (bizListActivity.getBizId() != null) {
                url += "&bdid=" + bizListActivity.getBizId();
            }
        }
        return url;

    }

    public static String generateBizAsyncData(Context context, String bizid, String bizdefaultid, String pageGenerateTime, int pagetype, Boolean getdynamicopenhours) {
        String url = "";
        String pageGenerateTimeEncoded = "";

        // The optional flag is built first into url, then url is reused as the suffix of the full
        // address, so with the flag set the result ends with &getdynamicopenhours=true.
        if (getdynamicopenhours != null && getdynamicopenhours) url += "&getdynamicopenhours=true";
        try {
            // A null pageGenerateTime makes URLEncoder throw NullPointerException; that case is
            // recorded and the parameter is sent empty. UTF-8 is always available in Java, so the
            // encoding catch is not expected to run.
            pageGenerateTimeEncoded = URLEncoder.encode(pageGenerateTime, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(uee);
            pageGenerateTimeEncoded = pageGenerateTime;
        } catch (NullPointerException npe) {
            FirebaseCrashlytics.getInstance().recordException(npe);
        }
        url = NetworkConsts.ASYNCDATA_URL + bizid + AppTools.addGeneralParams(context, true) + "&getisopenstr=true&" + NetworkConsts.IS_APP + "&bdclientid=" + bizdefaultid + "&pagetype=" + pagetype + "&pageGenerateTime=" + pageGenerateTimeEncoded + url;
        Trace.i(LOG_TAG, "url:" + url);
        return url;
    }

    public static String getAutoCompleteURLPhrase(String query) {
        String url = "";

        try {
            // Returns a fragment with a leading ampersand, e.g. query "a b" gives &acq=a+b; it
            // stays empty if encoding fails.
            url = "&acq=" + URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            FirebaseCrashlytics.getInstance().recordException(uee);
            uee.printStackTrace();
        }

        return url;


    }

    public static String generateEditBizURL(Context context, String bizId, String dataName, String userData) {
        String url = "";
        try {
            // url first holds only the encoded userData and is then rebuilt around it; encoding
            // turns characters such as & into %26, so the user's text cannot split the query.
            url = URLEncoder.encode(userData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        url = NetworkConsts.BIZEDIT_URL + "bizid=" + bizId + AppTools.addGeneralParams(context) + "&dataname=" + dataName + "&userdata=" + url + "&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        Trace.i(LOG_TAG, "BIZEDIT_URL:" + url);

        return url;

    }

    /**
     * Same as the four-argument form but also sends the previous value as currentdata; if encoding
     * fails, whichever values were not yet encoded are sent empty.
     */
    public static String generateEditBizURL(Context context, String bizId, String dataName, String userData, String currentData) {
        String url = "";
        String currentDataEncoded = "";
        try {
            url = URLEncoder.encode(userData, "utf-8");
            currentDataEncoded = URLEncoder.encode(currentData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        url = NetworkConsts.BIZEDIT_URL + "bizid=" + bizId + AppTools.addGeneralParams(context) + "&dataname=" + dataName + "&userdata=" + url + "&currentdata=" + currentDataEncoded + "&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        return url;

    }


    public static String generateNotificationActionURL(String uid, int userAction, String notificationID) {
        String url = "";
        // A null id is sent as an empty value, not the text null that plain concatenation would
        // produce.
        if (notificationID == null) notificationID = "";
        url = NetworkConsts.NOTIFICATIONS_URL + "uid=" + uid + "&useraction=" + userAction + "&notificationid=" + notificationID + AppTools.getAndroidAsClient() + "&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        Trace.i(LOG_TAG, "url:" + url);
        return url;
    }

    public static String generateQuestionActionURL(Context context, String questionId, String bizid, String dataName, String currentData, String userData, int questionnumber, int questionstotal) {
        String url = "";
        String currentDataEncoded = "";
        try {
            url = URLEncoder.encode(userData, "utf-8");
            currentDataEncoded = URLEncoder.encode(currentData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The shared parameters are preceded by their own ampersand here, so if they begin with
        // one the result contains &&, which the replace below collapses.
        url = NetworkConsts.QUESTIONS_URL + "questionid=" + questionId + "&bizid=" + bizid + "&dataname=" + dataName + "&currentdata=" + currentDataEncoded + "&userdata=" + url + "&questionnumber=" + questionnumber + "&questionstotal=" + questionstotal + "&" + AppTools.addGeneralParams(context) + "&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        return url;
    }

    public static String generateSearchSuggUrl(String query) {
        String url = "";
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Unlike most builders this sends only the encoded query, the rounded location and the app
        // flag, not the shared parameters.
        url = NetworkConsts.SEARCHSUGGESTIONS + "q=" + query + "&" + AppTools.getInstance().getLocationRoundedStringForUrl() + "&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        Trace.i(LOG_TAG, "search url:" + url);
        return url;
    }

    public static String generateLocationSuggestUrl(Context context, String query) {
        String url = "";

        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Only the encoded query is attached to the suggestion base.
        url = NetworkConsts.SEARCHADDRESSSUGGESTIONS + "q=" + query;

        // The replace only has an effect if the base address itself contains a doubled ampersand.
        url = url.replace("&&", "&");
        return url;

    }

    public static String generateLocationUrl(String query) {

        String url = "";

        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The address text is encoded and followed by the language parameter from
        // AppTools.getLang.
        url = NetworkConsts.GET_ADDRESS_URL + "addr=" + query + AppTools.getLang();

        url = url.replace("&&", "&");
        return url;

    }

    public static String generateLocationFromMapIdUrl(String mapId) {

        String url = "";
        // mapId is appended without encoding, unlike the address text in generateLocationUrl.
        url = NetworkConsts.GET_ADDRESS_URL + "mapid=" + mapId + AppTools.getLang();
        url = url.replace("&&", "&");
        return url;

    }

    public static String generateBizlistUrl(Context context, String urlQuery) {
        String url = "";
        // urlQuery is inserted raw between the base and the shared parameters; the app flag is
        // added after the cleanup, so it takes no part in that collapse.
        url = NetworkConsts.BIZLIST_URL + urlQuery + AppTools.addGeneralParams(context);
        url = url.replace("&&", "&");

        url = url + "&" + NetworkConsts.IS_APP;
        return url;

    }

    public static String generateBizlinksUrl(String bizid) {

        String url = "";
        // Carries no shared parameters, only the business id and the app flag.
        url = NetworkConsts.BIZLINKS_URL + "bizid=" + bizid;
        url += "&" + NetworkConsts.IS_APP;
        return url;

    }

    public static String generateDeleteHistoryUrl(Context context) {

        String url = "";
        // Reuses the async data endpoint with pagetype 1 and a deletehistory flag in place of a
        // business id.
        url = NetworkConsts.ASYNCDATA_URL + "deletehistory=true" + AppTools.addGeneralParams(context) + "&pagetype=1&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        return url;

    }

    public static String generateFirebaseTokenRefreshedUrl(Context context) {

        String url = "";
        // Same endpoint as generateBizAsyncData with pagetype 57, and the same second argument to
        // addGeneralParams.
        url = NetworkConsts.ASYNCDATA_URL + NetworkConsts.IS_APP + AppTools.addGeneralParams(context, true) + "&pagetype=57";
        url = url.replace("&&", "&");
        return url;
    }

    public static String generateInboxUrl(Context context) {
        String url;
        // No separator is inserted between CHAT_URL, the app flag and the shared parameters; they
        // are joined exactly as given.
        url = NetworkConsts.CHAT_URL + NetworkConsts.IS_APP + AppTools.addGeneralParams(context);
        return url;
    }

    public static String generateChatUrl(Context context, String chatUrl) {
        String url;
        // Only the shared parameters are appended; no ? or & is inserted, so any separator comes
        // from chatUrl or from addGeneralParams.
        url = chatUrl + AppTools.addGeneralParams(context);
        return url;
    }

    public static String generateAddReview(Context context, String bizid, String rating) {
        String url = null;
        try {
            // Returns null, not an empty string, if encoding the rating fails.
            url = NetworkConsts.ADD_REVIEW + "bizid=" + bizid + "&rating=" + URLEncoder.encode(rating, "utf-8") + AppTools.addGeneralParams(context);
            url = url.replace("&&", "&");
        } catch (UnsupportedEncodingException uee) {
            FirebaseCrashlytics.getInstance().recordException(uee);
        }

        return url;
    }

    public static String generateBizUrl(Context context, String bizid, boolean isPromoted) {
        // Promoted businesses use the banner click base and also get the shared parameters; a
        // plain link gets only the id, app flag and language, e.g. BELRODOR_URL + id + &IS_APP +
        // language.
        String url = NetworkConsts.BELRODOR_URL;
        if (isPromoted)
            url = NetworkConsts.BANNER_CLICK_URL;
        url += bizid + "&" + NetworkConsts.IS_APP + AppTools.getLang();

        if (isPromoted)
            url += AppTools.addGeneralParams(context);

        url = url.replace("&&", "&");
        return url;

    }

    public static String generateBizEditUrl(Context context, String bizid, int tabNum) {
        String url = NetworkConsts.BIZEDIT_WEB_URL + "bizid=" + bizid + "&tab=" + tabNum + AppTools.addGeneralParams(context) + "&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        // Logs the finished edit address.
        Trace.i(LOG_TAG, "generateBizEditUrl2:" + url);

        return url;

    }

    public static String generateTakeOwnershipUrl(Context context, String bizid) {
        // The slash and question mark are added here, so OWNMYBIZ_URL is used as a bare path.
        String url = NetworkConsts.OWNMYBIZ_URL + "/?bizid=" + bizid + AppTools.addGeneralParams(context) + "&" + NetworkConsts.IS_APP;
        url = url.replace("&&", "&");
        Trace.i(LOG_TAG, "takeURL:" + url);

        return url;

    }

    public static String generateBizOwnersUrl(Activity activity) {
        String url = NetworkConsts.BIZOWNERS_URL + "?" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);
        url = url.replace("&&", "&");

        return url;
    }

    public static String generateBizOwnersMessagesUrl(Activity activity) {
        String url = NetworkConsts.OWNERS_PROS_URL + "?" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);
        url = url.replace("&&", "&");

        return url;
    }

    public static String generateQuickServiceUrl(Activity activity, String catparam, boolean isPromoted) {
        // A promoted link swaps the base for the banner click address; both then get the shared
        // parameters and the caller's category parameter after an ampersand.
        String url = NetworkConsts.PROS_URL + "?" + NetworkConsts.IS_APP;
        if (isPromoted)
            url = NetworkConsts.BANNER_CLICK_URL + "?" + NetworkConsts.IS_APP;
        url += AppTools.addGeneralParams(activity);
        url += "&" + catparam;
        url = url.replace("&&", "&");
        return url;
    }

    public static String generatePrivacyUrl() {
        // Privacy and terms pages get only the client marker, not the shared parameters.
        String url = NetworkConsts.PRIVACY_URL + "?" + NetworkConsts.IS_APP + AppTools.getAndroidAsClient();
        url = url.replace("&&", "&");

        return url;
    }

    public static String generateTermsUrl() {
        String url = NetworkConsts.TERMS + "?" + NetworkConsts.IS_APP + AppTools.getAndroidAsClient();
        url = url.replace("&&", "&");

        return url;
    }

    public static String generateClientsMessagesUrl(Activity activity) {

        String url = NetworkConsts.CLIENTS_PROS_URL + "?" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);
        url = url.replace("&&", "&");

        return url;
    }

    public static String generateAdIntroUrl(Activity activity, String bizId) {
        String bizIdLocal = "";
        // The bizid segment, with its trailing ampersand, is added only for a non-null id, so a
        // null id leaves ownerad=true& followed directly by the app flag.
        if (bizId != null) bizIdLocal = "bizid=" + bizId + "&";
        String url = NetworkConsts.ADINTRO_URL + "?ownerad=true&" + bizIdLocal + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);
        url = url.replace("&&", "&");
        return url;
    }

    public static String generateBizOwnersUrl(Activity activity, String linkUrl) {
        // Picks the separator from the link itself: x/p becomes x/p? followed by the flags, while
        // x/p?a=1 becomes x/p?a=1& followed by the flags.
        String url = linkUrl;
        if (url.contains("?"))
            url += "&" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);
        else
            url += "?" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);

        url = url.replace("&&", "&");
        return url;

    }

    /**
     * Applies the same separator rule as generateBizOwnersUrl(Activity, String) to any link.
     */
    public static String cleanLinkURL(Activity activity, String string) {
        String url = string;
        if (url.contains("?"))
            url += "&" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);
        else
            url += "?" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);

        url = url.replace("&&", "&");
        return url;
    }

    public static String generateSocialPhotosUrl(String facebookTxt, String instagramTxt, String googleMapsTxt) {
        String url = NetworkConsts.GET_SOCIAL_PHOTOS_URL;

        // needConnector records whether a parameter was already written, so & goes only between
        // parameters: with only instagram and googlemaps set the tail is instagram=i&googlemaps=g,
        // with no leading ampersand.
        boolean needConnector = false;

        if (!TextUtils.isEmpty(facebookTxt)) {
            url += FACEBOOK_KEY + "=" + facebookTxt;
            needConnector = true;
        }
        if (!TextUtils.isEmpty(instagramTxt)) {
            if (needConnector)
                url += "&";
            url += INSTAGRAM_KEY + "=" + instagramTxt;
            needConnector = true;
        }
        // googleMapsTxt is tested by calling a method on it, so unlike the other two it has to be
        // non-null.
        if (!googleMapsTxt.equalsIgnoreCase("")) {
            if (needConnector)
                url += "&";
            url += GOOGLEMAPS_KEY + "=" + googleMapsTxt;
        }
        url = url.replace("&&", "&");
        Trace.i(LOG_TAG, "generateSocialPhotosUrl:" + url);
        return url;
    }









    public static String generateAddBizUrl(Context context) {

        String url =  NetworkConsts.ADDBIZ_URL + "?" + NetworkConsts.IS_APP + AppTools.addGeneralParams(context);
        url = url.replace("&&", "&");

        return url;

    }

    public static String generateAboutUrl() {

        // These three page links add only client=android and no shared parameters.
        String url = NetworkConsts.ABOUT_URL + "client=android";
        Trace.i(LOG_TAG, "about:" + url);

        return url;

    }

    public static String generateWantedUrl() {

        String url = NetworkConsts.WANTED_URL + "client=android";
        Trace.i(LOG_TAG, "wanted:" + url);

        return url;

    }

    public static String generateExpertsSiteUrl() {

        String url = NetworkConsts.EXPERTS_URL + "client=android";
        Trace.i(LOG_TAG, "experts:" + url);

        return url;
    }

    public static String generateLoginUrl(Context context, String logintype, String accessTokenId) {
        String url = "";

        String token = "";
        // Login types are compared ignoring case; a type matching neither constant sends no token
        // parameter.
        if (logintype.equalsIgnoreCase(EasyLoginManager.LOGIN_TYPE_GOOGLE)) {
            token = "&googleid=" + accessTokenId;
        }
        if (logintype.equalsIgnoreCase(EasyLoginManager.LOGIN_TYPE_FACEBOOK)) {
            token = "&facebookid=" + accessTokenId;
        }
        url = NetworkConsts.LOGIN_URL + "loginType=" + logintype + AppTools.addGeneralParams(context) + token;

        return url;
    }

    public static void sendRequestAsync(final String url) {

        // The handler only logs; the request's result is discarded, and the empty message carries
        // an empty data bundle.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                Trace.d(LOG_TAG, "handleMessage:" + msg.getData().toString());
            }
        };

        // The blocking GET runs on a new thread, so this method returns at once and can be called
        // from the main thread.
        new Thread() {
            @Override
            public void run() {
                NetworkUtils.sendRequest(url);
                handler.sendEmptyMessage(0);

            }
        }.start();
    }

    /**
     * The response and any failure are ignored; httpGetString signals problems only by returning
     * null.
     */
    public static void sendRequest(String url) {
        NetworkUtils.httpGetString(url);

    }

    public static String generateTagUrl(String bizId, String tagId) {
        // No && cleanup is applied, so the pieces are joined exactly as returned.
        return NetworkConsts.TAGS_URL + NetworkConsts.IS_APP + AppTools.getAndroidAsClient() +
                "&bizid=" + bizId + "&tagid=" + tagId + AppTools.getLang();
    }

    public static void launchAddToFavNew(String params, String actionString, Activity activity) {
        // Sends the favorite request on a background thread; no result reaches the caller.
        sendRequestAsync(NetworkUtils.generateAddToFav(activity, params, actionString));
    }

    public static String generateTopFavUrl(Context context, HashMap<String, String> topFavUrlParams) {
        // Parameters come from a HashMap, so their order in the URL is unspecified; keys and
        // values are appended without encoding.
        String url = NetworkConsts.TOP_FAV_URL + NetworkConsts.IS_APP + AppTools.getAndroidAsClient() + EasyLoginManager.getInstance().getUserIdForUrl(context);

        for (Map.Entry<String, String> param : topFavUrlParams.entrySet()) {
            url += "&" + param.getKey() + "=" + param.getValue();
        }
        return url;
    }

    /**
     * Blocks on the network, so it is run from a worker thread. Returns one of the activity's
     * image upload strings, or review_pics_upload for request code 1997; sendRequestAsyncPostPic's
     * handler branches on that exact text.
     */
    public static String multipartRequest(Activity act, final HashMap<String, String> nameValuePairs,
                                          ArrayList<UploadImage> uploadImages, int requestCode) {

        OkHttpClient clientMulti = new OkHttpClient();
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpeg");
        RequestBody requestBody;
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        JSONArray texts = new JSONArray();
        JSONArray location = new JSONArray();


        // For each image, its JPEG part, its location entry and its text entry are added in the
        // same order, so index i of texts and locations describes the i-th myImage part.
        for (int i = 0; i < uploadImages.size(); i++) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting, so the part size depends mostly on the
            // bitmap's dimensions.
            uploadImages.get(i).bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            multiBuilder.addFormDataPart("myImage", "myUpload.jpg", RequestBody.create(MEDIA_TYPE_JPG, byteArray));
            JSONObject locationObj = new JSONObject();
            try {
                locationObj.put("lat", uploadImages.get(i).location.latitude);
                locationObj.put("lng", uploadImages.get(i).location.longitude);

            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            location.put(locationObj);
            String description = uploadImages.get(i).description;
            // An image without a description still gets an empty string in texts, keeping
            // positions aligned with the images.
            if (TextUtils.isEmpty(description)) {
                texts.put("");
            } else {
                JSONObject descriptionObj = new JSONObject();
                try {
                    descriptionObj.put("title", description.trim());
                    texts.put(descriptionObj);

                } catch (JSONException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        }
        multiBuilder.addFormDataPart("texts", texts.toString());
        multiBuilder.addFormDataPart("locations", location.toString());

        // bizid, client and uid are always added; lat/lng, piclat/piclng and uploadtype follow
        // only when present, each coordinate pair only when both halves are present.
        multiBuilder.addFormDataPart("bizid", nameValuePairs.get("bizid"))
                .addFormDataPart("client", nameValuePairs.get("client"))
                .addFormDataPart("uid", nameValuePairs.get("uid"));

        if (nameValuePairs.get("lat") != null && nameValuePairs.get("lng") != null) {
            multiBuilder.addFormDataPart("lat", nameValuePairs.get("lat"));
            multiBuilder.addFormDataPart("lng", nameValuePairs.get("lng"));
        }
        if (nameValuePairs.get("piclat") != null && nameValuePairs.get("piclng") != null) {
            multiBuilder.addFormDataPart("piclat", nameValuePairs.get("piclat"));
            multiBuilder.addFormDataPart("piclng", nameValuePairs.get("piclng"));
        }
        if (nameValuePairs.get(NetworkUtils.UPLOAD_TYPE_KEY) != null) {
            multiBuilder.addFormDataPart(NetworkUtils.UPLOAD_TYPE_KEY, nameValuePairs.get(NetworkUtils.UPLOAD_TYPE_KEY));
        }


        requestBody = multiBuilder.build();

        Request request = new Request.Builder()
                .url(NetworkConsts.BIZ_UPLOAD_IMAGE)
                .post(requestBody)
                .build();
        try {
            // FirebasePerfOkHttpClient.execute wraps the synchronous call for performance
            // monitoring and blocks until the response arrives.
            Response response = FirebasePerfOkHttpClient.execute(clientMulti.newCall(request));
            if (response.isSuccessful()) {
                String responseJson = response.body().string();
                Gson gson = new Gson();
                // A 2xx status alone is not success: a body whose error field is set counts as
                // failure, and its code and description go into the analytics event.
                JsonError jsonError = gson.fromJson(responseJson, JsonError.class);
                if (jsonError != null && jsonError.error != null) {
                    String[] mixpanelKeysError = {"status", "error-type", "error-code", "error-message", "num-of-pics", "activity"};
                    String[] mixpanelValuesError = {"failure", "error-upload-image", jsonError.error.code, jsonError.error.description, String.valueOf(uploadImages.size()), act.getClass().getSimpleName()};
                    Analytics.getInstance(act.getApplicationContext()).sendMixpanelEvent("photo-upload", mixpanelKeysError, mixpanelValuesError);
                    return act.getString(R.string.image_upload_failure);

                } else {
                    Trace.i(LOG_TAG, "json:" + responseJson);
                    String[] mixpanelKeysError = {"status", "num-of-pics", "activity"};
                    String[] mixpanelValuesError = {"success", String.valueOf(uploadImages.size()), act.getClass().getSimpleName()};
                    Analytics.getInstance(act.getApplicationContext()).sendMixpanelEvent("photo-upload", mixpanelKeysError, mixpanelValuesError);
                    // pictures attached to a review being written
                    if (requestCode == 1997) {
                        // The myfiles list from the response goes to the open review fragment, and
                        // the returned text tells the main-thread handler to submit the review
                        // instead of updating the dialog.
                        JsonSuccess jsonSuccess = gson.fromJson(responseJson, JsonSuccess.class);
                        if (act instanceof BelroDorActivity) {
                            ((BelroDorActivity) act).leaveReviewFragment.addPicFiles(jsonSuccess.myfiles);
                        }
                        return "review_pics_upload";
                    }
                    return act.getString(R.string.image_upload_success);
                }
            } else {
                // The body is closed before the analytics call; the code and message come from the
                // status line and stay readable.
                response.close();
                //let's check error:
                String[] mixpanelKeysError = {"status", "error-type", "error-code", "error-message", "num-of-pics", "activity"};
                String[] mixpanelValuesError = {"failure", "error-upload-image", String.valueOf(response.code()), response.message(), String.valueOf(uploadImages.size()), act.getClass().getSimpleName()};
                Analytics.getInstance(act.getApplicationContext()).sendMixpanelEvent("photo-upload", mixpanelKeysError, mixpanelValuesError);
                return act.getString(R.string.image_upload_failure);
            }
        } catch (Exception e) {
            // Network and parsing exceptions end here and fall through to the generic failure
            // string below.
            FirebaseCrashlytics.getInstance().recordException(e);
            Trace.i(LOG_TAG, "response socket/connection error:" + e.getMessage());
            String[] mixpanelKeysError = {"status", "error-type", "error-message", "num-of-pics", "activity"};
            String[] mixpanelValuesError = {"failure", "error-upload-image", e.getMessage(), String.valueOf(uploadImages.size()), act.getClass().getSimpleName()};
            Analytics.getInstance(act.getApplicationContext()).sendMixpanelEvent("photo-upload", mixpanelKeysError, mixpanelValuesError);
        }

        return act.getString(R.string.image_upload_failure);

    }


    /**
     * Request code 0 matches none of the special codes, so images get no uploadtype and the
     * location (0, 0) from getPicLocation.
     */
    public static void uploadImage(ArrayList<UploadImage> uploadImages, String bizId, FragmentActivity act) {
        uploadImage(uploadImages, bizId, act, 0);
    }

    public static void uploadImage(ArrayList<UploadImage> uploadImages, String bizId, FragmentActivity act, int requestCode) {
        // Any fragment already tagged dialog is removed in the same transaction, so only one
        // fragment holds that tag; the handler in sendRequestAsyncPostPic finds the dialog again
        // by this tag.
        FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
        Fragment prev = act.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        // Create and show the dialog.
        UploadReviewImagesDialogFragment newFragment = UploadReviewImagesDialogFragment.Companion.newInstance(requestCode);
        newFragment.show(transaction, "dialog");

        final HashMap<String, String> parts = new HashMap<>();

        // open hours pictures
        if (requestCode == 1995 || requestCode == 1994) {
            parts.put(NetworkUtils.UPLOAD_TYPE_KEY, "openhours");
        }
        parts.put("bizid", bizId);
        parts.put("client", "android");
        // lat and lng are the device location at call time and go with every upload from here;
        // per-picture coordinates travel separately in each UploadImage.
        parts.put("uid", EasyLoginManager.getInstance().getUserUId(act));//uid
        parts.put("lat", String.valueOf(EasyLocationManager.getInstance().getLocation().getLatitude()));//lat
        parts.put("lng", String.valueOf(EasyLocationManager.getInstance().getLocation().getLongitude()));//lng

        // Images are changed in place: oversized bitmaps are replaced by the result of
        // AppTools.scaleDown and each location field is overwritten, so the caller's list sees
        // these changes.
        for (int i = 0; i < uploadImages.size(); i++) {
            if (uploadImages.get(i).bitmap.getWidth() > MAX_EDGE_LENGTH_PIC ||
                    uploadImages.get(i).bitmap.getHeight() > MAX_EDGE_LENGTH_PIC) {
                uploadImages.get(i).bitmap = AppTools.scaleDown(uploadImages.get(i).bitmap, (float) MAX_EDGE_LENGTH_PIC, true);
            }
            uploadImages.get(i).location = getPicLocation(requestCode, uploadImages.get(i).uri, act);//piclat and piclng
        }

        // Exceptions while starting the upload are only recorded, not reported to the user from
        // here.
        try {

            sendRequestAsyncPostPic(act, parts, uploadImages, requestCode);
        } catch (java.lang.Exception exxx) {
            FirebaseCrashlytics.getInstance().recordException(exxx);
        }
    }

    public static void sendReviewPostRequestAsync(final String url, final HashMap<String, String> nameValuePairs) {
        // Runs sendPostRequest on a new thread; its outcome reaches listeners only through the
        // SubmitReviewResponse event it posts.
        new Thread() {
            @Override
            public void run() {
                sendPostRequest(url, nameValuePairs);
            }
        }.start();
    }

    /**
     * Sends the pairs as a form-urlencoded body and posts a SubmitReviewResponse on EventBus for
     * every outcome, with the server message on success and an empty message on failure.
     */
    static Response sendPostRequest(String url, HashMap<String, String> nameValuePairs) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");
        JSONObject obj = new JSONObject();
        // Pairs are joined as key=value& with values as given and a trailing ampersand, e.g. {a=1}
        // gives a=1&; this string becomes the request body.
        StringBuilder body = new StringBuilder();
        // Removing each entry through the iterator leaves nameValuePairs empty afterwards, so the
        // same map cannot be resent.
        Iterator<HashMap.Entry<String, String>> it = nameValuePairs.entrySet().iterator();
        while (it.hasNext()) {
            HashMap.Entry<String, String> pair = it.next();
            Trace.d(LOG_TAG, "pairKey:" + pair.getKey() + ",pairValue:" + pair.getValue());
            try {
                obj.put(pair.getKey(), pair.getValue());
                body.append(pair.getKey()).append("=").append(pair.getValue());
                body.append("&");
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            multiBuilder.addFormDataPart(pair.getKey(), pair.getValue());
            it.remove(); // avoids a ConcurrentModificationException
        }

        RequestBody requestBodyForm = RequestBody.create(mediaType, body.toString());

        Request request = new Request.Builder()
                .url(url)
                .post(requestBodyForm)
                .build();
        // bodyToString only renders the body for the debug log; the request itself is not changed.
        Trace.d(LOG_TAG, "Request:" + bodyToString(request));

        Response response = null;
        try {
            // On IOException a failed SubmitReviewResponse is posted and null is returned.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (response.isSuccessful()) {
                // The body is read once here, so the Response returned to the caller has an
                // already consumed body.
                ReviewResponse reviewResponse = new Gson().fromJson(response.body().string(), ReviewResponse.class);
                EventBus.getDefault().post(new SubmitReviewResponse(true, reviewResponse.msg));
            } else {
                response.close();
                EventBus.getDefault().post(new SubmitReviewResponse(false, ""));
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            EventBus.getDefault().post(new SubmitReviewResponse(false, ""));
        }
        return response;
    }

    /**
     * Calls to @multipartRequest
     */
    static void sendRequestAsyncPostPic(final Activity act, final HashMap<String, String> nameValuePairs,
                                        final ArrayList<UploadImage> uploadImages, final int requestCode) {

        final Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // Only a BelroDorActivity gets feedback; for any other activity the result is
                // dropped, and the progress dialog is looked up by the same "dialog" tag that
                // uploadImage shows it under.
                if (act instanceof BelroDorActivity) {
                    UploadReviewImagesDialogFragment progressDialogFragment = (UploadReviewImagesDialogFragment) ((BelroDorActivity) act).getSupportFragmentManager()
                            .findFragmentByTag("dialog");
                    // Results are matched by exact text, ignoring case: the uploading-with-images
                    // text and the success text show a success view, review_pics_upload submits
                    // the pending review, and any other text, the failure text included, shows a
                    // failure view.
                    if (msg.obj.toString().equalsIgnoreCase(act.getString(R.string.uploading_review_with_images))) {
                        progressDialogFragment.updateDialogViewAccordingToUploadResult(msg.obj.toString(), true);

                    } else if (msg.obj.toString().equalsIgnoreCase("review_pics_upload")){
                        ((BelroDorActivity) act).leaveReviewFragment.submitReview();
                    }else {
                        if (msg.obj.toString().equalsIgnoreCase(act.getString(R.string.image_upload_success))) {
                            progressDialogFragment.updateDialogViewAccordingToUploadResult(msg.obj.toString(), true);
                        } else {
                            if (msg.obj.toString().equalsIgnoreCase(act.getString(R.string.image_upload_failure))) {
                                progressDialogFragment.updateDialogViewAccordingToUploadResult(msg.obj.toString(), false);
                            } else {
                                progressDialogFragment.updateDialogViewAccordingToUploadResult(msg.obj.toString(), false);
                            }
                        }
                    }
                }
            }
        };
        new Thread() {
            public void run() {
                // multipartRequest blocks, so it runs here on a worker thread and its string
                // reaches the main thread as the message object.
                String info = multipartRequest(act, nameValuePairs, uploadImages, requestCode);
                // An empty result sends a message with no object; any other result is attached as
                // msg.obj.
                if (info.equalsIgnoreCase("")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.obtainMessage(0, info).sendToTarget();
                }

            }
        }.start();
    }

    /**
     * Starts from (0, 0) and keeps it when no source applies, when EXIF has no coordinates, or on
     * any error, so callers always get a non-null LatLng.
     */
    static LatLng getPicLocation(int requestCode, Uri fileUri, Activity activity) {
        LatLng pictureLatLng = new LatLng(0.0, 0.0);
        double[] exifCoordinates;

        // pictures picked from the gallery: use the EXIF coordinates
        if (requestCode == 1998 || requestCode == 1997 || requestCode == 1995) {
            try {
                ContentResolver cr = activity.getApplicationContext().getContentResolver();
                ExifInterface exif;
                // try-with-resources closes the stream right after ExifInterface reads it; the
                // parsed attributes stay in the ExifInterface object.
                try (InputStream inputStream = cr.openInputStream(fileUri)) {
                    exif = new ExifInterface(inputStream);
                }
                // getLatLong returns latitude then longitude, or null when the picture carries no
                // GPS tags.
                exifCoordinates = exif.getLatLong();
                if (exifCoordinates != null)
                    pictureLatLng = new LatLng(exifCoordinates[0], exifCoordinates[1]);

                else {
                    Trace.i(LOG_TAG, "pic coordinates empty ");
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Trace.i(LOG_TAG, "pic coordinates Exception - " + e.getMessage());
            }
        } else if ((requestCode == 1999 || requestCode == 1994)
                && !EasyLocationManager.getInstance().isStaticLocation) {
            // pictures taken with the camera: use the current device location
            pictureLatLng = new LatLng(EasyLocationManager.getInstance().getLocation().getLatitude(),
                    EasyLocationManager.getInstance().getLocation().getLongitude());
        }

        return pictureLatLng;

    }

    /**
     * Builds a copy of the request and writes its body into an okio Buffer to read it back as
     * UTF-8 text; an IOException yields a fixed placeholder instead of an exception.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            return "did not work";
        }
    }

    public static String generateNotificationPermissionsUrl(Activity activity) {
        String url = NetworkConsts.NOTIFICATIONS_PERMISSIONS_URL + "?" + NetworkConsts.IS_APP + AppTools.addGeneralParams(activity);
        url = url.replace("&&", "&");

        return url;
    }

    public static String generateUserEnteredBizGeofenceURL(Context context, HashMap<String, String> dataToLog) {
        // Uses the shared parameters without latitude and longitude, then appends each logged
        // entry raw in HashMap order.
        String url = NetworkConsts.LOG_USER_ENTERED_BIZ_GEOFENCE_URL +  NetworkConsts.IS_APP + "&" + AppTools.addGeneralParamsNoLatLng(context);
        for (Map.Entry<String, String> param : dataToLog.entrySet()) {
            url += "&" + param.getKey() + "=" + param.getValue();
        }
        url = url.replace("&&", "&");

        return url;
    }

    public static String httpGetString(String u) {
        // Reads timeoutMs at call time, so a change to it affects later calls.
        return httpGetString(u, timeoutMs);
    }

    public static String httpGetString(String u, int timeout) {
        URL url;
        HttpURLConnection urlConnection;
        BufferedInputStream in;

        // Stays null for a bad URL, an I/O error while opening, a body that is not JSON, or any
        // failure while reading; otherwise it receives the body text.
        String ret = null;
        try {
            Trace.i(NETWORK_LOGS, "u=" + u);

            // The URL goes into the crash log before connecting, so a crash report shows the last
            // requested address.
            FirebaseCrashlytics.getInstance().log(u);
            url = new URL(u);
            // openConnection does not contact the server yet; the request is sent when
            // getResponseCode is called below.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());



            urlConnection.setConnectTimeout(timeout);
            urlConnection.setReadTimeout(timeout);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            serverTimeout = true;
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            int responseCode = urlConnection.getResponseCode();
            // 4xx and 5xx responses are read from the error stream, so a JSON error body is
            // returned like a normal result and callers tell errors apart only by its content.
            if (responseCode >= 400 && responseCode < 600) {
                //try to read error message
                in = new BufferedInputStream(urlConnection.getErrorStream());
            } else {
                in = new BufferedInputStream(urlConnection.getInputStream());

            }
            String str = convertStreamToString(in);
            // A body that is neither a JSON object nor array, such as an HTML error page, is
            // dropped and null is returned.
            if (isJSONValid(str)) {
                ret = str;
                Trace.d(NETWORK_LOGS, str);
            }

        } catch (SocketTimeoutException ste) {
            serverTimeout = true;
            ste.printStackTrace();
        } catch (Exception e) {
            Trace.e(LOG_TAG, e.toString());
        } catch (Throwable t) {
            ret = null;
        } finally {
            // The connection is released on every path once it has been opened.
            urlConnection.disconnect();
        }
        return ret;
    }

    /**
     * Reads line by line with the platform default charset and adds a newline after each line, so
     * a non-empty result always ends with one and CRLF endings become LF; the stream is closed
     * here.
     */
    private static String convertStreamToString(final InputStream inputStream) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (final IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);

            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (final IOException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Accepts text that parses as a JSON object or, failing that, as a JSON array; e.g. [1,2] is
     * valid while hello is not.
     */
    public static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static String getSpecialEncoding(String string) {
        String result = "";
        try {
            // Decodes once, encodes everything again as UTF-8, then turns =, / and & back into
            // literal characters: a%20b=c becomes a+b=c and a/b&c stays a/b&c. Any failure, such
            // as null input or a stray percent sign, returns the empty string.
            result = (URLEncoder.encode((URLDecoder.decode(string, "UTF-8")), "UTF-8"));
            result = result.replace("%3D", "=");
            result = result.replace("%2F", "/");
            result = result.replace("%26", "&");

        } catch (Exception e) {
            Trace.i("BizListRepository", e.toString());
        }
        return result;
    }

    /**
     * Returns false when there is no active network, when it is not connected, or when any
     * exception occurs.
     */
    public static boolean isOnline(Context context) {
        boolean isOnline = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            isOnline = (netInfo != null && netInfo.isConnected());
        } catch (Exception localException) {
        }

        return isOnline;
    }



}
