package easy.co.il.easy3

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 5: the settings screen's jobs, against the server stand-in. */
class SettingsTest : AppTest() {
    private fun openSettings(): Activity {
        AppRun.startProcess()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppTools.openSettings(host)
        return AppRun.next(host)
    }

    private fun editText(v: android.view.View): EditText? = v as? EditText
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun choosingADarkThemeTurnsNightModeOn() {
        val settings = openSettings()
        AppRun.tap(settings.window.decorView, "Theme")
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(androidx.appcompat.R.id.select_dialog_listview)
        val dark = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == settings.getString(R.string.theme_dark) }
        list.performItemClick(list.getChildAt(dark), dark, list.adapter.getItemId(dark))
        AppRun.idleUntil { true }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @Test
    fun aSignedInUserDeletesTheirUser() {
        val app = RuntimeEnvironment.getApplication()
        LoginManager.loginWithToken(app, LoginManager.getGoogleLoginType(), "google-leaving", object : LoginManager.LoginListener {
            override fun onSuccess() {}
            override fun onError(error: String?) {}
        })
        assertTrue(AppRun.idleUntil { LoginManager.isLoggedIn(app) })
        val settings = openSettings()
        AppRun.tap(settings.window.decorView, "Deleteuser")
        AppRun.tap(dialogView(), settings.getString(R.string.delete_user_button))
        assertTrue(AppRun.idleUntil { settings.isFinishing })
        assertEquals(settings.getString(R.string.user_deleted_success), ShadowToast.getTextOfLatestToast())
        assertFalse(LoginManager.isLoggedIn(app))
    }

    @Test
    fun theSecretCodeOnTheLogoOpensDeveloperSettings() {
        val settings = openSettings()
        settings.findViewById<android.view.View>(R.id.iv_logo).performLongClick()
        AppRun.idleUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        editText(dialog.window!!.decorView)!!.setText("god_mode_code")
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppRun.idleUntil { true }
        assertTrue(AppRun.idleUntil { "Test uid" in AppRun.texts(settings.window.decorView) })
        AppRun.tap(settings.window.decorView, "Analytics toasts")
        assertTrue(app.ui.Analytics.getInstance(settings).enabled)
    }
}
