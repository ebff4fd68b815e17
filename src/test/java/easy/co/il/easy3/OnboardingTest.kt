package easy.co.il.easy3

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.core.PermissionUtils
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The first start's onboarding: the location, notification and sign-in dialogs of the server's onboarding data. */
class OnboardingTest : AppTest() {
    private fun FragmentActivity.shownDialog() =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true }

    @Test
    fun firstStartAsksForLocationThenNotificationsThenSignIn() {
        val home = AppRun.launch() as FragmentActivity
        AppRun.idleUntil { home.supportFragmentManager.fragments.any { it is DialogFragment } }
        var dialog = home.shownDialog()
        assertEquals(listOf("Find what is near you", "Not now", "Allow").filterNot { it in AppRun.texts(dialog.requireView()) }, emptyList<String>())

        // The user allows the location; the system's permission dialog grants it.
        AppRun.tap(dialog.requireView(), "Allow")
        val request = shadowOf(home).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        AppRun.idleUntil { home.shownDialog() != dialog }
        assertTrue(PermissionUtils.hasLocationPermission(home))

        dialog = home.shownDialog()
        assertTrue("Stay up to date" in AppRun.texts(dialog.requireView()))
        AppRun.tap(dialog.requireView(), "Not now")
        AppRun.idleUntil { home.shownDialog() != dialog }

        dialog = home.shownDialog()
        assertTrue("Sign in" in AppRun.texts(dialog.requireView()))
        AppRun.tap(dialog.requireView(), "Later")
        AppRun.idleUntil { home.supportFragmentManager.fragments.none { it is DialogFragment && it.dialog?.isShowing == true } }
        assertTrue(AppTools.wasOnBoardingSeen(home))
    }

    @Test
    fun theSignInPromptSignsInWithGoogle() {
        val home = AppRun.launch() as FragmentActivity
        AppRun.idleUntil { home.supportFragmentManager.fragments.any { it is DialogFragment } }
        for (prompt in listOf("Find what is near you", "Stay up to date")) {
            val dialog = home.shownDialog()
            assertTrue(prompt in AppRun.texts(dialog.requireView()))
            AppRun.tap(dialog.requireView(), "Not now")
            AppRun.idleUntil { home.shownDialog() != dialog }
        }
        AppRun.tap(home.shownDialog().requireView(), home.getString(R.string.sign_in_google))
        // Google's sign-in screen (the stand-in): the user signs in as its test user.
        val request = shadowOf(home).nextStartedActivityForResult
        val target = home.packageManager.resolveActivity(request.intent, 0)!!.activityInfo.targetActivity
        val google = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, request.intent).setup().get()
        AppRun.tap(google, "Sign in as Test User")
        shadowOf(home).receiveResult(request.intent, shadowOf(google).resultCode, shadowOf(google).resultIntent)
        assertTrue(AppRun.idleUntil { LoginManager.isLoggedIn(home) && AppTools.wasOnBoardingSeen(home) })
    }
}
