/*
 * Holds app-wide string constants, such as preference keys, gallery tab ids, travel modes, SDK
 * keys, a database name and a package name, plus a few mutable process-wide flags. The private
 * constructor stops outside instantiation, so INSTANCE, created when the class loads, is the only
 * object. Every field is static, so INSTANCE carries no state of its own.
 */
package app.ui;

public final class AppConstants {
    /**
     * Each static final String here that is set from a literal is a compile-time constant, copied
     * into calling classes at compile time, so those callers must be rebuilt after a value
     * changes.
     */
    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    public static final String DELETE_USER_PREF_KEY = "deleteuser";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String FORCE_EXPERIMENT_PREF_KEY = "force_experiment";
    /**
     * Gallery tab identifiers are plain strings, so comparisons against incoming values need
     * equals rather than reference equality.
     */
    public static final String GALLERY_TAB_ALL = "all";
    public static final String GALLERY_TAB_DIPLOMA = "easyOwnerDiploma";
    public static final String GALLERY_TAB_DISHES = "manot";
    public static final String GALLERY_TAB_EASY = "easyUser";
    public static final String GALLERY_TAB_FACEBOOK = "facebook";
    public static final String GALLERY_TAB_GOOGLE_MAPS = "googlemaps";
    public static final String GALLERY_TAB_INSTAGRAM = "instagram";
    public static final String GALLERY_TAB_OWNER = "easyOwner";
    public static final String GALLERY_TAB_WEB = "web";
    public static final String GOD_MODE_KEY = "god_mode";
    public static final String GOOGLE_DOCS_VIEWER = "https://docs.google.com/gview?embedded=true&url=";
    public static final String INTRODUCE_DARK_MODE = "introduce_dark_mode";
    public static final String KEY_BIZID = "bizid";
    public static final String LOCATION_PREF_KEY = "location";
    public static final String MODE_BICYCLING = "bicycling";
    public static final String MODE_CURRENT_LOCATION = "current_location";
    public static final String MODE_DRIVING = "driving";
    public static final String MODE_TRANSIT = "transit";
    public static final String MODE_WALKING = "walking";
    public static final String NOTIFICATION_PREF_KEY = "notifications";
    /**
     * This string names a preferences file, so changing it makes reads open a different store,
     * without the values saved under the old name.
     */
    public static final String PREFS_NAME = "easy_prefs_file";
    public static final String PREF_ASK_FOR_LOCATION_SEEN = "ask_for_location_seen";
    public static final String PREF_ASK_FOR_LOGIN_SEEN = "ask_for_login_seen";
    public static final String PREF_ASK_FOR_PUSH_SEEN = "ask_for_push_seen";
    public static final String PREF_BACKGROUND_LOCATION_PERMITTED = "background_location_permitted";
    public static final String PREF_COUNT_UPDATE_ASKED = "counter_update_asked";
    public static final String PREF_DATE_UPDATE_ASKED = "date_update_asked";
    public static final String PREF_DEFAULT_UID = "default_uid";
    public static final String PREF_IN_ON_BOARDING_PROCESS = "on_boarding_process";
    public static final String PREF_LAST_HOME_BG_IMAGE = "last_home_image";
    public static final String PREF_LAST_LOCATIONS = "last_location";
    public static final String PREF_LOGIN_DID_LOGIN = "login_didlogin";
    public static final String PREF_LOGIN_DISPLAYNAME = "login_displayname";
    public static final String PREF_LOGIN_MAIL = "login_mail";
    public static final String PREF_LOGIN_PIC = "login_pic";
    public static final String PREF_LOGIN_TYPE = "login_type";
    public static final String PREF_LOGIN_UID = "login_uid";
    /**
     * Holds the same string as EXTRA_NOTIFICATION_ID, so the two match wherever keys are compared
     * by value; editing one constant does not change the other.
     */
    public static final String PREF_NOTIFICATION_ID = "notification_id";
    public static final String PREF_ON_BOARDING_SEEN = "on_boarding_seen";
    public static final String PREF_ON_BOARDING_VERSION = "on_boarding_version";
    public static final String PREF_OPEN_LOCATION_SETTINGS = "open_location_settings";
    public static final String PREF_ORDER_TABLE_SAVE_CONTACT_DETAILS = "ot_save_contact_info";
    public static final String PREF_VERSION_BEFORE_UPDATE = "lastKnownAppVersion";
    public static final String PREF_VISIT_NUM = "visit_num";
    public static final String SHOW_MIXPANEL_EVENTS_PREF_KEY = "analytics_toasts";
    public static final String SMARTLOOK_APP_KEY = "YOUR_SMARTLOOK_APP_KEY";
    public static final String SPECIAL_FORCES_PREF_KEY = "special_forces";
    /**
     * Changing this name makes the app open a different database file, and the data stays in the
     * old one.
     */
    public static final String SQLITE_DATABASE_NAME = "easycoil_db_new";
    public static final String TEST_SERVER_PREF_KEY = "test_server";
    public static final String TEST_WEBVIEW_LOCAL_MACHINE = "test_webview_local_machine";
    public static final String THEME_PREF_KEY = "theme";
    public static final String UID_PREF_KEY = "test_uid";
    public static final String YANGO_PACKAGE = "com.yandex.yango";
    /**
     * These flags are public, mutable and false at class load, so any code can flip them for the
     * whole process. They are neither volatile nor synchronized, so a write on one thread is not
     * guaranteed to be visible on another.
     */
    public static boolean appDebug = false;
    public static boolean appDebugPrinting = false;
    public static final AppConstants INSTANCE = new AppConstants();
    private static boolean testMode;

    private AppConstants() {
    }

    /**
     * testMode is static, so every caller reads and writes one process-wide
     * value, false until set.
     */
    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * Writes the flag that isTestMode reads; it has the same cross-thread visibility rule as the
     * debug flags above.
     */
    public static void setTestMode(boolean testMode) {
        AppConstants.testMode = testMode;
    }
}
