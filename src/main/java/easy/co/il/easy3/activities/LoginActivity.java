/*
 * Shows a sign-in screen for Google or Facebook, sends the provider's token to the app's server
 * through EasyLoginManager, and on success opens the destination named by the launching intent
 * before closing. onCreate sets up both providers and then signs out of them: it finishes at once
 * when KEY_ACTION asks for one provider's logout, and otherwise signs out of both and leaves the
 * screen open. A click stores the chosen provider in mLoginType, and onActivityResult reads it to
 * pass the returned result to the Google or Facebook handler. The server exchange runs in an
 * AsyncTask. Its onPostExecute sends analytics, shows a toast, and then either redirects and
 * finishes or signs out and finishes.
 */
package easy.co.il.easy3.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import easy.co.il.easy3.R;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.network.NetworkConsts;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;
import easy.co.il.easy3.views.Bubble;

import java.util.Arrays;

/**
 * Only the Google button uses this OnClickListener; the Facebook views get their own lambdas in
 * onCreate.
 */
public class LoginActivity extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener,
        View.OnClickListener {
    private static final String tag = "LoginActivity";
    /**
     * Request code for the Google sign-in intent. onActivityResult checks it again before it reads
     * a Google account from the result.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final int RC_FACEBOOK_SIGN_IN = 9002;
    /**
     * Extra keys read from the launching intent. KEY_ACTION picks a logout or a post-login
     * redirect, KEY_SENSITIVE changes the bubble text, and the rest carry data for the redirects.
     */
    public static final String KEY_SENSITIVE = "sensitive";
    public static final String KEY_CALLER = "caller";
    public static final String KEY_BIZID = "bizid";
    public static final String KEY_ACTION = "action";
    public static final String KEY_TITLE = "title";
    public static final String KEY_LINK = "link";
    public static final String KEY_TAB = "tab";
    /**
     * Outcome strings returned by the Google background task and sent as the analytics status
     * value.
     */
    private final String LOGIN_SUCCESS = "success";
    private final String LOGIN_FAILURE = "failure";
    private final String LOGIN_CANCELED = "canceled";
    private final String PUBLIC_PROFILE = "public_profile";
    private final String EMAIL = "email";
    /**
     * KEY_ACTION values, compared ignoring case. The two logout values make onCreate sign out of
     * that provider and finish. The redirect values are matched in handleRedirect.
     */
    public static final String ACTION_VALUE_LOGOUT_GOOGLE = "logout_goog";
    public static final String ACTION_VALUE_LOGOUT_FACEBOOK = "logout_face";
    public static final String ACTION_VALUE_LOGIN = "login";
    public static final String ACTION_VALUE_REDIRECT_PROFILE = "profile";
    public static final String ACTION_VALUE_REDIRECT_EASYWEBVIEW = "easywebview";
    public static final String ACTION_VALUE_REDIRECT_INBOX = "inbox";
    public static final String ACTION_VALUE_REDIRECT_CHAT = "chat";
    public static final String ACTION_VALUE_REDIRECT_OWNERS = "redirect_owners";
    public static final String ACTION_VALUE_REDIRECT_ADD_BIZ = "add_biz";
    public static final String ACTION_VALUE_REDIRECT_TAKE_BIZ = "take_biz";
    public static final String CALLER_HOME = "home";
    public static final String ACTION_VALUE_REDIRECT_EDIT_BIZ = "edit_biz";
    public static final String ACTION_VALUE_REDIRECT_OWN_BIZ = "own_biz";
    public static final String KEY_URL = "url";
    /**
     * Passed to requestIdToken so the signed-in Google account carries an ID token that
     * handleGoogleLogin can send to the server.
     */
    static final String GOOGLE_SERVER_CLIENT_ID =
            "YOUR_GOOGLE_SERVER_CLIENT_ID";
    public static final String ACTION_VALUE_REDIRECT_TOPFAV = "top_fav";
    public static final String LOGIN_TYPE_FACEBOOK = "facebook";
    public static final String LOGIN_TYPE_GOOGLE = "google";
    private View header;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Holds the provider of the sign-in in progress and must be set before the provider's screen
     * returns. While it is empty, onActivityResult only logs an unknown login type.
     */
    private String mLoginType = "";
    private LoginButton facebookAuthButton;
    private RelativeLayout fb;
    private CallbackManager facebookCallbackManager;
    private boolean mLoadedEventSent = false;

    /**
     * Android calls this for every view inflated into the activity, so the loaded event is guarded
     * to be sent once per screen rather than once per inflated view.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Trace.d(tag, "onCreateView");
        if (!mLoadedEventSent) {
            mLoadedEventSent = true;
            Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("login", "loaded", "true");
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Trace.i(tag, "onCreate");
        setContentView(R.layout.login_layout);
        header = findViewById(R.id.app_header);
        AppTools.setUpHeader(this, header, getString(R.string.log_in), getString(R.string.log_in_subtitle));
        Bundle extras = getIntent().getExtras();
        // For a logout action the spinner replaces the buttons, because the activity finishes as
        // soon as the sign-out is done. For Google that happens later, in an AsyncTask's
        // onPostExecute.
        if (extras != null && extras.getString(KEY_ACTION) != null &&
                (
                        extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_GOOGLE) ||
                                extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_FACEBOOK)
                )
        ) {
            View progressBar = findViewById(R.id.login_progress_bar);
            View loginButtons = findViewById(R.id.login_buttons);
            progressBar.setVisibility(View.VISIBLE);
            loginButtons.setVisibility(View.GONE);
        }
        if (extras != null) {
            // getBoolean gives false when the key is absent, so the bubble keeps its layout text
            // unless the caller asks for the sensitive text.
            if (extras.getBoolean(KEY_SENSITIVE)) {
                Bubble sensitiveBubble = (Bubble) findViewById(R.id.bubble);
                sensitiveBubble.setText(getString(R.string.log_in_explanation_sensitive));
            }
        }
        findViewById(R.id.google_sign_in_button).setOnClickListener(this);

        // The fb layout passes its clicks to facebookAuthButton through loginFacebookClick, so the
        // library button's login flow runs.
        findViewById(R.id.fb).setOnClickListener(view -> {
            loginFacebookClick();
        });


        // Without requestIdToken, getIdToken on the returned account would be null, and
        // handleGoogleLogin would then end every attempt as a failure without calling the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(GOOGLE_SERVER_CLIENT_ID)
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        fb = (RelativeLayout) findViewById(R.id.fb);
        facebookAuthButton = (LoginButton) findViewById(R.id.facebook_authButton);
        facebookAuthButton.setPermissions(Arrays.asList(PUBLIC_PROFILE, EMAIL));
        // The callbacks registered below only fire after onActivityResult passes the result to
        // this manager, which it does when mLoginType is facebook.
        facebookCallbackManager = CallbackManager.Factory.create();
        // Records the provider so the later onActivityResult sends the result to
        // facebookCallbackManager.
        facebookAuthButton.setOnClickListener(view -> {
            mLoginType = LOGIN_TYPE_FACEBOOK;
        });
        facebookAuthButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Each callback sets mLoginType again. The toast, redirect and finish for a
                // success come from FacebookLoginTask once the server answers.
                mLoginType = LOGIN_TYPE_FACEBOOK;
                AccessToken accessToken = loginResult.getAccessToken();
                handleFacebookLogin(accessToken.getToken());
                Trace.i(tag, "facebook success");
            }

            @Override
            public void onCancel() {
                mLoginType = LOGIN_TYPE_FACEBOOK;
                Trace.i(tag, "facebook cancel");
                Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("login",
                        new String[]{"source", "status"},
                        new String[]{"facebook", LOGIN_CANCELED});
            }

            @Override
            public void onError(FacebookException error) {
                mLoginType = LOGIN_TYPE_FACEBOOK;
                Trace.i(tag, "facebook error:" + error.toString());
                Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("login",
                        new String[]{"source", "status", "exception"},
                        new String[]{"facebook", LOGIN_FAILURE, error.toString()});

                Toast.makeText(getApplicationContext(), getString(R.string.login_failure_message), Toast.LENGTH_LONG).show();
            }
        });//registerCallback
        // Also in the default branch, both sign-out helpers end the app session through
        // EasyLoginManager.Logout. Only shouldExit decides whether the screen closes afterwards.
        if (extras != null &&
                extras.getString(KEY_ACTION) != null &&
                extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_FACEBOOK)) {
            signOutFB(true);
        } else if (extras != null &&
                extras.getString(KEY_ACTION) != null &&
                extras.getString(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_LOGOUT_GOOGLE)) {
            signOutFromGoogle(true);
        } else {
            // default - sign out both sources.
            Trace.d(tag, "sign out default");
            // Passing false keeps the screen open, so the user can sign in again from a state with
            // no provider session.
            signOutFB(false);
            signOutFromGoogle(false);
        }
        setTextLinks();
        Analytics.getInstance(this).screenViewed("login", getPageLoadedLabel());
    }

    /**
     * Turns the privacy and terms phrases inside the full sentence into underlined, link-coloured,
     * tappable spans that open their URLs in the web view. For instance, if the sentence were "By
     * logging in you agree to the Privacy Policy" and the phrase "Privacy Policy", the span would
     * cover index 31 up to 45.
     */
    void setTextLinks() {
        String privacyFull = getString(R.string.log_in_privacy);

        SpannableString spanPrivacy = new SpannableString(privacyFull);
        String privacyPart = getString(R.string.privacy_policy);
        String termsPart = getString(R.string.terms_of_use);
        // Every locale's full sentence must contain both phrases exactly. If one is missing,
        // indexOf gives -1 and setSpan throws on the negative start.
        int privacyIdx = spanPrivacy.toString().indexOf(privacyPart);
        int privacyEndIdx = privacyIdx + privacyPart.length();
        int termsIdx = spanPrivacy.toString().indexOf(termsPart);
        int termsEndIdx = termsIdx + termsPart.length();
        final String privacyUrl = NetworkUtils.generatePrivacyUrl();
        final String termsUrl = NetworkUtils.generateTermsUrl();

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppTools.navigateUrlWebView(LoginActivity.this, privacyUrl, "", "", false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AppTools.navigateUrlWebView(LoginActivity.this, termsUrl, "", "", false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        spanPrivacy.setSpan(clickableSpanPrivacy, privacyIdx, privacyEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPrivacy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.linkblue)),
                privacyIdx, privacyEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPrivacy.setSpan(clickableSpanTerms, termsIdx, termsEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanPrivacy.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.linkblue)),
                termsIdx, termsEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView privacyText = (TextView) findViewById(R.id.privacy_text);
        privacyText.setText(spanPrivacy);
        // ClickableSpan gets taps only with LinkMovementMethod set. The transparent highlight
        // stops the tapped phrase from being shaded.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(Color.TRANSPARENT);

    }

    /**
     * Hides the spinner in every case. When the result has a resolution, nothing more happens
     * here.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Trace.w(tag, "onConnectionFailed");
        Trace.w(tag, connectionResult.toString());
        hideProgressBar();

        // no resolution available - show the Play Services error dialog
        if (!connectionResult.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, 0).show();
        }
    }

    private void hideProgressBar() {
        findViewById(R.id.login_progress_bar).setVisibility(View.GONE);
    }

    private void showProgressBar() {
        findViewById(R.id.login_progress_bar).setVisibility(View.VISIBLE);
    }

    /**
     * The spinner and mLoginType are set before the sign-in intent starts, so that
     * onActivityResult can route the result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.google_sign_in_button:
                showProgressBar();
                mLoginType = LOGIN_TYPE_GOOGLE;
                signInGoogle();
                break;
        }
    }

    private void signInGoogle() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
    }

    /**
     * A cancelled result only hides the spinner. It reaches neither handleGoogleLogin nor the
     * Facebook callback manager, so no cancel analytics are sent along this path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Trace.i(tag, "onActivityResult. requestCode=" + requestCode + ", responseCode=" + resultCode);
        switch (resultCode) {
            case RESULT_CANCELED: //RESULT_CANCELED is defined in code as 0
                hideProgressBar();
                break;
            default: // default applies for any value other than 0 (that is -1, 1,...)
                // Google needs both the provider and its request code. Any result that is not a
                // cancel, with any request code, goes to the Facebook callback manager while
                // mLoginType is facebook.
                if (mLoginType.equalsIgnoreCase(LOGIN_TYPE_GOOGLE) &&
                        requestCode == RC_GOOGLE_SIGN_IN) {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    handleGoogleLogin(task);
                } else if (mLoginType.equalsIgnoreCase(LOGIN_TYPE_FACEBOOK)) {
                    facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
                } else {
                    Trace.e(tag, "onActivityResult - unknown login type");
                }
        }
    }

    /**
     * Runs on the calling thread: it ends the Facebook session and the app session, then finishes
     * at once if asked.
     */
    private void signOutFB(boolean shouldExit) {
        logOutFromFacebook();
        EasyLoginManager.getInstance().Logout(getApplicationContext());
        if (shouldExit) {
            finish();
        }
    }

    /**
     * Ends the app session at once. The Google sign-out runs in the background, and finish waits
     * for onPostExecute, after doInBackground returns.
     */
    private void signOutFromGoogle(final boolean shouldExit) {
        EasyLoginManager.getInstance().Logout(getApplicationContext());
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                signOutFromGoogleAsync();
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (shouldExit) {
                    finish();
                }
            }
        }.execute();
    }

    /**
     * signOut clears the cached account. revokeAccess also withdraws the access the user gave the
     * app.
     */
    private void signOutFromGoogleAsync() {
        mGoogleSignInClient.signOut();
        revokeGoogleAccess();
    }

    private void revokeGoogleAccess() {
        mGoogleSignInClient.revokeAccess();
    }

    /**
     * The returned string drives onPostExecute. Success redirects and finishes, and failure signs
     * out and finishes. A cancel only hides the spinner and leaves the buttons to try again.
     */
    private void handleGoogleLogin(final Task<GoogleSignInAccount> taskGoogle) {
        //here we have the account
        //send the details to easy server
        showProgressBar();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String idToken = null;
                boolean cancel = false;
                // getResult is only reached for a successful task, so it is never called on a
                // failed one.
                GoogleSignInAccount account = taskGoogle.isSuccessful() ? taskGoogle.getResult() : null;
                // A null account from a successful task counts as a cancel, and a cancel takes
                // priority over success or failure. A failed task, or an account without an ID
                // token, skips the server call and ends as a failure.
                if (account != null) {
                    idToken = account.getIdToken();
                } else if (taskGoogle.isSuccessful()) {
                    cancel = true;
                }
                boolean login_ok = false;
                if (idToken != null) {
                    // The server call stays in doInBackground because it must not run on the main
                    // thread. A null token leaves login_ok false.
                    login_ok = EasyLoginManager.getInstance().handleLogin(getApplicationContext(), EasyLoginManager.LOGIN_TYPE_GOOGLE, idToken);
                }

                if (cancel == true) {
                    return LOGIN_CANCELED;
                } else if (login_ok == true) {
                    return LOGIN_SUCCESS;
                } else {
                    return LOGIN_FAILURE;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                Trace.i(tag, "login done:" + result);
                // handleRedirect runs before finish, so that any setResult it makes reaches the
                // caller and any screen it starts opens in front.
                if (result.equalsIgnoreCase(LOGIN_SUCCESS)) {
                    Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("login",
                            new String[]{"source", "status", "loggedin"},
                            new String[]{"google", LOGIN_SUCCESS, "true"});
                    Toast.makeText(getApplicationContext(), getString(R.string.login_success_message), Toast.LENGTH_LONG).show();
                    handleRedirect();
                    finish();
                } else if (result.equalsIgnoreCase(LOGIN_FAILURE)) {
                    // Signs out of Google and the app session, and finishes after the background
                    // sign-out.
                    signOutFromGoogle(true);
                    Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("login",
                            new String[]{"source", "status", "loggedin"},
                            new String[]{"google", LOGIN_FAILURE, "false"});
                    Toast.makeText(getApplicationContext(), getString(R.string.login_failure_message), Toast.LENGTH_LONG).show();
                }

                // Runs for all three outcomes, including a cancel, which needs no other handling.
                hideProgressBar();
            }
        }.execute();
    }

    /**
     * An inner class, so it can call the activity's methods. params[0] is the Facebook access
     * token. It has no cancel outcome, because a Facebook cancel goes to the registered onCancel
     * callback.
     */
    class FacebookLoginTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return (handleFacebookLoginInternal(params[0]));
        }

        @Override
        public void onPostExecute(Boolean login_ok) {
            if (login_ok) {//success
                Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("login",
                        new String[]{"source", "status", "loggedin"},
                        new String[]{"facebook", LOGIN_SUCCESS, "true"});
                Toast.makeText(getApplicationContext(), getString(R.string.login_success_message), Toast.LENGTH_LONG).show();
                handleRedirect();
                finish();
            } else {
                // signOutFB(true) finishes the activity before the toast appears. The toast uses
                // the application context, so it still shows.
                signOutFB(true);
                Analytics.getInstance(getApplicationContext()).sendMixpanelEvent("login",
                        new String[]{"source", "status", "loggedin"},
                        new String[]{"facebook", LOGIN_FAILURE, "false"});
                Toast.makeText(getApplicationContext(), getString(R.string.login_failure_message), Toast.LENGTH_LONG).show();
            }
            hideProgressBar();
        }
    }

    private void handleFacebookLogin(String token) {
        new FacebookLoginTask().execute(token);
    }

    private boolean handleFacebookLoginInternal(String facebookAccesstToken) {
        boolean login_ok = EasyLoginManager.getInstance().handleLogin(getApplicationContext(), EasyLoginManager.LOGIN_TYPE_FACEBOOK, facebookAccesstToken);
        return login_ok;
    }

    private void logOutFromFacebook() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Public so other code can start a Facebook login by clicking the library button in code.
     */
    public void loginFacebookClick() {
        facebookAuthButton.performClick();
    }

    /**
     * Each action has its own check, but the values are all different, so at most one branch runs.
     * Actions with no branch, such as login or top_fav, open nothing, and the caller then just
     * finishes.
     */
    private void handleRedirect() {
        if (getIntent().getStringExtra(LoginActivity.KEY_ACTION) != null) {
            Trace.i(tag, "handleRedirect" + getIntent().getStringExtra(LoginActivity.KEY_ACTION));
            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_OWNERS)) {
                Trace.i(tag, "handleRedirect - A");
                // A missing or empty URL opens the main owners portal instead of a given page.
                if (getIntent().getStringExtra(KEY_URL) != null && !getIntent().getStringExtra(KEY_URL).equalsIgnoreCase("")) {//something specific was requested
                    AppTools.launchBizOwners(LoginActivity.this, getIntent().getStringExtra(KEY_URL));
                } else {//just go to main portal
                    AppTools.launchBizOwners(LoginActivity.this);
                }
            }
            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_EASYWEBVIEW)) {
                String url = getIntent().getStringExtra(KEY_URL);
                if (!TextUtils.isEmpty(url)) {
                    AppTools.launchEasyWebView(LoginActivity.this, url);
                }
            }
            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_ADD_BIZ)) {
                AppTools.navigateUrlWebView(LoginActivity.this, NetworkUtils.generateAddBizUrl(LoginActivity.this), "", "", false);
            }

            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_TAKE_BIZ)) {
                Trace.i(tag, "handleRedirect - C");
                // take_biz needs both a biz id and a title. If either is empty, nothing opens.
                if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_BIZID)) && !TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) {
                    String bizId = getIntent().getStringExtra(KEY_BIZID);
                    String bizTitle = getIntent().getStringExtra(KEY_TITLE);
                    AppTools.navigateUrlWebView(LoginActivity.this, NetworkUtils.generateTakeOwnershipUrl(getApplicationContext(), bizId), bizTitle, "", false);
                }
            }

            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_OWN_BIZ)) {
                Trace.i(tag, "handleRedirect - D");
                if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_BIZID)) && !TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) {
                    String bizId = getIntent().getStringExtra(KEY_BIZID);
                    String bizTitle = getIntent().getStringExtra(KEY_TITLE);
                    // The query is added to the base owners URL; for example, bizId 123 gives
                    // BIZOWNERS_URL + "?bizid=123" before generateBizOwnersUrl processes it.
                    AppTools.navigateUrlWebView(LoginActivity.this, NetworkUtils.generateBizOwnersUrl(LoginActivity.this, NetworkConsts.BIZOWNERS_URL + "?bizid=" + bizId), bizTitle, "", false);
                }
            }

            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_EDIT_BIZ)) {
                Trace.i(tag, "handleRedirect - E");
                if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_BIZID)) && !TextUtils.isEmpty(getIntent().getStringExtra(KEY_TITLE))) {
                    String bizId = getIntent().getStringExtra(KEY_BIZID);
                    String bizTitle = getIntent().getStringExtra(KEY_TITLE);
                    // When the extra is absent, the edit page opens on tab 1.
                    int tab = getIntent().getIntExtra(KEY_TAB, 1);
                    AppTools.navigateUrlWebView(LoginActivity.this, NetworkUtils.generateBizEditUrl(getApplicationContext(), bizId, tab), bizTitle, "", false);
                }
            }

            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_CHAT)) {
                // Builds the chat URL from the KEY_URL extra. Nothing opens if the result is
                // empty.
                String chatUrl = NetworkUtils.generateChatUrl(getApplicationContext(), getIntent().getStringExtra(KEY_URL));
                if (!TextUtils.isEmpty(chatUrl)) {
                    Trace.d(tag, "chatURl:" + chatUrl);
                    AppTools.launchChat(this, chatUrl);
                }
            }

            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_PROFILE)) {
                // When the home screen is the caller, it returns RESULT_OK with the original
                // intent and does its own navigation; other callers get the profile screen.
                if (getIntent().getStringExtra(KEY_CALLER) != null && getIntent().getStringExtra(KEY_CALLER).equalsIgnoreCase(CALLER_HOME)) {
                    setResult(RESULT_OK, getIntent());
                } else {
                    AppTools.launchProfile(this, getIntent().getExtras());
                }
            }

            if (getIntent().getStringExtra(KEY_ACTION) != null &&
                    getIntent().getStringExtra(KEY_ACTION).equalsIgnoreCase(ACTION_VALUE_REDIRECT_INBOX)) {
                String inboxUrl = NetworkUtils.generateInboxUrl(getApplicationContext());
                if (!TextUtils.isEmpty(inboxUrl)) {
                    if (getIntent().getStringExtra(KEY_CALLER) != null && getIntent().getStringExtra(KEY_CALLER).equalsIgnoreCase(CALLER_HOME)) {
                        // The home caller gets RESULT_OK with no data. The inbox URL is only
                        // checked for being non-empty.
                        setResult(RESULT_OK);
                    } else {
                        AppTools.launchChat(this, inboxUrl);
                    }
                }
            }
        }
    }

}
