/*
 * Tests each job of the home screen. Most tests start as a guest created on the server, with
 * visited pages, favourites or discount cards set up through server calls before launch, and then
 * act on the home screen. Taps that open other screens are checked against the intent Robolectric
 * recorded, through the target class and the "url" extra. Server state is checked by querying the
 * server again. The home field must be set, by start, reviewFromFollowUp or the test itself,
 * before shows or started is used.
 */
package easy.co.il.easy3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import app.ui.AppTools
import com.google.android.material.chip.Chip
import easy.co.il.easy3.features.login.LoginActivity
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.webview.WebViewActivity
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity
import easy.co.il.easy3.screens.home.HomePageActivity
import easy.co.il.easy3.screens.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Home: each job of the home screen from the program's start, against the stand-in. */
class HomeTest : AppTest() {
    /**
     * Reading it before any assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var home: Activity

    /** Starts the app as a guest of the stand-in who has seen the given business pages. */
    private fun start(vararg visited: String, prepare: (uid: String) -> Unit = {}): String {
        val uid = Regex("\"uid\":\"(\\w+)\"").find(AppRun.server("n/jsons/ddata?pagetype=1"))!!.groupValues[1]
        // Each belrodor request made under the uid counts as a visit to that business; the history
        // tab and the follow-ups then show it.
        visited.forEach { AppRun.server("n/jsons/belrodor?bizid=$it&uid=$uid") }
        // Runs once the uid exists and before launch, so whatever it stores on the server is there
        // on the first home load.
        prepare(uid)
        // commit() is synchronous, so the uid is stored before launch reads it.
        prefs().edit().putString("login_uid", uid).commit()
        home = AppRun.launch()
        return uid
    }

    /** A user signed in as [googleId] who saw Burger Station taps the face [faceId] of its follow-up on home; returns the page whose review form it opened (a signed-in user's form shows its faces). */
    private fun reviewFromFollowUp(googleId: String, faceId: Int): BelroDorActivity {
        AppRun.signIn(googleId)
        // Visits Burger Station (1004) under the signed-in uid, so home shows its follow-up.
        AppRun.server("n/jsons/belrodor?bizid=1004&uid=${LoginManager.getUid(RuntimeEnvironment.getApplication())}")
        home = AppRun.launch()
        assertTrue(shows("How was Burger Station?"))
        // Finds the face by view id anywhere in the window and scrolls it into view before
        // tapping; !! fails the test if it is absent.
        AppRun.tap(AppRun.scrollTo(AppRun.find(home.window.decorView) { it.id == faceId }!!)) // the user scrolls down to it
        val page = AppRun.next(home) as BelroDorActivity
        // Waits for the review fragment's view, so callers can read its rating and form at once.
        assertTrue(AppRun.idleUntil { page.reviewFragment?.view != null })
        return page
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)

    /**
     * True only when all the given texts are shown at the same time; callers assert the result.
     */
    private fun shows(vararg texts: String) = AppRun.idleUntil { AppRun.texts(home).containsAll(texts.toList()) }

    /**
     * nextStartedActivity takes the recorded intent off the queue, so each call checks the next
     * screen started; null fails the test.
     */
    private fun started(): Intent = shadowOf(home).nextStartedActivity ?: throw AssertionError("Nothing started")

    /**
     * A null url skips the extra check. The intent defaults to the next started one, taken when
     * the call is made.
     */
    private fun assertOpens(screen: Class<*>, url: String?, intent: Intent = started()) {
        assertEquals(screen.name, intent.component?.className)
        if (url != null) assertEquals(url, intent.getStringExtra("url"))
    }

    @Test
    fun aSegmentsItemsAndActionButtonOpenTheirLinks() {
        start()
        assertTrue(shows("Categories", "Restaurants"))
        AppRun.tap(home, "Categories")
        AppRun.tap(home, "Restaurants")
        assertOpens(BizListActivity::class.java, "c=1")
        AppRun.tap(AppRun.scrollTo(home.window.decorView, "Search")) // below the categories
        assertOpens(SearchActivity::class.java, null)
    }

