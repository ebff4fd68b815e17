/*
 * Static helpers shared by the app's screens. They open activities, web views and dialogs, put
 * some of them behind a login check, build the query parameters sent to the server, and read or
 * write flags in the SharedPreferences file "easy_prefs_file". Most navigation helpers end in a
 * few workers: web pages in openWebViewActivity or an external ACTION_VIEW intent, business pages
 * in openBelroDorActivity, and login prompts in startLogin. Outgoing links and calls are reported
 * through trackWebExit, which attaches the static fbInstanceKey. Process-wide state lives in
 * public static fields such as searchMode and loginRequested, plus a referrer and a pending
 * parameter map that are each handed out once and then cleared.
 */
package app.ui;

import easy.co.il.easy3.R;
import easy.co.il.easy3.enums.SearchLocation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.base.BaseActivity;
import app.catalog.ui.DetailDialog;
import app.core.InstallationId;
import app.core.LocationTracker;
import app.core.PermissionUtils;
import app.network.NetworkRepository;
import app.network.NetworkUtils;

import calls.CallState;

import localization.LocalizationHelper;

import easy.co.il.easy3.EasyApp;
import easy.co.il.easy3.data.Takeover;
import easy.co.il.easy3.data.WebViewData;
import easy.co.il.easy3.features.login.LoginActivity;
import easy.co.il.easy3.features.login.LoginDialogFragment;
import easy.co.il.easy3.features.login.LoginManager;
import easy.co.il.easy3.features.ordertable.model.OrderTableData;
import easy.co.il.easy3.features.webview.WebViewActivity;
import easy.co.il.easy3.features.webview.WebViewDialogFragment;
import easy.co.il.easy3.receivers.SharingBroadcastReceiver;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.screens.belrodor.BelroDorActivity;
import easy.co.il.easy3.screens.belrodor.model.Biz;
import easy.co.il.easy3.screens.home.HomePageActivity;
import easy.co.il.easy3.screens.profile.ProfileActivity;
import easy.co.il.easy3.screens.search.SearchActivity;
import easy.co.il.easy3.screens.settings.SettingsActivity;
import easy.co.il.easy3.services.EasyFirebaseMessagingService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public abstract class AppTools {
	public static final String APP_VERSION_CODE = "appVersionCode";
	public static final String APP_VERSION = "appVersion";

	public static final String CONTENT_BASE_URI = "content://easy.co.il.easy3.provider/";

	public final static String NOTIFICATION_ID = "notificationid";
	public final static String NOTIFICATION = "notification";

	/**
	 * Action types passed to trackWebExit. makeCall reports a placed call as DATA_NAME_PHONE, with
	 * the number as both the value and the url.
	 */
	public static final String DATA_NAME_DIAL = "dial";
	public static final String DATA_NAME_PHONE = "call phone";
	public static final String DATA_NAME_EMAIL = "email";
	public static final String DATA_NAME_PHONE_END = "call end";
	public static final String DATA_NAME_NONE = "";

	public static final String ACTION_CALL = "call";
	public final static String ACTION_TYPE = "actionType";
	public final static String ACTION_VALUE = "actionValue";

	public final static String TOP_FAV_ACTION_SET = "set";
	public final static String TOP_FAV_ACTION_DELETE = "delete";

	public final static String UID = "uid";
	public final static String PUBLIC_UID_KEY = "publicuid";
	public final static String BIZID_KEY = "bizid";
	public final static String CATID_KEY = "catid";
	public final static String ORIGINAL_CATID_KEY = "original-catid";
	public final static String BIZ_INDEX_KEY = "indexkey";
	public final static String KEYWORD_KEY = "keyword";

	/**
	 * Names of the location parameters. buildParams fills them from LocationTracker, and RAD_KEY
	 * carries Location.getAccuracy() of the current fix.
	 */
	public final static String LNG_KEY = "lng";
	public final static String LAT_KEY = "lat";
	public final static String RAD_KEY = "rad";
	public final static String USERACTION = "user-action";
	public final static String USER_ACTION = "useraction";
	public final static String EASY_WEBVIEW_TYPE = "easywebview";
	public final static String CLIENT = "client";
	public final static String ANDROID_VERSION = "androidVer";
	public final static String ANDROID_VERSION_INT = "androidVerInt";
	public final static String ANDROID_DEVICE = "androidDevice";
	public final static String FCM_TOKEN = "firebasetoken";
	public final static String LANGUAGE = "lang";
	public final static String DEVICE_ID = "deviceid";
	public final static String SCREEN_WIDTH = "screen_width";
	public final static String SCREEN_HEIGHT = "screen_height";

	public final static String DATETIME_KEY = "datetime";
	public final static String SUBTITLE_KEY = "subtitle";
	public final static String TITLE_KEY = "title";
	public final static String TYPE_KEY = "type";
	public final static String URL_KEY = "url";
	public final static String ORDER_TABLE_DATA_KEY = "ordertabledata";
	/**
	 * Query string that openOrderTable passes to BizListActivity under URL_KEY, where a search
	 * query would otherwise go.
	 */
	public final static String URL_ORDER_TABLE = "c=131&c2=29190";

	public final static String SELECTED_BIZ_ARRAY_KEY = "bizarray";
	public final static String SELECTED_BIZ_INDEX_KEY = "bizindex";

	public final static String GEONOTIFICATION = "geonotification";
	public final static String LEAVE_REVIEW_DATA = "leavereviewdata";


	public final static String DO_ANIM_KEY = "doanim";
	public final static String ANDROID = "android";
	public final static String CONTENT = "content";
	public final static String TYPE = "type";
	public final static String PARAMS_KEY = "params";
	public final static String ACTION = "action";
	public final static String SOUND = "sound";
	public final static String BADGE = "badge";
	public final static String TITLE = "title";
	public final static String SUBTITLE = "subtitle";
	public final static String PIC = "pic";
	public final static String RADIUS = "rad";
	public static String SUCCESS = "success";
	public final static String ACCURACY_KEY = "accuracy";
	public final static String HAS_NAV_OPTIONS_KEY = "hasnavoptions";
	public final static String OPEN_IN_EXTERNAL_BROWSER_KEY = "openinbrowser";
	public final static String OPEN_AS_OVERLAY_KEY = "openasoverlay";
	public final static String LOGIN_REQUIRED_KEY = "login_required";

	public final static String SOURCE = "source";
	public final static String ACTION_REPORT_BIZ_CLOSED = "reportbizclosed";
	public final static String ACTION_REPORTMISTAKE = "reportmistake";
	public final static String ACTION_SHOWQUESTIONS = "showquestions";
	public final static String ACTION_LEAVEREVIEW = "leavereview";
	/**
	 * openByLinkType dispatches on these values, ignoring case. LINKTYPE_PROMOTED is not among the
	 * values it checks, so passing it there does nothing.
	 */
	public final static String LINKTYPE_EASYWEBVIEW = "easywebview";
	public final static String LINKTYPE_ADINTRO = "adintro";
	public final static String LINKTYPE_PROMOTED = "promotedbanner";
	public final static String LINKTYPE_EXTERNAL = "external";
	public final static String LINKTYPE_BELRODOR = "belrodor";
	public final static String LINKTYPE_BELRODOR_PROMOTED = "bizpagepromoted";
	public final static String LINKTYPE_BIZLIST = "bizlist";
	public final static String LINKTYPE_PROS = "pros";

	public final static String ACTION_UPDATEREVIEW = "updatereview";

	public final static String ACTION_UPLOADPIC = "uploadpic";
	public final static String REVIEW_ID = "reviewid";
	public final static String REVIEW_TAG_ID = "0";



	public final static String BELRODOR_VISIT_GEOFENCE = "geofence2";
	public final static String NAV_GEOFENCE = "geofence";
	public final static String BIDID_KEY = "bdid";
	public final static String MIXPANEL_PAYLOAD = "mixpanelpayload";
	public final static String PUSH_NOTIFICATION_ID = "pushid";
	public final static String ARG_TAB_NAME = "tab_name";
	public final static String FRAGMENT_TYPE = "fragmentType";
	public final static String ACTION_SHOW_UPLOADED_IMAGE = "showuploadedimage";
	public final static String ACTION_SHOW_UPLOADED_REVIEW = "showuploadedreview";
	public final static String ALLOW_SOUND = "allowsound";
	public final static String BIZNAME_TEMPLATE = "$bizname$";
	public final static String BOLDED_TEMPLATE = "$bold$";
	public final static String ARG_IDX = "ARG_IDX";
	/**
	 * Tag for the debug and info logs written by openProsPage and makeCall.
	 */
	private static final String LOG_TAG = "h";

	public final static String REVIEW_PICS_UPLOAD = "review_pics_upload";
	/**
	 * Name of the preferences file. The preference helpers below spell out the same literal
	 * instead of using this constant, so a rename has to change both.
	 */
	public static final String PREFS_NAME = "easy_prefs_file";
	/**
	 * Set by setReferrerUrl and cleared by takeReferrerUrl, so each referrer is handed out once.
	 */
	private static String referrerUrl = null;
	/**
	 * Written by storeParams and drained by the synchronized takePendingParams; holds null when
	 * nothing is pending.
	 */
	private static HashMap pendingParams = null;

    /**
     * Reports that the user left through an outgoing link or a call. bizid is required: when it is
     * null, nothing is sent and a non-fatal exception carrying the url and action type is recorded
     * instead. bdid comes from the calling screen. It is the loaded Biz on a BelroDorActivity
     * (null until that loads) or getBizId on a BizListActivity, and it stays null on any other
     * activity.
     */
    public static void trackWebExit(Activity activity, String actionType, String actionValue, String url, String bizid) {
        String resolvedBizId = bizid;
        String bdid = null;

        if (resolvedBizId != null) {
            if (activity instanceof BelroDorActivity) {
                Biz biz = ((BelroDorActivity) activity).getBizIfLoaded();
                if (biz != null) bdid = biz.bdid;
            } else if (activity instanceof BizListActivity) {
                bdid = ((BizListActivity) activity).getBizId();
            }

            // The server request and the analytics event carry the same action type, value and
            // business id. fbInstanceKey is read at call time and may still be null.
            NetworkRepository.ExitRequest exitReq =
                    new NetworkRepository.ExitRequest(actionType, actionValue, resolvedBizId, bdid, url, fbInstanceKey);
            NetworkRepository.INSTANCE.sendExitLink(activity, exitReq);
            Analytics.getInstance(activity).trackEvent(actionType, actionValue, resolvedBizId);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Exception("webExitLink with bizid NULL"
                + " url: " + url + " actionType: " + actionType));
        }
    }
	/**
	 * Shows a takeover page in a WebViewDialogFragment tagged "takeover", the tag
	 * findTakeoverFragment looks up later. Device parameters are appended unless
	 * getWithoutparams() is exactly TRUE, so a null flag counts as false. takeover must not be
	 * null.
	 */
	public static void openTakeover(FragmentActivity act, Takeover takeover) {
        AppLogger.logDebug("takeover", takeover.getLink());
        String urlString = takeover.getLink();
        if (takeover.getWithoutparams() == null || takeover.getWithoutparams() == false) {
			HashMap params = getDeviceParams(act.getApplicationContext());
			Uri.Builder builder = Uri.parse(takeover.getLink()).buildUpon();
			// Uri.Builder encodes each key and value, so a device model with spaces arrives
			// percent-encoded. Any query already in the link is kept, and the new pairs follow it.
			for (Object o : params.entrySet()) {
				Map.Entry<String, String> pair = (Map.Entry) o;
				builder.appendQueryParameter(pair.getKey(), pair.getValue());
			}
			Uri url = builder.build();
			urlString = url.toString();
		}

		WebViewDialogFragment fragment = WebViewDialogFragment.Companion.newInstance(
				urlString,
				"",
				(Integer)null,
				(Integer)null,
				takeover.getWithoutparams(),
				takeover.getBizIndex());

		// commitAllowingStateLoss adds the dialog even after the activity has saved its state. If
		// that saved state is later restored, the addition may be missing from it.
		act.getSupportFragmentManager()
				.beginTransaction()
				.add(fragment, "takeover")
				.commitAllowingStateLoss();
	}

	/**
	 * Returns the fragment added by openTakeover. Returns null when nothing holds the "takeover"
	 * tag or when another kind of fragment holds it.
	 */
	public static WebViewDialogFragment findTakeoverFragment(FragmentActivity act) {
		Fragment f = act.getSupportFragmentManager().findFragmentByTag("takeover");
		if (f instanceof WebViewDialogFragment) {
			return (WebViewDialogFragment) f;
		}
		return null;
	}

	public static void shareContent(Context context, String mainTitle, String subject, String shareText) {
		shareText(context,mainTitle,subject,shareText);
	}

	/**
	 * Starts a system chooser for plain text. From an Activity it uses startActivityForResult with
	 * request code 888, so the caller's onActivityResult sees that code when the chooser returns;
	 * any other context starts the chooser without asking for a result.
	 */
	static void shareText(Context context,String mainTitle,String subject,String shareText) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, shareText);
		share.putExtra(Intent.EXTRA_SUBJECT, subject);
		if(context instanceof Activity){
			((Activity)context).startActivityForResult(Intent.createChooser(share, mainTitle),888);
		}else{
			context.startActivity(Intent.createChooser(share, mainTitle));
		}
	}

	// On API 22+ the chosen share target is reported to SharingBroadcastReceiver
	public static void shareWithTracking(Context context, String mainTitle, String subject, String shareText) {
		if (Build.VERSION.SDK_INT >= 22) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, shareText);
			share.putExtra(Intent.EXTRA_SUBJECT, subject);
			Intent receiver = new Intent(context, SharingBroadcastReceiver.class);
			// On this path the chooser gets no title. The choice is reported through the broadcast
			// PendingIntent with request code 100. FLAG_UPDATE_CURRENT replaces the extras of an
			// existing PendingIntent with that code; it is mutable so that the chooser can add the
			// chosen app.
			context.startActivity(Intent.createChooser(share, null,
					PendingIntent.getBroadcast(context, 100, receiver, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
							.getIntentSender()));
		} else {
			shareText(context, mainTitle, subject, shareText);
		}
	}

	/**
	 * Each onboarding and prompt flag reads one boolean from "easy_prefs_file", defaulting to
	 * false when it was never written; the setters write through setPrefFlag.
	 */
	public static boolean wasOnBoardingSeen(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getBoolean("on_boarding_seen", false);
	}

	public static void setOnBoardingSeen(Context context) {
		setPrefFlag(context,"on_boarding_seen", true);
	}

	public static boolean wasOnBoardingProcess(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getBoolean("on_boarding_process", false);
	}
	/**
	 * Updates the static onBoardingInProgress field as well as the stored flag. The field starts
	 * false in each new process, so after a restart only the stored flag shows an unfinished
	 * onboarding until this runs again.
	 */
	public static void setOnBoardingProcess(Context context,boolean onBoarding) {
		onBoardingInProgress = onBoarding;
		setPrefFlag(context,"on_boarding_process", onBoarding);
	}

	public static void setOnBoardingVersion(Context context,String version){
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).edit();
		prefEditor.putString("on_boarding_version", version);
		prefEditor.apply();
	}
	/**
	 * Compares the locale language from EasyApp with "iw", ignoring case. getLanguage maps the
	 * same value to "he".
	 */
	public static boolean isHebrew(){
		return EasyApp.Companion.getLocaleLanguage().equalsIgnoreCase("iw");
	}
	public static boolean isAtLeastVersion(int version) {
		return Build.VERSION.SDK_INT >= version;
	}
	/**
	 * Returns null when setOnBoardingVersion has never run.
	 */
	public static String getOnBoardingVersion(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getString("on_boarding_version",null);
	}

	public static boolean wasLocationPromptSeen(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getBoolean("ask_for_location_seen", false);
	}

	public static void setLocationPromptSeen(Context context) {
		setPrefFlag(context,"ask_for_location_seen", true);
	}

	public static boolean wasLoginPromptSeen(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getBoolean("ask_for_login_seen", false);
	}

	public static void setLoginPromptSeen(Context context) {
		setPrefFlag(context, "ask_for_login_seen", true);
	}

	public static boolean wasPushPromptSeen(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getBoolean("ask_for_push_seen", false);
	}

	public static void setPushPromptSeen(Context context) {
		setPrefFlag(context, "ask_for_push_seen", true);
	}

	public static boolean wasOpenLocationSettingsSeen(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getBoolean("open_location_settings", false);
	}

	public static void setOpenLocationSettings(Context context, Boolean flag) {
		setPrefFlag(context, "open_location_settings",flag);
	}

	/**
	 * True while the stored visit count is 0, which includes the case where no count was ever
	 * written.
	 */
	public static boolean isFirstVisit(Context context) {
		return getVisitCount(context)==0;
	}

	public static int getVisitCount(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getInt("visit_num", 0);
	}

	/**
	 * Starts from -1 when nothing is stored, so the first call writes 0 and isFirstVisit stays
	 * true until this has run twice. With a stored 3, the next call writes 4.
	 */
	public static void incrementVisitCount(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE);
		int num = prefs.getInt("visit_num", -1)+1;
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putInt("visit_num",num);
		prefEditor.apply();
	}

	/**
	 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
	 * read right after sees the new value, but a process kill just after may lose the write.
	 */
	private static void setPrefFlag(Context context, String keyName, boolean value) {
		SharedPreferences.Editor prefEditor = context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).edit();
		prefEditor.putBoolean(keyName, value);
		prefEditor.apply();
	}

	/**
	 * Uses the same -1 start as the visit count. With nothing stored, the first increment writes
	 * 0, and getNotificationId also returns 0 before any increment, so the first two ids read are
	 * both 0.
	 */
	public static void incrementNotificationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE);
		int num = prefs.getInt("notification_id", -1)+1;
		prefs.edit().putInt("notification_id",num).apply();
	}

	public static int getNotificationId(Context context) {
		return context.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE).getInt("notification_id", 0);
	}

	/**
	 * getDeviceParams and the one-argument getGeneralParamsMap build the same map. Every public
	 * wrapper passes fetchIds true, so location is included through each of them.
	 */
	public static HashMap<String, String> getDeviceParams(Context context) {
        return buildParams(context, false, true);
    }

    public static HashMap<String, String> getAnalyticsParams(Context context, boolean fetchScreen) {
        return buildParams(context, fetchScreen, true);
    }

    public static HashMap<String, String> getGeneralParamsMap(Context context) {
        return buildParams(context, false, true);
    }

    public static HashMap<String, String> getGeneralParamsMap(Context context, boolean fetchScreen) {
        return buildParams(context, fetchScreen, true);
    }

    /**
     * Builds a new map on each call. fetchIds adds latitude, longitude and accuracy from
     * LocationTracker, whose getCurrentLocation must return a non-null Location. Client, app
     * version, language, uid and device id are added in every case. fetchScreen adds the OS
     * release and API level, device model, version code, messaging token and screen size.
     */
    public static HashMap<String, String> buildParams(Context context, boolean fetchScreen, boolean fetchIds) {
        // Keeps at most five decimals, so latitude 32.0853214 is sent as "32.08532", with a '.'
        // decimal separator.
        NumberFormat formatter = new DecimalFormat("#.#####", DecimalFormatSymbols.getInstance(Locale.US));
        HashMap<String, String> params = new HashMap<>();

        if (fetchIds) {
            Location l = LocationTracker.INSTANCE.getCurrentLocation();
            params.put(LAT_KEY, formatter.format(l.getLatitude()));
            params.put(LNG_KEY, formatter.format(l.getLongitude()));
            // Accuracy goes through String.valueOf of a float, for example "12.5", not through the
            // five-decimal formatter.
            params.put(RAD_KEY, String.valueOf(l.getAccuracy()));
		}
		params.put(CLIENT, ANDROID);
		params.put(APP_VERSION, getAppVersionName(context));
		params.put(LANGUAGE, getLanguage());

		LoginManager loginManager = LoginManager.INSTANCE;
		params.put(UID, loginManager.getUid(context));
		params.put(DEVICE_ID, getDeviceId(context));

		if (fetchScreen) {
            params.put(ANDROID_VERSION, Build.VERSION.RELEASE);
            params.put(ANDROID_VERSION_INT, String.valueOf(Build.VERSION.SDK_INT));
            params.put(ANDROID_DEVICE, Build.MODEL);
            params.put(APP_VERSION_CODE, getAppVersionCode(context));

            params.put(FCM_TOKEN, EasyFirebaseMessagingService.getFirebaseToken(context));

            // getScreenSize returns a raw Pair holding two Strings, hence the casts. After a
            // failure both strings are empty.
            Pair size = getScreenSize(context);
            params.put(SCREEN_WIDTH, (String)size.first);
            params.put(SCREEN_HEIGHT, (String)size.second);
        }
		return params;
	}

	/**
	 * Measures through the activity's default display when given an Activity, otherwise through
	 * the system display metrics. Any exception is recorded, and the strings keep what they held,
	 * which is empty at the start.
	 */
	private static Pair getScreenSize(Context context) {
		String strWidth = "";
		String strHeight = "";
		try {
			int height, width;
            if (context instanceof Activity) {
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                Point sizePoint = new Point();
                display.getSize(sizePoint);
                strWidth = String.valueOf(sizePoint.x);
                strHeight = String.valueOf(sizePoint.y);

			} else {
				height = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
				width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
				strHeight = "" + height;
				strWidth = "" + width;
			}
		} catch (Exception e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return new Pair<>(strWidth, strHeight);
	}

	/**
	 * Does the same measurement as getScreenSize but returns the query fragment
	 * "&screen_width=W&screen_height=H". An exception during measurement is recorded and gives an
	 * empty string.
	 */
	private static String getScreenParams(Context context) {
		String params = "";
		try {
			int height, width;
            if (context instanceof Activity) {
                Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                width = size.x;
                height = size.y;
			} else {
				height = android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
				width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
			}
			params += "&screen_width="+width;
			params += "&screen_height="+height;

		}catch(Exception e){
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return params;
	}

	public static String getUrlParams(Context context){
		return buildFullUrl(context, false);
	}
	/**
	 * Concatenates the location query from LocationTracker with the base parameters. When
	 * useDeviceParams is true, it also adds the OS fields, device model, version code, messaging
	 * token query and screen size. Values are not URL-encoded; only spaces are replaced with '-'
	 * across the whole string, so a model "Model X" is sent as "Model-X".
	 */
	public static String buildFullUrl(Context context, boolean useDeviceParams){
		String params = getBaseUrl() + getBaseParams(context);
		if (useDeviceParams) {
			params += getAndroidVersionParam()
					+ getAndroidVersionIntParam()
					+ getDeviceModelParam()
					+ getAppVersionCodeParam(context)
					+ EasyFirebaseMessagingService.getTokenQuery(context)
					+ getScreenParams(context);
		}
		return params.replace(" ", "-");
	}
	public static String getClientParam(){
		return "&" + CLIENT + "=" + ANDROID;
	}
	public static String getDeviceIdParam(Context context) {
		return "&" + DEVICE_ID + "=" + getDeviceId(context);
	}

	/**
	 * Removes every '-' from the installation id, so "ab-12-cd" becomes "ab12cd".
	 */
	public static String getDeviceId(Context context) {
		return InstallationId.getInstallationId(context).replace("-", "");
	}

	public static String getLangParam() {
		return"&" + LANGUAGE + "=" + getLanguage();
	}

	/**
	 * Returns "he" when the locale language is "iw" in any case, otherwise the locale language
	 * unchanged.
	 */
	public static String getLanguage() {
		String language = EasyApp.Companion.getLocaleLanguage();
		return language.equalsIgnoreCase("iw") ? "he" : language;
	}

	private static String getAndroidVersionParam() {
		return"&" + ANDROID_VERSION + "=" + Build.VERSION.RELEASE;
	}

	private static String getAppVersionParam(Context context) {
		return "&" + APP_VERSION + "=" + getAppVersionName(context);
	}

	private static String getAppVersionCodeParam(Context context) {
		return"&" + APP_VERSION_CODE + "=" + getAppVersionCode(context);
	}

	private static String getDeviceModelParam() {
		return"&" + ANDROID_DEVICE + "=" + Build.MODEL;
	}

	private static String getAndroidVersionIntParam() {
		return"&" + ANDROID_VERSION_INT + "=" + Build.VERSION.SDK_INT;
	}

	/**
	 * Joins client, app version, language, the uid query from LoginManager and the device id, each
	 * with a leading '&', then replaces spaces with '-'. buildFullUrl places this right after the
	 * location query, which supplies what comes before the first '&'.
	 */
	public static String getBaseParams(Context context) {
		return (getClientParam() + getAppVersionParam(context) + getLangParam() + LoginManager.INSTANCE.getUidQuery(context) + getDeviceIdParam(context)).replace(" ","-");
	}
    public static String getBaseUrl(){
        return LocationTracker.INSTANCE.getLocationQueryString();
    }

	/**
	 * Always opens a WebViewActivity rather than an overlay, because useOverlay is false.
	 */
	public static void openWebView(Activity activity, String webPageUrl, String title, String subTitle, Boolean showNavOptions) {
		openWebViewActivity(activity, webPageUrl, title, subTitle, showNavOptions,false);
	}

	private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {

	}

	/**
	 * Fills a banner layout found under parent. It hides the section header but keeps its space
	 * (INVISIBLE, not GONE), sets a camera icon with 12dp of vertical padding, and shows the title
	 * in white and the subtitle. The first child of container_layout must be an ImageView, and all
	 * four ids must exist in parent, or the cast or a null view fails.
	 */
	public static void showMessageBanner(Activity activity, View parent, String titleString, String subtitleString) {
		int iconSize = 12;
		Resources res = activity.getResources();
		int iconSizePixels = dpToPx(res, iconSize);

		LinearLayout header = (LinearLayout) parent.findViewById(R.id.section_header);
		header.setVisibility(View.INVISIBLE);

		LinearLayout iconHolder = (LinearLayout) parent.findViewById(R.id.container_layout);
		ImageView iconView = (ImageView) iconHolder.getChildAt(0);
		iconView.setImageResource(R.drawable.ic_camera);
		iconView.setPadding(0, iconSizePixels, 0, iconSizePixels);

		TextView titleView = (TextView) parent.findViewById(R.id.title);
		titleView.setText(titleString);
		titleView.setTextColor(Color.WHITE);
		titleView.setVisibility(View.VISIBLE);

		TextView subtitleView = (TextView) parent.findViewById(R.id.label_tertiary);
		subtitleView.setText(subtitleString);
		subtitleView.setVisibility(View.VISIBLE);

	}

	public static void shareApp(Context context) {
		shareAppInvite(context, false);
	}

	/**
	 * Shares a generic invite by default. On a BizListActivity the title, text and subject come
	 * from the list instead, and withLocation chooses the location-aware text. On any other
	 * context withLocation has no effect.
	 */
	public static void shareAppInvite(Context context, boolean withLocation) {
		String title = context.getString(R.string.share_easy_app);
		String repeater = context.getString(R.string.worth_trying);
		String suffix = " - https://go.share.example/app-invite";
		String shareText = repeater + ": \r\n" + context.getString(R.string.easy_everyhing_around_you) + suffix;
		String subject = context.getString(R.string.easy_everyhing_around_you);

		if (context instanceof BizListActivity) {
			BizListActivity bizListActivity = (BizListActivity) context;
			title = context.getString(R.string.share_page);
			shareText = withLocation ? bizListActivity.buildShareTextWithLocation() : bizListActivity.buildShareText();
			subject = bizListActivity.getPageTitle();
		}
		shareText(context,title,subject,shareText);
	}

	/**
	 * applyDimension returns a float, and the cast truncates it: 12dp at a density of 2.625 gives
	 * 31.5 and then 31 pixels.
	 */
	public static int dpToPx(Resources res, int dp) {
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
		return px;
	}

	/**
	 * Both wrappers use request code 0. startLoginWithParams always starts LoginActivity, while
	 * startLoginWithBundle may show LoginDialogFragment instead.
	 */
	public static void startLoginWithParams(Activity activity, Bundle bundle, String pageName) {
		startLoginActivity(activity, bundle, pageName, 0);
	}
	public static void startLoginWithBundle(Activity activity, Bundle bundle, boolean dialog, String pageName) {
		startLogin(activity, bundle, pageName, 0, dialog);
	}

	public static void startLoginActivity(Activity activity, Bundle bundle, String pageName, int requestCode) {
        startLogin(activity, bundle, pageName, requestCode, false);
	}

	/**
	 * A logged-in user gets the dialog that offers to log out. Otherwise LoginActivity starts with
	 * source_page and, for source "menu", the menu explanation text. loginRequested is set to true
	 * on both paths.
	 */
	public static void requireLogin(Activity activity, String source) {
		Context context = activity.getApplicationContext();
		boolean isLoggedIn = LoginManager.INSTANCE.isLoggedIn(context);
		if (isLoggedIn) {
			showLoginRequiredDialog(activity);
		} else {
			Intent loginIntent = new Intent(activity, LoginActivity.class);
			if (source != null && !source.isEmpty()) {
				Bundle params = new Bundle();
				params.putString("source_page", source);
				if (source.equals("menu")) {
					String explanation = activity.getString(R.string.log_in_explanation_menu);
					params.putString("explanation", explanation);
				}
				loginIntent.putExtras(params);
			}
			activity.startActivityForResult(loginIntent, 0);
			applySlideTransition(activity);
		}

		loginRequested = true;
	}

	public static void startLoginIfLoggedOut(AppCompatActivity activity, String source) {
		if (!LoginManager.INSTANCE.isLoggedIn(activity.getApplicationContext())) {
			try {
				Intent loginIntent = new Intent(activity, LoginActivity.class);
				if (source != null && !source.isEmpty()) {
					Bundle params = new Bundle();
					params.putString("source_page", source);
					loginIntent.putExtras(params);
				}
				activity.startActivityForResult(loginIntent, 0);
				applySlideTransition(activity);
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}

	/**
	 * When logged in, it shows the log-out dialog, except for page name "weview", which the
	 * easywebview link path passes. When logged out, a non-empty pageName is stored as
	 * source_page, creating the bundle if needed. dialog true shows LoginDialogFragment and casts
	 * the activity to FragmentActivity, which it must therefore be. Otherwise LoginActivity starts
	 * with requestCode and the slide transition.
	 */
	public static void startLogin(Activity activity, Bundle bundle, String pageName, int requestCode, boolean dialog) {
		Context context = activity.getApplicationContext();
        LoginManager loginManager = LoginManager.INSTANCE;
        boolean isLoggedIn = loginManager.isLoggedIn(context);
		if (isLoggedIn) {
			if (pageName == null || !pageName.equals("weview")) {
				showLoginRequiredDialog(activity);
			}
        } else {
            if (pageName != null && !pageName.isEmpty()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("source_page", pageName);
            }
            if (dialog) {
                LoginDialogFragment fragment = new LoginDialogFragment();
				fragment.setArguments(bundle);
				FragmentActivity act = (FragmentActivity) activity;
				act.getSupportFragmentManager()
						.beginTransaction()
						.add(fragment,LoginDialogFragment.class.getSimpleName())
						.commitAllowingStateLoss();
			} else {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.putExtras(bundle);

                activity.startActivityForResult(loginIntent, requestCode);
                applySlideTransition(activity);
            }
        }
    }

	/**
	 * Starts LoginActivity with sensitive=true and source_page "phonecall", request code 0 and no
	 * slide transition. callBiz and callBizWithDialog use it when a call needs a login.
	 */
	public static void launchLoginForCall(FragmentActivity activity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("sensitive", true);
		bundle.putString("source_page", "phonecall");

		Context context = activity;
		Intent loginIntent = new Intent(context, LoginActivity.class);
		loginIntent.putExtras(bundle);
		((Activity)context).startActivityForResult(loginIntent, 0);
	}

	/**
	 * The log-out itself is left to LoginActivity, which receives ACTION "logout" in its extras.
	 */
	public static void logout(Activity activity) {
		Bundle params = new Bundle();
		params.putString(AppTools.ACTION, "logout");
		Intent loginIntent = new Intent(activity, LoginActivity.class);
		loginIntent.putExtras(params);
		activity.startActivityForResult(loginIntent, 0);
	}

	/**
	 * The negative button only dismisses the dialog; the positive button calls logout through
	 * onLoginDialogConfirm.
	 */
	public static void showLoginRequiredDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(activity.getString(R.string.disconnect_alert_title))
				.setNegativeButton(activity.getString(R.string.disconnect_alert_negative), (dialingeInterface, i) -> ignoreDialogClick(dialingeInterface,i))
				.setPositiveButton(activity.getString(R.string.disconnect_alert_positive), (dialogInterface, i) -> onLoginDialogConfirm(activity,dialogInterface,i))
				.show();
	}

	private static void onLoginDialogConfirm(Activity activity, DialogInterface dialog, int which) {
		logout(activity);
	}

	public static void openProfile(Activity activity,Bundle bundle) {
		Intent profileIntent = new Intent(activity, ProfileActivity.class);
		profileIntent.putExtras(bundle);
		activity.startActivityForResult(profileIntent, 0);
	}

	/**
	 * Opens the url in an external app through openExternalUrl. The empty action skips tracking,
	 * and no other field of webViewData is read.
	 */
	public static void openWebViewData(Activity activity, WebViewData webViewData) {
		openExternalUrl(activity, webViewData.getUrl(), "", null, null, null);
    }

    public static void openWebViewWithOptions(Activity activity, WebViewData webViewData) {
        openWebViewActivity(activity, webViewData.getUrl(),
            webViewData.getTitle(), webViewData.getSubTitle(), webViewData.getHasNavOptions(), webViewData.getOpenAsOverlay());
    }

    /**
     * Adds app parameters when getAddParams() is true, then appends "&source=" plus the source as
     * given, without encoding. Overlay and nav options come from webViewData. The slide transition
     * follows only when getDoAnim() is true, and then it also follows an overlay.
     */
    public static void openWebViewDataWithSource(Activity activity, WebViewData webViewData, String source) {
        String inputUrl = webViewData.getUrl();
        if (webViewData.getAddParams()) {
            inputUrl = NetworkUtils.addAppParams(activity, inputUrl);
        }
        if (source != null && !TextUtils.isEmpty(source)) {
            inputUrl += "&source=" + source;
        }

        openWebViewActivity(activity, inputUrl, webViewData.getTitle(), webViewData.getSubTitle(), webViewData.getHasNavOptions(), webViewData.getOpenAsOverlay());
        if (webViewData.getDoAnim()) {
            applySlideTransition(activity);
        }
    }

    /**
     * Always passes the url through NetworkUtils.addAppParams before appending the source.
     * openInBrowser reaches openWebViewActivity as useOverlay, so true shows a
     * WebViewDialogFragment on a FragmentActivity. The slide transition is applied either way.
     */
    public static void openWebViewWithSource(Activity activity, String url, boolean showNavOptions, boolean openInBrowser, String source) {
        String fullUrl = NetworkUtils.addAppParams(activity, url);
        if (source != null && !TextUtils.isEmpty(source)) {
            fullUrl += "&source=" + source;
        }
        openWebViewActivity(activity, fullUrl, "", "", showNavOptions, openInBrowser);
		applySlideTransition(activity);
	}




	public static void openWebUrl(Activity activity, String webPageUrl, String title) {
		openWebView(activity, webPageUrl, title, "", true);
	}

	/**
	 * A null url does nothing. action must not be null, since it is compared with "". A non-empty
	 * action reports the exit, and origin is what trackWebExit receives as the business id. The
	 * ACTION_VIEW intent starts in a new task.
	 */
	public static void openExternalUrl(Activity activity, String url, String action, String origin, String bizId, String value) {
		if (url == null) {
			return;
		}
		if (!action.equalsIgnoreCase("")) {
			trackWebExit(activity, action, value, url, origin);
		}
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivityForResult(intent, 0);
    }

    /**
     * Tracks the same way as openExternalUrl, so btnType must not be null either, but it opens the
     * page inside the app with navigation options and the given title.
     */
    public static void openLinkWithTracking(Activity activity, String url, String btnType, String origin, String title, String btnValue) {
        if (url == null) {
            return;
        }
        if (!btnType.equalsIgnoreCase("")) {
            trackWebExit(activity, btnType, btnValue, url, origin);
        }
        openWebUrl(activity, url, title);
    }

    public static void openLink(Activity activity, String webPageUrl, String linkType) {
        openByLinkType(activity, webPageUrl, linkType, false, false);
    }

    /**
     * Dispatches on linkType, ignoring case. A null or unmatched type does nothing, and any
     * exception from the chosen branch is recorded instead of thrown. For "external", the external
     * flag chooses an outside app; otherwise asOverlay travels through openWebViewPage and
     * openWebViewFull to openWebViewActivity as useOverlay.
     */
    public static void openByLinkType(Activity activity, String webPageUrl, String linkType, boolean external, boolean asOverlay) {
        if (linkType == null) {
            return;
        }
        try {
            if (linkType.equalsIgnoreCase(LINKTYPE_PROS)) {
                openProsLink(activity, webPageUrl, false);
            } else if (linkType.equalsIgnoreCase(LINKTYPE_BIZLIST)) {
                openBizList(activity, webPageUrl);
            } else if (linkType.equalsIgnoreCase(LINKTYPE_BELRODOR)) {
                openBelroDor(activity, webPageUrl);
            } else if (linkType.equalsIgnoreCase(LINKTYPE_BELRODOR_PROMOTED)) {
                openBelroDorActivity(activity, webPageUrl, true, true, "", "");
            } else if (linkType.equalsIgnoreCase(LINKTYPE_ADINTRO)) {
                if (activity instanceof BaseActivity) {
                    // The '?' prefix lets Uri parse the bare query, so "bizid=12&x=1" yields bizid
                    // "12". A missing bizid passes null to navigateWithLoginCheck.
                    String searchLink = "?" + webPageUrl;
                    Uri uri = Uri.parse(searchLink);
                    String bizid = uri.getQueryParameter("bizid");
                    ((BaseActivity) activity).navigateWithLoginCheck(bizid);
                }
            } else if (linkType.equalsIgnoreCase(LINKTYPE_EXTERNAL)) {
                if (external) {
                    openExternalUrl(activity, webPageUrl, "", null, null, "");
                } else {
                    openWebViewPage(activity, webPageUrl, false, true, asOverlay, null);
                }
            } else if (linkType.equalsIgnoreCase(LINKTYPE_EASYWEBVIEW)) {
                // easywebview pages require login and carry "weview" as the page name. When the
                // page opens, openWebViewWithSource appends it as the source parameter.
                String pageName = "weview";
                openWebViewPage(activity, webPageUrl, true, false, asOverlay, pageName);
            } else if (linkType.equalsIgnoreCase("search")) {
                openSearchByMode(activity);
            } else if (linkType.equalsIgnoreCase("voicesearch")) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).startVoiceSearch();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public static void openHelpPage(Activity activity) {
        openWebView(activity, NetworkUtils.getAboutUrl(), activity.getString(R.string.about), "", false);
	}

	public static void launchNotificationPermissionsUrl(Activity activity) {
		String url = NetworkUtils.getNotificationsPermissionsUrl(activity);
		AppLogger.logVerbose(tag, "launchNotificationPermissionsUrl:" + url);
		openWebView(activity, url, "", "", false);
		applySlideTransition(activity);
	}

	public static void openHome(Activity activity) {
		Intent intent = new Intent(activity, HomePageActivity.class);

		activity.startActivityForResult(intent, 0);
		applySlideTransition(activity);
	}

	public static void openSettings(FragmentActivity activity) {
		Intent intent = new Intent(activity, SettingsActivity.class);

		activity.startActivityForResult(intent, 0);
		applySlideTransition(activity);
	}

	/**
	 * Most starts in this class use this transition. It takes effect only when called right after
	 * startActivity or finish on the same activity.
	 */
	public static void applySlideTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public static void openWebViewPage(Activity activity, String url, boolean requireLogin, boolean showNavOptions, boolean openInBrowser, String pageName) {
        openWebViewFull(activity, url, requireLogin, showNavOptions, openInBrowser, pageName, null);
    }

	/**
	 * A logged-out user opening a page that requires login is sent to LoginActivity instead, with
	 * ACTION easywebview, the target url and an explanation from LocalizationHelper (loginMessage
	 * may be null). The page itself is not opened then. In every other case the page opens with
	 * pageName as the source.
	 */
	public static void openWebViewFull(Activity activity, String url, boolean requireLogin, boolean showNavOptions, boolean openInBrowser, String pageName, String loginMessage) {
		boolean isLoggedIn = LoginManager.INSTANCE.isLoggedIn(activity.getApplicationContext());
		AppLogger.logDebug("openWebview","isLoggedIn:"+isLoggedIn+", loginRequired:"+requireLogin);

		if (!isLoggedIn && requireLogin) {
			Bundle bundle = new Bundle();
			bundle.putString(AppTools.ACTION, AppTools.EASY_WEBVIEW_TYPE);
			bundle.putString(AppTools.URL_KEY, url);
			bundle.putString("explanation", LocalizationHelper.INSTANCE.getLoginExplanation(activity, loginMessage));

			startLoginWithParams(activity, bundle, pageName);
		} else {
			openWebViewWithSource(activity, url, showNavOptions, openInBrowser, pageName);
		}
	}
	public static void openWebViewWithLogin(Activity activity, String webPageUrl, boolean loginRequired, String pageName) {
		openWebViewPage(activity, webPageUrl, loginRequired, false, false, pageName);
	}

    public static void openWebViewSimple(Activity activity, String url, String pageName) {
        openWebViewWithSource(activity, url, false, false, pageName);
    }

	/**
	 * useOverlay takes effect only on a FragmentActivity; on other activities the page falls back
	 * to WebViewActivity. The overlay dialog gets only the url and title and is added with tag
	 * "tag". On the activity path showNavOptions is unboxed into the bundle, so it must not be
	 * null.
	 */
	public static void openWebViewActivity(Activity activity, String url, String title, String subTitle, Boolean showNavOptions, boolean useOverlay) {
        if (useOverlay && activity instanceof FragmentActivity) {
						WebViewDialogFragment fragment = WebViewDialogFragment.Companion.newInstance(url, title, (Integer) null, (Integer) null, false, (Integer) null);
						FragmentActivity act = (FragmentActivity) activity;
            act.getSupportFragmentManager()
                    .beginTransaction()
                    .add(fragment, "tag")
                    .commitAllowingStateLoss();
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putString("url", url);
            mBundle.putString("title", title);
            mBundle.putString("subtitle", subTitle);
            mBundle.putBoolean("options", showNavOptions);

            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtras(mBundle);

            activity.startActivityForResult(intent, 0);
            applySlideTransition(activity);
        }
    }

	/**
	 * openWebView already applies the slide transition inside openWebViewActivity, and this method
	 * calls it once more.
	 */
	public static void openDetailPage(Activity activity, String url, String title, String action, String origin) {
        String fullWebPageUrl = NetworkUtils.buildAppUrl(activity, url, action, origin);
        openWebView(activity, fullWebPageUrl, title, "", false);
        applySlideTransition(activity);
	}

	public static void openGeneralPage(Activity activity, String url, String titleId) {
		String fullWebPageUrl = NetworkUtils.getAdPromotionUrl(activity, url, titleId);
        openWebView(activity, fullWebPageUrl, activity.getString(R.string.app_name), "", false);
	}

	public static void openTipsPage(Activity activity) {
		String fullWebPageUrl = NetworkUtils.getContactUsUrl();
		openWebView(activity, fullWebPageUrl, activity.getString(R.string.easy_tips), "", true);
	}

	public static void openTermsPage(Activity activity) {
		openWebView(activity, NetworkUtils.getPaymentsUrl(activity), "", "", false);
	}

	/**
	 * Does nothing when the user is logged out; no login prompt is shown.
	 */
	public static void openAuthPage(Activity activity, String auth, String title) {
		Context context = activity.getApplicationContext();
		boolean isLoggedIn = LoginManager.INSTANCE.isLoggedIn(context);
		if (isLoggedIn) {
			String fullWebPageUrl = NetworkUtils.getOwnersProsUrl(activity, auth, title);
			openWebView(activity, fullWebPageUrl, "", "", false);
		}
	}

	public static void openSpecialPage(Activity activity, String auth, String title, String titleId) {
		String fullWebPageUrl = NetworkUtils.getBizOwnersMishtalemUrl(activity, auth, title, titleId);
        openWebView(activity, fullWebPageUrl, activity.getString(R.string.app_name), "", false);
	}

	public static void openSupportPage(Activity activity) {
		openWebView(activity, NetworkUtils.getClientsProsUrl(activity), "", "", false);
	}

	public static void openPageWithTitle(Activity activity, String auth, String title) {
        String fullWebPageUrl = NetworkUtils.getBizOwnersUrl(activity, auth, title);
		openWebView(activity, fullWebPageUrl, activity.getString(R.string.app_name), "", false);
	}
	public static void openLabeledPage(Activity activity, String label,String from, String action) {
        String fullWebPageUrl = NetworkUtils.getBizOwnersUrl(activity, from, action);
		openWebView(activity, fullWebPageUrl, label, "", false);
	}
	public static void openTitledPage(Activity activity, String action) {
        String title = activity.getString(R.string.app_name);
		openDetailPage(activity, action, title, null, null);
	}

	/**
	 * getPackageInfo throws NameNotFoundException when the package named in the check is not
	 * installed; that exception is recorded and a short toast is shown. When the package is
	 * installed, the chat url opens through ACTION_VIEW without a target package, so any app that
	 * handles it may open it.
	 */
	public static void openMessenger(Activity activity, String chatId) {
		PackageManager packageManager = activity.getPackageManager();
		String url;
		try {
			packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_META_DATA);
			url = "http://m.me/" + chatId;

			Intent openMessenger = new Intent(Intent.ACTION_VIEW);
			openMessenger.setData(Uri.parse(url));
			activity.startActivity(openMessenger);
		} catch (PackageManager.NameNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			Toast.makeText(activity, "Messanger not Installed", Toast.LENGTH_SHORT).show();
		}
	}

	public static void openSocialPage(Activity activity, String auth, String title) {
        String fullWebPageUrl = NetworkUtils.getTempJobUrl(activity, auth, title);
        openWebView(activity, fullWebPageUrl, "", "", false);
	}

	public static void openAboutPage(Activity activity) {
        openWebView(activity, NetworkUtils.getWantedUrl(), activity.getString(R.string.wanted), "", true);
	}

	public static void openFaqPage(Activity activity) {
        openWebView(activity, NetworkUtils.getExpertsUrl(), activity.getString(R.string.critics), "", true);
	}


	public static void openMapPage(Activity activity, String from, String action) {
        openWebView(activity, NetworkUtils.getAddBizUrl(activity, from, action), activity.getString(R.string.add_new_biz), "", false);
	}

	public static void openRoutePage(Activity activity, String from, String to, String action) {
        openWebView(activity, NetworkUtils.getAddBizUrlWithId(activity, from, to, action), activity.getString(R.string.add_new_biz), "", false);
	}

	/**
	 * Starts only when some activity resolves the smsto intent, and otherwise returns silently.
	 * The message goes in the "sms_body" extra.
	 */
	public static void sendSms(Activity activity, String phoneNumber, String message) {
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
		sendIntent.setData(Uri.parse("smsto:"+phoneNumber));
		sendIntent.putExtra("sms_body", message);
		if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivity(sendIntent);
		}
	}

	/**
	 * URL_KEY carries a query such as "q=..." rather than a full address. openBizListWithBundle
	 * writes into the caller's bundle, so the caller sees URL_KEY added.
	 */
	public static void openBizList(Activity activity, String webPageUrl) {
		Bundle bundle = new Bundle();
		bundle.putString(URL_KEY, webPageUrl);

		Intent intent = new Intent(activity, BizListActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}

	public static void openBizListWithBundle(Activity activity, String webPageUrl, Bundle bundle) {
		bundle.putString(URL_KEY, webPageUrl);

		Intent intent = new Intent(activity, BizListActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Encodes the query as UTF-8 form data, so "pizza bar" becomes "q=pizza+bar", and query must
	 * not be null. UTF-8 is always present on the Java platform, so the empty-string fallback in
	 * the catch is not reached in practice.
	 */
	public static void openBizListSearch(Activity activity, String query){
		String encodedQuery = "";
		try {
			encodedQuery = "q=" + URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
		openBizList(activity, encodedQuery);
	}
	public static void openBizListSearchWithBundle(Activity activity, String query, Bundle bundle){
		String encodedQuery = "";
		try {
			encodedQuery = "q=" + URLEncoder.encode(query, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			e.printStackTrace();
		}
		openBizListWithBundle(activity, encodedQuery,bundle);
	}
	/**
	 * The order table opens as a BizListActivity with the fixed URL_ORDER_TABLE query and the
	 * OrderTableData as a Parcelable extra.
	 */
	public static void openOrderTable(Activity activity, OrderTableData data){

		Bundle bundle = new Bundle();
		bundle.putString(URL_KEY, URL_ORDER_TABLE);
		bundle.putParcelable(ORDER_TABLE_DATA_KEY, data);

		Intent intent = new Intent(activity, BizListActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}

	public static String stripUrlHost(String text) {
		String host = text;
		if (host.startsWith("https://")) host = host.substring(8);
		if (host.startsWith("http://")) host = host.substring(7);
		if (host.startsWith("tel://")) host = host.substring(6);
		if (host.startsWith("www.")) host = host.substring(4);
		int pathIdx = host.indexOf("/");
		if (pathIdx != -1) host = host.substring(0,pathIdx);
		return host;
	}
	/**
	 * Formats with the default locale to at most five decimals, using DecimalFormat's default
	 * half-even rounding, and parses the text back: 1.234567 gives "1.23457" and then 1.23457.
	 * Where the locale writes a decimal comma, parseDouble throws and the number is returned
	 * unrounded.
	 */
	public static double roundTo5(double number){
		double result = number;
		try {
			DecimalFormat df = new DecimalFormat("#.#####");
			String roundedNumber = df.format(number);
			result = Double.parseDouble(roundedNumber);
		}catch(NumberFormatException e){

		}
		return result;
	}
	/**
	 * Splits the query on '&' and each pair on '=', then encodes only the values that are not
	 * already encoded. Keys are left as they are.
	 */
	public static String reencodeQuery(String query, String encoding) {
		String[] params = query.split("&");
		StringBuilder builder = new StringBuilder();
		for (int i=0; i<params.length; i++) {
			String param = params[i];
			String[] pair = param.split("=");
			// Only pairs that split into exactly two parts survive, so "flag", "k=" and "a=b=c"
			// are dropped entirely. "k=" splits into one part because split drops trailing empty
			// strings.
			if (pair.length==2) {
				try {
					String key = pair[0];
					String value = pair[1];
					String decodedValue;
					try {
						decodedValue = URLDecoder.decode(value, encoding);
					} catch (IllegalArgumentException e) {
						decodedValue = value;
					}
					// A value that decoding leaves unchanged has no escapes and is encoded now.
					// One that decoding changes, like "%20" or "a+b", is treated as already
					// encoded and kept. A malformed escape such as "%zz" counts as unchanged, so
					// it becomes "%25zz".
					if (value.equalsIgnoreCase(decodedValue)) {
						value = URLEncoder.encode(value, encoding);
					}
					param = key + "=" + value;
					// '&' follows each kept pair except the one at the last index. So when the
					// final pair is dropped the result ends in '&': "a=1&b" gives "a=1&".
					if (i != (params.length-1)) {
						param += "&";
					}
					builder.append(param);
				}
				catch (UnsupportedEncodingException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
				}
			}
		}
		return builder.toString();
	}

	public static void goBack(Activity activity) {
		activity.onBackPressed();
	}

	public static String TOP5 = "top5";

	/**
	 * Reads the static searchMode. AROUND_HERE opens a plain search, AROUND_THERE one focused on
	 * location and ON_THE_WAY one focused on the route; any other value does nothing.
	 */
	public static void openSearchByMode(Activity activity) {
		switch (searchMode) {
			case AROUND_HERE:
				openSearch(activity, "");
				break;
			case AROUND_THERE:
				openSearchAround(activity);
				break;
			case ON_THE_WAY:
				openSearchRoute(activity);
				break;
			default:
				break;
		}
	}
	/**
	 * Returns toward the back stack entry named stackName by posting pops to the main thread
	 * rather than popping at once.
	 */
	public static void popBackStackTo(BaseActivity baseActivity, String stackName) {
			FragmentManager fm = baseActivity.getSupportFragmentManager();
			Fragment fragment = fm.findFragmentByTag(stackName);
			// When a fragment with that tag is visible, one pop is posted.
			if (fragment != null && fragment.isVisible()) {
					scheduleFragmentUpdate(fm);
			} else {
					// Pop entries until one with the given name is on top
					int index = fm.getBackStackEntryCount()-1;
					// Index 0 is never compared, and pops are only posted, so they run after this
					// loop ends. With entries A, B, C, D and stackName "B", D and C are checked,
					// and two pops are posted before B matches. Each entry's name must not be
					// null.
					while(index>0) {
							if (fm.getBackStackEntryAt(index).getName().equalsIgnoreCase(stackName)) {
									break;
							}
							else {
								scheduleFragmentUpdate(fm);
							}
							--index;
					}
			}
	}

	/**
	 * Posting to the main looper defers popBackStack until the current message finishes, even when
	 * called on the main thread. Each call queues exactly one pop.
	 */
	public static void scheduleFragmentUpdate(FragmentManager fm) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(fm::popBackStack);
	}

	/**
	 * Coordinates are narrowed to float before the distance formula runs.
	 */
	public static float getDistance(LatLng from, LatLng to) {
		return AppTools.distanceMeters((float)from.latitude,(float)from.longitude,(float)to.latitude,(float)to.longitude);
	}

	// Haversine distance, computed in miles and converted to meters
	static float distanceMeters(float lat1, float lon1, float lat2, float lon2) {
		// Earth radius in miles. With 1609 meters per mile, a one-degree change in latitude gives
		// about 0.017453 rad, 69.09 miles and 111,170 meters.
		final double miles = 3958.75;
		double latDistance = Math.toRadians(lat2 - lat1);
		double lonDistance = Math.toRadians(lon2 - lon1);
		double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2);
		// c is the central angle in radians. Using atan2 of sqrt(a) and sqrt(1 - a) keeps the
		// result defined when a is 0 or 1.
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double distance = c * miles;

		distance *= 1609;

		return new Float(distance);
	}

	/**
	 * Starts SearchActivity with an empty initial value and focus_route set; the overload below
	 * passes its own initial value.
	 */
	public static void openSearchRoute(Activity activity) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("initial_val_key", "");
		intent.putExtra("focus_route", true);

		activity.startActivityForResult(intent, 0);
	}

	public static void openSearchRoute(Activity activity, String initialKeyValue) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("initial_val_key", initialKeyValue);
		intent.putExtra("focus_route", true);

		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Sends an empty initial value with focus_location set.
	 */
	public static void openSearchAround(Activity activity) {
		openSearchWithLocation(activity, "");
	}

	public static void openSearch(Activity activity, String initialKeyValue) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("initial_val_key", initialKeyValue);

		activity.startActivityForResult(intent, 0);
	}

	public static void openSearchWithLocation(Activity activity, String initialKeyValue) {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("initial_val_key", initialKeyValue);
		intent.putExtra("focus_location", true);

		activity.startActivityForResult(intent, 0);
	}

	/**
	 * Set by requireLogin on both of its paths; no code in this class clears it.
	 */
	public static boolean loginRequested = false;

	/**
	 * Mirrors the stored on_boarding_process flag whenever setOnBoardingProcess runs.
	 */
	public static boolean onBoardingInProgress = false;
	public static boolean screenFlag = false;
	public static boolean startupFlag;
	public static boolean sessionFlag;
	public static boolean dialogFlag = false;
	public static boolean promptFlag = false;
	public static boolean refreshFlag = false;
	public static int requestCounter;
	public static int unusedCounter;
	public static boolean showOwnerMessages;
	public static boolean showusermessages;
	public static boolean refreshDrawer = false;
	public static boolean favoritesEnabled = false;
	public static boolean hideHomeBanner = false;
	public static boolean refreshDiscountsOnResume = false;
	public static boolean discountsChanged = false;
	public static boolean bizNeedsRefresh = false;
	public static boolean loginStateChanged = false;
	public static boolean userStateChanged = false;
	public static boolean userDataChanged = false;

	private static final String tag = "easy.co.il.AppTools";
    public static final String tageasy = "easy.co.il";


	public static final String ON_BOARDING = "on_boarding";
	public static final String ON_BOARDING_VERSION_FULL = "a";
	public static String BIZ_ID_URL_PARAM = "bizid=";
	public static String FULL = "full";
	public static final String ACTION_SHOW_MAP = "showmap";
	/**
	 * Each constant carries the string that getKey returns: RELEVANT gives "relevancy" and LAST
	 * gives "date".
	 */
	public static enum SortOrder {
		RELEVANT("relevancy"),
		LAST("date");

		String key;
		SortOrder(String key) {
			this.key = key;
		}
		public String getKey() {
			return this.key;
		}
	}

	/**
	 * Defaults to AROUND_HERE and is read by openSearchByMode, which openByLinkType reaches for
	 * link type "search".
	 */
	public static SearchLocation searchMode = SearchLocation.AROUND_HERE;

	public static int visitCounter;

	/**
	 * catid becomes the from argument of getQuickServiceUrl. With auth and action both empty, no
	 * exit is tracked.
	 */
	public static void openProsLink(Activity activity, String catid, boolean onlineCats) {
		openProsPage(activity, "", catid,"",onlineCats);
	}

	/**
	 * Tracks an exit only when both auth and action are non-empty, using action as both the type
	 * and the value and auth as the business id; neither may be null.
	 */
	public static void openProsPage(Activity activity, String auth, String from, String action,boolean onlineCats) {

		String fullWebPageUrl = NetworkUtils.getQuickServiceUrl(activity, from, onlineCats);

		if(!auth.equalsIgnoreCase("") && !action.equalsIgnoreCase("")){
			trackWebExit(activity, action, action, fullWebPageUrl, auth);
		}
		AppLogger.logDebug(LOG_TAG, "prosURL=" + fullWebPageUrl);

		openWebView(activity, fullWebPageUrl, "", "", false);
	}

    public static void setReferrerUrl(String referrer) {
        AppTools.referrerUrl = referrer;
    }

    /**
     * Get referrer url and remove it for future calls
     *
     * @return referring url
     */
    public static String takeReferrerUrl() {
        String referrer = referrerUrl;
        referrerUrl = null;
        return referrer;
    }

    /**
     * Consumes the referrer, so only the first map passed here after setReferrerUrl gets
     * "referrerUrl".
     */
    public static void addReferrer(HashMap params) {
        String referrer = takeReferrerUrl();
        if (referrer != null) {
            params.put("referrerUrl", referrer);
        }
    }

	/**
	 * Copies and clears the pending map in one synchronized step, so two concurrent takers never
	 * both receive it. Returns null when nothing is pending.
	 */
	public static synchronized HashMap takePendingParams() {
		if (pendingParams != null) {
			HashMap params = new HashMap(pendingParams);
			pendingParams = null;
			return params;
		}
		return null;
	}

	/**
	 * putAll lets pending values replace entries in params that have the same key.
	 */
	public static void mergePendingParams(HashMap params) {
		HashMap pendingParams = takePendingParams();
		if (pendingParams != null) {
			params.putAll(pendingParams);
		}
	}

    /**
     * Keeps two copies: pendingParams is drained by the next take, while lastParams stays until
     * the next store.
     */
    public static void storeParams(HashMap params) {
        pendingParams = new HashMap(params);
        lastParams = new HashMap(params);
    }
    private static HashMap<String, String> lastParams = null;

    public static HashMap<String, String> getLastParams() {
        return lastParams;
    }

    /**
     * Sent with each exit request that trackWebExit builds; null until some code assigns it.
     */
    public static String fbInstanceKey = null;

    /**
     * Sends every call to the test server (developer settings). On by default where the system
     * property easy.testserver names a test server, as tests and the start command do.
     */
    public static boolean useTestServer = System.getProperty("easy.testserver") != null;

    /**
     * Opens with the slide animation; openBelroDorOrAction lets the caller turn it off.
     */
    public static void openBelroDor(Activity activity, String params) {
        openBelroDorOrAction(activity, params, true);
    }

		/**
	 * Open biz page activity
	 */
	public static void openBelroDorOrAction(Activity activity, String params, boolean animate) {
        openBelroDorActivity(activity, params, animate, false, "", "");
    }

    public static void openBelroDorWithKeyword(Activity activity, String params, String keyword) {
        openBelroDorActivity(activity, params, true, false, keyword, "");
	}

	/**
	 * Missing "url", "keyword" or "action" entries become "", because openBelroDorActivity calls
	 * split and equalsIgnoreCase on them.
	 */
	public static void openBelroDorFromMap(Activity activity, Map feature) {
        String params = (String) feature.get("url");
        String keyword = (String) feature.get("keyword");
        String action = (String) feature.get("action");
		if(params == null){
			params = "";
		}
		if (keyword == null) {
			keyword = "";
		}
		if(action == null){
			action = "";
		}
		openBelroDorActivity(activity, params, true, false, keyword, action);
    }

	/**
	 * Copies every "key=value" pair of urlParams into the extras as a string. For example,
	 * "bizid=5&x=a=b&flag" yields only bizid="5", because pairs whose "=" split gives anything
	 * other than two parts are skipped. keyword must not be null; openBelroDorFromMap turns missing
	 * map values into "" for that reason.
	 */
	public static void openBelroDorActivity(Activity activity, String urlParams, boolean doAnim, boolean promotedBiz, String keyword, String action) {
		Bundle mBundle = new Bundle();
        // Besides the cases listed above, a pair with an empty value such as "k=" is also skipped,
        // because split drops the trailing empty string.
        String[] pairs = urlParams.split("&");
		for (String param : pairs) {
			String[] keyValue = param.split("=");
			if (keyValue.length == 2) {
				mBundle.putString(keyValue[0], keyValue[1]);
            }
        }
		// URL_KEY and ACTION are written after the parsed pairs, so a "url" or "action" pair in
		// urlParams is overwritten. A "keyword" pair is overwritten only when keyword is
		// non-empty.
		mBundle.putString(URL_KEY, urlParams);
		mBundle.putString(ACTION, action);
		mBundle.putBoolean("IsPrommoted", promotedBiz);
        if (!keyword.equalsIgnoreCase("")) {
            mBundle.putString("keyword", keyword);
		}
		// When opened from a BizListActivity, a non-empty category id from that list is recorded
		// under ORIGINAL_CATID_KEY.
		if (activity instanceof BizListActivity) {
			BizListActivity listActivity = (BizListActivity) activity;
			if (!TextUtils.isEmpty(listActivity.getCatId())) {
				mBundle.putString(AppTools.ORIGINAL_CATID_KEY, listActivity.getCatId());
			}
		}


		Intent intent = new Intent(activity, BelroDorActivity.class);
		intent.putExtras(mBundle);
		// Without animation, the intent asks for none, and overridePendingTransition(0, 0) also
		// suppresses this activity's own transition.
		if (!doAnim) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		}
		activity.startActivityForResult(intent, 0);

		if (doAnim) {
			applySlideTransition(activity);
		} else {
			activity.overridePendingTransition(0, 0);
		}
	}

	/**
	 * origin is "bizlist" when categoryId is given, otherwise "belrodor" when bizId is given, and
	 * "" when both are null. The uid is read from LoginManager at call time.
	 */
	public static void sendBizEvent(Context context, String categoryId, String bizId,
									  String bdid, long promotionId) {

        LoginManager loginManager = LoginManager.INSTANCE;
		String uid = loginManager.getUid(context);
		String origin = "";
		if (categoryId != null) {
			origin = "bizlist";
		} else if (bizId != null) {
			origin = "belrodor";
		}

        NetworkRepository.BannerClickData data = new NetworkRepository.BannerClickData(categoryId, promotionId, bizId, bdid, uid, origin);
        NetworkRepository networkRepository = NetworkRepository.INSTANCE;
        networkRepository.sendPromotedBannerClicked(context, data);
	}

	/**
	 * When login is needed and missing, only the login screen starts and nothing is logged.
	 * Otherwise it either requests CALL_PHONE, handing the number and business id to
	 * PermissionUtils, or dials at once. The "call" analytics event is logged in both cases, even
	 * if the permission is later refused.
	 */
	public static void callBiz(FragmentActivity activity, String phone, String bizid, String bizName, boolean logInNeeded) {
		if (logInNeeded && !LoginManager.INSTANCE.isLoggedIn(activity.getApplicationContext())) {
			launchLoginForCall(activity);
		} else {
			if (!PermissionUtils.hasCallPhonePermission(activity)) {
				PermissionUtils.requestCallPhone(activity, phone, bizid);
			} else {
				makeCall(activity, phone, bizid);
			}
			Bundle bundle = new Bundle();
			bundle.putString("bizid",bizid);
			bundle.putString("bizname",bizName);
			Context context = activity.getApplicationContext();
			Analytics.getInstance(context).logFirebaseEvent(context,"call",bundle);
		}
	}

	/**
	 * Uses the same gating as callBiz, but when the permission is granted it shows a DetailDialog
	 * for the number instead of dialing.
	 */
	public static void callBizWithDialog(FragmentActivity activity, String number, String bizId,String bizName, boolean logInNeeded) {
		if (logInNeeded && !LoginManager.INSTANCE.isLoggedIn(activity.getApplicationContext())) {
			launchLoginForCall(activity);
		} else {
			if (!PermissionUtils.hasCallPhonePermission(activity)) {
				PermissionUtils.requestCallPhone(activity, number, bizId);
			} else {
				DetailDialog detailDialog = new DetailDialog(activity, number, bizId);
				detailDialog.show();
			}
			Bundle bundle = new Bundle();
			bundle.putString("bizid",bizId);
			bundle.putString("bizname",bizName);
			Context context = activity.getApplicationContext();
			Analytics.getInstance(context).logFirebaseEvent(context,"call",bundle);
		}
	}

	/**
	 * CallState on a BelroDorActivity is filled in before the dialer starts, so the activity
	 * already sees an active, not yet connected call when it regains focus. startActivity needs
	 * the CALL_PHONE permission.
	 */
	public static void makeCall(Activity activity, String phone, String origin) {
		Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			if (activity instanceof BelroDorActivity) {
				BelroDorActivity belroDorActivity = (BelroDorActivity) activity;

                CallState state = belroDorActivity.callState;
                state.active = true;
                state.connected = false;
                state.ended = false;
                state.number = phone;
                state.startTime = System.currentTimeMillis();
			}
			// trackWebExit runs only after startActivity returns. A SecurityException, such as a
			// missing CALL_PHONE grant, skips tracking and is recorded and logged. origin is
			// passed on as the business id, so a null origin records a non-fatal exception instead
			// of a report.
			activity.startActivity(phoneIntent);
			trackWebExit(activity, DATA_NAME_PHONE, phone, phone, origin);
		} catch (SecurityException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			AppLogger.logInfo(LOG_TAG, e.getMessage());
		}
	}

	/**
	 * Same idea with two decimals, but without a catch; the text is formatted with a '.' decimal
	 * separator, which parseDouble reads.
	 */
	public static double roundTo2(double num) {
		// 3.14159 is formatted as "3.14" and parsed back to 3.14.
		return Double.parseDouble(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(num));
	}

	public static void openWebViewLink(Activity activity, String linkURL) {
		openWebView(activity, linkURL,"","",false);
		applySlideTransition(activity);
	}

	/**
	 * A BizListActivity is not restarted; its search query is cleared instead. Any other activity
	 * restarts with its own intent, then finishes after the new start is requested.
	 */
	public static void restartActivity(AppCompatActivity activity) {
		if (activity instanceof BizListActivity) {
			((BizListActivity) activity).setSearchQuery(null);
		} else {
			activity.startActivityForResult(activity.getIntent(), 0);
			applySlideTransition(activity);
			activity.finish();
		}
	}

	/**
	 * Puts the text on the clipboard under the label "text view" and shows it back in a short
	 * toast.
	 */
	public static void copyToClipboard(Context context, String text) {
		ClipboardManager myClipboard = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData myClip;
		String text2 = text;
		myClip = ClipData.newPlainText("text view", text2);
		myClipboard.setPrimaryClip(myClip);

		Toast.makeText(context, text2 + " copied to clipboard",Toast.LENGTH_SHORT).show();
	}

	/**
	 * The length is 0 to 9 and each char code is 32 to 127, from 32 + nextInt(96). The result may
	 * be empty and may contain the control character 127.
	 */
	public static String randomString(){
		Random         random = new Random();
		StringBuilder  builder  = new StringBuilder();

		char[] characters = new char[random.nextInt(10)];

		for (int i = 0; i < characters.length; i++) {
			characters[i] = (char) (32 + random.nextInt(96));
			builder.append(characters[i]);
		}
		return builder.toString();
	}

	/**
	 * Cuts the version name at its first '-', so "5.2.1-beta" gives "5.2.1". Returns "" when the
	 * package lookup fails.
	 */
	public static String getAppVersionName(Context context){
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			int dash = versionName.indexOf('-');
			if(dash != -1){
				versionName = versionName.substring(0,dash);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return versionName;
	}

    /**
     * Returns the int version code as text, or "" when the package lookup fails.
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return versionCode;
    }

	/**
	 * Defaults to true when the flag was never written.
	 */
	public static boolean isBackgroundLocationPermitted(Context applicationContext) {
        SharedPreferences prefs = applicationContext.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE);
        return prefs.getBoolean("background_location_permitted",true);
	}

	/**
	 * Records the current time and the current visit count together, so later code can measure
	 * both time and visits since the update was asked.
	 */
	public static void markUpdateAsked(Context applicationContext) {
		SharedPreferences prefs = applicationContext.getSharedPreferences("easy_prefs_file", Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();
		prefEditor.putLong("date_update_asked",System.currentTimeMillis());
		prefEditor.putInt("counter_update_asked",getVisitCount(applicationContext));
		prefEditor.apply();
	}

	/**
	 * On API 24 and above it uses FROM_HTML_MODE_LEGACY; older devices use the one-argument form.
	 */
	public static Spanned fromHtml(String html){
		Spanned result;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
		} else {
			result = Html.fromHtml(html);
		}

		return result;
	}

	/**
	 * bizType 1 to 5 together with serviceType 0 to 3 picks i_rating_N with no suffix or with
	 * "_on", "_s" or "_s_on"; for example (3, 2) gives i_rating_3_s. Any other pair returns -1,
	 * which is not a resource id, so callers must check for it.
	 */
	public static int getIconResId(int bizType, int serviceType) {

		int iconId = -1;
		switch(bizType){
			case 1:
				switch(serviceType){
					case 0:
						iconId = R.drawable.i_rating_1;
						break;
					case 1:
						iconId = R.drawable.i_rating_1_on;
						break;
					case 2:
						iconId = R.drawable.i_rating_1_s;
						break;
					case 3:
						iconId = R.drawable.i_rating_1_s_on;
						break;
					default:
						break;
				}
				break;
			case 2:
				switch(serviceType){
					case 0:
						iconId = R.drawable.i_rating_2;
						break;
					case 1:
						iconId = R.drawable.i_rating_2_on;
						break;
					case 2:
						iconId = R.drawable.i_rating_2_s;
						break;
					case 3:
						iconId = R.drawable.i_rating_2_s_on;
						break;
					default:
						break;
				}
				break;
			case 3:
				switch(serviceType){
					case 0:
						iconId = R.drawable.i_rating_3;
						break;
					case 1:
						iconId = R.drawable.i_rating_3_on;
						break;
					case 2:
						iconId = R.drawable.i_rating_3_s;
						break;
					case 3:
						iconId = R.drawable.i_rating_3_s_on;
						break;
					default:
						break;
				}
				break;
			case 4:
				switch(serviceType){
					case 0:
						iconId = R.drawable.i_rating_4;
						break;
					case 1:
						iconId = R.drawable.i_rating_4_on;
						break;
					case 2:
						iconId = R.drawable.i_rating_4_s;
						break;
					case 3:
						iconId = R.drawable.i_rating_4_s_on;
						break;
					default:
						break;
				}
				break;
			case 5:
				switch(serviceType){
					case 0:
						iconId = R.drawable.i_rating_5;
						break;
					case 1:
						iconId = R.drawable.i_rating_5_on;
						break;
					case 2:
						iconId = R.drawable.i_rating_5_s;
						break;
					case 3:
						iconId = R.drawable.i_rating_5_s_on;
						break;
					default:
						break;
				}
				break;

		}
		return iconId;
	}
	/**
	 * A zero duration with fillAfter rotates instantly about the view's centre and keeps the
	 * result. It changes only the drawing, not the layout bounds.
	 */
	public static void rotateImage(float degrees, ImageView iv){
		final RotateAnimation rotateAnimation = new RotateAnimation(0,degrees, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setDuration(0);
		rotateAnimation.setFillAfter(true);
		iv.startAnimation(rotateAnimation);
	}

	/**
	 * label must not be null, because a switch on a null String throws. Unknown labels return -1.
	 */
	public static int getLabelResId(String label){
		int resId = -1;
		switch(label){

			case "manot":
				resId = R.string.gallery_tab_dishes;
				break;
			case "easyUser":
				resId = R.string.gallery_tab_easy;
				break;

			case "facebook":
				resId = R.string.gallery_tab_facebook;
				break;
			case "googlemaps":
				resId = R.string.gallery_tab_google_maps;
				break;
			case "instagram":
				resId = R.string.gallery_tab_instagram;
				break;
			case "easyOwner":
				resId = R.string.gallery_tab_owner;
				break;
			case "web":
				resId = R.string.more_pics_from_web;
				break;
			case "all":
				resId = R.string.all;
				break;
		}
		return resId;
	}

	/**
	 * Runs only on a GONE view. The view becomes INVISIBLE so it takes its space during the fade,
	 * then VISIBLE when the animation ends.
	 */
	public static void fadeIn(final View view, Context context){
		if(view.getVisibility() != View.GONE){
			return;
		}
		view.setVisibility(View.INVISIBLE);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.fadein);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(anim);
	}

	/**
	 * Runs only on a VISIBLE view, which becomes GONE when the animation ends, so its space is
	 * released only afterwards.
	 */
	public static void fadeOut(final View view, Context context){
		if(view.getVisibility() != View.VISIBLE){
			return;
		}
		Animation anim = AnimationUtils.loadAnimation(context,R.anim.fadeout);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(anim);
	}

	/**
	 * Uses the smaller of the two ratios so that both sides fit within maxSize: 400 by 200 with
	 * maxSize 100 gives ratio 0.25 and a 100 by 50 result. Smaller bitmaps are scaled up the same
	 * way.
	 */
	public static Bitmap scaleBitmapToFit(Bitmap bitmap, float maxSize, boolean filter){
		float ratio = Math.min(
				maxSize/ bitmap.getWidth(),
				 maxSize / bitmap.getHeight());
		int width = Math.round(ratio * (float) bitmap.getWidth());
		int height = Math.round(ratio * (float) bitmap.getHeight());

		return Bitmap.createScaledBitmap(
				bitmap,
				width,height,filter);

	}

	/**
	 * Returns null for a null bitmap. Width and height are converted from dp separately, so the
	 * aspect ratio is not kept.
	 */
	public static Bitmap scaleBitmapDp(Resources res,Bitmap bitmap,int widthDp,int heightDp){
		if(bitmap == null){
			return null;
		}
		int width = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,widthDp,res.getDisplayMetrics());

		int height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,heightDp,res.getDisplayMetrics());
		return Bitmap.createScaledBitmap(bitmap,width,height,true);
	}

	public static Bitmap drawWatermark(Resources res, Bitmap source, String watermark) {
		// density scales the text size set below: at density 3 the text is 66 pixels.
		float scale = res.getDisplayMetrics().density;
		Bitmap.Config bitmapConfig = source.getConfig();
		// set default bitmap config if none
		if (bitmapConfig == null) {
			bitmapConfig = Bitmap.Config.ARGB_8888;
		}
		// resource bitmaps are imutable,
		// so we need to convert it to mutable one
		Bitmap watermarked = source.copy(bitmapConfig, true);

		Canvas canvas = new Canvas(watermarked);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		// text size in pixels
		paint.setTextSize((int) (22 * scale));
		paint.setTypeface(Typeface.create("Helvetica",Typeface.BOLD));
		Rect bounds = new Rect();
		paint.getTextBounds(watermark, 0, watermark.length(), bounds);
		// x centres the text: a 1000-pixel-wide image with 300-pixel-wide text starts it at 350.
		// The baseline sits at four tenths of image height plus text height, in integer
		// arithmetic, so 1000 high with 60-pixel text gives 424.
		canvas.drawText(watermark,(watermarked.getWidth()-bounds.width())/2,(watermarked.getHeight() + bounds.height())*4/10, paint);
		return watermarked;
	}
}
