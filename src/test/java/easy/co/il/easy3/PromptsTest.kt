package easy.co.il.easy3

import android.content.Context
import android.content.DialogInterface
import androidx.core.widget.NestedScrollView
import app.core.RemoteConfig
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog

/** The app-review prompt (shown once, to a user who comes back often, when the home screen is scrolled) and the in-app update prompt. */
class PromptsTest : AppTest() {
    @Test
    fun reviewPromptOnTheTenthVisitAsksToReviewTheApp() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
        prefs.edit().putInt("visit_num", 9).commit()
        val home = AppRun.launch()
        AppRun.idleUntil { false }
        val scroll = AppRun.find(home.window.decorView) { it is NestedScrollView && it.id == R.id.scroll_view3 } as NestedScrollView
        scroll.scrollTo(0, 400)
        AppRun.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.app_review_title), shadowOf(prompt).title)
        // Review: Play's in-app review flow (the real package; no Play Store here, so it ends at once).
        AppRun.tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE))
        AppRun.idleUntil { !prompt.isShowing }
        assertTrue(prefs.getBoolean("saw_review_popup", false))
    }

    /** Play's update service as its own test double (FakeAppUpdateManager) plays it. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayUpdates {
        companion object {
            lateinit var play: FakeAppUpdateManager

            @JvmStatic @Implementation
            fun create(context: Context): AppUpdateManager = play
        }
    }

    @Test
    @Config(shadows = [PlayUpdates::class])
    fun updatePromptDownloadsTheNewVersionAndRestartsIntoIt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit().putInt("visit_num", 5).commit() // a returning user
        AppRun.startProcess()
        val config = RemoteConfig.remoteConfig
        AppRun.idleUntil { config.getBoolean("show_discount_android") } // the app's own defaults are in
        // Remote config asks this version to update; Play has a newer one.
        val asks = config.setDefaultsAsync(mapOf("show_update_android" to true, "min_update_version_android" to "574"))
        AppRun.idleUntil { asks.isComplete }
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication()).apply { setUpdateAvailable(600) }
        PlayUpdates.play = play
        try {
            val home = AppRun.launch()
            AppRun.tap(home, "Update")
            assertTrue(play.isConfirmationDialogVisible)
            play.userAcceptsUpdate()
            play.downloadStarts()
            play.downloadCompletes()
            AppRun.idleUntil { false }
            AppRun.tap(home, home.getString(R.string.app_update_restart_button))
            assertTrue(play.isInstallSplashScreenVisible)
        } finally {
            config.setDefaultsAsync(R.xml.remote_config_defaults).let { done -> AppRun.idleUntil { done.isComplete } }
        }
    }
}
