/*
 * Drives the app's Firebase messaging service directly, with built data messages and new tokens,
 * and checks what follows: the notification posted to the shadowed NotificationManager, the
 * pending intents behind its buttons, body, stars and dismissal, the activities those intents
 * start, and the requests that AppRun.sent lists. Each test starts the app's process, through
 * receive or AppRun.startProcess, before the service is built, so the service is created after the
 * app is set up. Pending intents are fired with send(), and the test idles AppRun before asserting
 * so that the work they start has run.
 */
package easy.co.il.easy3

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.widget.FrameLayout
import easy.co.il.easy3.activities.SplashActivity
import easy.co.il.easy3.features.webview.WebViewActivity
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.home.HomePageActivity
import easy.co.il.easy3.services.EasyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Push notifications as Firebase hands them to the app, their buttons, dismissal and the reports to the server. */
class PushTest : AppTest() {
    /**
     * A getter, so each access asks Robolectric for the current test's application instead of
     * holding one.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The Robolectric shadow of the system NotificationManager, whose allNotifications lists what
     * is posted and not yet cancelled.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Delivers one data message as Firebase would; the pairs become the message's data map, so a
     * repeated key keeps only its last value.
     */
    private fun receive(vararg data: Pair<String, String>) {
        // Called on every receive, including twice in a test that receives two messages.
        AppRun.startProcess()
        // create() runs the service's onCreate before onMessageReceived is called on it, the same
        // order Android uses.
        Robolectric.buildService(EasyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())
    }

    @Test
    fun closedBusinessQuestionIsShownAndItsAnswerTapAndDismissReachTheServer() {
        // The action reportbizclosed is what should give the notification the two buttons and the
        // editbiz report checked below.
        receive("title" to "Is Cafe Noa still open?", "subtitle" to "Tell other users", "action" to "reportbizclosed",
            "url" to "biz/1001", "notificationid" to "n7")
        val shown = notifications.allNotifications.single()
        assertEquals("Is Cafe Noa still open?", shown.extras.getCharSequence("android.title").toString())
        assertEquals(2, shown.actions.size)

        // Counted before the tap, so the wait ends on the new report and not on an earlier one,
        // and indexing at this count picks exactly that report.
        val reported = AppRun.sent("n/bizactions/editbiz").size
        // The second button is the one under test: its report carries closethebiz, and the
        // notification is gone afterwards.
        shown.actions[1].actionIntent.send()
        AppRun.idleUntil { AppRun.sent("n/bizactions/editbiz").size > reported }
        val report = AppRun.sent("n/bizactions/editbiz")[reported]
        assertEquals("1001" to "closethebiz", report["bizid"] to report["dataname"])
        assertEquals(emptyList<Any>(), notifications.allNotifications)

        // Dismissing fires the delete intent; runJobs then runs the queued work, which sends the
        // job reports counted below.
        shown.deleteIntent.send()
        AppRun.runJobs()
        // Shown (2) is sent at once and again by its job; dismissed (4) by its job.
        val reports = { AppRun.sent("n/useractions/pushim").filter { it["notificationid"] == "n7" }.map { it.p("useraction") }.sorted() }
        // Waiting for three reports first keeps a slow job from failing the check, and sorting
        // makes it independent of the order in which the immediate and job reports arrive.
        AppRun.idleUntil { reports().size == 3 }
        assertEquals(listOf("2", "2", "4"), reports())

        // The body's tap goes through SplashActivity, which gets source and action extras, instead
        // of straight to the business page.
        shown.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals("notification" to "reportbizclosed", opened.getStringExtra("source") to opened.getStringExtra("action"))
    }

    @Test
    fun reviewQuestionStarsOpenTheBusinessPageToRateIt() {
        receive("title" to "How was Cafe Noa?", "action" to "leavereview", "pushid" to "980", "url" to "biz/1001", "notificationid" to "n8")
        val shown = notifications.allNotifications.single()
        // bigContentView is the expanded layout; applying it into a throwaway FrameLayout inflates
        // views, so a star can be clicked as on a device.
        val stars = shown.bigContentView.apply(app, FrameLayout(app))
        // The fourth star should open the business page with 4 in leavereviewdata.
        stars.findViewById<android.view.View>(R.id.e_rate_star4_iv).performClick()
        // A condition that never holds makes AppRun idle for its whole wait, so whatever the click
        // started has run.
        AppRun.idleUntil { false }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(BelroDorActivity::class.java.name, opened.component?.className)
        assertEquals(listOf("bizid=1001", "leavereview", "4"), listOf("url", "action", "leavereviewdata").map { opened.getStringExtra(it) })
    }

