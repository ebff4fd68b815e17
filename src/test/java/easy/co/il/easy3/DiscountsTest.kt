/*
 * Robolectric tests of the discount-card features, run end to end through the launched app. The
 * helpers place the device at fixed coordinates and create a guest on the server. They store the
 * guest's cards on the server and its uid in the app's preferences, then return the home screen,
 * the card editor or the restaurant list. Each test taps through screens by their visible text and
 * waits with AppRun.idleUntil for the UI to settle. It then checks the requests the app sent, read
 * back through AppRun.sent.
 */
package easy.co.il.easy3

import android.app.Activity
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Discounts: choosing cards, the onboarding flow, the discount sections, suggesting a discount. */
class DiscountsTest : AppTest() {
    /**
     * Returns only after the given text appears, so callers get a loaded home screen. The default
     * "Choose" is the text the onboarding test taps next, and guestWithCards waits for "Your
     * discounts" instead.
     */
    private fun home(wait: String = "Choose"): Activity {
        AppRun.deviceAt(32.0853, 34.7818)
        val home = AppRun.launch()
        AppRun.idleUntil { AppRun.texts(home).contains(wait) }
        return home
    }

    /** The home screen of a guest of the stand-in who chose the given cards before. */
    private fun guestWithCards(vararg cards: Int): Activity {
        // Takes the uid from the first "uid":"..." pair in the server's JSON reply; the !! fails
        // the test if the reply holds none.
        val uid = Regex("\"uid\":\"(\\w+)\"").find(AppRun.server("n/jsons/ddata?pagetype=1"))!!.groupValues[1]
        // cards.toList() puts the cards in the query as a bracketed list, such as [11, 21].
        AppRun.server("n/useractions/updateprefs?uid=$uid&discounts=${cards.toList()}")
        // commit() writes synchronously, so the uid is stored before the app launches and reads
        // it; the app then starts as this guest, not as a new one.
        RuntimeEnvironment.getApplication().getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit().putString("login_uid", uid).commit()
        return home("Your discounts")
    }

    /** The card editor the home screen's bottom bar opens for a guest who has cards. */
    private fun editor(): FragmentActivity {
        // Card 11 is chosen beforehand, and theBottomBarEditsTheChosenCardsAndSendsTheNewChoice
        // relies on it.
        val home = guestWithCards(11)
        AppRun.tap(home, "Discounts available")
        // Returns only once the card list has loaded, so callers can tap cards at once.
        return (AppRun.next(home) as FragmentActivity).also { e -> AppRun.idleUntil { AppRun.texts(e).contains("Visa Gold") } }
    }

    private fun sentCards() = AppRun.sent("n/useractions/updateprefs").last().p("discounts").trim('[', ']').split(",").map { it.trim().toDouble().toInt() }.toSet()

    @Test
    fun onboardingChoosesCardsAndSendsThem() {
        val home = home()
        AppRun.tap(home, "Choose")
        val chooser = AppRun.next(home)
        AppRun.idleUntil { AppRun.texts(chooser).contains("Visa Gold") }
        AppRun.tap(chooser, "Visa Gold")
        AppRun.tap(chooser, "Teachers club")
        // Apply sends the chosen cards, and the chooser stays open on a further step; the next
        // wait looks for its skip button.
        AppRun.tap(chooser, chooser.getString(R.string.discounts_apply))
        AppRun.idleUntil { AppRun.texts(chooser).contains(chooser.getString(R.string.discounts_skip)) }
        // Visa Gold and Teachers club arrive as cards 11 and 21.
        assertEquals(setOf(11, 21), sentCards())
        AppRun.tap(chooser, chooser.getString(R.string.discounts_skip))
        AppRun.idleUntil { AppRun.texts(chooser).contains(chooser.getString(R.string.discounts_not_now)) }
        AppRun.tap(chooser, chooser.getString(R.string.discounts_not_now))
        // Declining the last step closes the chooser activity.
        assertTrue(chooser.isFinishing)
    }

    @Test
    fun theBottomBarEditsTheChosenCardsAndSendsTheNewChoice() {
        val editor = editor()
        // The editor opens with card 11 (Visa Gold) chosen. These taps add Teachers club and
        // remove Visa Gold, so only 21 should be sent.
        AppRun.tap(editor, "Teachers club")
        AppRun.tap(editor, "Visa Gold")
        AppRun.tap(editor, editor.getString(R.string.discounts_apply))
        // Unlike the onboarding chooser, applying in the editor closes it at once.
        assertTrue(AppRun.idleUntil { editor.isFinishing })
        assertEquals(setOf(21), sentCards())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so that a long one wraps
    fun aSuggestedDiscountReachesTheServer() {
        val editor = editor()
        AppRun.tap(editor, editor.getString(R.string.discounts_suggest))
        // The suggest button adds a DialogFragment to the editor's fragment manager; first throws
        // if none was added.
        val dialog = editor.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        val text = AppRun.find(dialog.requireView()) { it is EditText } as EditText
        text.setText("Pizza")
        // The clear button is tapped only after it shows, which the test waits for once text is in
        // the field.
        AppRun.idleUntil { dialog.requireView().findViewById<android.view.View>(R.id.clear_button).isShown }
        AppRun.tap(dialog.requireView(), R.id.clear_button)
        assertEquals("", text.text.toString())
        text.setText("Pizza club 15% off every second pizza on weekdays")
        assertTrue(AppRun.idleUntil { text.lineCount > 1 }) // the text wraps to a second line; Send stays in sight
        AppRun.tap(dialog.requireView(), editor.getString(R.string.discounts_send))
        // The dialog removing itself marks that the send went through.
        assertTrue(AppRun.idleUntil { !dialog.isAdded })
        // single() also checks that the suggestion was sent exactly once.
        assertEquals("Pizza club 15% off every second pizza on weekdays", AppRun.sent("n/useractions/discount_suggestion").single().p("suggestion"))
    }

    /** The restaurants a user opens from the home screen's categories. */
    private fun restaurants(home: Activity): Activity {
        AppRun.tap(home, "Categories")
        AppRun.tap(home, "Restaurants")
        return AppRun.next(home)
    }

    @Test
    fun aListInvitesAGuestWithoutCardsToChooseThem() {
        // This guest has stored no cards, and the list shows it a banner whose button opens the
        // card chooser.
        val list = restaurants(home())
        assertTrue(AppRun.idleUntil { AppRun.texts(list).contains(list.getString(R.string.discounts_list_banner)) })
        AppRun.tap(list, list.getString(R.string.discounts_show_me))
        val chooser = AppRun.next(list)
        assertTrue(AppRun.idleUntil { AppRun.texts(chooser).contains("Visa Gold") })
    }

    @Test
    fun aListsRowShowsTheBusinessesDiscountAndOpensItOnItsPage() {
        // A guest with card 22 sees a discount row for Pizza Roma in the list; this wait passes a
        // longer limit of 5000 to idleUntil.
        val list = restaurants(guestWithCards(22))
        assertTrue(AppRun.idleUntil(5000) { AppRun.texts(list).contains("10% off at Pizza Roma") })
        // The row's discount is below the screen's edge: the user scrolls the list up to it.
        AppRun.tap(AppRun.scrollTo(list.window.decorView, "10% off at Pizza Roma"))
        val page = AppRun.next(list) as FragmentActivity
        // The tap opens the business page, which adds its discounts dialog under the
        // "discountsDialog" tag.
        assertTrue(AppRun.idleUntil { page.supportFragmentManager.findFragmentByTag("discountsDialog") != null })
        assertTrue("Pizza Roma" in AppRun.texts(page))
    }
}
