/*
 * Static helpers shared across the app's screens: they build the query parameters sent with server
 * requests, start the app's activities with the extras each one reads, keep a few counters and
 * flags in one SharedPreferences file, and do small bitmap, view-animation, formatting and
 * distance jobs. Most methods keep no state of their own; shared state lives in public static
 * fields, such as searchLocation, which goSearch reads, and refreshHomePage, which launchLogin
 * sets, and in the preferences file named by PREFS_NAME. Most navigation helpers call
 * startActivityForResult with request code 0 and then startAnim for the slide transition. History
 * deletion is the one path that moves work off the main thread: a dialog picks a category, an
 * AsyncTask runs the deletes, and onPostExecute opens the home screen.
 */
package easy.co.il.easy3.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.EasyApp;
import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BaseActivity;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.activities.LoginActivity;
import easy.co.il.easy3.activities.SearchActivity;
import easy.co.il.easy3.activities.SettingsActivity;
import easy.co.il.easy3.activities.WebViewActivity;
import easy.co.il.easy3.data.EasyLocation;
import easy.co.il.easy3.data.Takeover;
import easy.co.il.easy3.db.SuggestUrlProvider;
import easy.co.il.easy3.enums.SearchLocation;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;
import easy.co.il.easy3.fragments.TakeOverDialogFragment;
import easy.co.il.easy3.managers.EasyInstallationManager;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.managers.PermissionsManager;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.screens.home.HomePageActivity;
import easy.co.il.easy3.screens.profile.ProfileActivity;
import easy.co.il.easy3.services.EasyFirebaseMessagingService;
import easy.co.il.easy3.views.CallDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Holds only static members plus a lazily made instance; the private constructor means getInstance
 * is the one way to get an object, and that object is needed only for the instance method
 * getLocationRoundedStringForUrl.
 */
public class AppTools {
    public static final String tageasy = "easy.co.il";
    /**
     * Log tag built from the shared prefix, used by the navigation helpers; LOG_TAG below is the
     * short tag used by formatTime and quickService.
     */
    private static final String tag = AppTools.tageasy + ".AppTools";

    private static final String LOG_TAG = "AppTools";

    /**
     * Keys for intent extras, bundles and request parameters; several of them match the literal
     * keys that getGeneralParamsMap writes into its map.
     */
    public static final String CLIENT = "client";
    public static final String LANGUAGE = "lang";
    public static final String DEVICE_ID = "deviceid";
    public static final String LAT_KEY = "lat";
    public static final String LNG_KEY = "lng";
    public static final String UID = "uid";
    public static final String KEYWORD_KEY = "keyword";
    public static final String BIZID_KEY = "bizid";
    public static final String BIZIM_KEY = "bizim";
    public static final String CATID_KEY = "catid";
    public static final String ORIGINAL_CATID_KEY = "original-catid";
    public static final String URL_KEY = "url";
    public static final String LINKTYPE_BELRODOR = "belrodor";
    public static final String LINKTYPE_BELRODOR_PROMOTED = "bizpagepromoted";
    public static final String LINKTYPE_EASYWEBVIEW = "easywebview";
    public static final String LINKTYPE_ADINTRO = "adintro";

    public static final String REVIEW_ID = "reviewid";
    public static final String ACTION_SHOWQUESTIONS = "showquestions";
    public static final String ACTION_UPDATEREVIEW = "updatereview";
    public static final String ACTION_SHOW_UPLOADED_REVIEW = "showuploadedreview";
    public static final String ACTION_LEAVEREVIEW = "leavereview";
    public static final String ACTION_UPLOADPIC = "uploadpic";
    public static final String ACTION_SHOW_UPLOADED_IMAGE = "showuploadedimage";
    public static final String ACTION_REPORT_BIZ_CLOSED = "reportbizclosed";
    public static final String ACTION_REPORTMISTAKE = "reportmistake";

    public static final String LEAVE_REVIEW_DATA = "leavereviewdata";
    public static final String PUBLIC_UID_KEY = "publicuid";
    public static final String ACTION = "action";
    public static final String BADGE = "badge";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String CONTENT = "content";
    /**
     * Not final, so any code can reassign it at run time; the same holds for FULL, TOP5,
     * BIZ_ID_URL_PARAM, GET_ESTIMATE_ADDRESS_PARAM and SQLITE_DATABASE_NAME.
     */
    public static String SUCCESS = "success";
    public static final String PIC = "pic";
    public static final String NOTIFICATION = "notification";
    public static final String PUSH_NOTIFICATION_ID = "pushid";
    public static final String NOTIFICATION_ID = "notificationid";
    public static final String TYPE = "type";
    public static final String SOUND = "sound";
    public static final String ALLOW_SOUND = "allowsound";
    public static final String ANDROID = "android";
    /**
     * Request codes for activity results; the caller matches them in onActivityResult, so each
     * needs to stay distinct from the others in its group.
     */
    public static final int OPENHOURS_FROM_CAMERA_REQUEST = 1994;
    public static final int OPENHOURS_FROM_GALLERY_REQUEST = 1995;
    public static final int LOAD_IMAGES_REVIEW_REQUEST = 1997;
    public static final int LOAD_IMAGES_REQUEST = 1998;
    public static final int CAMERA_CAPTURE_REQUEST = 1999;

    /**
     * Size and state variants chosen by getFaceFromInt; any other value makes it return -1.
     */
    public static final int FACE_TYPE_DEFAULT = 0;
    public static final int FACE_TYPE_SELECTED = 1;
    public static final int FACE_TYPE_DEFAULT_SMALL = 2;
    public static final int FACE_TYPE_SELECTED_SMALL = 3;

    /**
     * Request codes for activity results; 5, 6 and 7 sit apart from the 199x codes above.
     */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 5;
    public static final int REQUEST_ID_VOICE_RECOGNITION = 6;
    public static final int REQUEST_ID_CHANGE_LOCATION = 7;

    /**
     * Base of content URIs for the app's own content provider.
     */
    public static final String CONTENT_BASE_URI = "content://easy.co.il.easy3.provider/";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppTools instance;

    public static final String GEONOTIFICATION = "geonotification";
    public static final String MIXPANEL_PAYLOAD = "mixpanelpayload";

    public static final String BELRODOR_VISIT_GEOFENCE = "geofence2";
    public static final String BIZNAME_TEMPLATE = "$bizname$";
    public static final String BOLDED_TEMPLATE = "$bold$";

    public final static String MOOVIT_EN = "moovit";
    public final static String WAZE_EN = "waze";
    public final static String GOOGLEMAPS_EN = "googlemaps";

    public static final String DATETIME_KEY = "datetime";
    public static final String ORDER_TABLE_DATA_KEY = "ordertabledata";

    public static final String NAV_GEOFENCE = "geofence";

    public static final String RADIUS = "rad";

    public static final String ACCURACY_KEY = "accuracy";
    public static final String RAD_KEY = "rad";

    public static final String FCM_TOKEN = "firebasetoken";
    public static final String APP_VERSION = "appVersion";
    public static final String APP_VERSION_CODE = "appVersionCode";
    public static final String ANDROID_VERSION = "androidVer";
    public static final String ANDROID_VERSION_INT = "androidVerInt";
    public static final String ANDROID_DEVICE = "androidDevice";
    public static String FULL = "full";
    public static final int LOW_DPI = 240;

    public static final String ARG_IDX = "ARG_IDX";
    public static final String ARG_TAB_NAME = "tab_name";

    public static final int PAGETYPE_HOMEPAGE = 1;
    public static final int PAGETYPE_BIZLIST = 2;
    public static final int PAGETYPE_BELRODOR = 3;
    public static final int PAGETYPE_TOKEN_REFRESHED = 3 * 19;

    public static final int FRAGMENT_UPLOAD_IMAGE_GENERAL = 9;
    public static final int FRAGMENT_UPLOAD_IMAGE_OPENHOURS = 10;

    /**
     * Request codes that keep PendingIntents of different kinds apart, since PendingIntents with
     * the same intent and code are treated as one.
     */
    public static final int PENDINGITENT_REQUEST_CODE_NOTIFICATION = 0;
    public static final int PENDINGITENT_REQUEST_CODE_LOCATION = 1;
    public static final int PENDINGITENT_REQUEST_CODE_GEOFENCE = 2;
    public static final int PENDINGITENT_REQUEST_CODE_REPORT_BIZ = 3;

    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String DATA_NAME_PHONE = "call phone";
    public static final String DATA_NAME_PHONE_END = "call end";
    public static final String DATA_NAME_EMAIL = "email";
    public static final String DATA_NAME_DIAL = "dial";
    public static final String DATA_NAME_NONE = "";

