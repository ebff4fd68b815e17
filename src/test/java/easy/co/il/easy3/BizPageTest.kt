/*
 * Robolectric tests that drive the business page (BelroDorActivity) the way a user reaches and
 * uses it: by link, list, search or notification, then sharing, calling, messaging, reviewing,
 * answering questions, reporting closure, using the map and uploading photos. Most tests go
 * through page(), which starts the app, optionally signs a user in, runs an opener on the starting
 * activity, and hands off to pageFrom(). pageFrom() builds whatever activity was started and waits
 * for the open-status text. Taps go through tap(page, id, text), which climbs to a clickable
 * ancestor, scrolls it to the middle and lets pending work run. Checks read either the texts on
 * screen or the server's state through AppRun.server and AppRun.sent. The `shown` field holds the
 * controller from the latest pageFrom() call, so lifecycle steps act on the most recently built
 * page.
 */
package easy.co.il.easy3

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageInfo
import android.database.sqlite.SQLiteDatabase
import android.telephony.TelephonyManager
import android.view.View
import android.view.MotionEvent
import android.os.SystemClock
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import app.velrorel.UploadImageOverlayFragment
import app.velrorel.UploadImagesFragment
import app.velrorel.StatusDialogFragment
import android.webkit.WebView
import android.widget.EditText
import easy.co.il.easy3.features.webview.WebViewActivity
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity
import easy.co.il.easy3.screens.search.SearchActivity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import app.velrorel.GalleryPagerFragment
import app.review.LeaveReviewFragment
import app.velrorel.RemoveBizFragment
import androidx.fragment.app.DialogFragment
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment
import java.io.File
import java.time.Duration

