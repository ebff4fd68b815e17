/*
 * Drives business lists from start to end against the test server. Each test places the device at
 * a fixed location, then reaches a list through the home screen's categories, a free-text search
 * or a list link. It reads the rows by creating and binding them through the list's own adapter.
 * Tests then act as a user through AppRun, tapping filters, the pros-team entry, map markers and
 * cards, and check the names shown, the dialogs and the business page each tap starts. Expected
 * names and coordinates come from the server's data, which AppTest resets before each test.
 */
package easy.co.il.easy3

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.velrorel.DateTimePickerDialogFragment
import app.bizlist2.BizListAdapter
import app.dialog.LinkDialogFragment
import app.ui.AppTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import app.belrodor.swipe.BelroDorSwipeData
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.search.SearchActivity
import org.robolectric.annotation.Config

class BizListTest : AppTest() {
    /** Starts the app with the device in Tel Aviv; returns the home screen. */
    private fun home(): Activity {
        // Permission is granted and a GPS fix is set before launch, so the app finds the location
        // already available when it starts.
        AppRun.deviceAt(32.0853, 34.7818)
        val home = AppRun.launch()
        // Waits for the home screen's "Categories" entry, which category taps next, before
        // returning.
        AppRun.idleUntil { AppRun.texts(home).contains("Categories") }
        return home
    }

    /** The list a user opens from the home screen's categories. */
    private fun category(title: String): Activity {
        val home = home()
        AppRun.tap(home, "Categories")
        AppRun.tap(home, title)
        // AppRun.next starts the activity the home screen started last, and shown then waits until
        // that list has at least one business row.
        return shown(AppRun.next(home))
    }

    /** The list the search screen opens for a free-text search. */
    private fun search(text: String): Activity {
        val home = home()
        AppTools.openBizListSearch(home, text)
        // Unlike category, this does not wait for rows, because some searches return none, as the
        // no-result tests expect.
        return AppRun.next(home)
    }

    private fun shown(list: Activity) = list.also { AppRun.idleUntil { names(it).isNotEmpty() } }

