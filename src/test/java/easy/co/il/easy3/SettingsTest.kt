/*
 * Reaches the settings screen from home's menu or from the profile and checks that each preference
 * acts: theme, the notifications page, language, deleting the user and the developer options
 * behind the logo. Dialogs are found with ShadowDialog.getLatestDialog after the tap that opens
 * them. The tests that change process-wide state, night mode and the security manager, set it back
 * before they end.
 */
package easy.co.il.easy3

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.Permission

/** The settings screen's jobs, against the server stand-in. */
class SettingsTest : AppTest() {
    /** The settings screen, opened from the home screen's menu. */
    private fun openSettings(): Activity {
        val home = AppRun.launch()
        AppRun.openMenu(home)
        AppRun.tap(home, home.getString(R.string.m_notifications))
        // Settings is the activity home starts for the m_notifications menu item.
        return AppRun.next(home)
    }

    /**
     * Depth-first over the view tree, returning the first EditText met, or null when there is
     * none.
     */
    private fun editText(v: android.view.View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun choosingADarkThemeTurnsNightModeOn() {
        val settings = openSettings()
        AppRun.tap(settings.window.decorView, "Theme")
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog() != null })
        AppRun.tap(dialogView(), settings.getString(R.string.theme_dark))
        assertTrue(AppRun.idleUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
        // The choice is kept: the home screen's dark-mode sheet starts from it.
        assertEquals(settings.getString(R.string.theme_dark), PreferenceManager.getDefaultSharedPreferences(settings).getString("theme", null))
        // Night mode is a process-wide static default, so it is reset to keep the dark choice out
        // of later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @Test
    fun theNotificationsPreferenceOpensTheServersNotificationsPage() {
        val settings = openSettings()
        AppRun.tap(settings.window.decorView, "Notifications")
        val page = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // A prefix check, since the address may carry more after the page path.
        assertTrue(page.getStringExtra("url")!!.startsWith(AppRun.startServer() + "notifications"))
    }

    @Test
    fun choosingEnglishInTheMenuKeepsTheLanguageAndRestartsTheApp() {
        val home = AppRun.launch()
        AppRun.openMenu(home)
        // The language is the menu's last item.
        val menu = home.findViewById<RecyclerView>(R.id.menu_list)
        // The last row may lie off screen, so the list is scrolled to it and the test waits until
        // the English row is bound.
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        assertTrue(AppRun.idleUntil { AppRun.find(menu, "English") != null })
        // The app ends its process to apply the language everywhere; the test's JVM must go on.
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is allowed, so only exit is blocked and the
            // setSecurityManager(null) below is itself permitted.
            override fun checkPermission(perm: Permission) {}
            // Exiting asks checkExit first; throwing here stops the exit and surfaces from the tap
            // as a SecurityException.
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            assertThrows(SecurityException::class.java) { AppRun.tap(menu, "English") }
        } finally {
            System.setSecurityManager(null)
        }
        // The language was stored before the exit attempt, so it reads back here.
        assertEquals("en", EasyApp.localeManager.language)
        // The home screen started afresh asks the server in English.
        AppRun.next(home)
        // last() is the request sent by the home screen started afresh.
        assertEquals("en", AppRun.sent("n/jsons/homepage").last()["lang"])
    }

    @Test
    fun aSignedInUserDeletesTheirUser() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.signIn("google-leaving")
        // A signed-in user reaches the settings from their profile.
        val home = AppRun.launch()
        AppRun.tap(home, R.id.avatar_image)
        // The settings button is only usable once the profile page shows it.
        assertTrue(AppRun.idleUntil { home.findViewById<android.view.View>(R.id.settings)?.isShown == true })
        AppRun.tap(home, R.id.settings)
        val settings = AppRun.next(home)
        AppRun.tap(settings.window.decorView, "Delete user")
        AppRun.tap(dialogView(), settings.getString(R.string.delete_user_button))
        assertTrue(AppRun.idleUntil { settings.isFinishing })
        assertEquals(settings.getString(R.string.user_deleted_success), ShadowToast.getTextOfLatestToast())
        assertFalse(LoginManager.isLoggedIn(app))
    }

    @Test
    fun theSecretCodeOnTheLogoOpensDeveloperSettings() {
        val settings = openSettings()
        // A long click on the logo opens the code prompt.
        settings.findViewById<android.view.View>(R.id.iv_logo).performLongClick()
        AppRun.idleUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The code goes into the first EditText found in the dialog.
        editText(dialog.window!!.decorView)!!.setText("god_mode_code")
        AppRun.tap(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        assertTrue(AppRun.idleUntil { "Test uid" in AppRun.texts(settings.window.decorView) })
        AppRun.tap(settings.window.decorView, "Analytics toasts")
        // Read through getInstance, so the flag checked belongs to the same Analytics the settings
        // screen uses.
        assertTrue(app.ui.Analytics.getInstance(settings).enabled)
    }
}
