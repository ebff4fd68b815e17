/*
 * Shows the sign-in screen, runs Google or Facebook sign-in, hands the returned token to
 * EasyLoginManager to open an app session, and on success opens whatever screen the launching
 * intent's action extra asks for. onCreate first signs out of both providers, or of just one when
 * the action asks for a logout, in which case the activity closes itself once that is done.
 * mLoginType, set when a provider button is tapped, is how onActivityResult routes a returned
 * result to the Google handler or to the Facebook callback manager. Both logins check the token on
 * a background AsyncTask, then log the outcome to Analytics and show a toast.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

public class Login_Activity extends Root_FragmentActivity implements GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {

    /**
     * Values of the KEY_ACTION extra; they are compared case-insensitively wherever they are read.
     */
    public static final String ACTION_VALUE_LOGIN = "login";

    /**
     * Either logout action makes onCreate sign out of that provider only and then finish the
     * activity.
     */
    public static final String ACTION_VALUE_LOGOUT_GOOGLE = "logout_goog";
    public static final String ACTION_VALUE_LOGOUT_FACEBOOK = "logout_face";

    /**
     * Redirect actions, read only by handleRedirect after a successful login to decide which
     * screen to open next.
     */
    public static final String ACTION_VALUE_REDIRECT_OWNERS = "redirect_owners";
    public static final String ACTION_VALUE_REDIRECT_EASYWEBVIEW = "easywebview";
    public static final String ACTION_VALUE_REDIRECT_ADD_BIZ = "add_biz";
    public static final String ACTION_VALUE_REDIRECT_TAKE_BIZ = "take_biz";
    public static final String ACTION_VALUE_REDIRECT_OWN_BIZ = "own_biz";
    public static final String ACTION_VALUE_REDIRECT_EDIT_BIZ = "edit_biz";
    public static final String ACTION_VALUE_REDIRECT_PROFILE = "profile";
    public static final String ACTION_VALUE_REDIRECT_CHAT = "chat";
    public static final String ACTION_VALUE_REDIRECT_TOPFAV = "top_fav";

    /**
     * Intent extra keys read from the launching intent in onCreate and handleRedirect.
     */
    public final static String KEY_ACTION = "action";
    public final static String KEY_BIZID = "bizid";
    public final static String KEY_TITLE = "title";
    public final static String KEY_TAB = "tab";
    public final static String KEY_LINK = "link";
    /**
     * Boolean extra; when true, onCreate swaps the explanation bubble text. A missing key reads as
     * false.
     */
    static final String KEY_SENSITIVE = "sensitive";
    public final static String KEY_URL = "url";

    /**
     * Stored in mLoginType and sent as the "source" value of the login analytics event.
     */
    public static final String LOGIN_TYPE_GOOGLE = "google";
    public static final String LOGIN_TYPE_FACEBOOK = "facebook";

    /**
     * Request code for the Google sign-in intent; onActivityResult requires it before handing the
     * result to the Google handler.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final int RC_FACEBOOK_SIGN_IN = 9002;

    private RelativeLayout fb;

    /**
     * Outcome strings returned by the Google background task; success and failure are also sent as
     * the analytics "status".
     */
    private final String LOGIN_SUCCESS = "success";
    private final String LOGIN_FAILURE = "failure";
    private final String LOGIN_CANCELED = "canceled";
    /**
     * Stays empty until a provider button is tapped; while empty, onActivityResult takes no login
     * path and only logs an error.
     */
    private String mLoginType = "";
    private GoogleSignInClient mGoogleSignInClient;
    private static final String tag = Login_Activity.class.getSimpleName();
    private LoginButton facebookAuthButton;
    /**
     * Receives activity results forwarded from onActivityResult and dispatches them to the
     * FacebookCallback registered in onCreate.
     */
    private CallbackManager facebookCallbackManager;
    // put here your google server client Id (project number and use the filled option):

    static final String GOOGLE_SERVER_CLIENT_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com";

    View header;

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        Trace.d(tag, "onCreateView");
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Trace.i(tag, "onCreate");

        setContentView(R.layout.login_layout);

        // Set up header
        View root = findViewById(R.id.app_header);
        header = root;
        AppTools.setUpHeader(this, root,getString(R.string.log_in), getString(R.string.log_in_subtitle));

        Bundle extras = getIntent().getExtras();
        // A logout request will finish the activity further down, so the spinner is shown and the
        // sign-in buttons are hidden in the meantime.
        if (extras != null && extras.getString(KEY_ACTION) != null &&
                (extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_GOOGLE) ||
                extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_FACEBOOK))) {
            View pb = findViewById(R.id.login_progress_bar);
            View buttons = findViewById(R.id.login_buttons);
            pb.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.GONE);
        }
        // sensitive login
        if (extras != null && extras.getBoolean(KEY_SENSITIVE)) {
            TextView bubble = (TextView)findViewById(R.id.bubble);
            bubble.setText(R.string.log_in_explanation_sensitive);
        }

        View signInButton = findViewById(R.id.google_sign_in_button);
        signInButton.setOnClickListener(this);

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(GOOGLE_SERVER_CLIENT_ID)
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // facebook
        fb = (RelativeLayout)findViewById(R.id.fb);
        facebookAuthButton = (LoginButton) findViewById(R.id.facebook_authButton);

        // Facebook permissions asked for during login: the public profile and the email address.
        facebookAuthButton.setPermissions(Arrays.asList("public_profile", "email"));
        facebookCallbackManager = CallbackManager.Factory.create();

        // Recording the type on tap makes onActivityResult forward the Facebook result to the
        // callback manager instead of the Google handler.
        facebookAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoginType = LOGIN_TYPE_FACEBOOK;
            }
        });

        facebookAuthButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                mLoginType = LOGIN_TYPE_FACEBOOK;
                // The token string is handed to a background task, because
                // EasyLoginManager.handleLogin is only called off the main thread.
                AccessToken ac = loginResult.getAccessToken();
                handleFacebookLogin(ac.getToken());
                Trace.i(tag, "facebook success");
            }

            @Override
            public void onCancel() {
                // A cancel is logged with just source and status, and shows no toast.
                mLoginType = LOGIN_TYPE_FACEBOOK;
                Trace.i(tag, "facebook cancel");
                String [] keys = new String[2];
                keys[0] = "source";
                keys[1] = "status";
                String [] values = new String [2];
                values[0] = LOGIN_TYPE_FACEBOOK;
                values[1] = LOGIN_CANCELED;
                Analytics.getInstance(getApplicationContext()).sendMixPanelArrays("login", keys, values);
            }

            @Override
            public void onError(FacebookException error) {
                mLoginType = LOGIN_TYPE_FACEBOOK;
                Trace.i(tag, "facebook error:" + error.toString());
                // Unlike a cancel, an error adds a third "exception" key carrying the error text,
                // and the user gets a failure toast.
                String [] keys = new String[3];
                keys[0] = "source";
                keys[1] = "status";
                keys[2] = "exception";
                String [] values = new String [3];
                values[0] = LOGIN_TYPE_FACEBOOK;
                values[1] = LOGIN_FAILURE;
                values[2] = error.toString();
                Analytics.getInstance(getApplicationContext()).sendMixPanelArrays("login", keys, values);
                Toast.makeText(getApplicationContext(), getString(R.string.login_failure_message),Toast.LENGTH_LONG).show();

            }
        });

        // Logout actions sign out one provider and pass true, so the activity finishes. The
        // Facebook check comes first, though the two action values cannot both match.
        if (extras != null && extras.getString(KEY_ACTION) != null &&
                extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_FACEBOOK)) {
            signOutFB(true);
        }
        else if (extras != null && extras.getString(KEY_ACTION) != null &&
                extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_GOOGLE)) {
            signOutFromGoogle(true);
        }
        else {
            // sign out google just in case
            Trace.d(tag, "sign out default");
            // With no logout action, both providers are signed out without exiting, so a new login
            // always starts from a signed-out state.
            signOutFB(false);
            signOutFromGoogle(false);
        }
        String privacyText = getString(R.string.log_in_privacy);
        String privacyPolicy = getString(R.string.privacy_policy);
        // The privacy_policy string has to occur inside log_in_privacy; the span covers that
        // substring. For example, if it starts at index 10 and is 14 characters long, the span
        // runs from 10 up to 24, with 24 exclusive.
        final int startIndex = privacyText.indexOf(privacyPolicy);
        int endIndex = startIndex + privacyPolicy.length();
        SpannableString ss = new SpannableString(privacyText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View widget) {
                AppTools.navigateUrlWebView(Login_Activity.this, AppTools.generatePrivacyUrl(), "" , "", false);
            }
            // Keeps the default link styling and forces an underline on the clickable part.
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(),R.color.linkblue));
        ss.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(R.id.privacy_text);
        textView.setText(ss);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
        // transparent highlight set next stops the link from flashing a background colour when
        // tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        // Records the login screen view with the label from getPageLoadedLabel.
        Analytics.getInstance(this).screenViewed("login", getPageLoadedLabel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Trace.i(tag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Trace.i(tag, "onStop");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // An unresolvable error has occurred and Google APIs (including Sign-In) will not
        // be available.
        Trace.w(tag, "onConnectionFailed");
        Trace.w(tag, connectionResult.toString());

        // The progress bar may have been shown by onClick, so it is hidden before the error is
        // reported.
        hideProgressBar();
        // A standard error dialog is shown only when Play Services offers no resolution; request
        // code 0 is not checked in onActivityResult.
        if (!connectionResult.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, 0).show();
        }
    }

    private void hideProgressBar() {
        View pb = findViewById(R.id.login_progress_bar);
        pb.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        View pb = findViewById(R.id.login_progress_bar);
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        Trace.i(tag, "onClick");

        // Only the Google button is wired to this listener; the Facebook button has its own
        // listener.
        if (view.getId() == R.id.google_sign_in_button) {
            showProgressBar();
            mLoginType = LOGIN_TYPE_GOOGLE;
            signInGoogle();
        }
    }

    /**
     * The result comes back to onActivityResult with RC_GOOGLE_SIGN_IN.
     */
    private void signInGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        Trace.i(tag, "onActivityResult. requestCode=" + requestCode +
                ", responseCode=" + responseCode);

        // Any cancelled result, from either provider, just removes the spinner and leaves the user
        // on the screen.
        if (responseCode != RESULT_CANCELED) {
            // The Google path needs both the stored login type and the matching request code; a
            // Google type with another request code falls through to the error log.
            if (mLoginType.equalsIgnoreCase(LOGIN_TYPE_GOOGLE) && requestCode == RC_GOOGLE_SIGN_IN) {
                // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent();
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                handleGoogleLogin(task);
            }
            else if (mLoginType.equalsIgnoreCase(LOGIN_TYPE_FACEBOOK)) {
                // The Facebook SDK result is passed on without checking the request code, and the
                // callback manager then calls onSuccess, onCancel or onError.
                facebookCallbackManager.onActivityResult(requestCode, responseCode, intent);
            }
            else {
                Trace.e(tag, "onActivityResult - unknown login type");
            }
        }
        else {
            hideProgressBar();
        }
    }

    /**
     * Logs out of the Facebook SDK first, then ends the app's own session; passing true also
     * closes the activity.
     */
    private void signOutFB(boolean shouldExit) {
        logOutFromFacebook();
        EasyLoginManager.getInstance().Logout(getApplicationContext());
        if (shouldExit) finish();
    }


    // [START signout]
    private void signOutFromGoogle(final boolean shouldExit) {
        // The app session is ended at once on the calling thread; only the Google client calls run
        // in the background.
        EasyLoginManager.getInstance().Logout(getApplicationContext());
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... nothing) {
                signOutFromGoogleAsync();
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // onPostExecute runs on the main thread, so finish is called there after the
                // background sign-out step has run.
                if (shouldExit) finish();
            }
        }.execute();
    }
    /**
     * Signs out, then revokes access, so the next sign-in shows the account chooser and consent
     * again. The calls' returned Tasks are not awaited.
     */
    private void signOutFromGoogleAsync() {
        // Google sign out
        mGoogleSignInClient.signOut();

        revokeGoogleAccess();
    }
    // [END signout]

    // [START revokeAccess]
    private void revokeGoogleAccess() {
        mGoogleSignInClient.revokeAccess();
    }
    // [END revokeAccess]

    private void handleGoogleLogin(final Task<GoogleSignInAccount> taskGoogle) {
        showProgressBar();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(final Void... empty) {
                String result;
                // An unsuccessful task gives a null account, and the else-if below then leaves
                // bCanceled false, so it counts as a failure.
                GoogleSignInAccount account = taskGoogle.isSuccessful() ? taskGoogle.getResult() : null;
                String accessTokenGoogle = null;
                boolean signInSuccess = false;
                boolean bCanceled = false;

                if(account != null) {
                    accessTokenGoogle = account.getIdToken();
                }
                else if (taskGoogle.isSuccessful()) {
                    bCanceled = true;
                }

                // handleLogin is called only when an ID token exists; an account without one
                // leaves signInSuccess false, which gives LOGIN_FAILURE.
                if (accessTokenGoogle != null) {
                    // register the session every time - usual way
                    signInSuccess = EasyLoginManager.getInstance().handleLogin(getApplicationContext(), EasyLoginManager.LOGIN_TYPE_GOOGLE, accessTokenGoogle);
                }

                // Cancel is checked before success, so a cancelled sign-in never reaches
                // LOGIN_SUCCESS or LOGIN_FAILURE.
                if (bCanceled) {
                    result = LOGIN_CANCELED;
                }
                else if (signInSuccess) {
                    result = LOGIN_SUCCESS;
                }
                else {
                    result = LOGIN_FAILURE;
                }

                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                Trace.i(tag, "login done:" + result);

                // LOGIN_CANCELED matches neither branch: no analytics, no toast, only the spinner
                // is hidden and the screen stays open.
                if (result.equalsIgnoreCase(LOGIN_SUCCESS)) {
                    String[] keys = new String[3];
                    keys[0] = "source";
                    keys[1] = "status";
                    keys[2] = "loggedin";
                    String[] values = new String[3];
                    values[0] = LOGIN_TYPE_GOOGLE;
                    values[1] = LOGIN_SUCCESS;
                    values[2] = "true";
                    Analytics.getInstance(getApplicationContext()).sendMixPanelArrays("login", keys, values);
                    Toast.makeText(getApplicationContext(), getString(R.string.login_success_message),Toast.LENGTH_LONG).show();
                    // finish only schedules closing, so handleRedirect still runs with this
                    // activity's intent and starts the next screen.
                    finish();
                    // navigate
                    handleRedirect();
                } else if (result.equalsIgnoreCase(LOGIN_FAILURE)) {
                    // sign out google
                    signOutFromGoogle(true);

                    String[] keys = new String[3];
                    keys[0] = "source";
                    keys[1] = "status";
                    keys[2] = "loggedin";
                    String[] values = new String[3];
                    values[0] = LOGIN_TYPE_GOOGLE;
                    values[1] = LOGIN_FAILURE;
                    values[2] = "false";
                    Analytics.getInstance(getApplicationContext()).sendMixPanelArrays("login", keys, values);
                    Toast.makeText(getApplicationContext(), getString(R.string.login_failure_message),Toast.LENGTH_LONG).show();
                }

                // Runs after every outcome, including cancel, because handleGoogleLogin showed the
                // bar unconditionally.
                hideProgressBar();
            }
        }.execute();
    }
    private void handleFacebookLogin(String accessToken) {
        new FacebookLoginTask().execute(accessToken);
    }

    /**
     * params[0] is the Facebook access token string. The Boolean result is never null, because
     * handleFacebookLoginInternal returns a primitive boolean that gets autoboxed.
     */
    class FacebookLoginTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return handleFacebookLoginInternal(params[0]);
        }
        @Override
        public void onPostExecute(Boolean signInSuccess) {
            // Same outcome handling as the Google task, except that there is no cancel case, since
            // Facebook cancels never reach this task.
            if (signInSuccess) {
                String[] keys = new String[3];
                keys[0] = "source";
                keys[1] = "status";
                keys[2] = "loggedin";
                String[] values = new String[3];
                values[0] = LOGIN_TYPE_FACEBOOK;
                values[1] = LOGIN_SUCCESS;
                values[2] = "true";
                Analytics.getInstance(getApplicationContext()).sendMixPanelArrays("login", keys, values);
                Toast.makeText(getApplicationContext(), getString(R.string.login_success_message),Toast.LENGTH_LONG).show();
                finish();
                // navigate
                handleRedirect();
            } else {
                // sign out fb
                signOutFB(true);

                String[] keys = new String[3];
                keys[0] = "source";
                keys[1] = "status";
                keys[2] = "loggedin";
                String[] values = new String[3];
                values[0] = LOGIN_TYPE_FACEBOOK;
                values[1] = LOGIN_FAILURE;
                values[2] = "false";
                Analytics.getInstance(getApplicationContext()).sendMixPanelArrays("login", keys, values);
                Toast.makeText(getApplicationContext(), getString(R.string.login_failure_message),Toast.LENGTH_LONG).show();
            }
            hideProgressBar();
        }

    }

    /**
     * Runs on the background thread of FacebookLoginTask; the return value is the success flag
     * passed to onPostExecute.
     */
    private boolean handleFacebookLoginInternal(String accessToken) {
        return EasyLoginManager.getInstance().handleLogin(getApplicationContext(), EasyLoginManager.LOGIN_TYPE_FACEBOOK, accessToken);
    }

    private void logOutFromFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Forwards a tap on the fb container to the Facebook LoginButton; performClick runs the
     * button's click listener, which sets mLoginType. Other views are ignored.
     */
    public void loginFacebookClick(View view) {
        if (view == fb) {
            facebookAuthButton.performClick();
        }
    }

    /**
     * Each action has its own if statement; an action extra holds a single value, so at most one
     * branch matches. A missing or unknown action opens nothing.
     */
    private void handleRedirect() {
        Trace.i(tag, "handleRedirect");

        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_OWNERS)) {
            Trace.i(tag, "handleRedirect - A");
            // Opens the owners screen at the given URL when one is supplied and non-empty,
            // otherwise at its default page.
            if (getIntent().getStringExtra(KEY_URL) != null && !getIntent().getStringExtra(KEY_URL).equalsIgnoreCase("")) {
                AppTools.launchBizOwners(this, getIntent().getStringExtra(KEY_URL));
            }
            else {
                AppTools.launchBizOwners(this);
            }
        }
        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_EASYWEBVIEW)) {
            Trace.i(tag, "handleRedirect - EasyWebView");
            String url = getIntent().getStringExtra(KEY_URL);
            // Without a non-empty URL this action opens nothing.
            if (url != null && !url.equalsIgnoreCase("")) {
                AppTools.launchEasyWebView(this, url);
            }
        }
        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_ADD_BIZ)) {
            Trace.i(tag, "handleRedirect - B");
            AppTools.navigateUrlWebView(this, AppTools.generateAddBizUrl(this), "", "", false);
        }
        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_TAKE_BIZ)) {
            Trace.i(tag, "handleRedirect - C");
            // Ownership and edit redirects need both a non-empty biz id and a non-empty title;
            // otherwise nothing opens.
            if (getIntent().getStringExtra(KEY_BIZID) != null && !getIntent().getStringExtra(KEY_BIZID).equalsIgnoreCase("") &&
                    getIntent().getStringExtra(KEY_TITLE) != null && !getIntent().getStringExtra(KEY_TITLE).equalsIgnoreCase("")) {
                String bizid = getIntent().getStringExtra(KEY_BIZID);
                String title = getIntent().getStringExtra(KEY_TITLE);
                String url = AppTools.generateTakeOwnershipUrl(getApplicationContext(), bizid);
                AppTools.navigateUrlWebView(this, url, title, "", false);
            }
        }
        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_OWN_BIZ)) {
            Trace.i(tag, "handleRedirect - D");
            if (getIntent().getStringExtra(KEY_BIZID) != null && !getIntent().getStringExtra(KEY_BIZID).equalsIgnoreCase("") &&
                    getIntent().getStringExtra(KEY_TITLE) != null && !getIntent().getStringExtra(KEY_TITLE).equalsIgnoreCase("")) {
                String bizid = getIntent().getStringExtra(KEY_BIZID);
                String title = getIntent().getStringExtra(KEY_TITLE);
                // For bizid "123" this gives BIZOWNERS_URL followed by "?bizid=123", which
                // generateBizOwnersUrl then turns into the final web view URL.
                String linkParam = "?bizid=" + bizid;
                String weburl = AppTools.BIZOWNERS_URL + linkParam;
                String url = AppTools.generateBizOwnersUrl(this, weburl);
                AppTools.navigateUrlWebView(this, url, title, "", false);
            }
        }
        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_EDIT_BIZ)) {
            Trace.i(tag, "handleRedirect - E");
            if (getIntent().getStringExtra(KEY_BIZID) != null && !getIntent().getStringExtra(KEY_BIZID).equalsIgnoreCase("") &&
                    getIntent().getStringExtra(KEY_TITLE) != null && !getIntent().getStringExtra(KEY_TITLE).equalsIgnoreCase("")) {
                String bizid = getIntent().getStringExtra(KEY_BIZID);
                String title = getIntent().getStringExtra(KEY_TITLE);
                // Uses tab 1 when the KEY_TAB extra is absent.
                int defaultTab = getIntent().getIntExtra(KEY_TAB, 1);

                //tab - default is 1
                String url = AppTools.generateBizEditUrl(getApplicationContext(), bizid, defaultTab);
                AppTools.navigateUrlWebView(this, url, title, "", false);
            }

        }
        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_PROFILE)) {
            Trace.i(tag, "handleRedirect - F");
            AppTools.launchProfile(this);
        }
        if (getIntent().getStringExtra(KEY_ACTION) != null &&
                getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_CHAT)) {
            // The URL extra may be null here; the chat screen opens only when generateChatUrl
            // returns a non-empty string.
            String url = getIntent().getStringExtra(KEY_URL);
            String chatUrl = AppTools.generateChatUrl(getApplicationContext(), url);
            if (chatUrl != null &&! chatUrl.equalsIgnoreCase("")) {
                Trace.d(tag, "chatURl:" + chatUrl);
                AppTools.launchChat(this, chatUrl);
            }
        }
    }
}
