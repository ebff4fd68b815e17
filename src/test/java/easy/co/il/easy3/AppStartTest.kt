package easy.co.il.easy3

import easy.co.il.easy3.screens.home.HomePageActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

/** Issue 2: the app starts from its launcher, and the home screen shows what the stand-in sent. */
class AppStartTest : AppTest() {
    @Test
    fun theLauncherOpensTheHomeScreenWithTheStandInsSegmentsAndMagazine() {
        val server = AppRun.startServer()
        val segments = JSONObject(URL(server + "n/jsons/homepage?lang=he").readText()).getJSONArray("segments")
        val magazine = JSONArray(URL(server + "n/jsons/homepageMagazine?coordsdensityid=1&lang=he").readText())
        val sent = (0 until segments.length()).map { segments.getJSONObject(it).getString("title") } +
            (0 until magazine.length()).map { magazine.getJSONObject(it).getString("title") }

        val home = AppRun.launch()

        assertTrue(home is HomePageActivity)
        assertTrue(AppRun.idleUntil { AppRun.texts(home.window.decorView).containsAll(sent) })
    }
}
