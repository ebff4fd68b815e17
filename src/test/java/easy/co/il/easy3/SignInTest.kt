/*
 * Tests of signing in through the login screen and the login dialog. Each test starts the app
 * through AppRun and taps its way through the menu, the login screen and the sign-in screens. It
 * then checks what LoginManager stores and what the server received on its login path. Each test
 * builds every next activity from the intent the previous one started, so the steps must follow
 * the app's own start order.
 */
package easy.co.il.easy3

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginDialogFragment
import easy.co.il.easy3.features.login.LoginActivity
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.webview.WebAppInterface
import easy.co.il.easy3.features.webview.WebViewActivity
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import signin.FacebookLoginActivity
import signin.GoogleSignInActivity

/** Sign-in and logout from the menu and the login dialog a web page asks for, with the sign-in services' stand-in screens playing the user. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens measured as a device measures them, so that a tap lands where the user sees the control
class SignInTest : AppTest() {
    /**
     * A getter, so it reads the application of the test that is running at the time of each call.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * nextStartedActivity removes the intent from the queue of `from`. A second call therefore
     * gets the next start, as the logout step relies on. setup() takes the built screen through
     * its lifecycle up to resumed and visible.
     */
    private fun loginScreen(from: Activity): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    @Test
    fun googleSignInFromTheMenuThenLogout() {
        val home = AppRun.launch()
        AppRun.openMenu(home)
        AppRun.tap(home, home.getString(R.string.login))
        val login = loginScreen(home)
        AppRun.tap(login, login.getString(R.string.sign_in_google))
        AppRun.answerSignIn(login, "Sign in as Test User")
        AppRun.idleUntil { login.isFinishing }
        // The last request recorded for the login path must carry the sign-in screen's token
        // constant under "googleid".
        assertEquals(GoogleSignInActivity.ID_TOKEN, AppRun.sent("n/useractions/login").last()["googleid"])
        assertTrue(LoginManager.isLoggedIn(app))
        // The uid is kept so that the test can check after logout that it changed.
        val user = LoginManager.getUid(app)
        assertTrue(user.isNotEmpty())

        AppRun.openMenu(home)
        AppRun.tap(home, home.getString(R.string.login))
        // While the user is signed in, the login menu item asks for confirmation in an alert
        // dialog. Its positive button leads to a fresh LoginActivity started from home, which the
        // next line picks up.
        AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        val logout = loginScreen(home)
        AppRun.idleUntil { logout.isFinishing }
        assertFalse(LoginManager.isLoggedIn(app))
        // The check is only that the uid differs, not that it is empty.
        assertTrue(LoginManager.getUid(app) != user)
    }

    @Test
    fun facebookSignInCancelledKeepsTheUserOutUntilSignedIn() {
        val home = AppRun.launch()
        AppRun.openMenu(home)
        AppRun.tap(home, home.getString(R.string.login))
        val login = loginScreen(home)
        AppRun.tap(login, login.getString(R.string.sign_in_facebook))
        AppRun.answerSignIn(login, "Cancel")
        // The condition never holds, so the wait ends on AppRun's own terms and gives the
        // cancelled sign-in time to settle.
        AppRun.idleUntil { false }
        // A single check for two facts: the user is not signed in, and the login screen stayed
        // open.
        assertFalse(LoginManager.isLoggedIn(app) || login.isFinishing)

        // The test reuses the same login screen, since the cancel left it open for a retry.
        AppRun.tap(login, login.getString(R.string.sign_in_facebook))
        AppRun.answerSignIn(login, "Sign in as Test User")
        AppRun.idleUntil { login.isFinishing }
        assertEquals(FacebookLoginActivity.ACCESS_TOKEN, AppRun.sent("n/useractions/login").last()["facebookid"])
        assertTrue(LoginManager.isLoggedIn(app) && LoginManager.isFacebookLogin(app))
    }

    @Test
    fun signInAskedByTheBusinessPageGoesOnToItsEditPage() {
        val home = AppRun.launch()
        AppTools.openLink(home, "bizid=1011", AppTools.LINKTYPE_BELRODOR)
        val page = Robolectric.buildActivity(BelroDorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The safe calls cover the time before the fragment and its view exist.
        AppRun.idleUntil { page.belroDorFragment?.view?.findViewById<View>(R.id.actions_text)?.isShown == true }
        val root = page.belroDorFragment!!.requireView()
        val edit = root.findViewById<View>(R.id.actions_text) // "update the business details"
        // Native graphics give real layout, so the control is tapped only after it has been
        // scrolled into the visible area.
        AppRun.scrollToMiddle(root.findViewById(R.id.lyUnRead), edit) // the user scrolls down to it
        AppRun.tap(edit)
        // The tap on the edit action, made while signed out, is what starts the login screen from
        // the business page.
        val login = loginScreen(page)
        AppRun.tap(login, login.getString(R.string.sign_in_google))
        AppRun.answerSignIn(login, "Sign in as Test User")
        AppRun.idleUntil { login.isFinishing }
        // After signing in, the login screen itself starts the web page, so the intent is taken
        // from it and not from the business page.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val url = shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The URL doubles as the failure message. The concatenation expects the server address
        // that startServer returns to end in a slash.
        assertTrue(url, url.startsWith(AppRun.startServer() + "bizedit/?bizid=1011"))
    }

    @Test
    fun webPageAsksForSignInThroughTheLoginDialog() {
        val home = AppRun.launch()
        AppRun.openMenu(home)
        AppRun.tap(home, home.getString(R.string.m_requests))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val page = shadowOf(web.findViewById<WebView>(R.id.webview))
        val url = page.lastLoadedUrl
        assertTrue(url, url.startsWith(AppRun.startServer() + "prosclient?"))

        (page.getJavascriptInterface("Android") as WebAppInterface)
            .sendData("""{"type":"openlogin","linktype":"easywebview","link":"$url"}""")
        AppRun.idleUntil { false }
        // The dialog is looked up by the tag of its simple class name. The cast fails if no such
        // fragment was added.
        val dialog = web.supportFragmentManager.findFragmentByTag(LoginDialogFragment::class.java.simpleName) as DialogFragment
        AppRun.tap(dialog.requireView(), web.getString(R.string.sign_in_google))
        // The sign-in answer goes to the web activity, since the dialog lives in it.
        AppRun.answerSignIn(web, "Sign in as Test User")
        // A dismissed DialogFragment no longer holds a dialog.
        AppRun.idleUntil { dialog.dialog == null }
        assertTrue(LoginManager.isLoggedIn(app))
        // After sign-in the web view has not moved on from the page that asked for it.
        assertEquals(url, page.lastLoadedUrl)
    }
}