    @Test
    fun theFirstReviewQuestionsStarsStillWorkWhenASecondArrives() {
        // Both messages share pushid 980 but differ in notificationid and url, so the stars must
        // stay tied to their own message for the first one to open bizid=1001.
        receive("title" to "How was Cafe Noa?", "action" to "leavereview", "pushid" to "980", "url" to "biz/1001", "notificationid" to "n8")
        receive("title" to "How was Sushi Yama?", "action" to "leavereview", "pushid" to "980", "url" to "biz/1003", "notificationid" to "n10")
        // Found by title rather than by position, since the test does not rely on the order
        // allNotifications lists them in.
        val shown = notifications.allNotifications.map { it.bigContentView.apply(app, FrameLayout(app)) }
        assertEquals(2, shown.size)
        shown.single { "How was Cafe Noa?" in AppRun.texts(it) }.findViewById<android.view.View>(R.id.e_rate_star4_iv).performClick()
        AppRun.idleUntil { false }
        val opened = shadowOf(app).nextStartedActivity
        // The safe call turns a missing start into nulls, which fail the equality instead of
        // throwing.
        assertEquals(listOf("bizid=1001", "4"), listOf("url", "leavereviewdata").map { opened?.getStringExtra(it) })
    }

    @Test
    fun newTokenOfASignedInUserReachesTheServer() {
        // A signed-in user as the app reads it from its prefs file; commit writes synchronously,
        // so startup already sees u2.
        app.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit().putBoolean("login_didlogin", true).putString("login_uid", "u2").commit()
        AppRun.startProcess()
        Robolectric.buildService(EasyFirebaseMessagingService::class.java).create().get().onNewToken("token-42")
        AppRun.idleUntil { AppRun.sent("n/jsons/ddata").any { it["firebasetoken"] == "token-42" } }
        // single also fails if the token was sent more than once.
        assertEquals("u2", AppRun.sent("n/jsons/ddata").single { it["firebasetoken"] == "token-42" }["uid"])
    }

    /** On a device in German, which writes decimals with a comma, the new token goes with the coordinates as the server reads them. */
    @Test
    @Config(qualifiers = "de")
    fun newTokenOnADeviceInGermanGoesWithPlainCoordinates() {
        // Same signed-in state as above, now under the German qualifier.
        app.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit().putBoolean("login_didlogin", true).putString("login_uid", "u2").commit()
        AppRun.startProcess()
        Robolectric.buildService(EasyFirebaseMessagingService::class.java).create().get().onNewToken("token-43")
        AppRun.idleUntil { AppRun.sent("n/jsons/ddata").any { it["firebasetoken"] == "token-43" } }
        val sent = AppRun.sent("n/jsons/ddata").single { it["firebasetoken"] == "token-43" }
        // Compared as exact strings: text with dots under a locale that writes commas shows that
        // the coordinates were formatted without the device locale.
        assertEquals(listOf("32.08014", "34.78066"), listOf(sent["lat"], sent["lng"]))
    }

    @Test
    fun aBusinessPushTappedOpensThatBusinessesPage() {
        receive("title" to "Sushi Yama has a new menu", "action" to "belrodor", "url" to "biz/1003", "notificationid" to "n9")
        notifications.allNotifications.single().contentIntent.send()
        // The intent the notification started is opened as a real activity, so its class and
        // loaded text can be checked.
        val page = AppRun.open(shadowOf(app).nextStartedActivity)
        assertEquals(BelroDorActivity::class.java, page.javaClass)
        assertTrue(AppRun.idleUntil { "Sushi Yama" in AppRun.texts(page) })
    }

    @Test
    fun homeTurnedWithTheDeviceDoesNotOpenAPushsPageAgain() {
        receive("title" to "Sushi Yama has a new menu", "action" to "belrodor", "url" to "biz/1003", "notificationid" to "n9")
        notifications.allNotifications.single().contentIntent.send()
        // Splash and home are built by hand from the intents each one starts, so the test holds
        // home's controller and can change its configuration.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppRun.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomePageActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        assertEquals(BelroDorActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component?.className)
        // The user turns the device: home is made again for the new orientation.
        home.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        AppRun.idleUntil { false }
        // The first start was already consumed above, so any intent now would come from the
        // recreated home repeating the push.
        assertNull(shadowOf(home.get()).nextStartedActivity)
    }

    @Test
    fun aWebPagePushOpensThePageAndTitleAsSent() {
        // The page lives on the test server, whose base address AppRun.startServer returns.
        val page = AppRun.startServer() + "deals/Summer"
        receive("title" to "Summer deals", "action" to "easywebview", "notificationid" to "n10",
            "url" to "easy://webview?url=" + Uri.encode(page) + "&title=" + Uri.encode("Summer Deals") + "&hasnavoptions=true")
        notifications.allNotifications.single().contentIntent.send()
        val web = AppRun.open(shadowOf(app).nextStartedActivity)
        assertEquals(WebViewActivity::class.java, web.javaClass)
        // A prefix check, which allows more after the page path.
        assertTrue(web.intent.getStringExtra("url")!!.startsWith(page))
        assertTrue("Summer Deals" in AppRun.texts(web))
    }
}
