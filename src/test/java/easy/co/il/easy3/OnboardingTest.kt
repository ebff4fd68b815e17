/*
 * Tests the first-start onboarding on the home activity. Its prompts are DialogFragments shown one
 * at a time, and each step waits for the shown dialog to change before reading the next. The order
 * is location, then notifications, then sign-in. Answering the last prompt marks onboarding as
 * seen. signInPrompt declines the first two to reach the sign-in prompt, where Google and Facebook
 * sign-in are answered through AppRun.answerSignIn.
 */
package easy.co.il.easy3

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.core.PermissionUtils
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.FacebookLoginActivity

/** The first start's onboarding: the location, notification and sign-in dialogs of the server's onboarding data. */
class OnboardingTest : AppTest() {
    /**
     * single throws if no dialog fragment, or more than one, is showing, so each use also checks
     * that one prompt is up at a time.
     */
    private fun FragmentActivity.shownDialog() =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.dialog?.isShowing == true }

    @Test
    fun firstStartAsksForLocationThenNotificationsThenSignIn() {
        val home = AppRun.launch() as FragmentActivity
        AppRun.idleUntil { home.supportFragmentManager.fragments.any { it is DialogFragment } }
        var dialog = home.shownDialog()
        // filterNot keeps only the missing texts, so a failure names them instead of just
        // reporting false.
        assertEquals(listOf("Find what is near you", "Not now", "Allow").filterNot { it in AppRun.texts(dialog.requireView()) }, emptyList<String>())

        // The user allows the location; the system's permission dialog grants it.
        AppRun.tap(dialog.requireView(), "Allow")
        val request = shadowOf(home).lastRequestedPermission
        // Robolectric shows no system permission dialog, so the permissions are granted on the
        // application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        // The grant result is then delivered as the system would, with every requested permission
        // granted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Waits until a different dialog fragment is the one showing, meaning the next prompt is
        // up.
        AppRun.idleUntil { home.shownDialog() != dialog }
        assertTrue(PermissionUtils.hasLocationPermission(home))

        dialog = home.shownDialog()
        assertTrue("Stay up to date" in AppRun.texts(dialog.requireView()))
        AppRun.tap(dialog.requireView(), "Not now")
        AppRun.idleUntil { home.shownDialog() != dialog }

        dialog = home.shownDialog()
        assertTrue("Sign in" in AppRun.texts(dialog.requireView()))
        AppRun.tap(dialog.requireView(), "Later")
        // Waits until no dialog fragment is showing, after the last prompt closes.
        AppRun.idleUntil { home.supportFragmentManager.fragments.none { it is DialogFragment && it.dialog?.isShowing == true } }
        assertTrue(AppTools.wasOnBoardingSeen(home))
    }

    /** The first start up to its sign-in prompt: the user says "Not now" to the location and the notifications. */
    private fun signInPrompt(): FragmentActivity {
        val home = AppRun.launch() as FragmentActivity
        AppRun.idleUntil { home.supportFragmentManager.fragments.any { it is DialogFragment } }
        // The two prompts are checked and declined in this order.
        for (prompt in listOf("Find what is near you", "Stay up to date")) {
            val dialog = home.shownDialog()
            assertTrue(prompt in AppRun.texts(dialog.requireView()))
            AppRun.tap(dialog.requireView(), "Not now")
            AppRun.idleUntil { home.shownDialog() != dialog }
        }
        return home
    }

    @Test
    fun theSignInPromptSignsInWithGoogle() {
        val home = signInPrompt()
        AppRun.tap(home.shownDialog().requireView(), home.getString(R.string.sign_in_google))
        AppRun.answerSignIn(home, "Sign in as Test User")
        assertTrue(AppRun.idleUntil { LoginManager.isLoggedIn(home) && AppTools.wasOnBoardingSeen(home) })
    }

    @Test
    fun theSignInPromptSignsInWithFacebookAfterACancel() {
        val home = signInPrompt()
        val prompt = home.shownDialog().requireView()
        AppRun.tap(prompt, home.getString(R.string.sign_in_facebook))
        AppRun.answerSignIn(home, "Cancel")
        // A cancelled sign-in shows the common error toast and hides the progress view, leaving
        // the prompt usable for another try.
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == home.getString(R.string.common_error) })
        assertEquals(View.GONE, prompt.findViewById<View>(R.id.progress).visibility)

        // The same prompt view is tapped again for the second attempt.
        AppRun.tap(prompt, home.getString(R.string.sign_in_facebook))
        AppRun.answerSignIn(home, "Sign in as Test User")
        assertTrue(AppRun.idleUntil { LoginManager.isLoggedIn(home) && LoginManager.isFacebookLogin(home) && AppTools.wasOnBoardingSeen(home) })
        // The token the Facebook sign-in returns is what the last login request sends as
        // facebookid.
        assertEquals(FacebookLoginActivity.ACCESS_TOKEN, AppRun.sent("n/useractions/login").last()["facebookid"])
    }
}
