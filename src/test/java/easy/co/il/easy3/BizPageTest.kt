package easy.co.il.easy3

import android.app.Activity
import app.ui.AppTools
import easy.co.il.easy3.activities.SplashActivity
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Issue 7: the business page and what a user does on it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BizPageTest : AppTest() {

    /** Opens the page as the app does from a started activity (open is one of AppTools' ways in). */
    private fun page(open: (Activity) -> Unit): BelroDorActivity {
        AppRun.startProcess()
        val from = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(from).clearNextStartedActivities()
        open(from)
        val intent = shadowOf(from).nextStartedActivity
        val page = Robolectric.buildActivity(BelroDorActivity::class.java, intent).setup().get()
        AppRun.idleUntil { page.getBizIfLoaded()?.bizname?.isNotEmpty() == true }
        return page
    }

    @Test
    fun opensFromALink() {
        val page = page { AppTools.openLink(it, "bizid=1001", AppTools.LINKTYPE_BELRODOR) }
        AppRun.idleUntil { false }
        AppRun.saveScreen(page, File("target/bizpage"), "link")
        assertTrue(AppRun.texts(page.window.decorView).toString(), "Pizza Roma" in AppRun.texts(page.window.decorView))
    }
}