    @Test
    fun eachLinkTypeOpensItsScreen() {
        start()
        val screens = mapOf(AppTools.LINKTYPE_PROS to WebViewActivity::class.java, AppTools.LINKTYPE_BIZLIST to BizListActivity::class.java,
            AppTools.LINKTYPE_BELRODOR to BelroDorActivity::class.java, AppTools.LINKTYPE_BELRODOR_PROMOTED to BelroDorActivity::class.java,
            AppTools.LINKTYPE_ADINTRO to LoginActivity::class.java, AppTools.LINKTYPE_EXTERNAL to WebViewActivity::class.java,
            AppTools.LINKTYPE_EASYWEBVIEW to LoginActivity::class.java, "search" to SearchActivity::class.java)
        for ((type, screen) in screens) {
            // Every type gets the same link, so only the type decides the screen; each assertOpens
            // takes the intent started by that call.
            AppTools.openLink(home, "bizid=1001", type)
            assertOpens(screen, null)
        }
        // Voice search starts the system speech recognizer, not an app screen, so it is checked by
        // the intent's action.
        AppTools.openLink(home, "", "voicesearch")
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started().action)
    }

    @Test
    fun aMagazineCarouselsItemOpensItsBusinessAndItsLinkTheList() {
        start()
        assertTrue(shows("Best rated in Tel Aviv", "Latest reviews", "Pizza Roma"))
        AppRun.tap(home, "Pizza Roma")
        assertOpens(BelroDorActivity::class.java, "bizid=1001")
        AppRun.tap(home, "All")
        assertOpens(BizListActivity::class.java, "city=tlv")
    }

    @Test
    fun theFavouritesTabShowsTheGuestsFavouriteBusinesses() {
        // The favourite is added on the server before launch, so the tab's first load includes it.
        start { uid -> AppRun.server("n/useractions/favorites?bizid=1002&uid=$uid") }
        AppRun.tap(home, RuntimeEnvironment.getApplication().getString(R.string.favorites))
        assertTrue(shows("Hummus Abu Salim"))
    }

    @Test
    fun theHistoryTabShowsTheVisitedBusinessesAndDeletesThem() {
        val uid = start("1001")
        AppRun.tap(home, home.getString(R.string.history))
        assertTrue(shows("Pizza Roma"))
        AppRun.tap(home, home.getString(R.string.settings_share_dialog))
        // Picks the send-history item in the share dialog. Home is then started again, and the
        // server's history for the uid is empty.
        AppRun.tap(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.share_item_send_history))
        // Peeks without taking the intent, so assertOpens can still read it.
        assertTrue(AppRun.idleUntil { shadowOf(home).peekNextStartedActivity() != null })
        assertOpens(HomePageActivity::class.java, null)
        assertTrue(AppRun.server("n/jsons/ddata?pagetype=1&gethistory=true&uid=$uid").contains("\"history\":[]"))
    }

    @Test
    fun theDiscountBannerShowsTheGuestsDiscountsAndOpensOne() {
        start { uid -> AppRun.server("n/useractions/updateprefs?uid=$uid&discounts=[11]") }
        assertTrue(shows("Your discounts", "Pizza Roma 10%"))
        AppRun.tap(home, "Pizza Roma 10%")
        assertOpens(BelroDorActivity::class.java, "bizid=1001")
    }

    @Test
    fun aFollowUpAsksToReviewAVisitedBusinessAndItsFaceOpensTheReview() {
        start("1001")
        assertTrue(shows("How was Pizza Roma?"))
        // The first Chip in the window is a face of the follow-up.
        AppRun.tap(AppRun.find(home.window.decorView) { it is Chip }!!)
        val review = started()
        assertOpens(BelroDorActivity::class.java, "bizid=1001", review)
        assertEquals("leavereview", review.getStringExtra("action"))
    }

    @Test
    fun dismissingAFollowUpHidesItAndTellsTheServer() {
        val uid = start("1001")
        assertTrue(shows("How was Pizza Roma?"))
        AppRun.tap(home, R.id.close_btn)
        // Waits until the server's home data no longer has the follow-up, which shows that the
        // dismissal reached it.
        assertTrue(AppRun.idleUntil { !AppRun.server("n/jsons/ddata?pagetype=1&uid=$uid").contains("How was Pizza Roma?") })
        assertFalse(AppRun.texts(home).contains("How was Pizza Roma?"))
    }

    @Test
    fun aUserTheServerNoLongerKnowsIsServedAsANewGuest() {
        // A uid the server does not know.
        prefs().edit().putString("login_uid", "u-gone").commit()
        home = AppRun.launch()
        // Two home data requests are expected: one with the stored uid, then one with an empty
        // uid, after which the app holds a new guest uid.
        assertTrue(AppRun.idleUntil { AppRun.sent("n/jsons/ddata").map { it.uid } == listOf("u-gone", "") })
        // The new guest uid starts with "g".
        assertTrue(LoginManager.getUid(home).startsWith("g"))
    }

    @Test
    fun theDarkModeSheetOnTheSecondVisitSetsTheChosenMode() {
        // visit_num is set to 0 before launch; on this launch the dark mode sheet shows, and the
        // test waits for it.
        prefs().edit().putInt("visit_num", 0).commit()
        start()
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        AppRun.tap(sheet, home.getString(R.string.mode_dark))
        // OK applies the mode, which recreates the app's activities (those of earlier tests too, under Robolectric): not run here.
        AppRun.tap(sheet, home.getString(android.R.string.ok))
        try {
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            // Resets the default night mode even when the assertion fails, so later tests in the
            // same process do not start in dark mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        }
    }

    @Test
    fun aFollowUpsFaceOpensTheReviewFormAtThatScore() {
        // chip_month is the fourth face, so the form opens at rating 4 with that chip checked.
        val page = reviewFromFollowUp("google-face", R.id.chip_month) // the fourth face
        assertEquals(4, page.reviewFragment!!.getRating())
        assertTrue(page.reviewFragment!!.requireView().findViewById<Chip>(R.id.chip_month).run { isShown && isChecked })
    }

    @Test
    fun aFollowUpsLowFaceWarnsOfTheContentPolicyThenPostsTheReview() {
        // chip_today is the second face; this low score shows the content-policy warning before
        // the form can be filled.
        val page = reviewFromFollowUp("google-lowface", R.id.chip_today) // the second face
        val uid = LoginManager.getUid(page)
        val form = page.reviewFragment!!.requireView()
        assertTrue(page.getString(R.string.review_warning_title) in AppRun.texts(form))
        AppRun.tap(form, page.getString(R.string.review_warning_agree))
        form.findViewById<EditText>(R.id.post_item_icon).setText("Cold fries and a long wait.")
        AppRun.tap(AppRun.scrollTo(form, page.getString(R.string.review_post)))
        // The posted text turning up in the user's profile shows the review reached the server.
        assertTrue(AppRun.idleUntil { "Cold fries and a long wait." in AppRun.server("n/get_user_profile?uid=$uid") })
    }
}
