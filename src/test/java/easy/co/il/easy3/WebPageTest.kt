/*
 * Tests of web pages shown inside the app. In one, the test server's request limit forces a
 * captcha, and answering it lets home page requests through again. In the other two, a push intent
 * opens a page as an overlay over the home screen. The tests check each page through the WebView
 * shadow and the JS interface named "Android".
 */
package easy.co.il.easy3

import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import easy.co.il.easy3.activities.CaptchaActivity
import easy.co.il.easy3.features.webview.WebAppInterface
import easy.co.il.easy3.features.webview.WebViewDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Web pages in the app: a page over the home screen and its JS bridge, the captcha page the server asks for. */
class WebPageTest : AppTest() {
    @Test
    fun serverAsksForCaptchaAndTheSolvedPageClosesIt() {
        val server = AppRun.startServer()
        // More home page loads from this address in a minute than the server lets through.
        repeat(61) { runCatching { URL(server + "n/jsons/homepage").readBytes() } }
        // Past the limit, launching the app lands on CaptchaActivity instead of the home screen.
        val captcha = AppRun.launch()
        assertEquals(CaptchaActivity::class.java, captcha.javaClass)
        val page = captcha.findViewById<WebView>(R.id.infowebview)
        assertEquals(server + "capcha.asp?easyapp=true", shadowOf(page).lastLoadedUrl)

        // The user answers the page's question; the server sends the page on to the success address.
        val question = Regex("(\\d) \\+ (\\d)").find(URL(shadowOf(page).lastLoadedUrl).readText())!!.groupValues
        // The regex takes two single digits, so a question of "3 + 4" gives answer=7.
        val answer = URL(server + "capcha.asp?answer=" + (question[1].toInt() + question[2].toInt())).openConnection() as HttpURLConnection
        // Redirects are turned off so that the Location header can be read and handed to the
        // WebViewClient, as the web view itself would hand it.
        answer.instanceFollowRedirects = false
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, answer.getHeaderField("Location"))
        assertTrue(captcha.isFinishing)
        // Once the captcha is solved, the home page request gets 200 again.
        assertEquals(200, (URL(server + "n/jsons/homepage").openConnection() as HttpURLConnection).responseCode)
    }

    /** A push opens [page] over the home screen; returns the overlay that shows it. */
    private fun overlayFromPush(page: String): WebViewDialogFragment {
        // The lambda fills in the launch intent, which here looks like a notification asking for
        // an in-app web view.
        val home = AppRun.launch {
            putExtra("source", "notification").putExtra("action", "easywebview")
            // The page goes inside the url parameter, and openasoverlay=true asks for it to be
            // shown over the home screen.
            putExtra("url", "https://app.example/?url=$page&openasoverlay=true")
        } as FragmentActivity
        AppRun.idleUntil { false }
        // single() fails the test if zero or several overlays were added.
        return home.supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().single()
    }

    @Test
    fun pushOpensAPageOverTheHomeScreenThatSharesItsLinkAndClosesItself() {
        val page = AppRun.startServer() + "about"
        val overlay = overlayFromPush(page)
        val home = overlay.requireActivity()
        val web = shadowOf(overlay.requireView().findViewById<WebView>(R.id.webview))
        // The app appends app=true when it loads the page.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("$page?app=true"))

        val bridge = web.getJavascriptInterface("Android") as WebAppInterface
        bridge.sendData("""{"type":"share","url":"$page"}""")
        val sheet = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        // The chooser wraps the share intent, whose text must be the page URL.
        assertEquals(page, sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The share starts exactly one activity.
        assertEquals(null, shadowOf(home).nextStartedActivity)

        // A plain string rather than JSON asks the overlay to close itself.
        bridge.sendData("closeme")
        AppRun.idleUntil { !overlay.isAdded }
        assertFalse(overlay.isAdded)
    }

    @Test
    fun aPageOfAnotherSiteOverTheHomeScreenGetsNoBridge() {
        AppRun.startServer()
        val overlay = overlayFromPush("https://news.example/today")
        val web = shadowOf(overlay.requireView().findViewById<WebView>(R.id.webview))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("https://news.example/today"))
        // A page from a host other than the test server gets no "Android" interface.
        assertEquals(null, web.getJavascriptInterface("Android"))
    }
}
