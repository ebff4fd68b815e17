// Stand-in for Facebook login's screen (FacebookActivity): answers the login request it was
// started with by an access token of the test user with the permissions asked for, or by a cancel.
package signin

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment

class FacebookLoginActivity : SignInStandInActivity() {

    private val request: LoginClient.Request?
        get() = intent.getBundleExtra(LoginFragment.REQUEST_KEY)?.getParcelable(LoginFragment.EXTRA_REQUEST)

    override fun signedIn(): Intent {
        val request = request
        val token = AccessToken(
            ACCESS_TOKEN, request?.applicationId ?: "", TEST_USER_ID, request?.permissions, null, null,
            AccessTokenSource.TEST_USER, null, null, null
        )
        return result(LoginClient.Result.createTokenResult(request, token))
    }

    override fun cancelled(): Intent = result(LoginClient.Result.createCancelResult(request, "User canceled log in."))

    private fun result(result: LoginClient.Result) = Intent().putExtra(RESULT_KEY, result)

    companion object {
        const val TEST_USER_ID = "facebook-test-user"
        const val ACCESS_TOKEN = "facebook-access-token-of-test-user"
        private const val RESULT_KEY = "com.facebook.LoginFragment:Result"
    }
}
