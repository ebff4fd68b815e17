package easy.co.il.easy3

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.net.URL

/** Issue 5: the profile screen's jobs, against the server stand-in. */
class ProfileTest : AppTest() {
    private fun openProfile(extras: Bundle): Activity {
        AppRun.startProcess()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTools.openProfile(host, extras)
        return AppRun.next(host)
    }

    private fun signIn(googleId: String) {
        val app = RuntimeEnvironment.getApplication()
        LoginManager.loginWithToken(app, LoginManager.getGoogleLoginType(), googleId, object : LoginManager.LoginListener {
            override fun onSuccess() {}
            override fun onError(error: String?) {}
        })
        assertTrue(AppRun.idleUntil { LoginManager.isLoggedIn(app) })
    }

    @Test
    fun aUsersOwnProfileShowsEachSection() {
        signIn("google-dana")
        val profile = openProfile(Bundle())
        val reviews = "3 " + profile.getString(R.string.reviews_label)
        assertTrue(AppRun.idleUntil { reviews in AppRun.texts(profile.window.decorView) })
        AppRun.tap(profile.window.decorView, reviews)
        assertTrue(AppRun.idleUntil { "Great crust and friendly service." in AppRun.texts(profile.window.decorView) })
    }

    @Test
    fun answeringAFamiliarBusinessSendsTheAnswer() {
        signIn("google-regular")
        val uid = LoginManager.getUid(RuntimeEnvironment.getApplication())
        URL("${AppRun.startServer()}n/jsons/belrodor?bizid=1003&uid=$uid").readText()
        val profile = openProfile(Bundle())
        assertTrue(AppRun.idleUntil { "Sushi Yama" in AppRun.texts(profile.window.decorView) })
        AppRun.tap(profile.window.decorView, profile.getString(R.string.familiar_yes))
        assertTrue(AppRun.idleUntil { "\"familiar\":[]" in URL("${AppRun.startServer()}n/get_user_profile?uid=$uid").readText() })
    }
}
