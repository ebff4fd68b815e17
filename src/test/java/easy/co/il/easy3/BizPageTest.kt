package easy.co.il.easy3

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.telephony.TelephonyManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.velrorel.GalleryPagerFragment
import androidx.fragment.app.DialogFragment
import app.ui.AppTools
import easy.co.il.easy3.activities.SplashActivity
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.time.Duration

/** Issue 7: the business page and what a user does on it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BizPageTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var shown: ActivityController<BelroDorActivity>

    /** Opens the page as the app does from a started activity (open is one of AppTools' ways in). */
    private fun page(open: (Activity) -> Unit): BelroDorActivity {
        AppRun.startProcess()
        val from = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(from).clearNextStartedActivities()
        open(from)
        shown = Robolectric.buildActivity(BelroDorActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val page = shown.get()
        AppRun.idleUntil { page.belroDorFragment?.view?.findViewById<View>(R.id.open_status_text)?.let { shown(it) } == true }
        return page
    }

    private fun page(bizid: String) = page { AppTools.openLink(it, "bizid=$bizid", AppTools.LINKTYPE_BELRODOR) }

    private fun shown(v: View): Boolean = v.isShown && AppRun.texts(v).any { it.isNotEmpty() }

    private fun texts(a: Activity) = AppRun.texts(a.window.decorView)

    /** Taps the view with this id on the current page. */
    private fun tap(page: BelroDorActivity, id: Int, text: String? = null) {
        val root = page.belroDorFragment!!.requireView()
        var v: View = if (text == null) root.findViewById(id) else find(root) { it.id == id && text in AppRun.texts(it).joinToString() }!!
        // A tap on a text lands on the nearest view around it that answers taps
        while (!v.isClickable && v.parent is View) v = v.parent as View
        tap(v)
    }

    /** A finger's tap: down and up on the view, as the touch system delivers them. */
    private fun tap(v: View) {
        assertTrue(v.isClickable)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * action, action, v.width / 2f, v.height / 2f, 0))
        AppRun.idleUntil { false }
    }

    private fun find(v: View, cond: (View) -> Boolean): View? = if (cond(v)) v else
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cond) } }

    private fun signIn(googleId: String) {
        AppRun.startProcess()
        LoginManager.loginWithToken(app, LoginManager.getGoogleLoginType(), googleId, object : LoginManager.LoginListener {
            override fun onSuccess() {}
            override fun onError(error: String?) {}
        })
        assertTrue(AppRun.idleUntil { LoginManager.isLoggedIn(app) })
    }

    /** What the stand-in server answers, read as the app would (its state after a user's action). */
    private fun server(path: String) = URL(AppRun.startServer() + path).readText()

    @Test
    fun opensFromALink() {
        val page = page("1001")
        AppRun.saveScreen(page, File("target/bizpage"), "link")
        assertTrue("Pizza Roma" in texts(page))
    }

    @Test
    fun showsItsDetailsAndWhetherItIsOpenNow() {
        val page = page("1009")
        val t = texts(page)
        assertTrue(t.toString(), "Open 24 hours" in t && "Jaffa Rd" in t.joinToString() && "Pharmacy" in t.joinToString())
    }

    @Test
    fun sharesTheBusiness() {
        val page = page("1001")
        tap(page, R.id.belrodor_share)
        val chooser = shadowOf(page).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!, "Pizza Roma" in share.getStringExtra(Intent.EXTRA_TEXT)!! &&
            "biz/1001" in share.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun marksItAFavourite() {
        val page = page("1005")
        tap(page, R.id.belrodor_favorites)
        assertTrue(AppRun.idleUntil { "\"fav\":true" in server("n/jsons/ddata?bizid=1005&uid=") })
    }

    @Test
    fun callsItAndAsksAboutTheCallWhenItEnds() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        val page = page("1002")
        tap(page, R.id.call_btn)
        val dial = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, dial.action)
        assertEquals("tel:03-5550102", dial.dataString)
        val phone = shadowOf(page.getSystemService(TelephonyManager::class.java))
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        shown.pause().resume()
        assertTrue(AppRun.idleUntil { "Is there parking near Hummus Abu Salim?" in texts(page) })
    }

    @Test
    fun showsItsLinks() {
        val page = page("1001")
        tap(page, R.id.biz_links_button)
        AppRun.idleUntil { page.supportFragmentManager.findFragmentByTag("showBizlinksFragment") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("showBizlinksFragment") as DialogFragment
        assertTrue("Menu" in AppRun.texts(dialog.dialog!!.window!!.decorView))
    }

    @Test
    fun showsReviewsByTag() {
        val page = page("1001")
        val reviews = page.belroDorFragment!!.requireView().findViewById<View>(R.id.review_list_layout)
        AppRun.saveScreen(page, File("target/bizpage"), "tags0")
        tap(page, R.id.label_text, "Waiting time")
        AppRun.saveScreen(page, File("target/bizpage"), "tags")
        val t = AppRun.texts(reviews).joinToString("|")
        assertTrue(t, "wait was long" in t && "Great crust" !in t)
    }

    @Test
    fun showsItsGallery() {
        val page = page("1001")
        val pictures = page.belroDorFragment!!.requireView().findViewById<ViewGroup>(R.id.card_gallery_pager)
        tap(find(pictures) { it.hasOnClickListeners() }!!)
        val gallery = page.supportFragmentManager.fragments.first { it is GalleryPagerFragment }
        AppRun.idleUntil { false }
        AppRun.saveScreen(page, File("target/bizpage"), "gallery")
        val t = AppRun.texts(gallery.requireView())
        assertTrue(t.toString(), "Photos" in t)
        val shownPictures = gallery.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount
        assertEquals(3, shownPictures)
    }

    @Test
    fun showsItsDiscounts() {
        val page = page("1001")
        tap(page, R.id.subtitle_text, "Page delivery info")
        val dialog = page.supportFragmentManager.findFragmentByTag("discountsDialog") as DialogFragment
        tap((dialog.requireView().findViewById<TabLayout>(R.id.discounts_tabs)).getTabAt(1)!!.view)
        assertTrue(AppRun.texts(dialog.requireView()).toString(), "10% off at Pizza Roma" in AppRun.texts(dialog.requireView()))
    }
}