    /** The business names the list's rows show, each row bound as the list binds it when it scrolls to it. */
    private fun names(list: Activity, type: Int = 0): List<String> {
        // Returns an empty list while the recycler or its adapter doesn't exist yet, so idleUntil
        // conditions can poll this before the list is built without throwing.
        val recycler = list.findViewById<RecyclerView>(R.id.bizlist_recycler) ?: return emptyList()
        val adapter = recycler.adapter as BizListAdapter? ?: return emptyList()
        // Only business rows (view type 0, 13 for the pros team's): other rows' holders take shared views when they are made.
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == type }.map { i ->
            adapter.createViewHolder(recycler, type).also { adapter.bindViewHolder(it, i) }.let {
                (it as? BizListAdapter.BizViewHolder)?.binding ?: (it as BizListAdapter.ProsTeamBizViewHolder).binding
            }.also { it.executePendingBindings() }.bizRowLayout.nameText.text.toString()
        }
    }

    @Test
    fun listFromCategory() {
        val list = category("Restaurants")
        assertEquals(listOf("Pizza Roma", "Hummus Abu Salim", "Trattoria Sole", "Sushi Yama", "Burger Station"), names(list))
    }

    @Test
    fun nextPageLoadsOnScroll() {
        val list = search("a")
        // The first page for "a" is expected to hold ten businesses. Scrolling to the last item
        // should load the next page, bringing the total to fourteen.
        AppRun.idleUntil { names(list).size == 10 }
        assertEquals(10, names(list).size)
        val recycler = list.findViewById<RecyclerView>(R.id.bizlist_recycler)
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        AppRun.idleUntil { names(list).size > 10 }
        assertEquals(14, names(list).size)
    }

    /** Opens the list's filter sheet; returns it. */
    private fun filterSheet(list: FragmentActivity): DialogFragment {
        AppRun.tap(list, R.id.filter_button)
        AppRun.idleUntil { list.supportFragmentManager.findFragmentByTag("extraCategoriesDialog")?.isResumed == true }
        return list.supportFragmentManager.findFragmentByTag("extraCategoriesDialog") as DialogFragment
    }

    /** Opens the list's filter sheet and picks "With a discount"; returns the sheet. */
    private fun discountFilterPicked(list: FragmentActivity): DialogFragment {
        val filters = filterSheet(list)
        val sheet = filters.dialog!!.window!!.decorView
        AppRun.tap(sheet, "With a discount")
        // Waits until the Done button is enabled, which the test treats as the sign that the pick
        // registered before Done is tapped.
        AppRun.idleUntil { AppRun.find(sheet, list.getString(R.string.done))!!.isEnabled }
        return filters
    }

    @Test
    fun filtersNarrowTheList() {
        val list = category("Restaurants") as FragmentActivity
        val filters = discountFilterPicked(list)
        val sheet = filters.dialog!!.window!!.decorView
        AppRun.tap(sheet, list.getString(R.string.done))
        AppRun.idleUntil { names(list).size == 4 }
        assertEquals(listOf("Pizza Roma", "Trattoria Sole", "Sushi Yama", "Burger Station"), names(list))

        // The same sheet is tapped again, so the test expects it to still be shown after Done
        // applied the discount filter; AppRun.tap throws on a view that isn't shown.
        AppRun.tap(sheet, "Open at a time")
        AppRun.idleUntil { list.supportFragmentManager.findFragmentByTag("openhours_picker")?.isResumed == true }
        val picker = list.supportFragmentManager.findFragmentByTag("openhours_picker") as DateTimePickerDialogFragment
        // Sets the day spinner to index 6 and the time to 21:00. Combined with the discount
        // filter, this is expected to leave three businesses.
        picker.daySpinner.setSelection(6)
        picker.onTimeSet(null, 21, 0)
        AppRun.tap(picker.rootView, R.id.popup_submit)
        AppRun.idleUntil { names(list).size == 3 }
        assertEquals(listOf("Trattoria Sole", "Sushi Yama", "Burger Station"), names(list))

        // After Cancel, the test waits for a "Pizza" entry on the list screen and opens it. The
        // list that entry starts is expected to show a single business.
        AppRun.tap(sheet, list.getString(R.string.cancel))
        AppRun.idleUntil { AppRun.find(list.window.decorView, "Pizza") != null }
        AppRun.tap(list, "Pizza")
        val pizza = shown(AppRun.next(list))
        assertEquals(listOf("Trattoria Sole"), names(pizza))
    }

    @Test
    fun filtersLeftWithBackApplyTheChoiceAndClose() {
        val list = category("Restaurants") as FragmentActivity
        val filters = discountFilterPicked(list)
        val sheet = filters.dialog!!.window!!.decorView
        // Back is sent to the sheet's window as a key down and then a key up, as the hardware key
        // delivers it. The four expected names show the pick is applied without Done, and the
        // sheet must then be removed from its fragment manager.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) // the user presses back
            sheet.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        AppRun.idleUntil { names(list).size == 4 }
        assertEquals(listOf("Pizza Roma", "Trattoria Sole", "Sushi Yama", "Burger Station"), names(list))
        assertTrue(AppRun.idleUntil { !filters.isAdded })
    }

    @Test
    fun turningThePhoneWhileTheDatePickerShowsKeepsTheListRunning() {
        val list = category("Restaurants") as FragmentActivity
        // The "Dates" row is scrolled into view inside the sheet first, because AppRun.tap refuses
        // a view that isn't visible inside its window.
        AppRun.tap(AppRun.scrollTo(filterSheet(list).dialog!!.window!!.decorView, "Dates")) // the user scrolls the sheet to it
        assertTrue(AppRun.idleUntil { list.supportFragmentManager.findFragmentByTag("DatePicker")?.isResumed == true })
        // recreate destroys and rebuilds the activity as a rotation does. The old reference stays
        // stale, so the new instance has to be looked up among the resumed activities.
        list.recreate()
        // Finds the one resumed activity of the list's class; single throws if there are none or
        // more than one.
        fun turned() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single { it.javaClass == list.javaClass } as FragmentActivity
        // The picker's copy has no one to hand the dates to, so it closes; the list stays.
        assertTrue(AppRun.idleUntil { turned() !== list && turned().supportFragmentManager.findFragmentByTag("DatePicker") == null && names(turned()).size == 5 })
    }

    @Test
    fun aSearchWithNoResultsSuggestsWhatItMayMean() {
        val list = search("Pizzza")
        AppRun.idleUntil { AppRun.find(list.window.decorView, "Pizza") != null }
        // "Pizzza" matches no business, so there are no rows, while the suggested "Pizza" opens a
        // list of two.
        assertEquals(emptyList<String>(), names(list))
        AppRun.tap(list, "Pizza")
        assertEquals(listOf("Pizza Roma", "Trattoria Sole"), names(shown(AppRun.next(list))))
    }

    @Test
    fun aSearchNothingMatchesSaysSoAndOffersToSearchAgain() {
        val list = search("Xylophone") as FragmentActivity
        // A search nothing matches shows a dialog fragment tagged "noResultsOrderTable" instead of
        // rows. The test waits until that fragment is resumed.
        assertTrue(AppRun.idleUntil { list.supportFragmentManager.findFragmentByTag("noResultsOrderTable")?.isResumed == true })
        val noResults = (list.supportFragmentManager.findFragmentByTag("noResultsOrderTable") as DialogFragment).requireDialog().window!!.decorView
        assertTrue(list.getString(R.string.no_results_default) in AppRun.texts(noResults))
        AppRun.tap(noResults, list.getString(R.string.bizlist_search_again))
        // Tapping search-again only records the SearchActivity intent; the test inspects it
        // without starting that screen.
        assertEquals(SearchActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }

    @Test
    fun prosTeamLeadsTheList() {
        val list = category("Garages") as FragmentActivity
        // Pros-team rows have view type 13. This list is expected to have two of them and no
        // ordinary type-0 rows.
        AppRun.idleUntil { names(list, 13).isNotEmpty() }
        assertEquals(listOf("Moti Garage", "Tire Center"), names(list, 13))
        assertEquals(emptyList<String>(), names(list))
        AppRun.tap(list, list.getString(R.string.bizlist_pros_team))
        val pros = list.supportFragmentManager.findFragmentByTag("ProsTeam") as LinkDialogFragment
        // header_layout is tapped as the dialog's close control, and the fragment must then leave
        // its fragment manager.
        AppRun.tap(pros.requireDialog().window!!.decorView, R.id.header_layout) // its close button
        assertTrue(AppRun.idleUntil { !pros.isAdded })
    }

    /** The business of the page the list started (its link, or the one chosen among those it can swipe through). */
    private fun pageOpened(list: Activity): String? = shadowOf(list).nextStartedActivity.let {
        assertEquals(BelroDorActivity::class.java.name, it.component?.className)
        // A page started with a url extra names its business directly. Otherwise the business is
        // the bizarray entry at bizindex, which defaults to 0, and that entry's link is returned.
        it.getStringExtra("url") ?: it.getParcelableArrayListExtra<BelroDorSwipeData>("bizarray")!![it.getIntExtra("bizindex", 0)].link
    }

    @Test
    @Config(shadows = [ShadowMapView::class, ShadowGoogleApiAvailability::class])
    fun theMapShowsAMarkerForEachBusinessAndAMarkerOrARowOpensItsPage() {
        val list = category("Restaurants")
        // Scrolling within the recycler before tapping brings the first row clear of the list's
        // header.
        AppRun.tap(AppRun.scrollTo(list.findViewById(R.id.bizlist_recycler), "Pizza Roma")) // the first row, below the list's header
        assertEquals("bizid=1001", pageOpened(list))

        AppRun.tap(list, R.id.map_toggle_button)
        val map = StandInMap.last!!
        // Six markers are expected: the user's place first, then the five businesses, in the order
        // asserted below.
        AppRun.idleUntil { map.shown().size == 6 }
        // The user's place, then each business of the list.
        assertEquals(listOf(32.0853 to 34.7818, 32.0795 to 34.7741, 32.0685 to 34.7712, 31.785 to 35.21, 31.7825 to 35.216, 32.8025 to 34.9875),
            map.shown().map { it.position.latitude to it.position.longitude })
        // Index 2 is the second business marker, since index 0 is the user's place. Its card is
        // expected to show that business, whose page the card's tap then starts.
        map.tap(map.shown()[2])
        val cards = list.findViewById<View>(R.id.map_pager)
        AppRun.idleUntil { AppRun.texts(cards).contains("Hummus Abu Salim") }
        AppRun.tap(cards, "Hummus Abu Salim")
        assertEquals("bizid=1002", pageOpened(list))
    }

    @Test
    @Config(shadows = [ShadowMapView::class, ShadowGoogleApiAvailability::class])
    fun aListLinkThatAsksForTheMapOpensOnTheMap() {
        val home = home()
        // Clearing last makes the wait below see only a map created after this point.
        StandInMap.last = null
        // The "show=map" parameter is expected to open the list on its map. Six markers, the user
        // plus five businesses, show that the map loaded.
        AppTools.openBizList(home, "c=1&show=map") // a list link, as a banner or a push hands it on
        AppRun.next(home)
        assertTrue(AppRun.idleUntil { StandInMap.last?.shown()?.size == 6 })
    }
}
