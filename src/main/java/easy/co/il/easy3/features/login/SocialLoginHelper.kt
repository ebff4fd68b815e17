/*
 * Drives Facebook and Google sign-in for one activity and turns each outcome into calls on a
 * LoginListener. The constructor wires the Facebook button to a callback manager, registers one
 * activity-result listener on the activity and builds the Google client. Google sign-in starts
 * from startGoogleSignIn and comes back through that listener into handleActivityResult. Either
 * provider's token then goes to LoginManager.loginWithToken together with pendingAction, which
 * records the provider in progress and also picks the analytics source. Sign-out picks the
 * provider from LoginManager.isFacebookLogin.
 */
package easy.co.il.easy3.features.login

import app.base.BaseActivity
import app.ui.Analytics
import android.app.Activity
import android.content.Intent
import app.login.LoginResultCallback
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager as FacebookLoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

class SocialLoginHelper(
    facebookAuthButton: LoginButton,
    private val baseActivity: BaseActivity,
    val listener: LoginListener
) {
    companion object {
        private const val PUBLIC_PROFILE = "public_profile"
        private const val EMAIL = "email"
        private const val GOOGLE_SERVER_CLIENT_ID = "YOUR_GOOGLE_SERVER_CLIENT_ID" +
                ".apps.googleusercontent.com"
    }

    interface LoginListener {
        fun onLoginSuccess()
        fun onLoginFailure()
        fun onSignOutSuccess() {}
    }

    private val facebookButton = facebookAuthButton
    /**
     * Provider type of the flow in progress, set from LoginManager's Facebook or Google type. It
     * starts empty, which logLoginEvent counts as Google and handleActivityResult ignores.
     */
    private var pendingAction: String = ""
    private val callbackManager = CallbackManager.Factory.create()
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * Reads the Google account from the returned intent. A missing ID token and an ApiException
     * both end in onLoginFailure; otherwise the token goes on to the app login.
     */
    private fun handleGoogleSignInResult(data: Intent) {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(
                ApiException::class.java
            )
            val idToken = account.idToken
            if (idToken != null)
                signInWithGoogleToken(idToken)
            else
                listener.onLoginFailure()
        } catch (e: ApiException) {
            listener.onLoginFailure()
        }
    }

    init {
        facebookButton.setPermissions(PUBLIC_PROFILE, EMAIL)
        facebookButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                pendingAction = LoginManager.getFacebookLoginType()
                // Each Facebook outcome first sets pendingAction, so the token login and analytics
                // event that follow are tagged as Facebook. Here the Facebook access token string
                // goes to the same token login that Google uses.
                loginResult?.accessToken?.let { signInWithGoogleToken(it.token) }
            }

            override fun onCancel() {
                pendingAction = LoginManager.getFacebookLoginType()
                logLoginEvent(false, "canceled")
                listener.onLoginFailure()
            }

            override fun onError(error: FacebookException) {
                pendingAction = LoginManager.getFacebookLoginType()
                logLoginEvent(false, error.toString())
                listener.onLoginFailure()
            }
        })

        baseActivity.setActivityResultListener(object : LoginResultCallback {
            override fun onActivityResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent
            ) {
                // Facebook's answer goes to its callback manager, which tells the button's
                // callback. Any other non-OK result counts as a login failure.
                if (callbackManager.onActivityResult(requestCode, resultCode, data)) return
                // An OK result is passed on, but only a Google result with the matching request
                // code is handled there, so other OK results produce no listener call.
                if (resultCode == Activity.RESULT_OK)
                    handleActivityResult(requestCode, data)
                else
                    listener.onLoginFailure()
            }
        })
        // Requesting an ID token is what lets account.idToken be non-null in
        // handleGoogleSignInResult; without it the token check there would fail.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(GOOGLE_SERVER_CLIENT_ID)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(baseActivity, gso)
    }


    /**
     * On success, logs a successful event and reports success. On error, clears the app login and
     * the Google session with sendEvent false, so onSignOutSuccess is not called, then logs the
     * error and reports failure.
     */
    private fun signInWithGoogleToken(token: String) {
        LoginManager.loginWithToken(baseActivity, pendingAction, token, object : LoginManager.LoginListener {
            override fun onSuccess() {
                logLoginEvent(true, null)
                listener.onLoginSuccess()
            }

            override fun onError(error: String?) {
                signOutGoogle(false)
                logLoginEvent(false, error)
                listener.onLoginFailure()
            }
        })
    }




    private fun logOutFacebook() {
        FacebookLoginManager.getInstance().logOut()
    }


    fun clickFacebookButton() {
        facebookButton.performClick()
    }

    fun handleActivityResult(requestCode: Int, data: Intent) {
        // 9001 is the request code used when launching the Google sign-in intent
        if (pendingAction == LoginManager.getGoogleLoginType() && requestCode == 9001) {
            handleGoogleSignInResult(data)
        }
    }

    /**
     * Sends one "login" event whose source is "facebook" only when pendingAction is the Facebook
     * type. For example, a cancelled Facebook login sends success "false", source "facebook" and
     * exception "canceled"; a success leaves out the exception key.
     */
    private fun logLoginEvent(loginSucceed: Boolean, exceptionMessage: String?) {
        val eventSource: String =
            if (pendingAction == LoginManager.getFacebookLoginType()) "facebook" else "google"
        val additionalPropertiesMap: MutableMap<String, String?> = HashMap()
        additionalPropertiesMap["success"] = if (loginSucceed) "true" else "false"
        additionalPropertiesMap["source"] = eventSource
        if (exceptionMessage != null)
            additionalPropertiesMap["exception"] = exceptionMessage
        Analytics.getInstance(baseActivity)
            .trackMixpanelMap("login", additionalPropertiesMap)

    }


    /**
     * pendingAction is set after launching, but the result arrives later through the
     * activity-result listener, so by then it already holds the Google type. If the client gives
     * no intent, nothing is launched, yet pendingAction still changes.
     */
    fun startGoogleSignIn(activity: Activity) {
        val signInIntent = googleSignInClient?.getSignInIntent()
        if (signInIntent != null)
            activity.startActivityForResult(
                signInIntent,
                9001
            )
        pendingAction = LoginManager.getGoogleLoginType()


    }


    /**
     * Only one provider is signed out; the Google path runs whenever isFacebookLogin is false.
     */
    fun signOut(sendEvent: Boolean) {
        if (LoginManager.isFacebookLogin(baseActivity)) {
            signOutFacebook(sendEvent)
        } else {
            signOutGoogle(sendEvent)
        }
    }

    private fun signOutFacebook(sendEvent: Boolean) {
        logOutFacebook()
        LoginManager.logout(baseActivity)
        if (sendEvent) listener.onSignOutSuccess()
    }

    private fun signOutGoogle(sendEvent: Boolean) {
        LoginManager.logout(baseActivity)
        googleSignInClient?.signOut()
        if (sendEvent) listener.onSignOutSuccess()
    }
}
