/*
 * Sends app analytics to Mixpanel, Google Analytics and Firebase Analytics through one shared
 * instance that getInstance creates lazily. The constructor creates the Google Analytics tracker,
 * then the Mixpanel tracker with an initial set of super properties drawn from device, login and
 * remote-config state. The Mixpanel methods skip one excluded device model and log each event
 * through logDebug, which also shows a debug toast on the main thread when enabled is true. The
 * setters read the current super properties, put a key and register the object again, and the
 * Firebase methods replace dashes with underscores in names.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import app.core.RemoteConfig;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.R;
import easy.co.il.easy3.features.login.LoginManager;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
    private static final String TRACKING_ID = "YOUR_GA_TRACKING_ID";
    /**
     * Shared singleton, created on the first getInstance call and never cleared here.
     */
    private static Analytics instance = null;
    /**
     * Application context rather than the caller's, so a passed Activity is not kept; only
     * showDebugToast reads it.
     */
    private final Context context;
    /**
     * Public flag that only gates the debug toasts in logDebug; it is false after construction
     * until a caller sets it.
     */
    public boolean enabled;
    /**
     * Assigned by initMixpanel in the constructor; every Mixpanel method here uses it without a
     * null check.
     */
    private MixpanelTracker mixpanel = null;
    /**
     * Assigned by initTracker during construction; trackEvent and setTrackerUser use it directly.
     */
    private Tracker tracker = null;

    /**
     * Both trackers are built from the caller's context before the field is set; later work uses
     * the stored application context.
     */
    private Analytics(Context context) {
        initTracker(context);
        initMixpanel(context);
        this.context = context.getApplicationContext();
        this.enabled = false;
    }

    /**
     * Builds the initial super properties. Because all the puts share one try, a JSONException
     * stops any further puts, yet registerSuperProperties still runs with whatever was added
     * before it.
     */
    private synchronized void initMixpanel(Context context) {
        this.mixpanel = new MixpanelTracker(context, "YOUR_MIXPANEL_TOKEN");
        JSONObject properties = new JSONObject();
        try {
            properties.put("text-size", context.getResources().getConfiguration().fontScale);
            properties.put("App Version", AppTools.getAppVersionName(context));
            // visit-number is stored as a string, and First Time comes from the same count: a
            // count of 0 gives "0" and "true", while a count of 3 gives "3" and "false".
            properties.put("visit-number", String.valueOf(AppTools.getVisitCount(context)));
            properties.put("First Time", AppTools.getVisitCount(context) == 0 ? "true" : "false");
            properties.put("notifications-enabled", NotificationManagerCompat.from(context).areNotificationsEnabled());
            properties.put("lang", AppTools.getLanguage());
            properties.put("logged-in", LoginManager.INSTANCE.isLoggedIn(context));
            // Starts false on each construction; setOwner later puts true over it.
            properties.put("is-owner", false);
            properties.put("darkmode", ViewUtilsKt.isDarkMode(context));
            properties.put("v2", true);
            properties.put("beta", true);
            properties.put("easy_discount", RemoteConfig.INSTANCE.isExperimentEnabled("show_discount_android"));
            // bizswipe is added only when that check passes; otherwise the key is absent rather
            // than false.
            if (ShareHelper.INSTANCE.isBizSwipeEnabled()) {
                properties.put("bizswipe", true);
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        this.mixpanel.registerSuperProperties(properties);
    }

    // Firebase parameter names may not contain '-'
    private Bundle sanitizeBundle(Bundle bundle) {
        // Two keys such as "a-b" and "a_b" collapse into one, and the one iterated later wins.
        // String, numeric and boolean values keep their type; other values are read with
        // getString and come out null.
        Bundle sanitized = new Bundle();
        for (String key : bundle.keySet()) {
            // For example, "visit-number" holding Integer 3 becomes "visit_number" through putInt,
            // and a key without dashes is copied under the same name.
            String newKey = key.replace("-", "_");
            Object value = bundle.get(key);
            if (value instanceof Integer) {
                sanitized.putInt(newKey, (Integer) value);
            } else if (value instanceof Long) {
                sanitized.putLong(newKey, (Long) value);
            } else if (value instanceof Double) {
                sanitized.putDouble(newKey, (Double) value);
            } else if (value instanceof Float) {
                sanitized.putFloat(newKey, (Float) value);
            } else if (value instanceof Boolean) {
                sanitized.putBoolean(newKey, (Boolean) value);
            } else {
                sanitized.putString(newKey, bundle.getString(key));
            }
        }
        return sanitized;
    }

    /**
     * Runs only through logDebug's post to the main looper, the thread where view inflation and
     * Toast calls belong.
     */
    private void showDebugToast(String message) {
        // The custom layout replaces the default toast view.
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.router_custom_toast, null, false);
        ((TextView) view.findViewById(R.id.toast_text)).setText(message);
        Toast toast = Toast.makeText(this.context, message, Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * The warning log, including the current super properties, is written for every Mixpanel event
     * whatever enabled is. The toast is posted so that callers on any thread can trigger it.
     */
    private void logDebug(final String message) {
        AppLogger.logWarning("MIXPANEL", "MIXPANEL: " + message + " SUPER: " + this.mixpanel.getSuperProperties().toString());
        if (this.enabled) {
            new Handler(Looper.getMainLooper()).post(() -> showDebugToast(message));
        }
    }

    /**
     * The static synchronized method already locks Analytics.class, so the inner block re-enters
     * the same monitor. The context is used only by the call that creates the instance; later
     * arguments are ignored.
     */
    public static synchronized Analytics getInstance(Context context) {
        Analytics analytics;
        synchronized (Analytics.class) {
            if (instance == null) {
                instance = new Analytics(context);
            }
            analytics = instance;
        }
        return analytics;
    }

    /**
     * Puts widget_session into the object returned by getSuperProperties and registers it again.
     * The setters below follow the same steps, and a JSONException leaves the key unadded while
     * the re-register still runs.
     */
    public void setWidgetSessionFlag() {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        try {
            superProperties.put("widget_session", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    /**
     * value is parsed as an int for the hit: "12" sends 12, while null or "abc" makes parseInt
     * throw, is recorded to Crashlytics, and sends 0. The category is fixed.
     */
    public void trackEvent(String action, String label, String value) {
        int parsedValue;
        try {
            parsedValue = Integer.parseInt(value);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            parsedValue = 0;
        }
        this.tracker.send(new EventBuilder().setCategory("yetziot").setAction(action).setLabel(label).setValue(parsedValue).build());
    }

    /**
     * The client id and screen name are set on the tracker before the screen view is built and
     * sent.
     */
    public void setTrackerUser(String userId, String screenName) {
        this.tracker.setClientId(userId);
        this.tracker.setScreenName(screenName);
        this.tracker.send(new ScreenViewBuilder().build());
    }

    /**
     * Any exception, including one from a null params bundle inside sanitizeBundle, is logged and
     * recorded, and the event is dropped rather than rethrown.
     */
    public void logFirebaseEvent(Context context, String eventName, Bundle params) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName.replace("-", "_"), sanitizeBundle(params));
        } catch (Exception e) {
            AppLogger.logInfo("firebaseEvent", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * keys and values pair by index, so values needs at least keys.length entries; a shorter array
     * throws, is caught, and no event is logged. Only the keys are sanitized, not the values.
     */
    public void logFirebaseEventWithParams(Context context, String eventName, String[] keys, String[] values) {
        try {
            Bundle bundle = new Bundle();
            for (int i = 0; i < keys.length; i++) {
                bundle.putString(keys[i].replace("-", "_"), values[i]);
            }
            FirebaseAnalytics.getInstance(context).logEvent(eventName.replace("-", "_"), bundle);
        } catch (Exception e) {
            AppLogger.logInfo("firebaseEvent", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private synchronized void initTracker(Context context) {
        if (this.tracker == null) {
            this.tracker = GoogleAnalytics.getInstance(context.getApplicationContext()).newTracker("YOUR_GA_TRACKING_ID");
            this.tracker.enableExceptionReporting(true);
            this.tracker.setAppVersion(AppTools.getAppVersionName(context.getApplicationContext()));
        }
    }

    public void trackLongNetworkCall(long startTime, String urlParams) {
        // startTime must be a System.currentTimeMillis reading. For example, a start of 1000 and a
        // current time of 10500 give 9500 elapsed, which exceeds 9000 and is tracked; exactly 9000
        // is not. Nothing is sent while the log_long_net experiment is off.
        if (RemoteConfig.INSTANCE.isExperimentEnabled("log_long_net") && System.currentTimeMillis() - startTime > 9000) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("error-type", "long-net-call");
            hashMap.put("urlparams", urlParams);
            // Goes through trackMixpanelMap, so the device-model check and the debug log apply.
            trackMixpanelMap("error-network", hashMap);
        }
    }

    public void trackMixpanelEvent(String eventName) {
        // Events from the Calypso AppCrawler test device are not tracked
        if (!Build.MODEL.equalsIgnoreCase("Calypso AppCrawler")) {
            logDebug(eventName);
            this.mixpanel.track(eventName);
        }
    }

    /**
     * If put throws a JSONException, the event is still sent with the empty properties object.
     */
    public void trackMixpanelProperty(String eventName, String key, String value) {
        if (!Build.MODEL.equalsIgnoreCase("Calypso AppCrawler")) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            logDebug(eventName + " " + key + " " + value);
            this.mixpanel.trackWithProperties(eventName, properties);
        }
    }

    /**
     * json must parse as an object. The array pairs then overwrite same-named keys, so {"a":"1"}
     * with keys ["a"] and values ["2"] sends a=2. Any Throwable, from bad JSON to short arrays, is
     * recorded and nothing is tracked.
     */
    public void trackMixpanelEventWithProps(String eventName, String json, String[] keys, String[] values) {
        try {
            JSONObject properties = new JSONObject(json);
            for (int i = 0; i < keys.length; i++) {
                properties.put(keys[i], values[i]);
            }
            trackMixpanelJson(eventName, properties);
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    public void trackMixpanelMap(String eventName, Map properties) {
        if (!Build.MODEL.equalsIgnoreCase("Calypso AppCrawler")) {
            logDebug(eventName + " -> " + properties.toString());
            this.mixpanel.trackWithMap(eventName, properties);
        }
    }

    public void trackMixpanelJson(String eventName, JSONObject properties) {
        if (!Build.MODEL.equalsIgnoreCase("Calypso AppCrawler")) {
            logDebug(eventName + " " + properties.toString());
            this.mixpanel.trackWithProperties(eventName, properties);
        }
    }

    /**
     * keys and values pair by index, so values needs at least keys.length entries. A JSONException
     * partway through keeps the pairs already put and still sends the event.
     */
    public void trackMixpanelArrays(String eventName, String[] keys, String[] values) {
        if (!Build.MODEL.equalsIgnoreCase("Calypso AppCrawler")) {
            JSONObject properties = new JSONObject();
            try {
                for (int i = 0; i < keys.length; i++) {
                    properties.put(keys[i], values[i]);
                }
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            logDebug(eventName + " " + properties);
            this.mixpanel.trackWithProperties(eventName, properties);
        }
    }

    public void setLiveExperiments(String experiments) {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        try {
            superProperties.put("live-experiments", experiments);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    public void setLoggedIn(boolean loggedIn) {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        try {
            superProperties.put("logged-in", loggedIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    /**
     * Exactly "a" maps to full and any other non-null variant to minimal; null leaves
     * onboarding_type untouched but still re-registers the properties.
     */
    public void setOnboardingType(String variant) {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        if (variant != null) {
            try {
                if (variant.equals("a")) {
                    superProperties.put("onboarding_type", "full");
                } else {
                    superProperties.put("onboarding_type", "minimal");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    /**
     * Replaces the false registered in initMixpanel; among the shown methods, only setUserProperty
     * or setUserProperties could set it back.
     */
    public void setOwner() {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        try {
            superProperties.put("is-owner", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    /**
     * Keys must be Strings: the loop casts each one, so another key type throws
     * ClassCastException, which the JSONException catch does not handle. If put fails partway, the
     * keys already put stay and are registered.
     */
    public void setUserProperties(HashMap properties) {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        try {
            for (String key : (Set<String>) properties.keySet()) {
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    /**
     * Generic single-key form of the setters above; setDiscountsDefined goes through it.
     */
    public void setUserProperty(String key, Object value) {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        try {
            superProperties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    public void setUid(String uid) {
        JSONObject superProperties = this.mixpanel.getSuperProperties();
        try {
            superProperties.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mixpanel.registerSuperProperties(superProperties);
    }

    /**
     * Stores the string "true" or "false", not a boolean: "false" when userPref is null or its
     * discounts are null or empty.
     */
    public void setDiscountsDefined(BizListModel.UserPref userPref) {
        if (userPref == null || userPref.getDiscounts() == null || userPref.getDiscounts().isEmpty()) {
            setUserProperty("mishtalem_defined", "false");
        } else {
            setUserProperty("mishtalem_defined", "true");
        }
    }
}
