/*
 * Base for the app's screens. On create it hides the action bar, builds a per-screen file-chooser
 * web helper and starts location tracking. When the intent carries onboarding data on a screen
 * that supports it, it also runs an OnBoardingManager and forwards that manager's listener
 * callbacks back into it. Location tracking stops in onPause and restarts in onResume. Activity
 * and permission results are routed by request code, and some branches act only when the running
 * subclass is BelroDorActivity or BizListActivity. Network failures are shown in a
 * ResultDialogFragment and reported to analytics with an error type based on connectivity.
 */
package app.base;

import app.velrorel.ResultDialogFragment;
import app.catalog.ui.DetailDialog;
import app.core.LocationTracker;
import app.core.PermissionUtils;
import app.login.LoginResultCallback;
import app.network.NetworkUtils;
import app.ui.Analytics;
import app.ui.AppConstants;
import app.ui.AppLogger;
import app.ui.AppTools;
import app.ui.ErrorReporter;
import app.ui.NetworkErrorData;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.MapsInitializer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.EasyApp;
import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.CaptchaActivity;
import easy.co.il.easy3.features.login.LoginManager;
import easy.co.il.easy3.features.onboarding.OnBoardingManager;
import easy.co.il.easy3.features.onboarding.OnBoardingModel;
import easy.co.il.easy3.features.webview.FileChooserChromeClient;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.screens.belrodor.BelroDorActivity;
import easy.co.il.easy3.views.EasyDrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Base activity for the app's screens.
 */

abstract public class BaseActivity extends AppCompatActivity implements OnBoardingManager.IListener {

    /**
     * Created in onCreate, so getWebHelper returns null until then.
     */
    private FileChooserChromeClient webHelper;
    /**
     * Receives results only for request codes 9001 and 64206; while it is null, those results are
     * dropped.
     */
    private LoginResultCallback activityResultListener;

    /**
     * Non-null only while onboarding runs. onOnBoardingFinished clears it, which turns every
     * forwarding callback below into a no-op.
     */
    private OnBoardingManager onBoardingManager;

