// Stand-in for Google sign-in's screen (SignInHubActivity): answers with the test user's account
// and ID token, or with the "cancelled" status, in the extras that GoogleSignIn reads.
package signin

import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status

class GoogleSignInActivity : SignInStandInActivity() {

    override fun signedIn(): Intent {
        val account = GoogleSignInAccount.zab(
            TEST_USER_ID, ID_TOKEN, TEST_USER_EMAIL, TEST_USER_NAME, null, null, null, System.currentTimeMillis() / 1000 + 3600, TEST_USER_ID, emptySet<Scope>()
        )
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    override fun cancelled(): Intent =
        Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))

    companion object {
        const val TEST_USER_ID = "google-test-user"
        const val ID_TOKEN = "google-id-token-of-test-user"
    }
}