    public static final String FRAGMENT_TYPE = "fragmentType";

    public static final String PREF_LAST_LOCATIONS = "last_location";

    /**
     * Name of the SharedPreferences file that all the get/set/inc helpers below open in private
     * mode.
     */
    public static final String PREFS_NAME = "easy_prefs_file";
    public static final String PREF_ASK_FOR_LOCATION_SEEN = "ask_for_location_seen";
    public static final String PREF_VISIT_NUM = "visit_num";
    public static final String PREF_BACKGROUND_LOCATION_PERMITTED = "background_location_permitted";
    public static final String PREF_NOTIFICATION_ID = "notification_id";
    public static final String PREF_ORDER_TABLE_SAVE_CONTACT_DETAILS = "ot_save_contact_info";
    public static final String PREF_LAST_HOME_BG_IMAGE = "last_home_image";
    public static final String PREF_LOGIN_DIDLOGIN = "login_didlogin";
    public static final String PREF_LOGIN_UID = "login_uid";
    public static final String PREF_LOGIN_PIC = "login_pic";
    public static final String PREF_LOGIN_DISPLAYNAME = "login_displayname";
    public static final String PREF_LOGIN_TYPE = "login_type";
    public static final String PREF_DEFAULT_UID = "default_uid";

    public static final float MAPS_LINE_WIDTH = 6f;

    public static final String REVIEW_PICS_UPLOAD = "review_pics_upload";
    public static final String TOP_FAV_ACTION_GET = "get";
    public static final String TOP_FAV_ACTION_SET = "set";
    public static final String TOP_FAV_ACTION_DELETE = "delete";
    public static final int TOP_FAV_ACTION_IDX = 0;
    public static final int TOP_FAV_BIZID_IDX = 1;
    public static final int TOP_FAV_CATID_IDX = 2;
    public static final int TOP_FAV_LISTNAME_IDX = 3;
    public static final int TOP_FAV_BIZID_REPLACE_IDX = 4;

    /**
     * Query string that openBizlistOrderTable passes as the list URL.
     */
    public static final String URL_ORDER_TABLE = "c=131&c2=29190";
    public static String BIZ_ID_URL_PARAM = "bizid=";
    public static String GET_ESTIMATE_ADDRESS_PARAM = "newLocation=getMyEstimatedAddress&prevMapID=-1";

    public static final int USERACTION_VISIBLE = 2;
    public static final int USERACTION_PRESSED = 3;
    public static final int USERACTION_DISMISSED = 4;

    /**
     * Set to the current time when getInstance first makes the instance.
     */
    public static long logoutTime;
    public static boolean showusermessages = false;
    public static boolean showownermessages = false;
    public static int usermessagescounter = 0;
    public static int ownermessagescounter = 0;
    /**
     * Read by goSearch(Activity) to choose which search screen to open; any code may change it.
     */
    public static SearchLocation searchLocation = SearchLocation.AROUND_HERE;

    public static String TOP5 = "top5";
    public static final String USERACTION = "user-action";
    public static final String SOURCE = "source";
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String SCREEN_HEIGHT = "screen_height";
    /**
     * Flags that screens can read to tell whether to refresh; launchLogin sets refreshHomePage to
     * true.
     */
    public static boolean reload_profile_actions = true;
    public static boolean reload_bizlist = false;
    public static boolean reload_drawer = false;
    public static boolean refreshHomePage = false;

    public static final String EASY_MARKET = "market://details?id=easy.co.il.easy3";

    public static String SQLITE_DATABASE_NAME = "easycoil_db";

    /**
     * Read once when the class loads: true only if the system property is set, whatever its value.
     */
    public static boolean testServer = System.getProperty("easy.testserver") != null;

    private AppTools() {
    }

    /**
     * Synchronized, so two threads calling at once still make one instance and set logoutTime
     * once.
     */
    public static synchronized AppTools getInstance() {
        if (instance == null) {
            instance = new AppTools();
            // logoutTime is set only here, on the first call, not on later calls.
            logoutTime = new Date().getTime();
        }

        return instance;
    }

    /**
     * The format rounds half-even, which is DecimalFormat's default rounding mode.
     */
    public static double roundTwoDecimals(double d) {
        // DecimalFormat drops trailing zeros, e.g. 1.2345 -> "1.23" -> 1.23. The text is formatted
        // with a '.' decimal separator before being parsed back.
        DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(twoDForm.format(d));
    }

    /**
     * Rounds to at most five decimals, e.g. 32.0853917 becomes 32.08539.
     */
    public static double roundFiveDecimals(double d) {
        try {
            // This format uses the device's default number symbols, so where the decimal separator
            // is not '.', the text may not parse back.
            DecimalFormat fiveDForm = new DecimalFormat("#.#####");
            return Double.parseDouble(fiveDForm.format(d));
        } catch (NumberFormatException ex) {
            // When the formatted text can't be parsed, the input comes back unrounded rather than
            // failing.
            return d;
        }
    }

    public static String getLocationStringForUrl() {
        return EasyLocationManager.getInstance().getLocationString();
    }

    /**
     * Instance method, so it needs getInstance(); it returns the location manager's rounded string
     * instead of the full one.
     */
    public String getLocationRoundedStringForUrl() {
        return EasyLocationManager.getInstance().getLocationRoundedString();
    }

    /**
     * Gives a "&deviceid=..." fragment ready to append to a query string.
     */
    public static String deviceIDStr(Context context) {
        return "&deviceid=" + getDeviceID(context);
    }

