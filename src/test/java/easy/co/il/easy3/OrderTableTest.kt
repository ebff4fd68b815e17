package easy.co.il.easy3

import android.view.View
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppTools
import easy.co.il.easy3.features.ordertable.ui.CompleteOrderTableWebView
import easy.co.il.easy3.features.ordertable.ui.CompleteTableOrderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Order a table: free slots for diners on a date, a slot, contact details, the checkout page and its completion. */
class OrderTableTest : AppTest() {
    private fun dialog(host: FragmentActivity, tag: String): View {
        AppRun.idleUntil { host.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return (host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    private fun home(): FragmentActivity {
        AppRun.deviceAt(32.0853, 34.7818)
        val home = AppRun.launch()
        AppRun.idleUntil { AppRun.texts(home).contains("Categories") }
        return home as FragmentActivity
    }

    /** In the search dialog: 4 diners, today (or tomorrow late at night) at 20:00 or as [time] sets it, search. */
    private fun searchFor4(host: FragmentActivity, tag: String, button: Int, time: (View) -> Unit = {}) {
        val search = dialog(host, tag)
        AppRun.tap(search, "4 diners")
        time(search)
        AppRun.tap(search, host.getString(button))
    }

    /** Scrolls a spinner of the time picker to a value, as a user's scroll would: the picker hears of it. */
    private fun scroll(spinner: NumberPicker, value: Int) {
        val old = spinner.value
        spinner.value = value
        shadowOf(spinner).onValueChangeListener.onValueChange(spinner, old, value)
    }

    /** From the launcher to the restaurants list, its order-table search, then Burger Station's slot at [slot] in the results. */
    private fun orderFromTheList(slot: String, time: (View) -> Unit = {}): FragmentActivity {
        val home = home()
        AppRun.tap(home, "Categories")
        AppRun.tap(home, "Restaurants")
        val list = AppRun.next(home) as FragmentActivity
        AppRun.idleUntil { AppRun.texts(list).contains("Order a table") }
        AppRun.tap(list, "Order a table")
        searchFor4(list, "orderTableBizList", R.string.table_order_title, time)

        // The list shows the search on top; Burger Station, open every evening, offers its free slots around the time.
        val recycler = list.findViewById<RecyclerView>(R.id.bizlist_recycler)
        AppRun.idleUntil { AppRun.texts(list).contains("4 diners") }
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        AppRun.idleUntil { AppRun.find(recycler, "Burger Station") != null }
        val row = recycler.findContainingItemView(AppRun.find(recycler, "Burger Station")!!)!!
        assertTrue(AppRun.texts(row).toString(), AppRun.texts(row).containsAll(listOf(list.getString(R.string.order), slot)))
        AppRun.tap(row, slot)
        return list
    }

    /** Takes the slot offered, gives contact details, completes the checkout page; returns the restaurant, diners and time ordered. */
    private fun completeOrder(host: FragmentActivity): List<String?> {
        val sheet = dialog(host, "completeOrderTable")
        val order = host.supportFragmentManager.findFragmentByTag("completeOrderTable") as CompleteTableOrderDialog
        AppRun.tap(sheet, host.getString(R.string.choose))
        AppRun.idleUntil { AppRun.texts(sheet).contains(host.getString(R.string.talrivo_finish_order)) }
        val shown = AppRun.texts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("Burger Station", "4 diners")) && shown.any { it.endsWith(" 20:00") } && "21:30" !in shown)
        order.binding.dinerDetailsScroller.firstNameEditText.setText("Dana")
        order.binding.dinerDetailsScroller.phoneEditText.setText("0501234567")
        AppRun.tap(sheet, host.getString(R.string.talrivo_finish_order))
        val web = shadowOf(order.binding.webview)
        AppRun.idleUntil { web.lastLoadedUrl != null }
        assertTrue(web.lastLoadedUrl.startsWith(AppRun.startServer() + "ordertable/checkout?"))
        assertEquals("Dana", AppRun.sent("n/availablebizim/contactinfo").single()["firstname"])

        // The checkout page tells the app through its JS bridge that the order is complete.
        (web.getJavascriptInterface("EasyAndroid") as CompleteOrderTableWebView.WebAppInterface).onOrderComplete("true")
        AppRun.idleUntil { AppRun.sent("n/availablebizim/sendConfirmed").isNotEmpty() }
        assertTrue(AppRun.server(web.lastLoadedUrl.removePrefix(AppRun.startServer())).contains("Confirmed."))
        return AppRun.sent("n/availablebizim/checkoutid").single().let { listOf(it["providerbizid"], it["dinerscount"], it["time"]) }
    }

    @Test
    fun orderATableFromTheList() {
        val list = orderFromTheList("20:00")
        assertEquals(listOf("p1004", "4", "2000"), completeOrder(list))
    }

    /** The calendar panel's time picker steps by a quarter hour; 21:30 is ordered as 2130. */
    @Test
    fun orderATableForHalfPastNine() {
        val list = orderFromTheList("21:30") { search ->
            AppRun.tap(search, "Time")
            val spinners = AppRun.findAll(search) { it is NumberPicker && it.isShown }.map { it as NumberPicker }
            scroll(spinners.first { it.maxValue == 23 }, 21)
            val minutes = spinners.first { it.displayedValues?.contains("30") == true }
            scroll(minutes, minutes.displayedValues.indexOf("30"))
        }
        AppRun.tap(dialog(list, "completeOrderTable"), list.getString(R.string.choose))
        AppRun.idleUntil { AppRun.sent("n/availablebizim/checkoutid").isNotEmpty() }
        assertEquals("2130", AppRun.sent("n/availablebizim/checkoutid").single()["time"])
    }

    /** Diners changed in the sheet's search and left with back keep the slots' 4 diners, shown and ordered. */
    @Test
    fun dinersChangedWithoutSearchingAreNotOrdered() {
        val list = orderFromTheList("20:00")
        val sheet = dialog(list, "completeOrderTable")
        AppRun.tap(sheet, R.id.diners)
        AppRun.tap(sheet, "2 diners")
        AppRun.tap(sheet, R.id.back)
        assertTrue(AppRun.texts(sheet).toString(), AppRun.texts(sheet).contains("4 diners"))
        AppRun.tap(sheet, list.getString(R.string.choose))
        AppRun.idleUntil { AppRun.sent("n/availablebizim/checkoutid").isNotEmpty() }
        assertEquals("4", AppRun.sent("n/availablebizim/checkoutid").single()["dinerscount"])
    }

    /** No slot at 06:00, so the user looks at other restaurants; none has a free table, and the banner still shows the search. */
    @Test
    fun noFreeTableAnywhereShowsTheSearchOnTheBanner() {
        val list = orderFromTheList("20:00")
        val sheet = dialog(list, "completeOrderTable")
        AppRun.tap(sheet, R.id.date_time)
        scroll(AppRun.findAll(sheet) { it is NumberPicker && it.isShown }.map { it as NumberPicker }.first { it.maxValue == 23 }, 6)
        AppRun.tap(sheet, list.getString(R.string.search))
        AppRun.idleUntil { AppRun.texts(sheet).contains(list.getString(R.string.order_table_list_search)) }
        AppRun.tap(sheet, list.getString(R.string.order_table_list_search))
        val banner = AppRun.texts(dialog(AppRun.next(list) as FragmentActivity, "noResultsOrderTable"))
        assertTrue(banner.toString(), "4 diners" in banner && banner.any { it.endsWith(" 06:00") })
    }

    @Test
    fun orderATableFromTheBusinessPage() {
        val home = home()
        AppTools.openLink(home, "bizid=1004", AppTools.LINKTYPE_BELRODOR)
        val page = AppRun.next(home) as FragmentActivity
        AppRun.idleUntil { AppRun.texts(page).contains("Order a table") }
        AppRun.tap(AppRun.scrollTo(page.window.decorView, "Order a table")) // at the foot of the page's scroll
        searchFor4(page, "orderTableBelroDor", R.string.biz_page_fragment_find_table)
        assertEquals(listOf("p1004", "4", "2000"), completeOrder(page))
    }
}
