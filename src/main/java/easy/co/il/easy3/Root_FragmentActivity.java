/*
 * Base activity that the app's screens extend to share locale setup, drawer handling, back
 * navigation, login, voice search and permission results. Lifecycle callbacks and activity results
 * go to ActivityHandler after the framework's own handling. The left drawer is looked up by id on
 * each call, so every drawer method does nothing on a layout without one. Several methods check
 * whether this is a BizList_Activity or a BelroDorActivity and reach into that subclass's state,
 * so behaviour differs by screen.
 */
package easy.co.il.easy3;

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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A general implementation of the FragmentActivity base class.
 * Inherit from this class for any sectioned fragment interface with a navigation drawer.
 */
public class Root_FragmentActivity extends FragmentActivity {

    /**
     * Tag used for logging errors.
     */
    private static final String tag = "easy.co.il.Root_FragmentActivity";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through the locale manager before the activity uses it, so
        // resources resolve in the app's chosen language.
        super.attachBaseContext(App.localeManager.setLocale(newBase));
        Trace.d("--LANG--", "attachBaseContext");
    }

    /**
     * Run when this Activity starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Trace.d("--LANG--", "-onCreate-");
        super.onCreate(savedInstanceState);
        // Location permission is requested at creation when the permissions manager asks for it;
        // the answer arrives in onRequestPermissionsResult.
        if (PermissionsManager.shouldRequestLocationPremission(this))
            PermissionsManager.requestLocationPermission(this);
    }

    public void reload(View v) {
        AppTools.reloadActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityHandler.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in this order: an open drawer is closed first. Next, a business list
        // that shows its options panel without subcategories swallows the press. Then the fragment
        // back stack is popped, and only when that stack is empty does the activity itself go
        // back.
        boolean menuOpen = isMenuOpen();
        if (menuOpen) {
            closeOptionsMenu();
            return;
        }
        if (this instanceof BizList_Activity) {
            BizList_Activity ha = (BizList_Activity) this;
            if (ha.bl != null) {
                if (!ha.bl.getShowSubcategories()) {
                    // Returning here ignores the press and leaves the options panel as it is.
                    if (ha.mainFrag.isOptionsVisible()) {
                        return;
                    }
                }
            }
        }

        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0)
            this.getSupportFragmentManager().popBackStack();
        else {
            // ActivityHandler is told only after the framework has handled the press.
            super.onBackPressed();
            ActivityHandler.onBackPressed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityHandler.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHandler.onResume(this);
    }

    public void goSearch(View v) {
        AppTools.goSearch(this);
    }

    public void goSearchLocation(View v) {
        AppTools.goSearchLocation(this);
    }

    public void goBack(View v) {
        // The header back button closes the map first, then the options panel, and leaves the
        // screen only when neither was visible on a business list.
        boolean consumed = false;
        if (this instanceof BizList_Activity){
            BizList_Activity a = (BizList_Activity)this;
            if (a.mainFrag.getMapViewWrap().getVisibility() == View.VISIBLE){
                a.mainFrag.hideShowMap();
                consumed = true;
            } else if (a.mainFrag.mainView.findViewById(R.id.options).getVisibility() == View.VISIBLE){
                a.mainFrag.hideOptions();
                consumed = true;
            }
        }
        if (!consumed)
            AppTools.goBack(this);
    }

    public void clearBackStack() {
        // Animations are switched off through the shared static flag only for the duration of the
        // pop. The immediate variant runs the pop synchronously, so the flag is false again when
        // the method returns. Passing null together with POP_BACK_STACK_INCLUSIVE empties the
        // whole stack.
        FragmentUtils.sDisableFragmentAnimations = true;
        this.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentUtils.sDisableFragmentAnimations = false;
    }

    public String getPageLoadedLabel() {
        return "---";
    }

    public void launchOwnerAdIntro(String bizId) {
        // Logged-out users go to login instead of the owner ad page; the transition animation runs
        // in both cases.
        boolean loggedIn = EasyLoginManager.getInstance().isLoggedIn(getApplicationContext());
        if (!loggedIn) {
            sendToLogIn();
        } else {
            AppTools.navigateUrlWebView(this, AppTools.generateAdIntroUrl(this, bizId), "בעלי עסקים", "", false);
        }
        AppTools.StartAnim(this);
    }


    public void goSearchVoice() {
        try {
            // Asks the speech recognizer for free-form input in "iw"; the result returns with
            // request code 6 through onActivityResult, which passes it on to ActivityHandler.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", "iw");
            startActivityForResult(intent, 6);
        } catch (Exception ae) {
            alertNoVoiceRecognition();
        }
    }

    public void goSearchVoice(View v) {
        goSearchVoice();
    }

    public void alertNoVoiceRecognition() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true).setTitle("אזהרה")
                .setMessage("המכשיר אינו תומך זיהוי קולי")
                .setNegativeButton("סגור", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alert.show();
    }

    public void openOptionsMenu(View v) {
        openOptionsMenu();
    }

    /**
     * Starts the activity and calls StartAnim when requested.
     *
     * @param intent      An intent representing the target of the interface call.
     * @param requestCode Request code for the activity
     */
    public void startActivityForResultAnim(Intent intent, int requestCode, boolean finish) {
        // The finish flag only decides whether the transition animation runs; the activity itself
        // is not finished here.
        super.startActivityForResult(intent, requestCode);
        if (finish)
            AppTools.StartAnim(this);
    }

    /**
     * Delegates to the subclass's own isFav on business lists and business pages; every other
     * screen reports false.
     */
    public boolean isFav() {
        if (this instanceof BizList_Activity) {
            BizList_Activity a = (BizList_Activity) this;
            return a.isFav();
        } else if (this instanceof BelroDorActivity) {
            BelroDorActivity a = (BelroDorActivity) this;
            return a.isFav();
        }
        return false;
    }

    /**
     * Users of this activity must call this method to set up the navigation drawer interactions.
     */
    void setUpNavDrawer() {
        EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        if (drawerLayout!=null && drawerList!=null)
            drawerLayout.setUp(this, drawerList);
    }

    @Override
    public void openOptionsMenu() {
        EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout!=null)
            drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override
    public void closeOptionsMenu() {
        EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout!=null)
            drawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void toggleOptionsMenu() {
        EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        if (drawerLayout!=null) {
            if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Replace the default implementation of KEYCODE_MENU to toggle the drawer.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleOptionsMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void sendToLogIn() {
        // Does nothing when the user is already logged in; otherwise the login screen starts for
        // result with request code 0, and any exception while starting it is caught without
        // further action.
        boolean loggedIn = EasyLoginManager.getInstance().isLoggedIn(getApplicationContext());
        if (!loggedIn) {
            try {
                startActivityForResult(new Intent(this, Login_Activity.class), 0);
                AppTools.StartAnim(this);
            } catch (Exception e) {
            }
        }
    }

    public void sendToLogIn(Bundle bundle) {
        AppTools.launchLogin(this, bundle);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as unavailable, the same as a network that
        // is not connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private boolean isMenuOpen() {
        EasyDrawerLayout drawerLayout = (EasyDrawerLayout) findViewById(R.id.drawer_layout);
        return (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    // Request codes: 1 location, 2 camera, 3 call
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // The result is reloaded only on a grant, and the length check covers an empty
                // result array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppTools.reloadActivity(this);
                }
            }
            break;

            case 2: {
                // The camera case checks the current permission rather than grantResults, and only
                // a business page goes on to its camera upload.
                if (PermissionsManager.hasCameraPermission(this)) {
                    if (this instanceof BelroDorActivity) {
                        BelroDorActivity a = (BelroDorActivity) this;
                        a.uploadImageCamera();
                    }
                }
            }
            break;

            case 3: {
                // If call permission is still missing after a denial, the rationale flag chooses
                // between explaining in a dialog and opening the dialer with the last stored phone
                // number, since ACTION_DIAL needs no permission. When the permission is held, a
                // CallDialog is shown for that number and business.
                if (!PermissionsManager.hasCallPermission(this)) {
                    if (this instanceof BelroDorActivity || this instanceof BizList_Activity) {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.CALL_PHONE)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("הסבר מרגיע");
                                builder.setMessage("אנחנו פשוט מאפשרים להתקשר ישירות מהאפליקציה. אם אינך מעוניין באפשרות זאת, בחר לא להציג הודעה זאת שוב ותועבר ישירות לחייגן של המכשיר")
                                        .setCancelable(false)
                                        .setPositiveButton("הבנתי", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                // The dialog only informs the user; dismissing it
                                                // does not request the permission again.
                                                return;
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else{
                                AppTools.webExitLink(this, "dial", PermissionsManager.lastPhone, PermissionsManager.lastPhone, PermissionsManager.lastBizid);
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PermissionsManager.lastPhone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    if (this instanceof BelroDorActivity || this instanceof BizList_Activity) {
                        CallDialog d = new CallDialog(this, PermissionsManager.lastPhone, PermissionsManager.lastBizid);
                        d.show();

                    }
                }
            }
            break;
        }
    }
}
