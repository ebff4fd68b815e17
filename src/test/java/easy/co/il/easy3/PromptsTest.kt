package easy.co.il.easy3

import android.content.DialogInterface
import androidx.core.widget.NestedScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The app-review prompt: shown once, to a user who comes back often, when the home screen is scrolled. */
class PromptsTest : AppTest() {
    @Test
    fun reviewPromptOnTheTenthVisitAsksToReviewTheApp() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("easy_prefs_file", 0)
        prefs.edit().putInt("visit_num", 9).commit()
        val home = AppRun.launch()
        AppRun.idleUntil { false }
        val scroll = AppRun.find(home.window.decorView) { it is NestedScrollView && it.id == R.id.scroll_view3 } as NestedScrollView
        scroll.scrollTo(0, 400)
        AppRun.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.app_review_title), shadowOf(prompt).title)
        // Review: Play's in-app review flow (the real package; no Play Store here, so it ends at once).
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idleUntil { !prompt.isShowing }
        assertTrue(prefs.getBoolean("saw_review_popup", false))
    }
}
