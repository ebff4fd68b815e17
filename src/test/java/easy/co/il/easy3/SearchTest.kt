/*
 * Walks the search screen the way a user reaches it from home and checks what it shows or starts:
 * the server's suggestions, the history, the area and route fields, and voice input. openSearch
 * launches home only once per test and reuses it, so a second call reopens search over the same
 * home, whose history tab and bottom bar a test may tap in between. The four fields share the id
 * etSearch and are told apart by their position. Results are mostly read from the intent the
 * search screen started rather than from an opened screen.
 */
package easy.co.il.easy3

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.core.LocationTracker
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Search: each job of the search screen as a user reaches it from home, against the stand-in. */
class SearchTest : AppTest() {
    /**
     * Set by the first openSearch and shared by later calls and by the history steps.
     */
    private lateinit var home: Activity

    /** The search screen, opened by the search button of home's categories. */
    private fun openSearch(): Activity {
        // Only the first call launches home; later calls tap through the same one.
        if (!::home.isInitialized) home = AppRun.launch()
        tapOnHome("Categories")
        tapOnHome("Search")
        // The activity home has just started, here the search screen.
        return AppRun.next(home)
    }

    /** Taps the word on home's page, the user first scrolling the page to it. */
    private fun tapOnHome(text: String) {
        // scrollTo brings the word's view into view before the tap, as a user would.
        AppRun.tap(AppRun.scrollTo(home.window.decorView, text))
    }

    /** The search screen's fields in the order the top bar shows them: keyword, area, route start, destination. */
    private fun field(search: Activity, index: Int): EditText =
        AppRun.findAll(search.window.decorView) { it.id == R.id.etSearch }[index] as EditText

    private fun type(field: EditText, text: String) {
        // Focus comes first, as with a user's typing, so anything that depends on the focused
        // field sees this one.
        field.requestFocus()
        field.setText(text)
    }

    /**
     * Consumes the next started intent; when nothing started, the test fails with an assertion
     * instead of a later null pointer.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity ?: throw AssertionError("Nothing started")

    @Test
    fun typingAKeywordShowsTheServersSuggestionsAndOneOpensItsPage() {
        val search = openSearch()
        type(field(search, 0), "pizza")
        // One category and two businesses, all from the server's answer to pizza, must appear
        // together.
        assertTrue(AppRun.idleUntil { AppRun.texts(search).containsAll(listOf("Restaurants", "Pizza Roma", "Trattoria Sole")) })
        AppRun.tap(search, "Pizza Roma")
        val page = started(search)
        assertEquals(BelroDorActivity::class.java.name, page.component?.className)
        assertEquals("bizid=1001", page.getStringExtra("url"))
    }

    @Test
    fun aSearchIsKeptInTheHistoryListedAndCleared() {
        var search = openSearch()
        type(field(search, 0), "sushi")
        assertTrue(AppRun.idleUntil { "Sushi Yama" in AppRun.texts(search) })
        AppRun.tap(search, "Sushi Yama")
        // Tapping a suggestion finishes search, so the next openSearch builds a fresh screen that
        // has to read the history back.
        assertTrue(search.isFinishing)
        assertTrue("Sushi Yama" in AppRun.texts(openSearch()))
        // Home's history tab offers to clear the searches.
        AppRun.tap(home, home.getString(R.string.history))
        assertTrue(AppRun.idleUntil { home.getString(R.string.settings_share_dialog) in AppRun.texts(home) })
        AppRun.tap(home, home.getString(R.string.settings_share_dialog))
        AppRun.tap(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.share_item_clear))
        // Back on home's search tab, the search screen lists no history.
        AppRun.tap(home.findViewById<android.view.View>(R.id.bottom_navigation), "Search")
        search = openSearch()
        // The tab title shows that the screen is up, so Sushi Yama's absence means the history was
        // emptied, not still loading.
        assertTrue(search.getString(R.string.search_tab_title) in AppRun.texts(search))
        assertFalse("Sushi Yama" in AppRun.texts(search))
    }

    @Test
    fun aPlaceFromTheServersSuggestionsIsWhereTheKeywordIsSearched() {
        val search = openSearch()
        type(field(search, 0), "cafe")
        // The keyword stays in field 0 while the area tab's field 1 gets the place.
        AppRun.tap(search, search.getString(R.string.location_tab_title))
        type(field(search, 1), "dizen")
        assertTrue(AppRun.idleUntil { "Dizengoff St, Tel Aviv" in AppRun.texts(search) })
        AppRun.tap(search, "Dizengoff St, Tel Aviv")
        val list = started(search)
        assertEquals(BizListActivity::class.java.name, list.component?.className)
        // The list gets the keyword alone as q=cafe; the chosen place is held in
        // LocationTracker.locationName instead of the url.
        assertEquals("q=cafe", list.getStringExtra("url"))
        assertEquals("Dizengoff St, Tel Aviv", LocationTracker.locationName)
    }

    @Test
    fun anAddressTypedInTheAreaFieldIsFoundByTheServer() {
        val search = openSearch()
        AppRun.tap(search, search.getString(R.string.location_tab_title))
        val area = field(search, 1)
        type(area, "jaffa")
        // IME_ACTION_SEARCH is the keyboard's search key; the server's found address then replaces
        // the typed text.
        area.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(AppRun.idleUntil { area.text.toString() == "Jaffa Rd, Jerusalem" })
        assertTrue(LocationTracker.isStaticLocationSet())
    }

    /**
     * Both map shadows are registered for this test only, as the route tab shows a map.
     */
    @Test
    @Config(shadows = [ShadowMapView::class, ShadowGoogleApiAvailability::class])
    fun aRouteToAnAddressShowsGooglesDirectionsAndItsWayOpensTheListAlongIt() {
        val search = openSearch()
        type(field(search, 0), "pizza")
        AppRun.tap(search, search.getString(R.string.navigation_tab_title))
        val destination = field(search, 3)
        type(destination, "jaffa")
        destination.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val summary = search.findViewById<TextView>(R.id.route_info_text)
        assertTrue(AppRun.idleUntil { summary.isShown && summary.text.endsWith("mins") })
        // Only the start of the last directions request's destination is compared, so later digits
        // and what follows them do not matter.
        assertTrue(AppRun.sent("maps/api/directions/json").last().p("destination").startsWith("31.783"))
        // The floating button opens the list along the route; linestring carries the route and
        // must not be empty.
        AppRun.tap(search, R.id.floating_button)
        val list = started(search)
        assertEquals(BizListActivity::class.java.name, list.component?.className)
        assertEquals("q=pizza", list.getStringExtra("url"))
        assertTrue(list.getStringExtra("linestring")!!.isNotEmpty())
    }

