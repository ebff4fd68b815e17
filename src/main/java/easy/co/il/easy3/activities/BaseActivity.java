/*
 * Base FragmentActivity that the app's screens extend for shared behaviour: a locale-wrapped
 * context, a one-time location permission prompt, a left-side drawer used as the options menu,
 * voice search, login redirection and server-error dialogs. Activity results and permission
 * results come back through numeric request codes, and each code leads to its own branch in
 * onActivityResult or onRequestPermissionsResult. For example, code 6 is what goSearchVoice starts
 * with, and the first phrase it returns opens a business list search. The only instance state is
 * the location dialog reference, which onCreate sets and which isLocationDialogFragmentShown and
 * the permission callback read. Foreground location listening is paused and resumed in step with
 * onPause and onResume.
 */
package easy.co.il.easy3.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.EasyApp;
import easy.co.il.easy3.R;
import easy.co.il.easy3.fragments.ErrorDialogFragment;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.managers.PermissionsManager;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.utils.AppConsts;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;
import easy.co.il.easy3.views.AskForLocationDialog;
import easy.co.il.easy3.views.CallDialog;
import easy.co.il.easy3.views.EasyDrawerLayout;

import java.util.ArrayList;

/**
 * Implement this for all activities.
 *
 */

public class BaseActivity extends FragmentActivity {