/** The business page and what a user does on it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BizPageTest : AppTest() {
    /**
     * A getter, so each read asks Robolectric for the current test's application rather than
     * keeping one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned only in pageFrom(); tests that get their page from AppRun.launch never set it, and
     * reading it before any assignment throws.
     */
    private lateinit var shown: ActivityController<BelroDorActivity>

    /** Opens the page as the app does from a started activity (open is one of AppTools' ways in). */
    private fun page(user: String? = null, open: (Activity) -> Unit): BelroDorActivity {
        // The app is started before any sign-in, and the opener runs only after both, so it acts
        // on an app that is already signed in when a user is given.
        val from = AppRun.launch()
        // With no user, the session stays as launch left it.
        user?.let { AppRun.signIn(it) }
        open(from)
        return pageFrom(from)
    }

    /** The business page the activity started, once it shows its business. */
    private fun pageFrom(from: Activity): BelroDorActivity {
        // nextStartedActivity takes the intent the opener recorded on the starting activity, so
        // each call uses up one started intent; setup() takes the new activity through create,
        // start and resume and makes it visible.
        shown = Robolectric.buildActivity(BelroDorActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val page = shown.get()
        // The safe calls make a missing fragment, view or text count as not ready; the result of
        // idleUntil is not asserted here, so a page that never gets ready is still returned and
        // the test's own checks fail later.
        AppRun.idleUntil { page.belroDorFragment?.view?.findViewById<View>(R.id.open_status_text)?.let { shown(it) } == true }
        return page
    }

    /**
     * For bizid "1001" the link text is "bizid=1001", opened with AppTools' business-page link
     * type.
     */
    private fun page(bizid: String, user: String? = null) = page(user) { AppTools.openLink(it, "bizid=$bizid", AppTools.LINKTYPE_BELRODOR) }

    /**
     * isShown also needs every ancestor visible and attached, so a text inside a hidden container
     * does not count even if its own visibility is VISIBLE.
     */
    private fun shown(v: View): Boolean = v.isShown && AppRun.texts(v).any { it.isNotEmpty() }

    /** Taps the view with this id on the current page. */
    private fun tap(page: BelroDorActivity, id: Int, text: String? = null) {
        // Throws if the page has no business fragment or the fragment has no view yet.
        val root = page.belroDorFragment!!.requireView()
        // With a text, the first view having the id whose joined texts contain it is taken; this
        // tells apart repeated ids, such as several label_text chips where only the one reading
        // "Waiting time" is wanted, and the !! fails the test when none matches.
        var v: View = if (text == null) root.findViewById(id) else AppRun.find(root) { it.id == id && text in AppRun.texts(it).joinToString() }!!
        // A tap on a text lands on the nearest view around it that answers taps
        while (!v.isClickable && v.parent is View) v = v.parent as View
        // Scrolling comes first, so the tap lands on a part of the view that is on screen.
        scrollTo(page, v)
        tap(v)
    }

    /** The user scrolls the page until the view is in the middle of the screen. */
    private fun scrollTo(page: BelroDorActivity, v: View) =
        AppRun.scrollToMiddle(page.belroDorFragment!!.requireView().findViewById(R.id.lyUnRead), v)

    /** A finger's tap (AppRun.tap), then the page's work runs. */
    private fun tap(v: View) {
        AppRun.tap(v)
        // The condition never holds, so this waits as long as idleUntil allows and lets everything
        // the tap queued run.
        AppRun.idleUntil { false }
    }

    @Test
    fun opensFromALink() {
        // The link is opened without a user.
        val page = page("1001")
        assertTrue("Pizza Roma" in AppRun.texts(page))
    }

    @Test
    fun showsItsDetailsAndWhetherItIsOpenNow() {
        val page = page("1001")
        val t = AppRun.texts(page)
        // Passing the whole text list as the message shows every text on the page when one of the
        // three is missing.
        assertTrue(t.toString(), "Dizengoff St 100, Tel Aviv" in t && "03-5550101" in t && "11:00-15:00" in t)
        assertEquals(1, t.count { it == "Sunday" }) // each day's hours once
        // Open or closed now, as the stand-in works it out from the business's hours
        val openNow = Regex("\"openstr\":\"([^\"]*)\"").find(AppRun.server("n/jsons/ddata?bizid=1001"))!!.groupValues[1]
        assertEquals(openNow, page.belroDorFragment!!.requireView().findViewById<TextView>(R.id.open_status_text).text.toString())
    }

    @Test
    fun sharesTheBusiness() {
        val page = page("1001")
        tap(page, R.id.belrodor_share)
        // The page starts a chooser; the share intent itself travels inside it as EXTRA_INTENT.
        val chooser = shadowOf(page).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text must both name the business and contain its path, biz/1001.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!, "Pizza Roma" in share.getStringExtra(Intent.EXTRA_TEXT)!! &&
            "biz/1001" in share.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun sharesAReviewAndReportsTheChosenApp() {
        val page = page("1005", user = "google-avi")
        // Face 5 opens the review form, and the text is posted from it.
        post(rate(page, 5), "Quiet corner and good coffee.")
        tap(page.reviewFragment!!.requireView().findViewById(R.id.share_btn))
        val chooser = shadowOf(page).nextStartedActivity
        assertTrue("Quiet corner and good coffee." in chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!)
        // The user picks WhatsApp: the chooser tells the app's receiver, which reports it.
        chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(app, 0,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")), null, null)
        // Mixpanel (the real package) queues the event until it sends it on.
        val queued = { SQLiteDatabase.openDatabase(app.getDatabasePath("mixpanel").path, null, 0)
            .use { it.rawQuery("SELECT data FROM events WHERE data LIKE ?", arrayOf("%\"share-platform\":\"com.whatsapp\"%")).count } }
        // Waits until at least one queued event names the chosen package.
        assertTrue(AppRun.idleUntil { queued() > 0 })
    }

    @Test
    fun marksItAFavourite() {
        val page = page("1005")
        tap(page, R.id.belrodor_favorites)
        // The favourite is checked on the server for this business and the signed-in device's uid,
        // not on screen.
        assertTrue(AppRun.idleUntil { "\"fav\":true" in AppRun.server("n/jsons/ddata?bizid=1005&uid=${LoginManager.getUid(app)}") })
    }

    @Test
    fun callsItAndAsksAboutTheCallWhenItEnds() {
        // Both permissions are granted before the page opens; the test expects a direct
        // ACTION_CALL rather than a dialer screen.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val page = page("1002")
        tap(page, R.id.call_btn)
        val dial = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:03-5550102", dial.dataString)
        val phone = shadowOf(page.getSystemService(TelephonyManager::class.java))
        // Off-hook, then 40 seconds of main-looper time, then idle acts out a call that was
        // answered and ended.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        // Pausing and resuming acts out the user coming back to the page after the call, which is
        // when the test expects the follow-up question to show.
        shown.pause().resume()
        assertTrue(AppRun.idleUntil { "Is there parking near Hummus Abu Salim?" in AppRun.texts(page) })
    }

    @Test
    fun messagesItBySmsAndWhatsApp() {
        val sms = ComponentName("com.android.messaging", "com.android.messaging.Compose") // the device's SMS app and WhatsApp
        // Registering an activity that takes SENDTO with the smsto scheme lets the device offer an
        // SMS app.
        shadowOf(app.packageManager).addActivityIfNotPresent(sms)
        shadowOf(app.packageManager).addIntentFilterForActivity(sms, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
        // Installing a package named com.whatsapp lets the message dialog offer that option too.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val page = page("1001")
        // The order of this list fixes the results: started[0] comes from the SMS option and
        // started[1] from the other, each after its own tap on the message button and its own
        // dialog.
        val started = listOf(R.string.send_joke_field_via_sms, R.string.send_joke_via_whatsapp).map { way ->
            tap(page, R.id.message_btn)
            tap(AppRun.find(ShadowDialog.getLatestDialog().window!!.decorView, page.getString(way))!!)
            shadowOf(page).nextStartedActivity.dataString!!
        }
        assertEquals("smsto:03-5550101", started[0])
        // Only the prefix is checked, since the text after "?" is built by the page.
        assertTrue(started[1], started[1].startsWith("https://wa.me/03-5550101?"))
    }

    @Test
    fun showsItsLinks() {
        val page = page("1001")
        tap(page, R.id.biz_links_button)
        // The result is not asserted; the cast on the next line fails if the dialog never showed
        // up.
        AppRun.idleUntil { page.supportFragmentManager.findFragmentByTag("showBizlinksFragment") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("showBizlinksFragment") as DialogFragment
        val links = dialog.dialog!!.window!!.decorView
        assertTrue("Menu" in AppRun.texts(links))
        // "Menu" is the link tapped; its page must open in the app's own WebViewActivity with the
        // link's address as the "url" extra.
        tap(AppRun.find(links, "Menu")!!) // the first link opens its page
        val web = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://menu.example/pizza-roma", web.getStringExtra("url"))
    }

    @Test
    fun showsReviewsByTag() {
        val page = page("1001")
        val reviews = page.belroDorFragment!!.requireView().findViewById<View>(R.id.review_list_layout)
        // The tag is chosen by its text, since every tag chip shares the label_text id.
        tap(page, R.id.label_text, "Waiting time")
        val t = AppRun.texts(reviews).joinToString("|")
        // Joining with "|" keeps review texts apart in the failure message; the filter must keep
        // the waiting-time review and drop the crust one.
        assertTrue(t, "wait was long" in t && "Great crust" !in t)
    }

    @Test
    fun showsItsGallery() {
        val page = page("1001")
        val pictures = page.belroDorFragment!!.requireView().findViewById<ViewGroup>(R.id.card_gallery_pager)
        // getGlobalVisibleRect returns true when any part of the view is on screen, so this picks
        // the first clickable picture the user can see.
        val picture = AppRun.find(pictures) { it.hasOnClickListeners() && it.getGlobalVisibleRect(Rect()) }!! // the picture in sight
        scrollTo(page, picture)
        tap(picture)
        // first() throws if no gallery fragment was added after the tap.
        val gallery = page.supportFragmentManager.fragments.first { it is GalleryPagerFragment }
        // A second wait lets the gallery lay out its views before they are read.
        AppRun.idleUntil { false }
        val t = AppRun.texts(gallery.requireView())
        assertTrue(t.toString(), "Photos" in t)
        val shownPictures = gallery.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount
        // The business is expected to have exactly three pictures.
        assertEquals(3, shownPictures)
        val pic = gallery.requireView().findViewById<View>(R.id.bizPic)
        // With native graphics, views get real measured sizes, so a picture no larger than 20
        // pixels either way means it did not lay out; the message gives width x height.
        assertTrue("${pic.width}x${pic.height}", pic.width > 20 && pic.height > 20)
    }

    @Test
    fun showsItsDiscounts() {
        val page = page("1001")
        tap(page, R.id.subtitle_text, "Page delivery info")
        // Passes a limit of 10000 to idleUntil in place of its default.
        AppRun.idleUntil(10000) { page.supportFragmentManager.findFragmentByTag("discountsDialog")?.view != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("discountsDialog") as DialogFragment
        // Index 1 is the dialog's second tab, where the discount text is expected.
        tap((dialog.requireView().findViewById<TabLayout>(R.id.discounts_tabs)).getTabAt(1)!!.view)
        assertTrue(AppRun.texts(dialog.requireView()).toString(), "10% off at Pizza Roma" in AppRun.texts(dialog.requireView()))
    }

    /** The screen the activity started, running. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity.also { assertEquals(type.name, it.component?.className) }).setup().get()

    /**
     * Waits and asserts that a shown TextView with exactly this text exists, takes the first one
     * in tree order, climbs to its nearest clickable ancestor and taps it without scrolling.
     */
    private fun tapText(a: Activity, text: String) {
        assertTrue(AppRun.idleUntil { AppRun.find(a.window.decorView) { it is TextView && it.isShown && it.text.toString() == text } != null })
        var v = AppRun.find(a.window.decorView) { it is TextView && it.isShown && it.text.toString() == text }!!
        while (!v.isClickable && v.parent is View) v = v.parent as View
        tap(v)
    }

    @Test
    fun opensFromAListAndSwipesToTheNextBusiness() {
        // The device location is set before the list is opened.
        AppRun.deviceAt(32.0853, 34.7818)
        val home = AppRun.launch()
        AppTools.openBizList(home, "c=1")
        // next() also asserts the started intent targets BelroDorActivity's list screen,
        // BizListActivity.
        val list = next(home, BizListActivity::class.java)
        tapText(list, "Pizza Roma")
        val page = pageFrom(list)
        assertTrue("Pizza Roma" in AppRun.texts(page))
        val pager = page.findViewById<ViewPager2>(R.id.fragment_pager)
        // The pager is moved one item forward in code, as a swipe would.
        val at = pager.currentItem
        pager.currentItem = at + 1
        // Passes only once a business other than 1001 is loaded and the fragment shows the name of
        // the page's current business.
        assertTrue(AppRun.idleUntil { page.getBizIfLoaded()?.bizid != "1001" && page.belroDorFragment?.view?.let { AppRun.texts(it) }?.contains(page.currentBiz.bizname) == true })
    }

    @Test
    fun opensFromASearch() {
        val home = AppRun.launch()
        AppTools.openSearchByMode(home)
        val search = next(home, SearchActivity::class.java)
        val field = AppRun.find(search.window.decorView) { it is EditText && it.isShown } as EditText
        // tapText then waits for the result to appear, so no separate wait is needed after typing.
        field.setText("sushi")
        tapText(search, "Sushi Yama")
        assertTrue("Sushi Yama" in AppRun.texts(pageFrom(search)))
    }

    @Test
    fun opensFromANotification() {
        // The extras act out a notification tap; launch returns the activity it ends on, which
        // must already be the business page.
        val page = AppRun.launch {
            putExtra("source", "notification")
            putExtra("action", "belrodor")
            putExtra("url", "bizid=1003")
            putExtra("bizid", "1003")
        }
        assertTrue(page is BelroDorActivity)
        // No pageFrom() call here, so `shown` is not set for this page.
        assertTrue(AppRun.idleUntil { "Sushi Yama" in AppRun.texts(page) })
    }

    /** Taps a face (1 to 5) of the page's review strip; the review form opens. */
    private fun rate(page: BelroDorActivity, face: Int): LeaveReviewFragment {
        // Face n picks entry n-1: face 4 gives chip_month, face 1 gives chip_all; a face outside 1
        // to 5 throws.
        tap(faces(page).findViewById(listOf(R.id.chip_all, R.id.chip_today, R.id.chip_week, R.id.chip_month, R.id.chip_year)[face - 1]))
        return page.reviewFragment!!
    }

    private fun faces(page: BelroDorActivity) = page.belroDorFragment!!.requireView().findViewById<View>(R.id.lyPriceSelector) // the page's review faces

    /** Once reviewed, the faces show the user's rating and a tap on its line opens the review again. */
    private fun editReview(page: BelroDorActivity): LeaveReviewFragment {
        // Used only after the user's review exists, when the line under the faces is shown.
        tap(faces(page).findViewById(R.id.subtitle_text))
        return page.reviewFragment!!
    }

    // The review form's text box and its post button (their ids in leave_review_fragment)
    private fun post(form: LeaveReviewFragment, text: String) {
        // The review text goes into the EditText with id post_item_icon.
        form.requireView().findViewById<EditText>(R.id.post_item_icon).setText(text)
        val post = form.requireView().findViewById<View>(R.id.report_line_text_view)
        // post.bottom, in its parent's coordinates, is used as the vertical scroll offset of
        // branch_rating_bar_std, enough to bring the button into view.
        form.requireView().findViewById<View>(R.id.branch_rating_bar_std).scrollTo(0, post.bottom) // the user scrolls down to Post
        tap(post)
    }

    @Test
    fun leavesEditsAndDeletesAReview() {
        // The same user as the profile read below with uid "u2".
        val page = page("1005", user = "google-avi")
        post(rate(page, 4), "Quiet corner and good coffee.")
        assertTrue(AppRun.idleUntil { "Quiet corner and good coffee." in AppRun.server("n/get_user_profile?uid=u2") })
        // Dismissing the form first means the next reviewFragment read is the newly opened one.
        page.reviewFragment!!.dismiss()
        post(editReview(page), "Good coffee, slow service.")
        assertTrue(AppRun.idleUntil { "Good coffee, slow service." in AppRun.server("n/get_user_profile?uid=u2") })
        page.reviewFragment!!.dismiss()
        val form = editReview(page)
        // quick_actions_layout opens the delete step and remove_ok confirms it.
        tap(form.requireView().findViewById(R.id.quick_actions_layout))
        tap(form.requireView().findViewById(R.id.remove_ok))
        // "Good coffee" with a capital G is only in the edited text, so this waits for the edit to
        // be gone from the profile.
        assertTrue(AppRun.idleUntil { "Good coffee" !in AppRun.server("n/get_user_profile?uid=u2") })
    }

    @Test
    fun aBusinessWithoutDiscountsCanBeRated() {
        val page = page("1006", user = "google-rater") // Lechem Bakery has no discounts
        post(rate(page, 4), "Fresh bread every morning.")
        // The profile is read for the uid of the signed-in device.
        assertTrue(AppRun.idleUntil { "Fresh bread every morning." in AppRun.server("n/get_user_profile?uid=${LoginManager.getUid(app)}") })
    }

    @Test
    fun answersItsQuestions() {
        val page = page("1006")
        tap(page, R.id.questions_button)
        tapText(page, "Yes")
        // Passes once the parking question no longer comes back among this user's questions.
        assertTrue(AppRun.idleUntil { "parking" !in AppRun.server("n/jsons/ddata?bizid=1006&getquestions=true&uid=${LoginManager.getUid(app)}") })
    }

    @Test
    fun swipingOnFromAQuestionSkipsThatQuestion() {
        val page = page("1006")
        tap(page, R.id.questions_button)
        // The user's finger swipes the parking question away to the next one (kosher).
        val pager = page.findViewById<ViewPager2>(R.id.questions_pager)
        // The pager's position in the window; the swipe runs along its vertical middle.
        val at = IntArray(2).also { pager.getLocationInWindow(it) }
        val y = at[1] + pager.height / 2f
        // f is the share of the width swiped: in left-to-right layout x = left + width * (1 - f),
        // so with left 0 and width 1000, x(0.2) = 800 and x(0.8) = 200, a right-to-left swipe; in
        // RTL it is mirrored.
        val x = { f: Float -> at[0] + pager.width * (if (pager.layoutDirection == View.LAYOUT_DIRECTION_RTL) f else 1 - f) }
        val down = SystemClock.uptimeMillis()
        // Seven events 10 ms apart: down at f = 0.2, five moves, up at f = 0.8, sent through the
        // root view so they reach the pager as a finger's would.
        for (i in 0..6) pager.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 10L * i,
            if (i == 0) MotionEvent.ACTION_DOWN else if (i == 6) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE, x(0.2f + 0.1f * i), y, 0))
        val questions = { AppRun.server("n/jsons/ddata?bizid=1006&getquestions=true&uid=${LoginManager.getUid(app)}") }
        assertTrue(AppRun.idleUntil { "parking" !in questions() })
        // The kosher question must still be there: only the swiped question is skipped.
        assertTrue("kosher" in questions())
    }

    @Test
    fun addsItToATopFiveListAndMakesRoomInAFullOne() {
        val page = page("1012", user = "google-top5")
        val uid = LoginManager.getUid(app)
        // Five set calls for businesses 1001 to 1005 fill category 1's list before 1012 is
        // offered.
        for (id in 1001..1005) AppRun.server("n/top5?action=set&catid=1&bizid=$id&uid=$uid") // a full list
        post(rate(page, 5), "The best pasta in town.")
        // continue_btn takes the user past the posted review to the top-five offer.
        tap(page.reviewFragment!!.requireView().findViewById(R.id.continue_btn))
        assertTrue(AppRun.texts(page).toString(), "Add it to your TOP3 Top 5 Restaurants list" in AppRun.texts(page))
        tap(page.findViewById(R.id.date_head_text1)) // OK: the list is full
        // Scrolling brings the fifth entry into view so tapText can find it.
        page.findViewById<RecyclerView>(R.id.data_list).scrollToPosition(4) // the user scrolls down the list
        tapText(page, "Cafe Nadav")
        // Confirming in the remove dialog drops the marked business and adds this one.
        tap(page.supportFragmentManager.fragments.first { it is RemoveBizFragment }.requireView().findViewById(R.id.title_text)) // remove the marked business and add this one
        val lists = AppRun.server("n/top5?action=get&bizid=1012&uid=$uid")
        // The list for 1012 must now hold it and no longer hold the removed one.
        assertTrue(lists, "Trattoria Sole" in lists && "Cafe Nadav" !in lists)
    }

    @Test
    fun reportsThatItClosed() {
        // The process is started and the user signed in before the notification launch, so the
        // report flow begins signed in.
        AppRun.startProcess()
        AppRun.signIn("google-closed")
        val page = AppRun.launch {
            putExtra("source", "notification")
            putExtra("action", AppTools.ACTION_REPORT_BIZ_CLOSED)
            putExtra("url", "bizid=1010")
            putExtra("bizid", "1010")
        } as BelroDorActivity
        // The closure question is a dialog fragment added under the tag "BelroDorFragment".
        assertTrue(AppRun.idleUntil { page.supportFragmentManager.findFragmentByTag("BelroDorFragment") != null })
        val ask = page.supportFragmentManager.findFragmentByTag("BelroDorFragment") as DialogFragment
        tap(ask.requireView().findViewById(R.id.subtitle2)) // "No, it has closed"
        // The profile records the report under "closethebiz".
        assertTrue(AppRun.idleUntil { "closethebiz" in AppRun.server("n/get_user_profile?uid=${LoginManager.getUid(app)}") })
    }

    @Test
    fun reportsAMistake() {
        val page = page("1011", user = "google-dana")
        tap(page, R.id.actions_text)
        // next() asserts the tap started WebViewActivity.
        val edit = next(page, WebViewActivity::class.java)
        val web = AppRun.find(edit.window.decorView) { it is WebView } as WebView
        // The loaded address must start with the test server's base address followed by the edit
        // path for this business.
        assertTrue(AppRun.idleUntil { shadowOf(web).lastLoadedUrl?.startsWith(AppRun.startServer() + "bizedit/?bizid=1011") == true })
    }

    /** Page 1001 showing its map, the device nearby. */
    private fun mapOfPage(): BelroDorActivity {
        // The device location is set before the page, so the map has a start for routes.
        AppRun.deviceAt(32.0853, 34.7818)
        val page = page("1001")
        tap(page, R.id.map_btn)
        return page
    }

    /**
     * ShadowMaps stand in for Play services, the map and street view in both map tests.
     */
    @Test
    @Config(shadows = [ShadowMaps.PlayServices::class, ShadowMaps.Map::class, ShadowMaps.StreetView::class])
    fun showsDirectionsAndStreetView() {
        val page = mapOfPage()
        tap(page, R.id.street_view_toggle)
        // The panorama must be a child of the page's fragment, not a separate screen.
        assertTrue(page.belroDorFragment!!.childFragmentManager.fragments.any { it is SupportStreetViewPanoramaFragment }) // in the page's own street view
        assertTrue(page.belroDorFragment!!.requireView().findViewById<View>(R.id.street_view_container).isShown)
        tap(page, R.id.street_view_toggle) // back to the map, where the travel modes are
        tap(page, R.id.driving_mode_button)
        val route = page.belroDorFragment!!.requireView().findViewById<TextView>(R.id.route_info_text)
        assertTrue(AppRun.idleUntil { route.text.isNotEmpty() })
        tap(page, R.id.fourth_nav_app_button) // Waze
        // The fourth navigation button must hand the business's coordinates to a navigation app
        // through its own URI scheme.
        assertEquals("waze://?ll=32.0795,34.7741&navigate=yes", shadowOf(page).nextStartedActivity.dataString)
    }

    @Test
    @Config(shadows = [ShadowMaps.PlayServices::class, ShadowMaps.Map::class, ShadowMaps.StreetView::class])
    fun leavingThePageWhileARouteLoadsDoesNotCrash() {
        val page = mapOfPage()
        // The user leaves the page right after asking for a route, before it arrives
        AppRun.tap(page.belroDorFragment!!.requireView().findViewById(R.id.driving_mode_button))
        page.finish()
        // Destroying through `shown` acts on the page built by mapOfPage.
        shown.pause().stop().destroy()
        // The pending route work runs against the destroyed page; the test passes if nothing
        // throws.
        AppRun.idleUntil { false }
    }

    @Test
    fun aNotificationsReviewStarsOpenTheReviewFormAtThatRating() {
        val page = AppRun.launch {
            putExtra("source", "notification")
            putExtra("action", AppTools.ACTION_LEAVEREVIEW)
            putExtra("url", "bizid=1004")
            putExtra("bizid", "1004")
            putExtra("leavereviewdata", "4")
        } as BelroDorActivity
        // The form is expected to open by itself from the notification's extras.
        assertTrue(AppRun.idleUntil { page.reviewFragment?.view != null })
        // "4" from leavereviewdata becomes rating 4, which in rate()'s order is chip_month.
        assertEquals(4, page.reviewFragment!!.getRating())
        assertTrue(page.reviewFragment!!.requireView().findViewById<Chip>(R.id.chip_month).isChecked)
    }

    @Test
    fun aBusinessTheServerDoesNotKnowShowsTheServerError() {
        // No user is signed in, and the business id is one the server does not know.
        val page = page { AppTools.openLink(it, "bizid=9999", AppTools.LINKTYPE_BELRODOR) }
        // pageFrom() has already waited for the open status without asserting, so this is the real
        // check.
        assertTrue(AppRun.idleUntil { page.supportFragmentManager.findFragmentByTag("server_error") != null })
    }

    @Test
    fun aPageTheUserReviewedOpensAgain() {
        val first = page("1003", user = "google-avi") // Avi reviewed Sushi Yama
        // The same link is opened again from the first page, and pageFrom() builds the second page
        // and reassigns `shown`.
        AppTools.openLink(first, "bizid=1003", AppTools.LINKTYPE_BELRODOR)
        val again = pageFrom(first)
        // The line under the faces shows only once the user's earlier review is known.
        assertTrue(AppRun.idleUntil { faces(again).findViewById<View>(R.id.subtitle_text).isShown })
    }

    @Test
    fun aReopenedReviewShowsItsFaceAndItsDeleteSendsIt() {
        val page = page("1003", user = "google-avi") // Avi gave Sushi Yama 8 of 10: face 4
        // Alpha 1 on chip_month marks face 4 as the user's rating.
        assertEquals(1f, faces(page).findViewById<View>(R.id.chip_month).alpha)
        val form = editReview(page)
        tap(form.requireView().findViewById(R.id.quick_actions_layout))
        tap(form.requireView().findViewById(R.id.remove_ok))
        // The last addReview request sent must carry rank "4".
        assertEquals("4", AppRun.sent("n/bizactions/addReview").last()["rank"])
    }

    /** A reason typed after a chosen one stays in the box and goes with the deletion. */
    @Test
    fun aDeleteSendsTheReasonTypedAfterAChosenOne() {
        val page = page("1003", user = "google-avi")
        val form = editReview(page)
        tap(form.requireView().findViewById(R.id.quick_actions_layout))
        // Choosing a listed reason first, then typing, checks that the typed text is not cleared
        // by the choice.
        tap(form.requireView().findViewById(R.id.radio_reason1)) // "wrong business", then the user types another reason
        form.requireView().findViewById<EditText>(R.id.other_reason).setText("It closed down")
        tap(form.requireView().findViewById(R.id.remove_ok))
        // The typed text must be what the last addReview request sent as otherreason.
        assertEquals("It closed down", AppRun.sent("n/bizactions/addReview").last()["otherreason"])
    }

    @Test
    fun uploadsTwoImagesEachWithItsOwnText() {
        val page = page("1007", user = "google-photos2")
        tap(page, R.id.shareIcon)
        val overlay = page.supportFragmentManager.findFragmentByTag(UploadImageOverlayFragment::class.java.simpleName) as DialogFragment
        // option_two starts a picker for a result, taken on the next line.
        tap(overlay.requireView().findViewById(R.id.option_two))
        val pick = shadowOf(page).nextStartedActivityForResult
        // Two 64x48 JPEG files in the cache folder, one blue and one red, give two distinct
        // images.
        val photos = listOf(Color.BLUE, Color.RED).mapIndexed { i, color -> Uri.fromFile(File(app.cacheDir, "photo$i.jpg").apply { outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) } }) }
        // The first uri starts the ClipData and the second is added, as a multi-select picker
        // returns them.
        val picked = ClipData.newRawUri("", photos[0]).apply { addItem(ClipData.Item(photos[1])) }
        // Delivering RESULT_OK with the clip acts out the user picking both photos.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        AppRun.idleUntil { false }
        val form = page.supportFragmentManager.fragments.first { it is UploadImagesFragment }.requireView()
        // The first text goes with the first image, which is selected when the form opens.
        form.findViewById<EditText>(R.id.search_input).setText("The terrace at sunset")
        val strip = AppRun.find(form) { it is RecyclerView } as RecyclerView
        strip.scrollToPosition(1) // the user swipes the strip to the second image
        // Waits until the second image's holder is laid out, since the tap needs its view.
        AppRun.idleUntil { strip.findViewHolderForAdapterPosition(1) != null }
        tap(strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.icon_image))
        // The second text is typed only after the second image is selected, so each text stays
        // with its own image.
        form.findViewById<EditText>(R.id.search_input).setText("The bar at night")
        // AppRun.tap without the wait; the status check below does the waiting.
        AppRun.tap(form.findViewById(R.id.search_label)) // save
        val status = { page.supportFragmentManager.fragments.firstOrNull { it is StatusDialogFragment }?.view?.findViewById<TextView>(R.id.message_text) }
        assertTrue(AppRun.idleUntil { !status()?.text.isNullOrEmpty() })
        // The status text's parent must have a background and be shorter than the whole screen.
        assertTrue((status()!!.parent as View).run { background != null && height < rootView.height }) // the status shows on its own card
        val profile = { AppRun.server("n/get_user_profile?uid=${LoginManager.getUid(app)}") }
        // Both texts must reach the user's profile on the server.
        assertTrue(AppRun.idleUntil { "The terrace at sunset" in profile() && "The bar at night" in profile() })
    }

    @Test
    fun aNoAnswerReachesTheServerAsNo() {
        val page = page("1006", user = "google-answers")
        tap(page, R.id.questions_button)
        tapText(page, "No")
        // The answer must reach the profile as "parking: no".
        assertTrue(AppRun.idleUntil { "parking: no" in AppRun.server("n/get_user_profile?uid=${LoginManager.getUid(app)}") })
    }

    @Test
    fun aBusinessThatMayHaveClosedAsksAndTakesTheReport() {
        val page = page("1009", user = "google-closed2") // its data is not reliable
        // The closure question row is expected to show by itself for this business.
        assertTrue(AppRun.idleUntil { page.findViewById<View>(R.id.llContactBiz).isShown }) // "Has it closed?"
        tap(page, R.id.tvBookOnline) // "It has closed"
        // The report must be recorded on the profile as "closethebiz".
        assertTrue(AppRun.idleUntil { "closethebiz" in AppRun.server("n/get_user_profile?uid=${LoginManager.getUid(app)}") })
    }

    @Test
    fun aBusinessProbablyClosedSaysSoAndTakesTheAnswerThatItIsOpen() {
        val page = page("1014", user = "google-open") // the data set marks it probably closed
        // The row must show the probably-closed subtitle from the app's strings.
        assertTrue(page.getString(R.string.biz_closed_subtitle) in AppRun.texts(page.findViewById(R.id.llContactBiz)))
        tap(page, R.id.tvShowPricing) // "It is open"
        // The answer must be recorded on the profile as "bizopen".
        assertTrue(AppRun.idleUntil { "bizopen" in AppRun.server("n/get_user_profile?uid=${LoginManager.getUid(app)}") })
    }
}
