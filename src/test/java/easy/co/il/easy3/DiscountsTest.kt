package easy.co.il.easy3

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 6, discounts: choosing cards, the onboarding flow, the discount sections, suggesting a discount. */
class DiscountsTest : AppTest() {
    private fun home(): Activity {
        AppRun.deviceAt(32.0853, 34.7818)
        val home = AppRun.launch()
        AppRun.idleUntil { AppRun.texts(home).contains("Choose") }
        return home
    }

    @Test
    fun onboardingChoosesCardsAndSendsThem() {
        val home = home()
        AppRun.tap(home, "Choose")
        val chooser = AppRun.next(home)
        AppRun.idleUntil { AppRun.texts(chooser).contains("Visa Gold") }
        AppRun.tap(chooser, "Visa Gold")
        AppRun.tap(chooser, "Teachers club")
        AppRun.tap(chooser, chooser.getString(R.string.discounts_apply))
        AppRun.idleUntil { AppRun.texts(chooser).contains(chooser.getString(R.string.discounts_skip)) }
        assertEquals(setOf(11, 21), AppRun.sent("n/useractions/updateprefs").last().p("discounts").trim('[', ']').split(",").map { it.trim().toDouble().toInt() }.toSet())
        AppRun.tap(chooser, chooser.getString(R.string.discounts_skip))
        AppRun.idleUntil { AppRun.texts(chooser).contains(chooser.getString(R.string.discounts_not_now)) }
        AppRun.tap(chooser, chooser.getString(R.string.discounts_not_now))
        assertTrue(chooser.isFinishing)
    }
}