    /**
     * Rotates the view about its centre in place, by a view animation that has no duration.
     */
    public static void rotateImage(float degree, ImageView img) {
        RotateAnimation rotateAnim = new RotateAnimation(0, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Duration 0 together with fillAfter makes the rotation take effect at once and stay after
        // the animation ends.
        rotateAnim.setDuration(0);
        rotateAnim.setFillAfter(true);
        // Each call starts from 0 degrees, so angles don't add up: calling with 90 and then 180
        // shows 180, not 270.
        img.startAnimation(rotateAnim);
    }

    /**
     * The installation ID with every hyphen removed, so it can go into a URL as one plain token.
     */
    public static String getDeviceID(Context context) {
        return EasyInstallationManager.getId(context).replace("-", "");
    }

    /**
     * Turns epoch milliseconds into a UTC timestamp string in ISO 8601 form.
     */
    public static String formatTime(long timeInMiils) {
        Trace.i(LOG_TAG, "formatTime timeInMiils:" + timeInMiils);
        // Formats in UTC. The 'T' and the trailing 'Z' are inserted as
        // plain text, giving the shape yyyy-MM-ddTHH:mm:ssZ.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Without this the formatter would use the device's time zone and the trailing Z would be
        // wrong.
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A new SimpleDateFormat is built on each call; the class is not thread-safe, so sharing
        // one instance would need locking.
        String result= date.format(new Date(timeInMiils)).replace(" ", "T") + "Z";
        Trace.i(LOG_TAG, "formatTime:" + result);
        return result;
    }

    /**
     * True only when the locale manager reports "iw", compared case-insensitively; every other
     * language counts as left-to-right.
     */
    public static boolean isRTL() {
        return EasyApp.localeManager.getLanguage().equalsIgnoreCase("iw");
    }

    public static String getLanguageAnalytics() {
        String language = EasyApp.localeManager.getLanguage();
        // Java's old code "iw" is mapped to "he" for analytics and request parameters; other codes
        // pass through unchanged.
        if (language.equalsIgnoreCase("iw")) language = "he";
        return language;
    }

    /**
     * Opens an SMS composer with the number filled in and the body set through the sms_body extra.
     */
    public static void composeSmsMessage(Activity act, String number, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"+number));
        intent.putExtra("sms_body", message);
        // resolveActivity returns null when no installed app handles smsto, and startActivity
        // would then throw ActivityNotFoundException, so the call does nothing instead.
        if (intent.resolveActivity(act.getPackageManager()) != null) {
            act.startActivity(intent);
        }
    }

    /**
     * Joins the number and message into a link and hands it to the URI overload.
     */
    public static void sendWhatsApp(Activity act, String number, String message) {
        sendWhatsApp(act, "https://wa.me/"+number+"?text="+ message);
    }

    /**
     * Opens the URI with ACTION_VIEW only if one of two messaging packages is installed; otherwise
     * it shows a toast.
     */
    public static void sendWhatsApp(Activity act, String uriStr) {
        PackageManager packageManager = act.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed, so
            // this call works as the install check.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uriStr));
            act.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                // The second package is tried only after the first one is not found; the same URI
                // is opened either way.
                packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_META_DATA);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uriStr));
                act.startActivity(intent);
            } catch (PackageManager.NameNotFoundException e2) {
                // Reached only when neither package is installed.
                Toast.makeText(act, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a chat link for the given ID when the messenger package is installed; otherwise it
     * logs the exception to Crashlytics and shows a toast.
     */
    public static void sendMessanger(Activity act, String senId) {
        PackageManager packageManager = act.getPackageManager();
        String url;
        try {
            packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_META_DATA);
            url = "http://m.me/" + senId;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            act.startActivity(i);
        } catch (PackageManager.NameNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(act, "Messanger not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as addGeneralParams(context, false): the location plus the base parameters, with no
     * device extras.
     */
    public static String addGeneralParams(Context context) {
        return addGeneralParams(context, false);
    }

    /**
     * Builds the query-string fragment sent with most server requests: location, then client,
     * version, language, user ID and device ID, then, when asked, OS version, API level, device
     * model, version code, push token and screen size.
     */
    public static String addGeneralParams(Context context, boolean addExtraParams) {
        String generalParamsStr = getLocationStringForUrl() + addGeneralParamsNoLatLng(context);
        if (addExtraParams) generalParamsStr = generalParamsStr + getAndroidVer() + getAndroidVerInt() + getDeviceStr() + getVersionCodeStr(context) +
                EasyFirebaseMessagingService.getTokenStr(context)+addScreenDimensionsParams(context);
        // Every space becomes '-', so a model name such as "Phone X" is sent as "Phone-X"; this is
        // applied to the whole string, location included.
        return generalParamsStr.replace(" ", "-");
    }

    public static String addGeneralParamsNoLatLng(Context context) {
        // Each piece starts with '&', so the result begins with "&client=android" and can be
        // appended after other parameters.
        return (getAndroidAsClient() + getVersionStr(context) + getLang() + EasyLoginManager.getInstance().getUserIdForUrl(context) + deviceIDStr(context)).replace(" ", "-");
    }

    /**
     * Map form of the base parameters, without the device extras.
     */
    public static HashMap<String, String> getGeneralParamsMap(Context context) {
        return getGeneralParamsMap(context, false);
    }

    /**
     * Map version of addGeneralParams for callers that send parameters as key-value pairs; values
     * are raw, with no '&' prefixes and no space-to-hyphen change.
     */
    public static HashMap<String, String> getGeneralParamsMap(Context context, boolean addExtraParams) {
        // Locale.US symbols make the decimal separator '.', and "#.#####" keeps at most five
        // decimals, e.g. 32.0853917 becomes "32.08539".
        DecimalFormat decimalFormat = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US));

        HashMap<String, String> params = new HashMap<String, String>();
        // Reads the location manager's current Location; latitude, longitude and accuracy all come
        // from this one object.
        Location currLocation = EasyLocationManager.getInstance().getLocation();
        params.put("lat", decimalFormat.format(currLocation.getLatitude()));
        params.put("lng", decimalFormat.format(currLocation.getLongitude()));
        // Accuracy is a float in metres, written with String.valueOf, so 12.5 is sent as "12.5"
        // and 0 as "0.0".
        params.put("rad", String.valueOf(currLocation.getAccuracy()));
        params.put("client", "android");
        params.put("appVersion", getVersion(context));
        params.put("lang", getLanguageAnalytics());
        params.put("uid", EasyLoginManager.getInstance().getUserUId(context));
        params.put("deviceid", getDeviceID(context));

        if (addExtraParams) {
            params.put("androidVer", Build.VERSION.RELEASE);
            params.put("androidVerInt", String.valueOf(Build.VERSION.SDK_INT));
            params.put("androidDevice", Build.MODEL);
            params.put("appVersionCode", getVersionCode(context));
            // Uses getToken_2 to get the bare token, while the string version appends
            // getTokenStr's fragment.
            params.put("firebasetoken", EasyFirebaseMessagingService.getToken_2(context));
            // Width and height arrive as strings; both are empty when measuring fails.
            Pair<String, String> dimensions = getScreenDimensionsParams(context);
            params.put("screen_width", dimensions.first);
            params.put("screen_height", dimensions.second);
        }
        return params;
    }

    /**
     * Gives width and height in pixels as strings; the string version, addScreenDimensionsParams,
     * measures the same way.
     */
    private static Pair<String,String> getScreenDimensionsParams(Context context) {
        int widthPx;
        int heightPx;

        String widthStr = "";
        String heightStr = "";

        try {
            // An Activity can report its own window's display size; other contexts fall back to
            // the system display metrics.
            if (context instanceof Activity) {
                Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                widthPx = size.x;
                heightPx = size.y;
                widthStr = String.valueOf(widthPx);
                heightStr = String.valueOf(heightPx);
            } else {
                // Resources.getSystem works without an Activity and reports the whole device
                // display.
                widthStr = "" + Resources.getSystem().getDisplayMetrics().widthPixels;
                heightStr = "" + Resources.getSystem().getDisplayMetrics().heightPixels;
            }
        } catch (Exception e) {
            // Any failure is printed and recorded, and the pair keeps its empty strings, so
            // callers get blank values rather than an exception.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return new Pair<>(widthStr, heightStr);
    }

    /**
     * Same measuring as getScreenDimensionsParams, but returns "&screen_width=W&screen_height=H",
     * or an empty string on failure.
     */
    private static String addScreenDimensionsParams(Context context) {
        String dimensionsStr = "";
        int widthPx;
        int heightPx;
        try {
            if (context instanceof Activity) {
                Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                widthPx = size.x;
                heightPx = size.y;
                dimensionsStr += "&screen_width="+widthPx;
                dimensionsStr += "&screen_height="+heightPx;
            } else {
                widthPx = Resources.getSystem().getDisplayMetrics().widthPixels;
                heightPx = Resources.getSystem().getDisplayMetrics().heightPixels;
                dimensionsStr += "&screen_width="+widthPx;
                dimensionsStr += "&screen_height="+heightPx;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return dimensionsStr;
    }

    private static String getVersionStr(Context context) {
        return "&appVersion=" + getVersion(context);
    }

    public static String getAndroidAsClient() {
        return "&client=android";
    }

    public static String getLang() {
        return "&lang=" + getLanguageAnalytics();
    }

    /**
     * Reads the installed app's versionName and cuts it at the first hyphen.
     */
    public static String getVersion(Context context) {
        PackageInfo packageInfo;
        String versionStr = "";
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionStr = packageInfo.versionName;
            // Anything from the first '-' on is dropped, so "A-B" becomes "A"; a name with no
            // hyphen is kept whole.
            int hyphenIdx = versionStr.indexOf('-');
            // On NameNotFoundException the method returns an empty string.
            if (hyphenIdx != -1) versionStr = versionStr.substring(0, hyphenIdx);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e1);
        }
        return  versionStr;
    }

    /**
     * The integer versionCode as a string, or an empty string if the package can't be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo pInfo;
        String version = "";
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return  version;
    }

    private static String getVersionCodeStr(Context context) {
        return "&appVersionCode=" + getVersionCode(context);
    }

    private static String getAndroidVer() {
        return "&androidVer=" + Build.VERSION.RELEASE;
    }

    private static String getAndroidVerInt() {
        return "&androidVerInt=" + Build.VERSION.SDK_INT;
    }

    private static String getDeviceStr() {
        return "&androidDevice=" + Build.MODEL;
    }

    /**
     * Runs the deletes on a background thread, since DeleteHistory may send a network request,
     * then optionally opens the home screen.
     */
    public static void DeleteHistoryAsync(final FragmentActivity act, final String type, final boolean goHome) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                DeleteHistory(act, type);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // onPostExecute runs on the main thread, so starting HomePageActivity here happens
                // after every delete has finished.
                if (goHome) goHome(act);
            }
        }.execute();
    }

    /**
     * Deletes one history category, or all three, by matching type against localized string
     * resources.
     */
    private static void DeleteHistory(Activity act, String type) {
        // type is a displayed label, so matching uses the same resource strings as the dialog in
        // DeleteHistory(FragmentActivity); a label matching none of them deletes nothing.
        boolean deleteAll = type.equalsIgnoreCase(act.getString(R.string.all));

        // The blocks are separate ifs, not else-ifs, so the "all" label falls into all three of
        // them.
        if (type.equalsIgnoreCase(act.getString(R.string.biz_history)) || deleteAll)
           NetworkUtils.sendRequest(NetworkUtils.generateDeleteHistoryUrl(act));

        if (type.equalsIgnoreCase(act.getString(R.string.addresses)) || deleteAll)
            EasyLocationManager.clearLastLocations(act);

        if (type.equalsIgnoreCase(act.getString(R.string.searches)) || deleteAll)
            SuggestUrlProvider.DeleteSearchHistory(act);
    }

    /**
     * Reduces a link to its host part, to be used as a short name in exit-link tracking.
     */
    public static String stripUrl(String url) {
        String strippedUrl = url;
        if (strippedUrl.startsWith("https://")) strippedUrl = strippedUrl.substring(8);
        if (strippedUrl.startsWith("http://")) strippedUrl = strippedUrl.substring(7);
        if (strippedUrl.startsWith("tel://")) strippedUrl = strippedUrl.substring(6);
        if (strippedUrl.startsWith("www.")) strippedUrl = strippedUrl.substring(4);
        int slashIndex = strippedUrl.indexOf("/");
        if (slashIndex != -1) strippedUrl = strippedUrl.substring(0, slashIndex);
        return strippedUrl;
    }

    /**
     * Turns a hex color written without '#' into a color int; null, empty or unparsable text gives
     * Color.TRANSPARENT.
     */
    public static int ParseColorToInt(String hexColor) {
        int color = Color.TRANSPARENT;
        if (TextUtils.isEmpty(hexColor)) return color;
        try {

            // The '#' is added here, so the input must be six (RGB) or eight (ARGB) hex digits; a
            // value that already starts with '#' fails to parse.
            color = Color.parseColor("#" + hexColor);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return color;
    }

    /**
     * Posts popBackStack to the main looper instead of calling it directly, so it runs after the
     * current work on the main thread.
     */
    public static void popFragmentAsync(final FragmentManager fm) {
        new Handler(Looper.getMainLooper()).post(fm::popBackStack);
    }

    /**
     * Pops fragments until the one tagged fragmentId is on top: if it is already visible it pops
     * once, otherwise it pops each entry above the matching back-stack entry.
     */
    public static void popFragment(BaseActivity act, String fragmentId) {
        FragmentManager fragmentManager = act.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentId);

        // A visible fragment with this tag gets a single pop.
        if (fragment != null && fragment.isVisible()) {
            popFragmentAsync(fragmentManager);
        } else {
            // Walks from the top entry down to index 1; index 0 is never popped by this loop.
            for (int i = fragmentManager.getBackStackEntryCount() - 1; i > 0; i--) {
                String fragmentTag = fragmentManager.getBackStackEntryAt(i).getName();
                // Back-stack entry names are compared case-insensitively with the tag.
                if (fragmentTag.equalsIgnoreCase(fragmentId)) {
                    break;
                } else {
                    // The pops are only posted, so getBackStackEntryCount does not change during
                    // the loop; with entries [A, B, C] and id "B", one pop is posted, for C.
                    popFragmentAsync(fragmentManager);
                }
            }
        }
    }

    /**
     * Converts dp to pixels and truncates, e.g. 13 dp at density 1.5 is 19.5 and becomes 19.
     */
    public static int DpToPix(Resources resources, int dpSize) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, resources.getDisplayMetrics());
    }

    /**
     * Scales the bitmap to a size given in dp, after converting each side to pixels as DpToPix
     * does; a null bitmap returns null.
     */
    public static Bitmap scaleBitmap(Resources resources, Bitmap sb, int Dpwidth, int dpHeight) {
        if (sb == null) return null;
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Dpwidth, resources.getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpHeight, resources.getDisplayMetrics());
        // The width and height are set separately, so the aspect ratio is not kept unless the dp
        // sizes keep it.
        return Bitmap.createScaledBitmap(sb, width, height, true);
    }

    /**
     * False until setAskForLocationSeen has stored true; nothing here clears it again.
     */
    public static boolean getAskForLocationSeen(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(PREF_ASK_FOR_LOCATION_SEEN, false);
    }

    public static void setAskForLocationSeen(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREF_ASK_FOR_LOCATION_SEEN, true);
        editor.apply();
    }

    public static int getAppUseCnt(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getInt(PREF_VISIT_NUM, 0);
    }

    /**
     * Adds one to the stored visit count.
     */
    public static void incAppUseCnt(Context context) {
    SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
    // With no stored value the read gives -1, so the first call stores 0 and the next stores 1.
    int currVisitNum = settings.getInt(PREF_VISIT_NUM, -1);
    currVisitNum++;
    SharedPreferences.Editor editor = settings.edit();
    editor.putInt(PREF_VISIT_NUM, currVisitNum);
    editor.apply();
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    public static boolean isBackgroundLocationPermitted(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getBoolean(PREF_BACKGROUND_LOCATION_PERMITTED, true);
    }

    public static void setBackgroundLocationPermition(Context context, boolean val) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(PREF_BACKGROUND_LOCATION_PERMITTED, val);
        editor.apply();
    }

    /**
     * Gives the current stored notification ID, 0 when none has been stored.
     */
    public static int getNotificationID(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        return settings.getInt(PREF_NOTIFICATION_ID, 0);
    }

    public static void incNotificationID(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // As with the visit count, a missing value reads as -1, so the first increment stores 0.
        int currNotificationID = settings.getInt(PREF_NOTIFICATION_ID, -1);
        currNotificationID++;
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(PREF_NOTIFICATION_ID, currNotificationID);
        editor.apply();
    }

    /**
     * Opens settings with request code 0 and the slide-in transition.
     */
    public static void goSettings(FragmentActivity act) {
        Intent intent = new Intent(act, SettingsActivity.class);
        act.startActivityForResult(intent, 0);
        startAnim(act);
    }

    /**
     * Opens the notification-permissions page in the in-app web view with an empty title and
     * subtitle.
     */
    public static void launchNotificationPermissionsUrl(Activity act) {
        String url = NetworkUtils.generateNotificationPermissionsUrl(act);
        Trace.i(tag, "launchNotificationPermissionsUrl:" + url);
        // navigateUrlWebView already calls startAnim, so the transition is applied a second time
        // on the next line.
        navigateUrlWebView(act, url, "", "", false);
        startAnim(act);
    }

    /**
     * Opens the search screen that fits the current searchLocation mode: plain search, search
     * around another place, or search along a route.
     */
    public static void goSearch(Activity act) {
        // A searchLocation value not listed here starts nothing.
        switch (searchLocation) {
            case AROUND_HERE:
                goSearch(act, "");
                break;
            case AROUND_THERE:
                goSearchLocation(act);
                break;
            case ON_THE_WAY:
                goSearchRoute(act);
                break;
        }
    }

    /**
     * searchTag arrives as the initial text under "initial_val_key"; an empty string starts a
     * blank search.
     */
    public static void goSearch(Activity act, String searchTag) {
        Intent intent = new Intent(act, SearchActivity.class);
        intent.putExtra("initial_val_key", searchTag);
        act.startActivityForResult(intent, 0);
    }

    public static void goSearchLocation(Activity act) {
        goSearchLocation(act, "");
    }

    /**
     * Same as goSearch with a tag, plus "focus_location" so the search screen opens on the
     * location field.
     */
    public static void goSearchLocation(Activity act, String searchTag) {
        Intent intent = new Intent(act, SearchActivity.class);
        intent.putExtra("initial_val_key", searchTag);
        intent.putExtra("focus_location", true);
        act.startActivityForResult(intent, 0);
    }

    /**
     * Starts a route search with the destination's name and coordinates filled in; dstLocation and
     * its location must not be null.
     */
    public static void goSearchRoute(Activity act, EasyLocation dstLocation) {
        Intent intent = new Intent(act, SearchActivity.class);
        intent.putExtra("initial_val_key", "");
        intent.putExtra("focus_route", true);
        intent.putExtra("initial_dst_str", dstLocation.name);
        intent.putExtra("dst_lat", dstLocation.location.getLatitude());
        intent.putExtra("dst_lng", dstLocation.location.getLongitude());
        act.startActivityForResult(intent, 0);
    }

    /**
     * Route search with no destination set.
     */
    public static void goSearchRoute(Activity act) {
        Intent intent = new Intent(act, SearchActivity.class);
        intent.putExtra("initial_val_key", "");
        intent.putExtra("focus_route", true);
        act.startActivityForResult(intent, 0);
    }

    /**
     * Delegates to the activity's own back handling, so it behaves like the system back key.
     */
    public static void goBack(Activity act) {
        act.onBackPressed();
    }

    /**
     * Mirrors the second child of the layout around its vertical axis; the layout must have at
     * least two children.
     */
    public static void rotateQuestion(RelativeLayout answer) {
        answer.getChildAt(1).setRotationY(180);
    }

    /**
     * Starts a new home screen on top of the current stack with the slide transition.
     */
    public static void goHome(Activity act) {
        Intent intent = new Intent(act, HomePageActivity.class);
        act.startActivityForResult(intent, 0);
        startAnim(act);
    }

    public static void goHomeAndClearStack(Activity act) {
        Intent intent = new Intent(act, HomePageActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task before home starts,
        // so back does not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        act.startActivityForResult(intent, 0);
        startAnim(act);
    }

    /**
     * Opens the business list with the fixed order-table query as its URL and the order-table data
     * as a Parcelable extra.
     */
    public static void openBizlistOrderTable(Activity act, OrderTableData orderTableData) {
        Bundle args = new Bundle();
        String url = URL_ORDER_TABLE;
        args.putString(URL_KEY, url);
        args.putParcelable(ORDER_TABLE_DATA_KEY, orderTableData);
        Intent intent = new Intent(act, BizListActivity.class);
        intent.putExtras(args);
        act.startActivityForResult(intent, 0);
    }

    /**
     * Opens the business list with url under URL_KEY; no transition is applied.
     */
    public static void openBizlist(Activity act, String url) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        Intent intent = new Intent(act, BizListActivity.class);
        intent.putExtras(args);
        act.startActivityForResult(intent, 0);
    }

    /**
     * In-app web view with the given title, no subtitle, and navigation options turned on.
     */
    public static void navigateUrlExternalWebview(Activity act, String url, String title) {
        navigateUrlWebView(act, url, title, "", true);
    }

    public static String encodeUrlString(String uri, String encoding) {
        // Splits on '&' and then on the first '='. A pair with no '=' is
        // dropped; "a=b=c" keeps "b=c" as its value and "a=" an empty one. A value with '+' or '%xx' changes
        // when decoded, so it is kept as is. For example "a b" becomes "a+b", while "a%20b" is
        // left alone.
        String[] queryParams = uri.split("&");
        // The builder gets each rebuilt pair, with '&' added after every pair except the last
        // element of the split.
        StringBuilder newUrlBuilder = new StringBuilder();
        for (int i = 0; i < queryParams.length; i++) {
            String queryParam = queryParams[i];
            String[] paramKeyValue = queryParam.split("=", 2);
            // A piece without '=' is skipped, so it never reaches the output.
            if (paramKeyValue.length != 2) continue;
            String key = paramKeyValue[0];
            String value = paramKeyValue[1];

            try {
                // encode only values that are not encoded yet
                if (value.equalsIgnoreCase(URLDecoder.decode(value, encoding)))
                    value = URLEncoder.encode(value, encoding);
                queryParam = key + "=" + value;
                if (i != queryParams.length-1) queryParam += "&";
                newUrlBuilder.append(queryParam);
            } catch (UnsupportedEncodingException e) {
                // On an unsupported encoding this pair is left out and the loop goes on with the
                // next one.
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        return newUrlBuilder.toString();
    }

    /**
     * Writes url into the caller's Bundle, changing it, then passes all of its extras to the
     * business list.
     */
    public static void openBizlist(Activity act, String urlRest, Bundle extras) {
        extras.putString(URL_KEY, urlRest);
        Intent intent = new Intent(act, BizListActivity.class);
        intent.putExtras(extras);
        act.startActivityForResult(intent, 0);
    }

    /**
     * URL-encodes the keyword as UTF-8 and opens the list with "q=<encoded>", so "pizza bar" goes
     * out as "q=pizza+bar".
     */
    public static void openBizlistByKeyword(Activity act, String keyword) {
        String encodedKeyword = "";
        try {
            // UTF-8 is always supported, so the catch can't run in practice; if it did, the list
            // would open with an empty query.
            encodedKeyword = "q=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        openBizlist(act, encodedKeyword);
    }

    /**
     * Same keyword encoding, plus caller extras, passed through the Bundle overload of
     * openBizlist.
     */
    public static void openBizlistByKeyword(Activity act, String keyword, Bundle extras) {
        String encodedKeyword = "";
        try {
            encodedKeyword = "q=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        openBizlist(act, encodedKeyword, extras);
    }

    /**
     * Business page with the slide transition, not promoted, with the given keyword and no action.
     */
    public static void openBelroDor(Activity act, String url, String keyword) {
        openBelroDor(act, url, true, false, keyword, "");
    }

    public static void openBelroDor(Activity act, String url) {
        openBelroDor(act, url, true);
    }

    /**
     * Reads url, keyword and action from a map and uses empty strings for missing keys, so the
     * main overload never gets null for them.
     */
    public static void openBelroDor(Activity act, Map<String, String> params) {
        String url = params.get(URL_KEY);
        String keyword = params.get(KEYWORD_KEY);
        String action = params.get(ACTION);

        openBelroDor(act,
                (url == null ? "" : url),
                true,
                false,
                (keyword == null ? "" : keyword),
                (action == null ? "" : action));
    }

    /**
     * Business page with no keyword, no action and not promoted; atransition picks the slide
     * animation or none.
     */
    public static void openBelroDor(Activity act, String url, boolean atransition) {
        openBelroDor(act, url, atransition, false, "", "");
    }

    /**
     * Main business-page launcher: packs the URL, action, promoted flag, optional keyword and the
     * list's category into extras, then starts BelroDorActivity.
     */
    public static void openBelroDor(Activity act, String url, boolean atransition, boolean isPromoted, String keyword, String action) {
        Bundle args = new Bundle();
        String prosURL = url;
        args.putString(URL_KEY, prosURL);
        args.putString(ACTION, action);
        args.putBoolean("IsPrommoted", isPromoted);
        // An empty keyword is left out of the extras instead of being stored as "".
        if (!keyword.equalsIgnoreCase(""))
            args.putString(KEYWORD_KEY, keyword);
        // When launched from a business list that has a category ID, that ID goes with the page as
        // ORIGINAL_CATID_KEY.
        if (act instanceof BizListActivity) {
            BizListActivity bizListAct = (BizListActivity) act;
            if (!TextUtils.isEmpty(bizListAct.getCatId()))
                args.putString(ORIGINAL_CATID_KEY, bizListAct.getCatId());
        }
        Intent intent = new Intent(act, BelroDorActivity.class);
        intent.putExtras(args);
        // With no transition, the flag and overridePendingTransition(0,0) below both stop the
        // default animation.
        if (!atransition)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        act.startActivityForResult(intent, 0);
        if (atransition)
            startAnim(act);
        else
            act.overridePendingTransition(0,0);
    }

    /**
     * Shows the takeover link in a dialog fragment, adding the general parameters to the URL
     * unless the takeover says not to.
     */
    public static void takeover(final FragmentActivity act, Takeover takeover) {
        Trace.d("takeover", takeover.link);
        String prosURL = takeover.link;
        // A null withoutparams counts as false, so parameters are added by default.
        if (takeover.withoutparams == null || !takeover.withoutparams) {
            // A '?' is added only if the link has none; a link that already has a query gets the
            // parameters appended directly.
            if (!prosURL.contains("?"))
                prosURL += "?";
            prosURL += AppTools.addGeneralParams(act.getApplicationContext());
        }

        TakeOverDialogFragment f = TakeOverDialogFragment.Companion.newInstance(prosURL, "");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost of the fragment possibly not being restored.
        act.getSupportFragmentManager().beginTransaction().add(f, "takeover").commitAllowingStateLoss();
    }

    /**
     * Starts the in-app web view with URL, title, subtitle and the navigation-options flag, then
     * the slide transition.
     */
    public static void navigateUrlWebView(Activity act, String url, String title, String subtitle, Boolean hasNavOptions) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(TITLE, title);
        args.putString(SUBTITLE, subtitle);
        // Boolean is unboxed here, so passing null would throw NullPointerException.
        args.putBoolean("options", hasNavOptions);
        Intent intent = new Intent(act, WebViewActivity.class);
        intent.putExtras(args);
        act.startActivityForResult(intent, 0);
        startAnim(act);
    }

    /**
     * Shows a list dialog of the three history categories; choosing one shows a toast and deletes
     * that category in the background, then opens home.
     */
    public static void DeleteHistory(final FragmentActivity act) {
        // The labels double as the type values DeleteHistory matches on; "all" is not offered
        // here.
        final CharSequence options[] = new CharSequence[]{
                act.getString(R.string.biz_history),
                act.getString(R.string.addresses),
                act.getString(R.string.searches)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(act.getString(R.string.clear_history));
        builder.setItems(options, (dialog, which) -> {
            Toast.makeText(act, act.getString(R.string.deleted), Toast.LENGTH_LONG).show();
            // The chosen label is passed through and goHome is true, so the home screen opens once
            // the deletes finish.
            DeleteHistoryAsync(act, options[which].toString(), true);
        });
        builder.show();
    }

    /**
     * Starts a plain-text share through the system chooser with the given title, subject and
     * message.
     */
    static void launchShareInternal(FragmentActivity act, String shareMainTitle, String shareEmailSubject, String shareMsg) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMsg);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareEmailSubject);
        act.startActivity(Intent.createChooser(shareIntent, shareMainTitle));
    }

    /**
     * Uses the flag-taking Html.fromHtml on API 24 and up, with legacy mode, and the older
     * one-argument form below that.
     */
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }

        return result;
    }

    /**
     * Toggles the favourite on a business list or business page; on any other activity it does
     * nothing.
     */
    public static void launchAddRemoveFav(FragmentActivity act) {
        if (act instanceof BizListActivity) {
            ((BizListActivity) act).addRemoveFav();
            // Only the list rebuilds its options menu here, so a menu item that shows the
            // favourite state gets redrawn.
            act.invalidateOptionsMenu();
        } else if (act instanceof BelroDorActivity) {
            ((BelroDorActivity) act).addRemoveFav();
        }
   }

    /**
     * Acts as a login/logout toggle: a logged-in user gets the logout confirmation, anyone else
     * the login screen.
     */
    public static void launchLogin(FragmentActivity act) {
        if (EasyLoginManager.getInstance().isLoggedIn(act.getApplicationContext())) {
            LogoutRequest(act);
        } else {
            Intent intent = new Intent(act, LoginActivity.class);
            act.startActivityForResult(intent, 0);
            startAnim(act);
        }

        // Set on both branches, so the home page is marked for a refresh even if the user cancels.
        refreshHomePage = true;
   }

    /**
     * Opens the chat URL in the in-app web view with a fixed title.
     */
    public static void launchChat(Activity act, String chatURLString) {
        navigateUrlWebView(act, chatURLString, "\u05d8\u05e1\u05d8\u05d8\u05d8\u05d8\u05d8", "", false);
        startAnim(act);
    }
    /**
     * Quick service with no business ID and no metric, so no exit link is logged.
     */
    public static void quickService(Activity act, String url, boolean isPromoted) {
        quickService(act, "", url, "", isPromoted);
    }

    /**
     * Logs a visit to an outside link on the server and in analytics; tracking, name and link are
     * URL-encoded as UTF-8, while bizid is passed as given.
     */
    public static void webExitLink(Activity act, String tracking, String bizshortname, String link, String bizid) {
        String uri;
        try {
            uri = NetworkUtils.generateExitLinks(act,
                    URLEncoder.encode(tracking, "UTF-8"),
                    URLEncoder.encode(bizshortname, "UTF-8"),
                    URLEncoder.encode(link, "UTF-8"),
                    bizid);
        } catch (UnsupportedEncodingException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // When encoding fails, neither the request nor the analytics event is sent.
            return;
        }
        Trace.i(tag, "webExitLink url="+uri);
        // Sent asynchronously, so the caller is not blocked while the request is made.
        NetworkUtils.sendRequestAsync(uri);

        Analytics.getInstance(act).eventExitApp(tracking, bizshortname, bizid);
    }

    /**
     * Builds the quick-service URL, logs an exit link when both a business ID and a metric are
     * present, and opens the URL in the web view.
     */
    public static void quickService(Activity act, String bizID, String url, String metric, boolean isPromoted) {
        String prosURL = NetworkUtils.generateQuickServiceUrl(act, url, isPromoted);
        // Both strings must be non-empty; a null would throw here rather than count as empty.
        boolean validate = !bizID.equalsIgnoreCase("") && !metric.equalsIgnoreCase("");
        if (validate) {
            // metric goes in as both the tracking value and the short name.
            webExitLink(act, metric, metric, prosURL, bizID);
        }
        Trace.d(LOG_TAG, "prosURL=" + prosURL);
        navigateUrlWebView(act, prosURL, "", "", false);
    }

    /**
     * Logs the exit link when a category is given and opens the URL in the in-app web view with
     * the business name as title; a null URL does nothing.
     */
    public static void navigateUrlBrowser(Activity act, String url, String category, String bizID, String bizName) {
        if (url == null) return;
        if (!category.equalsIgnoreCase("")) {
            // The tracked short name is the host from stripUrl, while the full URL is sent as the
            // link.
            webExitLink(act, category, stripUrl(url), url, bizID);
        }
        navigateUrlExternalWebview(act, url, bizName);
    }

    /**
     * Like navigateUrlBrowser, but hands the URL to whatever outside app handles ACTION_VIEW.
     */
    public static void navigateUrlExternalBrowser(Activity act, String url, String category, String bizID, String bizName) {
        if (url != null) {
            if (!category.equalsIgnoreCase("")) {
                webExitLink(act, category, stripUrl(url), url, bizID);
            }
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // NEW_TASK lets the outside app open in its own task instead of on top of this app's
            // stack.
            mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivityForResult(mapIntent, 0);
        }
    }

    /**
     * Opens an app web page, first sending the user to login when the page needs it and no one is
     * logged in.
     */
    public static void openWebview(Activity act, String url, boolean needToLogin) {
        boolean didlogin = EasyLoginManager.getInstance().isLoggedIn(act.getApplicationContext());
        Trace.d("openWebview", "isLoggedIn:" + didlogin + ", loginRequired:" + needToLogin);
        // Only the case of login needed but not logged in goes to login; every other combination
        // opens the page directly.
        if (!didlogin && needToLogin) {
            Bundle extras = new Bundle();
            extras.putString(ACTION, LINKTYPE_EASYWEBVIEW);
            extras.putString(URL_KEY, url);
            // The extras name the web-view link type and carry the URL, so the login screen gets
            // the target page along with the request.
            launchLogin(act, extras);
        } else {
            launchEasyWebView(act, url);
        }
    }

    /**
     * Builds the business-owners URL from the given link and opens it in the web view with a fixed
     * title.
     */
    public static void launchBizOwners(Activity act, String linkurl) {
        String url = linkurl;
        url = NetworkUtils.generateBizOwnersUrl(act, url);
        navigateUrlWebView(act, url, "בעלי עסקים", "", false);
        startAnim(act);
    }

    public static void launchEasyWebView(Activity act, String linkurl) {
        String url = linkurl;
        // The URL is passed through NetworkUtils.cleanLinkURL before it is shown.
        url = NetworkUtils.cleanLinkURL(act, url);
        navigateUrlWebView(act, url, "\u05d8\u05e1\u05d8\u05d8\u05d8\u05d8\u05d8", "", false);
        startAnim(act);
    }

    /**
     * Same as the one-argument-link version, but the URL is built with no link passed in.
     */
    public static void launchBizOwners(Activity act) {
        String url = NetworkUtils.generateBizOwnersUrl(act);
        navigateUrlWebView(act, url, "בעלי עסקים", "", false);
        startAnim(act);
    }

    /**
     * Opens the profile screen with the caller's extras, without a transition.
     */
    public static void launchProfile(Activity act, Bundle extras) {
        Intent intent = new Intent(act, ProfileActivity.class);
        intent.putExtras(extras);
        act.startActivityForResult(intent, 0);
    }

    /**
     * Login with extras and request code 0.
     */
    public static void launchLogin(Activity act, Bundle extras) {
        launchLogin(act, extras, 0);
    }

    /**
     * Same toggle as launchLogin(FragmentActivity), but it passes extras and a request code, and
     * it does not set refreshHomePage.
     */
    public static void launchLogin(Activity act, Bundle extras, int requestCode) {
        if (EasyLoginManager.getInstance().isLoggedIn(act.getApplicationContext())) {
            LogoutRequest(act);
        } else {
            Intent intent = new Intent(act, LoginActivity.class);
            intent.putExtras(extras);
            act.startActivityForResult(intent, requestCode);
            startAnim(act);
        }
    }

    public static void setUpHeader(Activity act, View headerContainer, String title, String subtitle) {
        // first padding value.
        int padding = AppTools.DpToPix(act.getResources(), 12);

        //Set invisible search button
        LinearLayout searchBtn = headerContainer.findViewById(R.id.search_button);
        // INVISIBLE, not GONE, so the button keeps its space and the header layout does not shift.
        searchBtn.setVisibility(View.INVISIBLE);

        //Set x close button
        LinearLayout backBtn = headerContainer.findViewById(R.id.back_button);
        // The back button's first child must be an ImageView, or this cast throws
        // ClassCastException.
        ImageView backImg = (ImageView) backBtn.getChildAt(0);
        backImg.setImageResource(R.drawable.ic_close);
        // Vertical padding of 12 dp on both sides shrinks the close icon inside its slot; the
        // horizontal padding is 0.
        backImg.setPadding(0, padding, 0, padding);

        //Set title
        TextView titleText = headerContainer.findViewById(com.facebook.R.id.title);
        // The title view is looked up by an id from another library's R class, so the header
        // layout must use that id for it.
        titleText.setText(title);
        titleText.setTextColor(Color.WHITE);
        titleText.setVisibility(View.VISIBLE);

        //Set subtitle
        TextView subtitleText = headerContainer.findViewById(R.id.subtitle);
        subtitleText.setText(subtitle);
        subtitleText.setVisibility(View.VISIBLE);
    }

    /**
     * Shares the app by default, or the current page when on a business list or business page,
     * using that screen's own text and subject.
     */
    public static void launchSharePage(FragmentActivity act) {
        String shareMainTitle = act.getString(R.string.share_easy_app);
        String shareMsg = act.getString(R.string.worth_trying) + ": \r\n" + act.getString(R.string.easy_everyhing_around_you) + " - http://sharehost.example/app/?shareapp=android";
        String shareEmailSubject = act.getString(R.string.easy_everyhing_around_you);
        if (act instanceof BizListActivity) {
            BizListActivity bizListAct = ((BizListActivity) act);
            shareMainTitle = act.getString(R.string.share_page);
            shareMsg = bizListAct.getShareText();
            shareEmailSubject = bizListAct.getShareSubject();
        } else if (act instanceof BelroDorActivity) {
            BelroDorActivity belroDorAct = (BelroDorActivity) act;
            shareMainTitle = act.getString(R.string.share_page);
            shareMsg = belroDorAct.getShareText();
            shareEmailSubject = belroDorAct.getShareSubject();

            // Sharing a business page is also logged as an exit link with "share" as the tracking
            // value.
            AppTools.webExitLink(act, "share", "", "belrodor", belroDorAct.currentBiz.bizid);
            // Marks on the business page that it was shared; this happens before the chooser
            // opens, whether or not the user finishes sharing.
            belroDorAct.bizShared = true;
        }
        launchShareInternal(act, shareMainTitle, shareEmailSubject, shareMsg);
    }

    /**
     * Confirmation dialog: the negative button only closes it, and the positive one runs
     * logoutAction.
     */
    public static void LogoutRequest(final Activity act) {
        new AlertDialog.Builder(act)
                .setMessage(act.getString(R.string.disconnect_alert_title))
                .setNegativeButton(act.getString(R.string.disconnect_alert_negative), (dialog, which) -> {

                })
                .setPositiveButton(act.getString(R.string.disconnect_alert_positive), (dialog, which) -> logoutAction(act))
                .show();
    }

    /**
     * Starts the login screen with an action telling it which provider to sign out of, chosen by
     * isLoggedInFacebook.
     */
    public static void logoutAction(Activity act) {
        Bundle extras = new Bundle();
        if (EasyLoginManager.getInstance().isLoggedInFacebook(act.getApplicationContext())) {
            extras.putString(ACTION, "logout_face");
        } else {
            extras.putString(ACTION, "logout_goog");
        }
        Intent intent = new Intent(act, LoginActivity.class);
        intent.putExtras(extras);
        act.startActivityForResult(intent, 0);
    }

    /**
     * Starts login with the "sensitive" flag set; launchCall uses it when the number needs a
     * logged-in user.
     */
    public static void loginRequestSensitive(final FragmentActivity act) {
        Bundle extras = new Bundle();
        extras.putBoolean("sensitive", true);
        Intent intent = new Intent(act, LoginActivity.class);
        intent.putExtras(extras);
        act.startActivityForResult(intent, 0);
    }

    /**
     * Reloads the screen: a business list reloads its own data, and any other activity is started
     * again from its intent and then closed.
     */
    public static void reloadActivity(FragmentActivity act) {
        if (act instanceof BizListActivity) ((BizListActivity) act).reload(null);
        else {
            // The new copy starts before finish(), so the user sees the restarted screen instead
            // of the one below.
            act.startActivityForResult(act.getIntent(), 0);
            startAnim(act);
            act.finish();
        }
    }

    /**
     * Calls a business: a sensitive number first needs a login, otherwise the call permission is
     * checked and either requested or the call dialog shown.
     */
    public static void launchCall(BaseActivity act, final String callTel, String bizID, String bizName, boolean isSensitive) {
        // When login is required, no call and no analytics event take place.
        if (isSensitive && !EasyLoginManager.getInstance().isLoggedIn(act.getApplicationContext())) {
            AppTools.loginRequestSensitive(act);
        } else {
            // Without permission, the number and business ID go with the request so it can go on
            // once the permission is granted.
            if (!PermissionsManager.hasCallPermission(act))
                PermissionsManager.requestCallPermission(act, callTel, bizID);
            else
                new CallDialog(act, callTel, bizID).show();

            // The "call" analytics event is sent whether the dialog was shown or permission was
            // only requested.
            Bundle extras = new Bundle();
            extras.putString(BIZID_KEY, bizID);
            extras.putString("bizname", bizName);
            Analytics.getInstance(act.getApplicationContext()).sendFirebaseEvent(act.getApplicationContext(), "call", extras);
        }
    }

    /**
     * Slide-in and slide-out animations for the activity change just started; it must be called
     * right after startActivity to take effect.
     */
    public static void startAnim(Activity act) {
        act.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Returns a copy of the bitmap with the text drawn in bold black at 22 dp, centred across and
     * placed 40 percent of the way down.
     */
    public static Bitmap drawTextToBitmap(Resources resources, Bitmap bm, String gText) {
        final float scale = resources.getDisplayMetrics().density;
        Bitmap.Config bitmapConfig = bm.getConfig();
        // Some bitmaps report a null config; ARGB_8888 is used so copy gets a valid one.
        if(bitmapConfig == null) bitmapConfig = Bitmap.Config.ARGB_8888;

        // copy with true makes a mutable bitmap, since a Canvas can't draw onto an immutable one;
        // the bitmap passed in is left unchanged.
        bm = bm.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // 22 dp turned into pixels by density, e.g. 22 × 2.0 = 44 px.
        paint.setTextSize((int) (22 * scale));
        paint.setTypeface(Typeface.create("Helvetica",Typeface.BOLD));
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        int x = (bm.getWidth() - bounds.width())/2;
        // The baseline is (height + text height) × 4 / 10, e.g. a 100 px bitmap and 20 px text
        // give y = 48.
        int y = (bm.getHeight() + bounds.height())*4/10;
        canvas.drawText(gText, x, y, paint);
        return bm;
    }

    /**
     * Great-circle (haversine) distance between two points, returned in metres.
     */
    static float distance(float from_lat, float from_lon, float to_lat, float to_lon) {
        double r = 3958.75; // radius of the earth in miles
        double lat1 = from_lat;
        double lon1 = from_lon;
        double lat2 = to_lat;
        double lon2 = to_lon;
        double dlat = Math.toRadians(lat2 - lat1);
        double dlon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dlat / 2) * Math.sin(dlat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dlon / 2) * Math.sin(dlon / 2);
        // c is the central angle in radians; for one degree of latitude at the same longitude, c ≈
        // 0.01745.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = r * c;
        // Miles times 1609 gives metres, so the one-degree case gives 3958.75 × 0.01745 ≈ 69.09
        // miles, or about 111,170 m.
        return new Float(d * 1609); // meters
    }

    public static float distance(LatLng l1, LatLng l2) {
        // The coordinates are cast to float, which keeps about seven significant digits of each.
        return distance((float)l1.latitude, (float)l1.longitude, (float)l2.latitude, (float)l2.longitude);
    }

    /**
     * Fades the view out and then sets it to GONE; a view that is not VISIBLE is left as it is.
     */
    public static void fadeOutView(final View view, Context context) {
        if (view.getVisibility() != View.VISIBLE) return;
        Animation animFadeOut = AnimationUtils.loadAnimation(context, R.anim.fadeout);
        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) { }
            public void onAnimationRepeat(Animation animation) { }
            // Setting GONE only at the end lets the fade play first; setting it earlier would hide
            // the view at once.
            public void onAnimationEnd(Animation animation) { view.setVisibility(View.GONE); }
        });
        view.startAnimation(animFadeOut);
    }

    /**
     * Fades a GONE view in; a view that is VISIBLE or INVISIBLE is left as it is.
     */
    public static void fadeInView(final View view, Context context) {
        if (view.getVisibility() != View.GONE) return;
        // INVISIBLE first gives the view its layout space while the fade plays; it becomes VISIBLE
        // when the animation ends.
        view.setVisibility(View.INVISIBLE);
        Animation animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fadein);
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {  }
            public void onAnimationRepeat(Animation animation) { }
            public void onAnimationEnd(Animation animation) { view.setVisibility(View.VISIBLE); }
        });
        view.startAnimation(animFadeIn);
    }

    /**
     * Sends a tapped link to the right screen by its action type, compared case-insensitively; a
     * null or unknown type does nothing.
     */
    public static void clickLink(BaseActivity act, String actionURL, String actionType) {

        if (actionType == null) return;
        try {
            if (actionType.equalsIgnoreCase("bizlist")) {
                openBizlist(act, actionURL);
            } else if (actionType.equalsIgnoreCase(LINKTYPE_BELRODOR)) {
                openBelroDor(act, actionURL);
            } else if (actionType.equalsIgnoreCase(LINKTYPE_BELRODOR_PROMOTED)) {
                openBelroDor(act, actionURL, true, true, "", "");
            } else if (actionType.equalsIgnoreCase(LINKTYPE_ADINTRO)) {
                // A leading '?' makes the Uri read the whole string as a query, so "bizid=42&x=1"
                // gives bizid "42".
                Uri uri = Uri.parse("?"+actionURL);
                String bizid = uri.getQueryParameter(BIZID_KEY);
                act.launchOwnerAdIntro(bizid);
            } else if (actionType.equalsIgnoreCase("external")) {
                // External links go to whatever app handles ACTION_VIEW, with the slide
                // transition.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(actionURL));
                act.startActivityForResult(i, 0);
                AppTools.startAnim(act);
            } else if (actionType.equalsIgnoreCase(LINKTYPE_EASYWEBVIEW)) {
                // App web-view links always require login.
                openWebview(act, actionURL, true);
            } else if (actionType.equalsIgnoreCase("search")) {
                goSearch(act);
            } else if (actionType.equalsIgnoreCase("voicesearch")) {
                act.goSearchVoice();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Scales by one ratio so the longer side becomes maxImageSize, e.g. 4000×3000 with max 1000
     * gives ratio 0.25 and 1000×750.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // The ratio can go above 1, so small images are enlarged: 500×250 with max 1000 gives
        // ratio 2 and 1000×500.
        float ratio = Math.min((float) maxImageSize / realImage.getWidth(), (float) maxImageSize / realImage.getHeight());
        int width = Math.round((float) ratio * realImage.getWidth());
        int height = Math.round((float) ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }

    /**
     * Gives a string of 0 to 9 random characters; it can be empty.
     */
    public static String randomString() {
        Random r = new Random();
        StringBuilder sb = new StringBuilder();
        int l = r.nextInt(10);
        for (int i = 0; i < l; i++) {
            // nextInt(96) + 32 gives codes 32 to 127, the printable ASCII range plus code 127.
            char c = (char)(r.nextInt(96) + 32);
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Maps a gallery source type to its tab-name string resource, or -1 for an unknown type.
     */
    public static int getGalleryNameFromType(String type) {
        int res;
        // A switch on a String calls hashCode, so a null type throws NullPointerException.
        switch (type) {
            case "easyUser":
                res = R.string.gallery_tab_easy;
                break;
            case "easyOwner":
                res = R.string.gallery_tab_owner;
                break;
            case "instagram":
                res = R.string.gallery_tab_instagram;
                break;
            case "facebook":
                res = R.string.gallery_tab_facebook;
                break;
            case "manot":
                res = R.string.gallery_tab_dishes;
                break;
            case "googlemaps":
                res = R.string.gallery_tab_google_maps;
                break;
            case "all":
                res = R.string.all;
                break;
            case "web":
                res = R.string.more_pics_from_web;
                break;
            default:
                res = -1;
                break;
        }

        return res;
    }

    /**
     * Picks the rating-face drawable for a value from 1 to 5 in one of the four FACE_TYPE
     * variants.
     */
    public static int getFaceFromInt(int val, int type) {
        int res = -1;

        switch (val) {
            case 1:
                if (type == FACE_TYPE_DEFAULT)
                    res = R.drawable.i_rating_1;
                else if (type == FACE_TYPE_SELECTED)
                    res = R.drawable.i_rating_1_on;
                else if (type == FACE_TYPE_DEFAULT_SMALL)
                    res = R.drawable.i_rating_1_s;
                else if (type == FACE_TYPE_SELECTED_SMALL)
                    res = R.drawable.i_rating_1_s_on;
                break;
            case 2:
                if (type == FACE_TYPE_DEFAULT)
                    res = R.drawable.i_rating_2;
                else if (type == FACE_TYPE_SELECTED)
                    res = R.drawable.i_rating_2_on;
                else if (type == FACE_TYPE_DEFAULT_SMALL)
                    res = R.drawable.i_rating_2_s;
                else if (type == FACE_TYPE_SELECTED_SMALL)
                    res = R.drawable.i_rating_2_s_on;
                break;
            case 3:
                if (type == FACE_TYPE_DEFAULT)
                    res = R.drawable.i_rating_3;
                else if (type == FACE_TYPE_SELECTED)
                    res = R.drawable.i_rating_3_on;
                else if (type == FACE_TYPE_DEFAULT_SMALL)
                    res = R.drawable.i_rating_3_s;
                else if (type == FACE_TYPE_SELECTED_SMALL)
                    res = R.drawable.i_rating_3_s_on;
                break;
            case 4:
                if (type == FACE_TYPE_DEFAULT)
                    res = R.drawable.i_rating_4;
                else if (type == FACE_TYPE_SELECTED)
                    res = R.drawable.i_rating_4_on;
                else if (type == FACE_TYPE_DEFAULT_SMALL)
                    res = R.drawable.i_rating_4_s;
                else if (type == FACE_TYPE_SELECTED_SMALL)
                    res = R.drawable.i_rating_4_s_on;
                break;
            case 5:
                if (type == FACE_TYPE_DEFAULT)
                    res = R.drawable.i_rating_5;
                else if (type == FACE_TYPE_SELECTED)
                    res = R.drawable.i_rating_5_on;
                else if (type == FACE_TYPE_DEFAULT_SMALL)
                    res = R.drawable.i_rating_5_s;
                else if (type == FACE_TYPE_SELECTED_SMALL)
                    res = R.drawable.i_rating_5_s_on;
                break;
        }

        // Stays -1 when val is outside 1 to 5 or the type matches no FACE_TYPE constant.
        return res;
    }

    /**
     * Buckets a score into a face value from 1 to 5, each bound exclusive: 2.9 gives 1, 5.5 gives
     * 3, 9 gives 5.
     */
    public static int getFaceValFromScore(float score) {
        int val;

        if (score < 3) {
            val = 1;
        } else if (score < 5.5) {
            val = 2;
        } else if (score < 7.5) {
            val = 3;
        } else if (score < 9) {
            val = 4;
        } else {
            val = 5;
        }

        return val;
    }

}