    @Test
    fun theKeywordFieldsMicrophoneStartsVoiceSearchAndItsWordsAreSearched() {
        val search = openSearch()
        // Emptied first, since the test expects filterButton beside an empty keyword field to
        // start voice input.
        field(search, 0).setText("")
        AppRun.idleUntil { true }
        val mic = (field(search, 0).parent as android.view.ViewGroup).findViewById<android.view.View>(R.id.filterButton)
        AppRun.tap(mic)
        val voice = started(search)
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.action)
        // Delivers the recognizer's answer as the result of the voice intent; EXTRA_RESULTS holds
        // the candidates, here only hummus.
        shadowOf(search).receiveResult(voice, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hummus")))
        val list = started(search)
        assertEquals(BizListActivity::class.java.name, list.component?.className)
        assertEquals("q=hummus", list.getStringExtra("url"))
    }

    @Test
    @Config(shadows = [ShadowMapView::class, ShadowGoogleApiAvailability::class])
    fun aRouteBetweenTwoAddressesOpensTheListOfTheBusinessesAlongIt() {
        // The device's position is set before search opens.
        AppRun.deviceAt(32.0853, 34.7818)
        val search = openSearch()
        type(field(search, 0), "coffee")
        AppRun.tap(search, search.getString(R.string.navigation_tab_title))
        // Route start is field 2 and destination field 3, each confirmed with the search key.
        for ((index, address) in listOf(2 to "jaffa", 3 to "hanassi")) {
            type(field(search, index), address)
            field(search, index).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // As a user, who types the destination once the start shows its found address.
            assertTrue(AppRun.idleUntil { field(search, index).text.toString() != address })
        }
        // The summary ending in mins is taken as the directions for both addresses having arrived.
        assertTrue(AppRun.idleUntil { search.findViewById<TextView>(R.id.route_info_text).text.endsWith("mins") })
        AppRun.tap(search, R.id.floating_button)
        // AppRun.next instead of started(), because the list is opened as a real activity to read
        // what it shows.
        val list = AppRun.next(search)
        // It opens on the map; its toggle shows the list. From Jerusalem to Haifa: the coffee along the way, none of Tel Aviv's, where the user is.
        AppRun.tap(list, R.id.map_toggle_button)
        assertTrue(AppRun.idleUntil { "Lechem Bakery" in AppRun.texts(list) })
        assertFalse("Cafe Nadav" in AppRun.texts(list))
    }
}