    /**
     * Log tag passed to Trace when showErrorDialog(String, int) fails to show its dialog.
     */
    private static final String tag = "easy.co.il.RootFragmentActivity";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the app-wide locale manager before the activity
        // attaches, so resources resolved through this activity follow the locale that manager
        // sets.
        super.attachBaseContext(EasyApp.localeManager.setLocale(newBase));
    }

    /**
     * Stays null unless onCreate actually showed the prompt, so the permission callback and
     * isLocationDialogFragmentShown both guard against null.
     */
    private AskForLocationDialog locationPermissionDialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The prompt needs all three nested checks to pass: the activity qualifies, the permission
        // is missing, and the prompt was not seen before. Marking it seen right after showing
        // keeps it to one appearance for as long as that stored flag holds.
        super.onCreate(savedInstanceState);

        //ask for location permission if needed
        if (PermissionsManager.isRequestLocationPermissionActivity(this))
            if (!PermissionsManager.hasLocationPermission(this))
                if (!AppTools.getAskForLocationSeen(this)) {
                    //show the ask for location permission fragment dialog
                    FragmentManager fm = getSupportFragmentManager();
                    locationPermissionDialogFragment = new AskForLocationDialog();

                    locationPermissionDialogFragment.show(fm, null);
                    AppTools.setAskForLocationSeen(this);
                }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
        super.onActivityResult(requestCode, resultCode, arg2);

        // Results other than RESULT_OK are ignored, so a cancelled recognizer or login returns
        // without any action.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    //restart this activity
                    Intent intent = getIntent();
                    // Starts a fresh copy with the same intent before finish(), which recreates
                    // the screen in place.
                    startActivityForResult(intent, 0);
                    AppTools.startAnim(this);
                    finish();
                    break;
                case 6:
                    ArrayList<String> matches = arg2.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // A null or empty match list still opens the business list, with an empty
                    // keyword.
                    AppTools.openBizlistByKeyword(this, (matches != null && matches.size() > 0 ? matches.get(0) : ""));
                    break;
                case 7:
                    AppTools.reloadActivity(this);
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer, then pops one fragment entry, and only finishes the
        // activity when the back stack is empty.
        if (isMenuOpen()) {
            closeOptionsMenu();
            return;

        } else {
            //pop the fragment stack
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else
                super.onBackPressed();
        }
    }

    /**
     * Navigate back
     */
    public void goBack(View v) {
        AppTools.goBack(this);
    }

    /**
     * Navigate back
     */
    public void goBack() {
        AppTools.goBack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location listening is tied to foreground visibility: paused here and resumed in onResume
        // with the application context.
        EasyLocationManager.getInstance().pauseForegroundListen(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EasyLocationManager.getInstance().resumeForegroundListen(getApplicationContext());
    }


    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // The shared AppConsts flag is raised only while the immediate pop runs.
        // popBackStackImmediate with a null name and POP_BACK_STACK_INCLUSIVE removes every entry
        // synchronously, so the flag is back to false once it returns.
        AppConsts.sDisableFragmentAnimations = true;
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        AppConsts.sDisableFragmentAnimations = false;
    }

    public void launchOwnerAdIntro(String bizid) {
        EasyLoginManager loginManager = EasyLoginManager.getInstance();
        // Logged-out users are sent to login instead of the web view. The transition animation
        // runs in both branches.
        if (!loginManager.isLoggedIn(getApplicationContext()))
            sendToLogIn();
        else {
            String url = NetworkUtils.generateAdIntroUrl(this, bizid);
            AppTools.navigateUrlWebView(this, url, "בעלי עסקים", "", false);
        }
        AppTools.startAnim(this);
    }

    public void goSearchVoice() {
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The recognizer language is fixed, and request code 6 routes the result to
            // onActivityResult.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "iw");
            startActivityForResult(intent, 6);
        } catch (Exception e) {
            // Starting the recognizer can throw, for instance when no app handles the intent; the
            // error is recorded and the user gets a dialog instead.
            FirebaseCrashlytics.getInstance().recordException(e);
            alertNoVoiceRecognition();
        }
    }

    public void goSearchVoice(View v) {
        goSearchVoice();
    }

    public void goSearch(View v) {
        AppTools.goSearch(this);
    }

    /**
     * This is voice recognition is missing notify the user with a dialog
     */
    public void alertNoVoiceRecognition() {
        //alert the user
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        b.setTitle(getString(R.string.warning));
        b.setMessage(getString(R.string.no_voice_recognition));
        // The single close button just cancels the dialog, and setCancelable lets back dismiss it
        // too.
        b.setNegativeButton(getString(R.string.close), (dialog, which) -> dialog.cancel());
        b.show();
    }

    public void openOptionsMenu(View v) {
        openOptionsMenu();
    }

    public void startActivityForResultAnim(Intent intent, int requestCode, boolean isAnim) {

        // Calls the superclass directly, then adds the shared transition only when isAnim is true.
        super.startActivityForResult(intent, requestCode);
        if (isAnim)
            AppTools.startAnim(this);
    }

    /**
     * Upper bar
     */
    public boolean isFav() {
        // Only BizListActivity and BelroDorActivity report a favourite state; every other activity
        // returns false.
        if (this instanceof BizListActivity) {
            // Only BizListActivity and BelroDorActivity report a favourite state; every other
            // activity returns false.
            return ((BizListActivity) this).isFav();
        }
        if (this instanceof BelroDorActivity) {
            return ((BelroDorActivity) this).isFav();
        }

        return false;
    }

    /**
     * Nav drawer
     */
    public void setUpNavDrawer() {
        EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.left_drawer);

        // Layouts without a drawer or drawer list skip setup silently. The drawer open, close and
        // toggle methods below are likewise no-ops when drawer_layout is absent.
        if (drawerLayout != null && drawerList != null)
            drawerLayout.setUp(this, drawerList);
    }

    @Override
    public void openOptionsMenu() {
        final EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout != null)
            drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void closeOptionsMenu() {
        final EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout != null)
            drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void toggleOptionsMenu() {
        final EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);

        if (drawerLayout != null)
            if (drawerLayout.isDrawerOpen(Gravity.LEFT))
                drawerLayout.closeDrawer(Gravity.LEFT);
            else
                drawerLayout.openDrawer(Gravity.LEFT);
    }


    /**
     * Login
     */
    public void sendToLogIn() {
        EasyLoginManager loginManager = EasyLoginManager.getInstance();

        // Re-checks login, so calling this while logged in does nothing. A failure to start
        // LoginActivity is only recorded.
        if (!loginManager.isLoggedIn(getApplicationContext())) {

            try {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 0);
                AppTools.startAnim(this);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Network
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which yields false
        // here.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    private boolean isMenuOpen() {
        final EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // The hardware menu key toggles the drawer and consumes the event; every other key goes to
        // the default handling.
        switch (keycode) {
            case KeyEvent.KEYCODE_MENU:
                toggleOptionsMenu();
                return true;
        }

        return super.onKeyDown(keycode, e);
    }

    public boolean isLocationDialogFragmentShown() {
        // True only when the prompt was created in onCreate and is currently visible.
        return locationPermissionDialogFragment != null && locationPermissionDialogFragment.isVisible();
    }

    //called after the location permission dialog has been dismissed
    public void onLocationFragmentDismissed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Check whether permission is granted or not.
        switch (requestCode) {
            // Code 1 first dismisses the prompt and calls the onLocationFragmentDismissed hook
            // whether or not access was granted. On a grant, Android R and later go on to request
            // background location, while earlier versions reload the activity.
            case 1:
                // dismiss the location permission dialog if it was shown
                if (locationPermissionDialogFragment != null) {
                    locationPermissionDialogFragment.dismissAllowingStateLoss();
                    this.onLocationFragmentDismissed();
                }
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        PermissionsManager.requestBackgroundLocationPermission((Activity) this);
                    } else {
                        AppTools.reloadActivity(this);
                    }
                }
                break;
            case 4:
                // Code 4 reloads the activity only when the first result is a grant; a denial
                // leaves the screen as it is.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppTools.reloadActivity(this);
                }
                break;

            case 2:

                // Code 2 checks the live camera permission rather than grantResults, and only
                // BelroDorActivity continues with the camera upload.
                if (PermissionsManager.hasCameraPermission(this)) {
                    if (this instanceof BelroDorActivity) {
                        ((BelroDorActivity) this).uploadImageCamera();
                    }
                }
                break;
            case 3:
                // Code 3 reads the phone and business id that PermissionsManager stored before the
                // request. When granted, only BelroDorActivity and BizListActivity open the call
                // dialog with them.
                if (PermissionsManager.hasCallPermission(this)) {
                    if (this instanceof BelroDorActivity || this instanceof BizListActivity) {
                        CallDialog callDialog = new CallDialog(this, PermissionsManager.lastPhone, PermissionsManager.lastBizid);
                        callDialog.show();
                    }
                } else {
                    if (this instanceof BelroDorActivity || this instanceof BizListActivity) {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            // If the system would still show a rationale, an explanation dialog is
                            // shown. Otherwise the exit link is logged and the device dialer opens
                            // with the number.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, Manifest.permission.CALL_PHONE)) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                AlertDialog dialog;
                                builder.setTitle("הסבר מרגיע");
                                builder.setMessage("אנחנו פשוט מאפשרים להתקשר ישירות מהאפליקציה. אם אינך מעוניין באפשרות זאת, בחר לא להציג הודעה זאת שוב ותועבר ישירות לחייגן של המכשיר").setCancelable(false).setPositiveButton("הבנתי", (dialog1, which) -> dialog1.dismiss());
                                dialog = builder.create();
                                dialog.show();

                            } else {

                                String p = PermissionsManager.lastPhone;

                                AppTools.webExitLink(this, "dial", p, p, PermissionsManager.lastBizid);


                                // ACTION_DIAL only pre-fills the dialer, so it works without the
                                // call permission that was just refused.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + p));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }

    }


    public void startCaptchaActivity() {
        Intent intent = new Intent(this, CaptchaActivity.class);
        startActivityForResult(intent, 0);
        // Finishing right after the start removes this screen from the stack, so returning from
        // the captcha does not land back here.
        finish();
    }

    // show a dialog notifying the user that a server error has occurred

    protected void showErrorDialog(String errorCode, int failedRequestId) {
        FragmentManager fm = getSupportFragmentManager();
        ErrorDialogFragment infoDialogFragment = new ErrorDialogFragment();

        // The failed request id is stored on the fragment, so that fragment can refer back to the
        // request that failed.
        infoDialogFragment.failedRequestId = failedRequestId;
        // With no network the dialog is flagged as offline and the error code is left unset.
        // Otherwise the server code is passed on, and the timeout comes from NetworkUtils in both
        // cases.
        if (!isNetworkAvailable()) {
            infoDialogFragment.hasInternetAccess = false;
        } else {
            infoDialogFragment.errorCode = errorCode;
        }
        infoDialogFragment.timeout = NetworkUtils.serverTimeout;
        try {
            // show can throw, for instance when called after the activity state is saved. The
            // error is recorded and traced instead of crashing.
            infoDialogFragment.show(fm, "server_error");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Trace.w(tag, "failed showing error message");
            Trace.w(tag, e.getMessage());

        }
    }

    // show a dialog notifying the user that a server error has occurred

    public void showErrorDialog(String errorCode) {
        FragmentManager fm = getSupportFragmentManager();
        ErrorDialogFragment infoDialogFragment = new ErrorDialogFragment();
        // Same flow as the overload above, but with no failed request id and only a Crashlytics
        // record on failure.
        if (!isNetworkAvailable()) {
            infoDialogFragment.hasInternetAccess = false;
        } else {
            infoDialogFragment.errorCode = errorCode;
        }
        infoDialogFragment.timeout = NetworkUtils.serverTimeout;
        try {
            infoDialogFragment.show(fm, "server_error");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getPageLoadedLabel() {
        // Default label for screens that don't override this method.
        return "---";
    }
}
