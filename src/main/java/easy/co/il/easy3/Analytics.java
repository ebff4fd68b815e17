/*
 * Wraps three analytics back ends, Google Analytics, Mixpanel and Firebase, behind one lazily
 * built singleton, next to a large set of string constants used as event names, property keys and
 * values across the app. getInstance creates the instance on first use, and its constructor sets
 * up the Google tracker and the Mixpanel client once; the Firebase methods fetch their instance on
 * each call. The public Mixpanel senders turn their arguments into a JSONObject of properties and
 * skip sending when the device model matches the crawler model. Methods taking key and value
 * arrays pair them by position, so callers must pass them in matching order.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

    private static Analytics instance = null;

    /**
     * Passed to newTracker to select the Google Analytics property.
     */
    private static final String TRACKING_ID = "YOUR_TRACKING_ID";

    static final String DEV_KEY = "YOUR_DEV_KEY";
    /**
     * Compared case-insensitively with Build.MODEL; a match makes the public Mixpanel send methods
     * return without tracking.
     */
    private static final String GOOGLE_CRAWLER_MODEL = "Calypso AppCrawler";
    /**
     * Token passed to MixpanelAPI.getInstance in initMixpanel.
     */
    private static final String PROJECT_TOKEN = "YOUR_PROJECT_TOKEN";

    private static final String CATEGORY_UX = "ux";
    /**
     * Event category used only by eventExitApp.
     */
    private static final String CATEGORY_EXITAPP = "yetziot";

    public static final String TITLE = "title";
    static final String PAGE = "page";
    public static final String ACTION = "action";
    static final String EXCEPTION = "exception";
    static final String FUNCTION = "function";
    static final String ACTIVITY = "activity";
    static final String JSON = "json";
    static final String URL = "url";
    static final String STATUS = "status";
    static final String MESSAGE = "message";

    static final String LOADED = "loaded";
    static final String PRESSED = "pressed";
    static final String REPORT_MISTAKE = "report-mistake";
    static final String ADD_PHOTO = "addphoto";
    static final String CALL = "call";
    static final String WAZE = "waze";
    static final String GETT = "gett";
    static final String ONTHEWAY = "ontheway";
    static final String ON_THE_WAY = "on-the-way";
    static final String QUESTIONS = "questions";
    static final String DISCOUNTS = "discounts";
    static final String REVIEW = "review";
    static final String OPENHOURS = "openhours";
    static final String OWNER = "owner";
    static final String REVIEW_SEND = "review-write-send";
    static final String REVIEW_TYPE = "review-type";
    static final String BIZLIST_MAP_TITLE = "bizlist-map";
    static final String FUEL = "fuel";
    static final String CAFE = "cafe";
    static final String PUBLIC = "public";
    static final String BAR = "bar";
    static final String FOOD = "food";
    static final String PHOTO_VIEW = "photo-view";
    static final String VIDEO_VIEW = "video-view";
    static final String HAS_ADV = "has-adv";
    static final String PHOTO_UPLOAD = "photo-upload";
    static final String PIC = "pic";
    static final String CAMERA = "camera";
    static final String GALLERY = "gallery";
    static final String STREET_VIEW = "street-view";
    static final String SHOW_MAP = "show-map";
    public static final String BIZID = "bizid";
    public static final String BIZNAME = "bizname";
    static final String SOURCE = "source";
    static final String FACE_CLICK = "review-write-click";
    static final String CHAT = "chat";
    static final String FACEBOOK = "facebook";
    public static final String TRUE = "true";
    static final String FALSE = "false";
    static final String CURRENT_LOCATION = "current location";

    public static final String VISIBLE = "visible";
    static final String EDITS = "edits";
    static final String LOGOUT = "logout";
    static final String IS_ADV = "is-adv";
    static final String DEEP_LINK = "deeplink";
    static final String PEEK = "peek";
    static final String CLOSE_BIZ = "close-biz";
    static final String MAP_NOTIFICATION = "map-notification";
    static final String GOOGLE = "google";
    static final String FAILURE = "failure";
    static final String SUCCESS = "success";
    static final String BIZOWNERS = "bizowners";
    static final String QUESTION_TYPE = "question-type";
    static final String INTERNAL_TYPE = "internal-type";
    static final String INTERNAL = "internal";
    static final String FILTERS = "filters";
    static final String NAVIGATE = "navigate";
    static final String NAVIGATE_TYPE = "nav-type";
    static final String LIST = "list";
    static final String UPPER_ROW = "upper-row";
    static final String BANNER_PROMO_TYPE = "banner-promo-type";
    static final String BIZ_SELECT_LIST = "row-number";
    static final String BIZ_SELECT_MAP = "biz-select";
    static final String SHUTTER_OPEN = "shutter-open";
    static final String BANNER = "banner";
    static final String LIST_BANNER = "list-banner";
    static final String BUBBLE = "bubble";
    static final String FAMILIAR = "familiar";
    static final String CARD = "card";
    static final String MESSAGE_TYPE = "message-type";
    static final String SLIDER_SLIDE = "slider";
    static final String STYLE = "style";
    static final String ERROR_TYPE = "error-type";
    static final String ERROR_TYPE_UPLOAD_IMG = "error-upload-image";
    static final String ERROR_TYPE_POST = "error-post";
    static final String ERROR_TYPE_GENERAL = "error-general";
    static final String ERROR_TYPE_CONNECTION = "error-connection";
    static final String ERROR_TYPE_TIMEOUT = "error-timeout";
    static final String ERROR_CODE = "error-code";
    static final String ERROR_MESSAGE = "error-message";
    static final String LOGIN = "login";
    static final String TRANSPORT = "transport";
    static final String EXIT_SITE = "exit-site";
    /**
     * Holds three dashes rather than an empty string.
     */
    static final String EMPTY_STRING = "---";
    static final String AROUND_SEARCH = "around-search";
    static final String SEARCH = "search";
    static final String SEARCH_TYPE = "search-type";
    static final String LAST_SEARCH = "last-search";
    static final String LAST_LOCATION = "last-location";
    static final String SEARCH_SUGGESTIONS = "search-suggestions";
    static final String CANCEL_FILTER = "cancel-filter";
    static final String SEARCH_VALUE = "search-value";
    static final String NAVIGATION = "navigation";
    static final String BUTTON = "button";
    static final String BUTTON_TYPE = "button-type";
    static final String BUTTON_VALUE = "button-value";
    static final String LOCATION = "location";
    static final String AROUND_HERE = "around-here";
    static final String AROUND_THERE = "around-there";
    static final String VIEW_MAP = "view-map";
    static final String STATIC_LOCATION = "set-static-location";
    static final String LOCATION_VALUE = "location-value";
    static final String DESTINATION_LOCATION_VALUE = "dst-location-value";
    static final String TUTORIAL_FINISHED = "tutorial-finished";
    static final String CANCELED = "canceled";
    static final String DISMISSED = "dismissed";
    static final String REVIEWS = "reviews";
    static final String AROUND_BIZ = "around-biz";
    static final String TRY_AGAIN = "try-again";
    static final String RETURN = "return";
    static final String MENU = "menu";
    static final String ANY = "any";
    static final String BICYCLE = "bicycle";
    static final String CAR = "car";
    static final String CATS = "cats";
    static final String WALK = "walk";
    static final String AROUND_PARKING = "around-parking";
    static final String AROUND_ATMS = "around-atms";
    static final String MOOVIT = "moovit";
    static final String ACTIONS = "actions";
    static final String SCREENNAME_PROFILE = "profile";
    static final String SCREENNAME_HOMEPAGE = "homepage";
    static final String SCREENNAME_BELRODOR = "belrodor";
    static final String BELRODOR_EDIT_POPUP = "belrodor-edit-menu";
    static final String SCREENNAME_BIZPAGEMAP = "bizpagemap";
    static final String SCREENNAME_BIZLIST = "bizlist";
    static final String SCREENNAME_BIZLISTMAP = "bizlistmap";
    static final String SCREENNAME_BIZLISTOPTIONS = "bizlistoptions";
    static final String SCREENNAME_CHANGEADDRESS = "changeaddress";
    static final String SCREENNAME_BIZEDIT = "bizedit";
    static final String SCREENNAME_BIZLINKS = "bizlinks";
    static final String SCREENNAME_BIZIMAGES = "bizimages";
    static final String SCREENNAME_BIZREVIEWS = "bizreviews";
    static final String SCREENNAME_BIZDISCOUNTS = "bizdiscounts";
    static final String SCREENNAME_SETTINGS = "settings";
    static final String SCREENNAME_ERROR = "error";
    static final String SCREENNAME_QUESTION = "question";
    static final String SCREENNAME_LOGIN = "login";
    static final String CRITIC = "critic";
    static final String PICS = "pics";
    static final String PROS = "pros";
    static final String LOGGED_IN = "loggedin";
    static final String ANSWER = "answer";
    /**
     * Built from other constants, so this is "answer-text"; the same pattern gives
     * "location-suggestions", "notification-type" and "no-location" below.
     */
    static final String ANSWER_TEXT = ANSWER + "-" + "text";
    static final String NOTIFICATION = "notification";
    static final String ENABLE_LOCATION = "enable-location-services";
    static final String LOCATION_SUGGESTIONS = LOCATION + "-suggestions";
    static final String NO_RESULTS = "no-results";
    static final String NOTIFICATION_TYPE = NOTIFICATION + "-type";
    static final String NO_LOCATION = "no" + "-" + LOCATION;
    static final String SHOWMAP = "showmap";
    static final String UPDATE = "update";

    /**
     * Evaluates to "used-load-more", not "load-more".
     */
    static final String LOAD_MORE = "used" + "-" + "load-more";

    static final String ACTION_BUTTON = ACTION + "-" + "button";

    static final String APP_INIT = "app" + "-" + "init";
    /**
     * These five keys are used only as Mixpanel super-property names in initMixpanel.
     */
    private static final String VISIT_NUMBER = "visit" + "-" + "number";
    private static final String APP_VERSION = "App Version";
    private static final String FIRST_TIME = "First Time";
    private static final String NOTIFICATIONS_ENABLED  = "notifications-enabled" ;
    private static final String LANG = "lang";

    /**
     * Created once by initTracker from the constructor; every Google Analytics method here relies
     * on it being set.
     */
    private Tracker tracker = null;
    MixpanelAPI mixpanel = null;

    /**
     * Synchronized so concurrent first calls build a single instance; the context from the first
     * call is used for setup and contexts passed later are ignored.
     */
    public static synchronized Analytics getInstance(Context mainApplicationContext) {
        if (instance == null)
            instance = new Analytics(mainApplicationContext);
        return instance;
    }

    protected Analytics(Context mainApplicationContext) {
        initTracker(mainApplicationContext);
        initMixpanel(mainApplicationContext);
    }

    private synchronized void initTracker(Context mainApplicationContext) {
        // The guard makes a repeat call a no-op and keeps the first tracker.
        if (tracker != null)
            return;

        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(mainApplicationContext.getApplicationContext());
        tracker = googleAnalytics.newTracker(TRACKING_ID);
        // Turns on reporting of uncaught exceptions through this tracker, and tags hits with the
        // version from AppTools.
        tracker.enableExceptionReporting(true);
        tracker.setAppVersion(AppTools.getVersion(mainApplicationContext.getApplicationContext()));
    }

    private synchronized void initMixpanel(Context mainApplicationContext) {
        if (mixpanel != null)
            return;

        // Identifies this client to Mixpanel by the device ID from AppTools; the given context is
        // passed as is.
        mixpanel = MixpanelAPI.getInstance(mainApplicationContext, PROJECT_TOKEN);
        mixpanel.identify(AppTools.getDeviceID(mainApplicationContext));
        JSONObject props = new JSONObject();
        try {
            props.put(APP_VERSION, AppTools.getVersion(mainApplicationContext));
            // The use count from AppTools feeds both the visit number and the first-time flag: a
            // count of 0 gives "0" and "true", a count of 3 gives "3" and "false".
            props.put(VISIT_NUMBER, String.valueOf(AppTools.getAppUseCnt(mainApplicationContext)));
            props.put(FIRST_TIME, AppTools.getAppUseCnt(mainApplicationContext) == 0 ? TRUE : FALSE);
            props.put(NOTIFICATIONS_ENABLED, NotificationManagerCompat.from(mainApplicationContext).areNotificationsEnabled());
            props.put(LANG, AppTools.getLanguageAnalytics());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Mixpanel attaches super properties to every later track call; if a put failed, the
        // entries added before the failure are still registered.
        mixpanel.registerSuperProperties(props);
    }

    // ****** google-analytics methods ******

    public void screenViewed(String screenId, String functionality) {
        // Screen name and title are set on the shared tracker before sending, so they stay set on
        // it for later hits too.
        tracker.setScreenName(screenId);
        tracker.setTitle(functionality);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    void eventExitApp(String action, String screenName, String value) {
        // A null or non-numeric value falls back to 0: "12" sends 12, "abc" sends 0.
        int valueInt = 0;
        try {
            valueInt = Integer.valueOf(value);
        } catch (Exception e) {
        }

        tracker.send(new HitBuilders.EventBuilder().setCategory(CATEGORY_EXITAPP).setAction(action).setLabel(screenName).setValue(valueInt).build());
    }


    // ****** mixpanel methods ******

    void sendMixPanelGroup(String s, JSONObject jsonFunctionalty) {
        // Sends the given JSON unchanged as the event's properties.
        if (Build.MODEL.equalsIgnoreCase(GOOGLE_CRAWLER_MODEL)) return;
        mixpanel.track(s, jsonFunctionalty);
    }

    void sendMixPanelPair(String s1, String s2, String s3) {
        if (Build.MODEL.equalsIgnoreCase(GOOGLE_CRAWLER_MODEL)) return;
        JSONObject jsonFunctionalty = new JSONObject();
        try {
            // Sends one property: sendMixPanelPair("profile", "button-type", "card") tracks event
            // "profile" with {"button-type": "card"}.
            jsonFunctionalty.put(s2, s3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track(s1, jsonFunctionalty);
    }

    void sendMixPanelSingle(String value) {
        if (Build.MODEL.equalsIgnoreCase(GOOGLE_CRAWLER_MODEL)) return;
        // Tracks the event name alone, with no properties.
        mixpanel.track(value);
    }

    public void sendMixPanelArrays(String s1, String[] s2, String[] s3) {
        if (Build.MODEL.equalsIgnoreCase(GOOGLE_CRAWLER_MODEL)) return;
        JSONObject jsonFunctionalty = new JSONObject();
        try {
            // Pairs s2[i] with s3[i]; s3 must have at least as many entries as s2, and a repeated
            // key keeps its last value.
            for (int i = 0; i < s2.length; i++)
                jsonFunctionalty.put(s2[i], s3[i]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mixpanel.track(s1, jsonFunctionalty);
    }

    private void sendMixPanelJson(String functionalty, JSONObject json) {
        // Called only from mixpanelAttachArrays.
        mixpanel.track(functionalty, json);
    }

    void mixpanelAttachArrays(String functionality, String functionalityName, String[] key, String[] value) {
        try {
            // functionalityName must be JSON object text, such as "{}", which is extended with the
            // pairs; any failure, including a parse error or a short value array, is logged and
            // nothing is sent.
            JSONObject jsonFunctionalty = new JSONObject(functionalityName);
            for (int i = 0; i < key.length; i++)
                jsonFunctionalty.put(key[i], value[i]);
            sendMixPanelJson(functionality, jsonFunctionalty);
        } catch (Throwable t) {
            Trace.e("My App", "Could not parse malformed JSON: \"" + functionalityName + "\"");
        }
    }

    // ****** firebase-analytics methods ******

    void firebaseEvent(Context applicationContext, String eventName, Bundle param) {
        try {
            // Keys are converted from hyphens to underscores before logging, so "button-type" is
            // sent as "button_type"; failures are logged, not thrown.
            FirebaseAnalytics.getInstance(applicationContext).logEvent(eventName, kebabToUnderScore(param));
        }
        catch (Exception ex){
            Trace.e("firebaseEvent", ex.getMessage());
        }
    }

    void firebaseEvent(Context applicationContext, String eventName, String[] keys, String[] values) {
        try {
            Bundle param = new Bundle();
            for (int i = 0; i < keys.length; i++)
                param.putString(keys[i].replace("-", "_"), values[i]);

            FirebaseAnalytics.getInstance(applicationContext).logEvent(eventName, param);
        }
        catch (Exception ex){
            Trace.e("firebaseEvent", ex.getMessage());
        }
    }

    private Bundle kebabToUnderScore(Bundle param) {
        Bundle result = new Bundle();
        // Copies every entry as a string; getString reads a value that is not a String back as
        // null.
        for (String key : param.keySet())
            result.putString(key.replace("-", "_"), param.getString(key));
        return result;
    }
}
