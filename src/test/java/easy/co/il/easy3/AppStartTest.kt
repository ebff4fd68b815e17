/*
 * Checks two ways into the app. A launch from the launcher must end on the home screen, showing
 * every segment and magazine title the test server returns. A notification intent sent to the
 * splash screen must lead on to the home screen and from there to the business page, carrying the
 * notification's url.
 */
package easy.co.il.easy3

import android.content.Intent
import easy.co.il.easy3.activities.SplashActivity
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.home.HomePageActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The app starts from its launcher, and the home screen shows what the stand-in sent. */
class AppStartTest : AppTest() {
    @Test
    fun theLauncherOpensTheHomeScreenWithTheStandInsSegmentsAndMagazine() {
        val server = AppRun.startServer()
        // The expected titles are read from the server itself, so the assertion follows whatever
        // data the server ships rather than fixed strings.
        val segments = JSONObject(URL(server + "n/jsons/homepage?lang=he").readText()).getJSONArray("segments")
        val magazine = JSONArray(URL(server + "n/jsons/homepageMagazine?coordsdensityid=1&lang=he").readText())
        val sent = (0 until segments.length()).map { segments.getJSONObject(it).getString("title") } +
            (0 until magazine.length()).map { magazine.getJSONObject(it).getString("title") }

        val home = AppRun.launch()

        assertTrue(home is HomePageActivity)
        // idleUntil keeps running the main looper for up to three seconds, because the titles
        // appear only after the app's network calls answer.
        assertTrue(AppRun.idleUntil { AppRun.texts(home.window.decorView).containsAll(sent) })
    }

    @Test
    fun aNotificationsActionOpensItsScreenAboveTheHomeScreen() {
        // The splash activity is built directly rather than through AppRun.open, so the app's
        // content providers must be started here first.
        AppRun.startProcess()
        val notification = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("source", "notification").putExtra("action", "belrodor").putExtra("url", "bizid=1001")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, notification).setup().get()
        AppRun.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val toHome = shadowOf(splash).nextStartedActivity
        assertEquals(HomePageActivity::class.java.name, toHome.component?.className)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, toHome).setup().get()
        val page = shadowOf(home).nextStartedActivity
        assertEquals(BelroDorActivity::class.java.name, page.component?.className)
        assertEquals("bizid=1001", page.getStringExtra("url"))
    }
}
