package easy.co.il.easy3

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.databinding.DataBindingUtil
import app.ui.binding.BaseProgressBinding
import app.ui.AppTools
import app.ui.binding.LoginBinding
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
import org.robolectric.shadows.ShadowAlertDialog
import signin.FacebookLoginActivity
import signin.GoogleSignInActivity

/** Sign-in and logout from the menu and the login dialog a web page asks for, with the sign-in services' stand-in screens playing the user. */
class SignInTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun loginScreen(from: Activity): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

    private fun LoginActivity.buttons() =
        DataBindingUtil.getBinding<BaseProgressBinding>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.loginDialog

    /** Opens the sign-in service's screen that [from] started for a result, taps [button] there and hands its result back. */
    private fun answerSignIn(from: Activity, button: String) {
        val request = shadowOf(from).nextStartedActivityForResult
        val target = app.packageManager.resolveActivity(request.intent, 0)!!.activityInfo.targetActivity
        val screen = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, request.intent).setup().get()
        AppRun.tap(screen.window.decorView, button)
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test
    fun googleSignInFromTheMenuThenLogout() {
        val home = AppRun.launch()
        AppRun.tap(home.window.decorView, home.getString(R.string.login))
        val login = loginScreen(home)
        login.buttons().googleBtn.performClick()
        answerSignIn(login, "Sign in as Test User")
        AppRun.idleUntil { login.isFinishing }
        assertEquals(GoogleSignInActivity.ID_TOKEN, AppRun.sent("n/useractions/login").last()["googleid"])
        assertTrue(LoginManager.isLoggedIn(app))
        val user = LoginManager.getUid(app)
        assertTrue(user.isNotEmpty())

        AppRun.tap(home.window.decorView, home.getString(R.string.login))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val logout = loginScreen(home)
        AppRun.idleUntil { logout.isFinishing }
        assertFalse(LoginManager.isLoggedIn(app))
        assertTrue(LoginManager.getUid(app) != user)
    }

    @Test
    fun facebookSignInCancelledKeepsTheUserOutUntilSignedIn() {
        val home = AppRun.launch()
        AppRun.tap(home.window.decorView, home.getString(R.string.login))
        val login = loginScreen(home)
        login.buttons().fbBtn.performClick()
        answerSignIn(login, "Cancel")
        AppRun.idleUntil { false }
        assertFalse(LoginManager.isLoggedIn(app) || login.isFinishing)

        login.buttons().fbBtn.performClick()
        answerSignIn(login, "Sign in as Test User")
        AppRun.idleUntil { login.isFinishing }
        assertEquals(FacebookLoginActivity.ACCESS_TOKEN, AppRun.sent("n/useractions/login").last()["facebookid"])
        assertTrue(LoginManager.isLoggedIn(app) && LoginManager.isFacebookLogin(app))
    }

    @Test
    fun signInAskedByTheBusinessPageGoesOnToItsEditPage() {
        val home = AppRun.launch()
        AppTools.openLink(home, "bizid=1011", AppTools.LINKTYPE_BELRODOR)
        val page = Robolectric.buildActivity(BelroDorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        AppRun.idleUntil { page.belroDorFragment?.view?.findViewById<View>(R.id.actions_text)?.isShown == true }
        var edit: View = page.belroDorFragment!!.requireView().findViewById(R.id.actions_text) // "update the business details"
        while (!edit.isClickable) edit = edit.parent as View
        edit.performClick()
        val login = loginScreen(page)
        login.buttons().googleBtn.performClick()
        answerSignIn(login, "Sign in as Test User")
        AppRun.idleUntil { login.isFinishing }
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val url = shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertTrue(url, url.startsWith(AppRun.startServer() + "bizedit/?bizid=1011"))
    }

    @Test
    fun webPageAsksForSignInThroughTheLoginDialog() {
        val home = AppRun.launch()
        AppRun.tap(home.window.decorView, home.getString(R.string.m_requests))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val page = shadowOf(web.findViewById<WebView>(R.id.webview))
        val url = page.lastLoadedUrl
        assertTrue(url, url.startsWith(AppRun.startServer() + "prosclient?"))

        (page.getJavascriptInterface("Android") as WebAppInterface)
            .sendData("""{"type":"openlogin","linktype":"easywebview","link":"$url"}""")
        AppRun.idleUntil { false }
        val dialog = web.supportFragmentManager.findFragmentByTag(LoginDialogFragment::class.java.simpleName) as DialogFragment
        DataBindingUtil.getBinding<LoginBinding>(dialog.requireView())!!.googleBtn.performClick()
        answerSignIn(web, "Sign in as Test User")
        AppRun.idleUntil { dialog.dialog == null }
        assertTrue(LoginManager.isLoggedIn(app))
        assertEquals(url, page.lastLoadedUrl)
    }
}
