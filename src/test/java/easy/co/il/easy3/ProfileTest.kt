package easy.co.il.easy3

import android.app.Activity
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import app.network.NetworkRepository
import easy.co.il.easy3.data.UploadImage
import easy.co.il.easy3.features.login.LoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The profile screen's jobs, against the server stand-in (text measured as on a device, which sizes the sections). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : AppTest() {
    /** The signed-in user's own profile, opened by the picture on the home screen (the home screen's profile page). */
    private fun openProfile(): Activity {
        val home = AppRun.launch()
        AppRun.tap(home, R.id.avatar_image)
        assertTrue(AppRun.idleUntil { home.findViewById<View>(R.id.profile_pager)?.isShown == true })
        return home
    }

    /** A regular user's own profile, showing Sushi Yama among the businesses they may know (its page fetched for them once). */
    private fun familiarSushiYama(): Activity {
        AppRun.signIn("google-regular")
        AppRun.server("n/jsons/belrodor?bizid=1003&uid=" + LoginManager.getUid(RuntimeEnvironment.getApplication()))
        val profile = openProfile()
        assertTrue(AppRun.idleUntil { "Sushi Yama" in section(profile) })
        return profile
    }

    /** What the profile's section pager shows. */
    private fun section(profile: Activity) = AppRun.texts(profile.findViewById<View>(R.id.profile_pager))

    /** Whether the section pager's current page shows the text (not a page laid out beside it, nor below the pager's bottom). */
    private fun onScreen(profile: Activity, text: String): Boolean {
        val pager = profile.findViewById<View>(R.id.profile_pager)
        val view = AppRun.find(pager, text) ?: return false
        val at = IntArray(2).apply(view::getLocationInWindow)
        val top = IntArray(2).apply(pager::getLocationInWindow)
        return at[0] - top[0] in 0 until pager.width && at[1] + view.height <= top[1] + pager.height
    }

    @Test
    fun aUsersOwnProfileShowsEachSection() {
        AppRun.signIn("google-dana")
        val app = RuntimeEnvironment.getApplication()
        // Dana's picture of Cafe Nadav, an edit of Burger Station, a top-5 list with Sushi Yama and a visit to Lechem Bakery.
        var stored: Any? = null
        NetworkRepository.uploadImages(app, "1005", arrayListOf(UploadImage(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))), 2001,
            object : NetworkRepository.Callback {
                override fun onSuccess(response: Any?) { stored = response }
                override fun onFailed(response: Any?) { stored = response }
            })
        assertTrue(AppRun.idleUntil { stored != null })
        val uid = LoginManager.getUid(app)
        AppRun.server("n/bizactions/editbiz?bizid=1004&dataname=phone&userdata=03-5550000&uid=$uid")
        AppRun.server("n/top5?action=set&bizid=1003&uid=$uid")
        AppRun.server("n/jsons/belrodor?bizid=1006&uid=$uid")
        val profile = openProfile()
        val chips = profile.findViewById<View>(R.id.profile_chips)
        // A picture's or a place's business shows its name and address, not hidden below the picture.
        val sections = listOf("3 " + profile.getString(R.string.reviews_label) to listOf("Great crust and friendly service."),
            "1 " + profile.getString(R.string.pics_label) to listOf("Cafe Nadav", "Dizengoff St 180, Tel Aviv"),
            "1 " + profile.getString(R.string.lists_label) to listOf("Top 5 Restaurants"),
            "1 " + profile.getString(R.string.places_label) to listOf("phone: 03-5550000", "Burger Station", "HaNassi Ave 5, Haifa"),
            "1 " + profile.getString(R.string.familiar_label) to listOf("Lechem Bakery"))
        for ((chip, shows) in sections) {
            assertTrue(AppRun.idleUntil { chip in AppRun.texts(chips) } && !onScreen(profile, shows[0]))
            AppRun.tap(AppRun.scrollTo(chips, chip)) // the chips scroll sideways
            assertTrue(chip, AppRun.idleUntil { shows.all { onScreen(profile, it) } })
        }
    }

    @Test
    fun aReviewInTheOwnProfileOpensItOnItsBusinessPage() {
        AppRun.signIn("google-dana")
        val profile = openProfile()
        AppRun.idleUntil { "3 " + profile.getString(R.string.reviews_label) in AppRun.texts(profile.findViewById<View>(R.id.profile_chips)) }
        AppRun.tap(AppRun.scrollTo(profile.findViewById<View>(R.id.profile_chips), "3 " + profile.getString(R.string.reviews_label)))
        assertTrue(AppRun.idleUntil { onScreen(profile, "Great crust and friendly service.") })
        AppRun.tap(profile.findViewById<View>(R.id.profile_pager), "Great crust and friendly service.")
        assertEquals("bizid=1001", shadowOf(profile).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun answeringAFamiliarBusinessSendsTheAnswer() {
        val profile = familiarSushiYama()
        val uid = LoginManager.getUid(RuntimeEnvironment.getApplication())
        AppRun.tap(profile.findViewById<View>(R.id.profile_pager), profile.getString(R.string.familiar_yes))
        assertTrue(AppRun.idleUntil { "\"familiar\":[]" in AppRun.server("n/get_user_profile?uid=$uid") })
    }

    @Test
    fun turningThePhoneRightAfterAYesThatOpensQuestionsKeepsTheAppRunning() {
        val profile = familiarSushiYama()
        AppRun.idleUntil { false } // its questions load
        AppRun.tap(profile.findViewById<View>(R.id.profile_pager), profile.getString(R.string.familiar_yes))
        assertTrue("Is there parking near Sushi Yama?" in AppRun.texts(profile))
        // The phone is turned before the next card is due, a second after the tap.
        val due = SystemClock.uptimeMillis() + 1000
        profile.recreate()
        assertTrue(AppRun.idleUntil(10000) { SystemClock.uptimeMillis() > due })
    }

    @Test
    fun aReviewersPictureOnHomeOpensTheirPublicProfile() {
        val home = AppRun.launch()
        assertTrue(AppRun.idleUntil { "Lovely pasta, warm service." in AppRun.texts(home) })
        // The review's card, and the writer's picture on it.
        var card: View = AppRun.find(home.window.decorView, "Lovely pasta, warm service.")!!
        while (card.findViewById<View>(R.id.user_image) == null) card = card.parent as View
        // The user scrolls the home screen down to the card.
        AppRun.tap(AppRun.scrollTo(card.findViewById(R.id.user_image)))
        val profile = AppRun.next(home)
        assertTrue(AppRun.idleUntil { "Noa Mizrahi" in AppRun.texts(profile) && "Best hummus in town, fair price." in section(profile) })
        // Another user's profile has no familiar businesses or edits.
        assertEquals(listOf("3 " + profile.getString(R.string.reviews_label), profile.getString(R.string.pics_label), profile.getString(R.string.lists_label)),
            AppRun.texts(profile.findViewById<View>(R.id.profile_chips)))
    }
}