    /**
     * Shaped as a dialog button listener. cancel also fires any cancel listener, unlike dismiss.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Same shape as cancelDialog but dismisses; it backs the call-permission rationale dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Cancelable no-network dialog, also shown when starting voice search throws.
     */
    public void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.generic_error))
                .setMessage(getString(R.string.no_network_error))
                .setNegativeButton(getString(R.string.close), (dialog, which) -> cancelDialog(dialog, which))
                .show();
    }

    /**
     * Passing null with POP_BACK_STACK_INCLUSIVE pops every back stack entry.
     * AppConstants.appDebug is true only while this call runs and is left false afterwards,
     * whatever its earlier value.
     */
    public void popAllFragments() {
        AppConstants.appDebug = true;
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        AppConstants.appDebug = false;
    }

    public FileChooserChromeClient getWebHelper() {
        return webHelper;
    }

    public void navigateBack() {
        AppTools.goBack(this);
    }

    /**
     * Asks for free-form speech recognition in language "iw" under request code 6, whose result
     * onActivityResult turns into a business-list search. If starting the recognizer throws, the
     * exception goes to Crashlytics and the error dialog is shown instead.
     */
    public void startVoiceSearch() {
        try {
            Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "iw");
            startActivityForResult(voiceIntent, 6);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            showErrorDialog();
        }
    }

    /**
     * Sends one "error" analytics event. Offline gives "error-connection"; online with
     * NetworkUtils.enabled true gives "error-timeout"; online otherwise gives "error-general".
     */
    protected void reportError(NetworkErrorData errorData, int requestId) {
        String errorType = !isNetworkAvailable() ? "error-connection" : NetworkUtils.enabled ?
                "error-timeout" : "error-general";

        Map<String, Object> params = new HashMap<>();
        params.put("error-type", errorType);
        params.put("activity", this.getClass().getSimpleName());
        params.put("request-id", requestId);
        // Merged last, so any key the mapper also returns overwrites the value set above.
        params.putAll(ErrorReporter.ErrorMapper.toMap(errorData));

        Analytics.getInstance(getApplicationContext()).trackMixpanelMap("error", params);
    }

    public void setActivityResultListener(LoginResultCallback callback) {
        this.activityResultListener = callback;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every screen's base context passes through EasyApp's wrapper before the framework
        // attaches it.
        super.attachBaseContext(EasyApp.Companion.wrapContext(newBase));
    }

    /**
     * Default source label, which subclasses can override.
     */
    public String getSourceName() {
        return "---";
    }

    /**
     * Overridden to close the drawer instead. Screens without a drawer_layout view do nothing.
     */
    @Override
    public void closeOptionsMenu() {
        EasyDrawerLayout dl = findViewById(R.id.drawer_layout);
        if (dl != null) dl.closeDrawer();
    }

    /**
     * These handlers take a View so layouts can bind them by name as click handlers.
     */
    public void goBack(View view) {
        navigateBack();
    }

    public void goSearch(View view) {
        AppTools.openSearchByMode(this);
    }

    public void goSearchVoice(View view) {
        startVoiceSearch();
    }

    public void onLoginRequired(String source) {
        AppTools.requireLogin(this, source);
    }

    /**
     * Offline, the dialog's default message is turned off, and showNotice follows
     * NetworkUtils.enabled. Reporting happens before showing, so analytics gets the error even if
     * show throws, for example after the activity state was saved. Such a failure goes to
     * Crashlytics instead of crashing.
     */
    public void showServerError(NetworkErrorData errorData, int requestId) {
        FragmentManager fm = getSupportFragmentManager();
        ResultDialogFragment rd = new ResultDialogFragment();
        if (!isNetworkAvailable()) rd.showDefaultMessage = false;
        rd.showNotice = NetworkUtils.enabled;
        reportError(errorData, requestId);
        try {
            rd.show(fm, "server_error");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void showErrorMessage(String errorMessage) {
        // Wraps a bare message with empty fields and request id -1, so it takes the same dialog
        // and reporting path.
        NetworkErrorData errorData = new NetworkErrorData(errorMessage, "", "", null);
        showServerError(errorData, -1);
    }

    /**
     * Calls super directly, so any subclass override of startActivityForResult is bypassed. The
     * slide transition runs only when anim is true.
     */
    public void startActivityForResultAndSync(Intent intent, int requestCode, boolean anim) {
        super.startActivityForResult(intent, requestCode);
        if (anim) {
            AppTools.applySlideTransition(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 (Google) and 64206 (Facebook's login screen started from a dialog) go to the
        // listener whatever the result code. All other codes act only on RESULT_OK.
        if (requestCode == 9001 || requestCode == 64206) {
            if (activityResultListener != null) {
                activityResultListener.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Relaunches this screen with its own intent and finishes the current instance,
                // which restarts it.
                case 5:
                    startActivityForResult(getIntent(), 0);
                    AppTools.applySlideTransition(this);
                    finish();
                    break;
                case 6:
                    // Takes the top recognition result. A null or empty list searches with an
                    // empty string.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String word = (result != null && result.size() > 0) ? result.get(0) : "";
                    AppTools.openBizListSearch(this, word);
                    break;
            }
        }
    }

    public boolean isDrawerOpen() {
        EasyDrawerLayout dl = findViewById(R.id.drawer_layout);
        return (dl != null && dl.isDrawerOpen());
    }

    /**
     * Opens CaptchaActivity and finishes this screen right away.
     */
    public void startCaptcha() {
        startActivityForResult(new Intent(this, CaptchaActivity.class), 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        // menu closes before fragments
        if (isDrawerOpen()) {
            closeOptionsMenu();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Once the drawer is closed, each press pops one fragment back stack entry until none
        // remain; only then does the activity handle back itself.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws NullPointerException if the theme gives this screen no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        webHelper = new FileChooserChromeClient(this);

        // Paired with the stop in onPause; onResume starts tracking again.
        LocationTracker.INSTANCE.startLocationTracking(this.getApplicationContext());

        // Onboarding runs only when both checks pass. If the intent has no extras or no
        // "on_boarding" model, location permission is requested directly instead, tagged with the
        // same source.
        if (OnBoardingManager.Companion.isOnBoardingActivity(this) && OnBoardingManager.Companion.isOnBoardingSupported(this)) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                OnBoardingModel model = bundle.getParcelable("on_boarding");
                if (model != null) {
                    onBoardingManager = new OnBoardingManager(this, this, model);
                    onBoardingManager.showOnBoarding();
                } else {
                    PermissionUtils.ensureLocationPermission(this, true, "on_boarding");
                }
            } else {
                PermissionUtils.ensureLocationPermission(this, true, "on_boarding");
            }
        }


        // Requests the latest maps renderer for the application context each time a screen is
        // created.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key so the drawer toggle replaces the default menu handling.
        if (keyCode == 82) {
            // menu key
            toggleDrawer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook for subclasses. It is called for request code 1 before the grant is checked, so it also
     * runs on denial.
     */
    public void onLocationGranted() {
    }

    /**
     * No-op when the layout has no drawer_layout view.
     */
    public void toggleDrawer() {
        EasyDrawerLayout dl = findViewById(R.id.drawer_layout);
        if (dl != null) {
            if (dl.isDrawerOpen()) {
                dl.closeDrawer();
            } else {
                dl.openDrawer();
            }
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as unavailable.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Logged-out users go to login with source "adintro". Logged-in users get a web view of the
     * ad-intro URL for the given id. The slide transition runs in both branches.
     */
    public void navigateWithLoginCheck(String id) {
        boolean isLoggedIn = LoginManager.INSTANCE.isLoggedIn(getApplicationContext());
        if (!isLoggedIn) {
            onLoginRequired("adintro");
        } else {
            String loggedInUrl = NetworkUtils.getAdIntroUrl(this, id);
            AppTools.openWebView(this, loggedInUrl, "בעלי עסקים", "", false);
        }
        AppTools.applySlideTransition(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates whenever the screen leaves the foreground; onResume restarts them.
        LocationTracker.INSTANCE.stopLocationUpdates(this.getApplicationContext());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.logDebug("onRequestPermissionsResult", Arrays.toString(permissions) + " , " + Arrays.toString(grantResults) + " , " + requestCode);

        switch (requestCode) {
            case 1:
                onLocationGranted();
                // During onboarding, the flow advances whatever the choice, and only the tracked
                // status differs. Outside onboarding, a grant sends settings "false" to mark a
                // grant from the system prompt, as opposed to the settings return tracked in
                // onResume.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (onBoardingManager != null) {
                        onBoardingManager.onLocationProcessFinished();
                        Analytics.getInstance(this).trackMixpanelProperty("onboarding", "location_status", "confirm");
                    } else {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("location_status", "confirm");
                        params.put("settings", "false");
                        Analytics.getInstance(this).trackMixpanelMap("location", params);
                    }
                } else {
                    if (onBoardingManager != null) {
                        onBoardingManager.onLocationProcessFinished();
                        Analytics.getInstance(this).trackMixpanelProperty("onboarding", "location_status", "reject");
                    } else {
                        Analytics.getInstance(this).trackMixpanelProperty("location", "location_status", "reject");
                    }
                }
                break;
            case 2:
                // Re-checks the phone-state permission itself rather than reading grantResults,
                // and only BelroDorActivity acts on it.
                if (PermissionUtils.hasPhoneStatePermission(this)) {
                    if (this instanceof BelroDorActivity) {
                        ((BelroDorActivity) this).checkCallStatus();
                    }
                }
                break;
            case 5:
                // Resumes a pending camera launch in BelroDorActivity once camera permission is
                // held.
                if (PermissionUtils.hasCameraPermission(this)) {
                    if (this instanceof BelroDorActivity) {
                        ((BelroDorActivity) this).launchPendingCamera();
                    }
                }
                break;
            case 3:
                if (PermissionUtils.hasCallPhonePermission(this)) {
                    if (this instanceof BelroDorActivity || this instanceof BizListActivity) {
                        // Uses the phone number and business id that PermissionUtils kept, so both
                        // must be set before the permission is requested.
                        new DetailDialog(this, PermissionUtils.lastPhone, PermissionUtils.lastBizid).show();
                    }
                } else {
                    boolean isBiz = this instanceof BelroDorActivity;
                    // Denial handling applies only to these two screens. A null or empty grant
                    // array counts as denied.
                    if ((isBiz || this instanceof BizListActivity) && (grantResults == null || grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            // Explains why the permission is needed. With setCancelable(false), it
                            // can be closed only with its button.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getString(R.string.call_now)).setMessage(getString(R.string.overlay))
                                    .setCancelable(false)
                                    .setPositiveButton("הבנתי", (dialog, which) -> dismissDialog(dialog, which));
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // With no permission and no rationale to show, the call falls back to
                            // ACTION_DIAL, which opens the dialer with the number filled in and
                            // needs no call permission. The exit is tracked first.
                            AppTools.trackWebExit(this, "dial", PermissionUtils.lastPhone, PermissionUtils.lastPhone, PermissionUtils.lastBizid);

                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PermissionUtils.lastPhone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                            if (isBiz) {
                                BelroDorActivity belroDorActivity = (BelroDorActivity) this;
                                // Resets the call state so BelroDorActivity tracks this call from
                                // the moment the dialer opened.
                                belroDorActivity.callState.active = true;
                                belroDorActivity.callState.connected = false;
                                belroDorActivity.callState.ended = false;
                                belroDorActivity.callState.number = PermissionUtils.lastPhone;
                                belroDorActivity.callState.startTime = System.currentTimeMillis();
                            }
                        }
                    }
                }
                break;
            case 6:
                // The notification result matters only during onboarding: a denial takes the
                // skipped path, and a grant finishes that step.
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (onBoardingManager != null) {
                    if (!granted) {
                        Analytics.getInstance(this).trackMixpanelProperty("onboarding", "notifications_status", "reject");
                        onBoardingManager.onNotificationPermissionSkipped();
                    } else {
                        Analytics.getInstance(this).trackMixpanelProperty("onboarding", "notifications_status", "confirm");
                        onBoardingManager.onNotificationProcessFinished();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If onboarding stopped being supported while the screen was away, it is hidden and
        // finished here, which also clears the manager.
        if (onBoardingManager != null && !OnBoardingManager.Companion.isOnBoardingSupported(this)) {
            onBoardingManager.hideOnBoarding();
            onOnBoardingFinished();
        }

        LocationTracker.INSTANCE.startLocationTracking(this.getApplicationContext());

        // The flag is cleared before the check, so one trip to location settings is reported at
        // most once, and only if permission is now held.
        if (AppTools.wasOpenLocationSettingsSeen(this)) {
            AppTools.setOpenLocationSettings(this, false);
            if (PermissionUtils.hasLocationPermission(this)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("location_status", "confirm");
                params.put("settings", "true");
                Analytics.getInstance(this).trackMixpanelMap("location", params);
            }
        }
    }

    /**
     * View overload for XML click bindings.
     */
    public void openOptionsMenu(View v) {
        openOptionsMenu();
    }

    @Override
    public void openOptionsMenu() {
        EasyDrawerLayout dl = findViewById(R.id.drawer_layout);
        if (dl != null) dl.openDrawer();
    }

    /**
     * False when no onboarding runs or when its manager reports it hidden.
     */
    public boolean isOnBoardingVisible2() {
        return onBoardingManager != null && onBoardingManager.isOnBoardingVisible();
    }

    // OnBoardingManager.IListener
    @Override
    public void onLoginFinished() {
        // Listener callbacks forward to the manager only while it exists, so calls after
        // onboarding ends are ignored.
        if (onBoardingManager != null) {
            onBoardingManager.onLoginFinished();
        }
    }

    @Override
    public void onLoginPermissionSkipped() {
        if (onBoardingManager != null) {
            onBoardingManager.onLoginPermissionSkipped();
        }
    }

    @Override
    public void onLocationPermissionSkipped() {
        if (onBoardingManager != null) {
            onBoardingManager.onLocationPermissionSkipped();
        }
    }

    @Override
    public void onNotificationPermissionSkipped() {
        if (onBoardingManager != null) {
            onBoardingManager.onNotificationPermissionSkipped();
        }
    }

    @Override
    public void onOnBoardingFinished() {
        // refreshFlag is consumed before restarting, so the restart happens once.
        if (AppTools.refreshFlag) {
            AppTools.refreshFlag = false;
            AppTools.restartActivity(this);
        }
        // Cleared last, so onResume and the forwarding callbacks stop acting on a finished
        // onboarding.
        onBoardingManager = null;
    }
}
