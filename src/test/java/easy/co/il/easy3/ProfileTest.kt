package easy.co.il.easy3

import android.app.Activity
import android.view.View
import easy.co.il.easy3.features.login.LoginManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Issue 5: the profile screen's jobs, against the server stand-in. */
class ProfileTest : AppTest() {
    /** The signed-in user's own profile, opened by the picture on the home screen (the home screen's profile page). */
    private fun openProfile(): Activity {
        val home = AppRun.launch()
        home.findViewById<View>(R.id.avatar_image).performClick()
        assertTrue(AppRun.idleUntil { home.findViewById<View>(R.id.profile_pager)?.isShown == true })
        return home
    }

    /** What the profile's section pager shows. */
    private fun section(profile: Activity) = AppRun.texts(profile.findViewById<View>(R.id.profile_pager))

    private fun signIn(googleId: String) {
        val app = RuntimeEnvironment.getApplication()
        AppRun.startProcess()
        LoginManager.loginWithToken(app, LoginManager.getGoogleLoginType(), googleId, object : LoginManager.LoginListener {
            override fun onSuccess() {}
            override fun onError(error: String?) {}
        })
        assertTrue(AppRun.idleUntil { LoginManager.isLoggedIn(app) })
    }

    @Test
    fun aUsersOwnProfileShowsEachSection() {
        signIn("google-dana")
        val profile = openProfile()
        val reviews = "3 " + profile.getString(R.string.reviews_label)
        assertTrue(AppRun.idleUntil { reviews in AppRun.texts(profile.findViewById<View>(R.id.profile_chips)) })
        AppRun.tap(profile.window.decorView, reviews)
        assertTrue(AppRun.idleUntil { "Great crust and friendly service." in section(profile) })
    }

    @Test
    fun answeringAFamiliarBusinessSendsTheAnswer() {
        signIn("google-regular")
        val uid = LoginManager.getUid(RuntimeEnvironment.getApplication())
        AppRun.server("n/jsons/belrodor?bizid=1003&uid=$uid")
        val profile = openProfile()
        assertTrue(AppRun.idleUntil { "Sushi Yama" in section(profile) })
        AppRun.tap(profile.findViewById<View>(R.id.profile_pager), profile.getString(R.string.familiar_yes))
        assertTrue(AppRun.idleUntil { "\"familiar\":[]" in AppRun.server("n/get_user_profile?uid=$uid") })
    }
}
