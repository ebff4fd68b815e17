/*
 * Runs the search screen, which hosts three fragments: a top bar with search and location fields,
 * a suggestion list and a map overlay. The activity sits between them: it forwards callbacks from
 * each fragment to the others and to the shared SearchViewModel, which holds the start and end
 * locations, the suggestions and the history. Location lookups return observed results that pass
 * through handleLocationResult before the top bar and list are refreshed. Picking a result tracks
 * an analytics event, saves history, opens the result screen through AppTools and then finishes.
 */
package easy.co.il.easy3.screens.search

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.ui.binding.FrameImageBaseBinding
import app.core.LocationTracker
import app.core.PermissionUtils
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.googlemaps.GMModel
import easy.co.il.easy3.screens.search.model.SearchModel
import easy.co.il.easy3.enums.SearchLocation as SearchMode
import app.network.ResourceStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.Analytics
import app.ui.AppTools
import app.ui.applyStatusBarStyle
import app.search.viewmodel.SearchViewModel

class SearchActivity : BaseActivity(), SearchMapFragment.RouteSelectionListener, SearchFragment.SearchListener, SearchTopBarFragment.IListener {

    lateinit var binding: FrameImageBaseBinding
    private lateinit var mapFragment: SearchMapFragment
    private lateinit var listFragment: SearchFragment
    private lateinit var topFragment: SearchTopBarFragment

    /**
     * Koin injects the view model with this activity as its constructor parameter.
     */
    private val searchModel by viewModel<SearchViewModel> { parametersOf(this) }

    /**
     * Maps the top bar's tab index to the analytics search type, so 0 gives "around-here" and 2
     * gives "on-the-way"; any other index gives an empty string.
     */
    private val searchType: String
        get() = when (topFragment.selectedTabPosition) {
            0 -> "around-here"
            1 -> "around-there"
            2 -> "on-the-way"
            else -> ""
        }

    /**
     * Builds the fragments first, because later steps and every listener callback rely on the
     * lateinit fragment fields being set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.frame_image_base_layout)

        val focusLocation = intent.getBooleanExtra(FOCUS_LOCATION, false)
        val focusRoute = intent.getBooleanExtra(FOCUS_ROUTE, false)
        val initialDstStr = intent.getStringExtra(INITIAL_DST_STR)
        val initialValKey = intent.getStringExtra(INITIAL_VAL_KEY)
        initFragments(savedInstanceState, focusLocation, focusRoute, initialValKey)

        val dstLat = intent.getDoubleExtra(DST_LAT, 0.0)
        val dstLng = intent.getDoubleExtra(DST_LNG, 0.0)
        // A preset destination is taken only when it has a name and neither coordinate equals the
        // 0.0 default used for a missing extra.
        if (!TextUtils.isEmpty(initialDstStr) && dstLat != 0.0 && dstLng != 0.0) {
            val dstLocation = Location("")
            dstLocation.longitude = dstLng
            dstLocation.latitude = dstLat
            searchModel.endLocation = EasyLocation(initialDstStr!!)
            searchModel.endLocation!!.location = dstLocation
        }

        val fromWidget = intent.getBooleanExtra("from_widget", false)
        // Voice search starts only when the launch is from the widget and the voice extra is also
        // set.
        if (fromWidget && intent.getBooleanExtra(OPEN_VOICE_SEARCH_EXTRA, false)) {
            startVoiceSearch()
        }
        window.applyStatusBarStyle(true, this)
    }

    /**
     * On a fresh start, creates and adds the three fragments under their class simple names as
     * tags. After recreation, the fragment manager has already restored them, so they are looked
     * up again by those same tags instead of being added twice.
     */
    private fun initFragments(savedInstanceState: Bundle?, focusLocation: Boolean, focusRoute: Boolean, initialSearch: String?) {
        if (savedInstanceState == null) {
            mapFragment = SearchMapFragment()
            listFragment = SearchFragment.newInstance(focusLocation || focusRoute)
            topFragment = SearchTopBarFragment.newInstance(initialSearch, focusLocation, focusRoute)
            supportFragmentManager.commit {
                add(R.id.frame_layout, listFragment, SearchFragment::class.java.simpleName)
                add(R.id.overlay_frame, mapFragment, SearchMapFragment::class.java.simpleName)
                add(R.id.search_frame, topFragment, SearchTopBarFragment::class.java.simpleName)
            }
        } else {
            mapFragment = supportFragmentManager.findFragmentByTag(SearchMapFragment::class.java.simpleName) as SearchMapFragment
            listFragment = supportFragmentManager.findFragmentByTag(SearchFragment::class.java.simpleName) as SearchFragment
            topFragment = supportFragmentManager.findFragmentByTag(SearchTopBarFragment::class.java.simpleName) as SearchTopBarFragment
        }
        // Starts with the list visible and the map overlay hidden.
        setLoadingState(false)
    }

    // field: 0 = current location, 1 = start location, 2 = destination
    private fun handleLocationResult(locResult: EasyLocation?, field: Int) {
        // Old suggestions are cleared first, so the list shows either the new location state or
        // the single error entry, never both. For example, with field 2 and a found location, the
        // end location is replaced, the top bar searches again for field 2, and the list
        // refreshes.
        searchModel.suggestions.clear()
        if (locResult != null) {
            when (field) {
                0 -> LocationTracker.setStaticLocation(locResult)
                // The result is copied into a new EasyLocation rather than stored as it is.
                1 -> searchModel.startLocation = EasyLocation(locResult)
                2 -> searchModel.endLocation = EasyLocation(locResult)
            }
            topFragment.refreshLocationsAndSearch(field)
        } else {
            // When nothing is found, the suggestion list gets one entry holding the wrong_location
            // text.
            val suggestion = EasyLocation(getString(R.string.wrong_location))
            searchModel.suggestions.add(suggestion)
        }
        listFragment.refreshLocations()
    }

    /**
     * The searchType parameter shadows the property: this.searchType, taken from the tab, goes to
     * "search-type", while the parameter goes to "search-value-type". The "location" value depends
     * on the tab: a fixed label for tab 0, fieldYText for tab 1, and fieldWText plus fieldVText
     * for tab 2.
     */
    private fun trackSearchEvent(searchValue: String?, search: String?, searchType: String?, shown: Boolean?) {
        val props = HashMap<String, String?>()
        props["search-type"] = this.searchType
        props["search-value"] = searchValue ?: ""
        when (topFragment.selectedTabPosition) {
            0 -> props["location"] = "current location"
            1 -> props["location"] = topFragment.fieldYText
            2 -> {
                props["location"] = topFragment.fieldWText
                props["dst-location-value"] = topFragment.fieldVText
            }
        }
        if (search != null) {
            props["search"] = search
        }
        if (searchType != null) {
            props["search-value-type"] = searchType
        }
        // Only shown == true sends "search-shown"; both false and null send "search".
        if (shown == true) {
            Analytics.getInstance(this).trackMixpanelMap("search-shown", props)
        } else {
            Analytics.getInstance(this).trackMixpanelMap("search", props)
        }
    }

    /**
     * The map overlay and the list frame always have opposite visibility, so true shows the map
     * and hides the list. Focus is also cleared from the top bar fields, which removes the cursor
     * from them.
     */
    private fun setLoadingState(loading: Boolean) {
        binding.overlayFrame.visibility = if (loading) View.VISIBLE else View.GONE
        binding.frameLayout.visibility = if (loading) View.GONE else View.VISIBLE
        if (loading) {
            topFragment.clearAllFocus()
        }
    }

    override fun onSearchReady() {
        // The keyboard is hidden through the focused view's window token before the map is shown;
        // with no focused view, this step is skipped.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager && currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        setLoadingState(true)
        mapFragment.showSearchResults()
    }

    override fun onSearchTextChanged(keyword: String?) {
        // Only a non-empty keyword starts a search, but updateResults always runs, so a cleared
        // field still resets the list.
        if (keyword != null && keyword.isNotEmpty()) {
            listFragment.search(keyword)
        }
        listFragment.updateResults(keyword)
    }

    override fun onSearchItemSelected(keyword: String, item: SearchModel.AutocompleteItem?) {
        // An item with a URL opens its list directly; otherwise the raw keyword is searched.
        if (item != null && item.url.isNotEmpty()) {
            AppTools.openBizListWithBundle(this, item.url, Bundle())
        } else {
            AppTools.openBizListSearch(this, keyword)
        }
        trackSuggestionClick(item)
        searchModel.saveHistoryItem(keyword, item)
        finish()
    }

    private fun trackSuggestionClick(item: SearchModel.AutocompleteItem?) {
        if (item != null) {
            // A history item is reported as "last-search" and other items as "search-suggestions".
            // Any type other than "biz" is reported as "cat".
            trackSearchEvent(item.displayname, if (item.isFromHistory) "last-search" else "search-suggestions", if (item.type == "biz") "biz" else "cat", false)
        } else {
            // With no item, the event uses the typed text from fieldXText.
            trackSearchEvent(topFragment.fieldXText, "search", null, false)
        }
    }

    override fun onFocusChanged(keyboardShown: Boolean, focusedField: String?, anyFieldFocused: Boolean) {
        // The isAdded check keeps the list fragment from being updated when it is not attached.
        if (listFragment.isAdded) {
            listFragment.updateVisibility(keyboardShown, focusedField, anyFieldFocused)
        }
        setLoadingState(false)
    }

    override fun onPrimaryTextChanged(keyword: String) {
        listFragment.updateResults(keyword)
        if (keyword != null) {
            listFragment.loadAutocomplete(keyword)
        }
    }

    override fun onLocationIdSelected(locationId: String, field: Int) {
        if (locationId.isNotEmpty()) {
            // The result is observed with this activity as the lifecycle owner. Only a successful
            // response is handled, and other statuses leave the screen unchanged.
            searchModel.getLocationById(this, locationId).observe(this) { response ->
                if (response != null && response.status == ResourceStatus.SUCCESS) {
                    handleLocationResult(response.data as EasyLocation?, field)
                }
            }
        }
    }

    override fun onLocationFieldClicked() {
        startVoiceSearch()
    }

    override fun onLocationGranted() {
        super.onLocationGranted()
        // Permission is checked again before the static location is dropped and the top bar is
        // redrawn.
        if (PermissionUtils.hasLocationPermission(this)) {
            LocationTracker.clearStaticLocation()
            topFragment.refreshView()
        }
    }

    /**
     * AppTools.searchMode is global state, so each mode callback sets it to match the visible tab.
     */
    override fun onLocationModeShown() {
        AppTools.searchMode = SearchMode.AROUND_THERE
        setLoadingState(false)
    }

    override fun onLinkClicked(link: String, text: String) {
        trackSearchEvent(text, "quick-action-shown", null, true)
    }

    override fun onTextSelected(text: String) {
        topFragment.setSearchText(text)
    }

    override fun onRouteSelected(route: GMModel.Route) {
        // A pending selection is tracked and saved to history before the route opens, so choosing
        // a route counts as using it.
        searchModel.selectedItem?.let {
            trackSuggestionClick(it.item)
            searchModel.saveHistoryItem(it.text, it.item)
        }
        val extras = Bundle()
        // The route's encoded polyline is passed as "linestring", and "show" = "map" asks for the
        // map view. A route with no polyline passes null.
        extras.putString("linestring", route.overview_polyline?.points)
        extras.putString("show", "map")
        AppTools.openBizListSearchWithBundle(this, topFragment.fieldXText, extras)
        finish()
    }

    override fun onLocationRequested() {
        PermissionUtils.ensureLocationPermission(this, true, "search")
    }

    override fun onItemSelected(item: SearchModel.AutocompleteItem) {
        trackSuggestionClick(item)
        AppTools.openBelroDorWithKeyword(this, item.url, item.displayname)
        searchModel.saveHistoryItem(item.name, item)
        finish()
    }

    override fun onSearchCleared() {
        listFragment.clearLocations()
    }

    override fun onLinkLongClicked(link: String, text: String) {
        // A long click is tracked as "quick-action" with shown set to false, while a plain click
        // in onLinkClicked only records "quick-action-shown".
        trackSearchEvent(text, "quick-action", null, false)
        AppTools.openProsLink(this, link, false)
        finish()
    }

    /**
     * Works like onLocationIdSelected, but looks the location up by free text; empty text is
     * ignored.
     */
    override fun onSearchRequested(text: String, field: Int) {
        if (text.isNotEmpty()) {
            searchModel.getLocationByText(this, text).observe(this) { response ->
                if (response != null && response.status == ResourceStatus.SUCCESS) {
                    handleLocationResult(response.data as EasyLocation?, field)
                }
            }
        }
    }

    override fun onItemClicked(item: SearchModel.AutocompleteItem) {
        topFragment.setSearchItem(item.displayname, item.name, item)
    }

    override fun onLocationSelected(location: EasyLocation) {
        topFragment.onLocationSelected(location)
    }

    override fun onNamedItemSelected(name: String, item: SearchModel.AutocompleteItem?) {
        // A biz item opens at once and closes the search. A null or non-biz item only fills the
        // top bar text.
        if (item == null || item.type != "biz") {
            topFragment.setSearchItemText(name, item)
        } else {
            trackSuggestionClick(item)
            AppTools.openBelroDorWithKeyword(this, item.url, name)
            searchModel.saveHistoryItem(name, item)
            finish()
        }
    }

    override fun onCloseButtonClicked(view: View) {
        goBack(view)
    }

    override fun onSearchModeShown() {
        // Location access is requested when the permission is missing or the provider is off, but
        // the mode still switches even if the user declines.
        if (!PermissionUtils.hasLocationPermission(this) || !LocationTracker.isProviderEnabled()) {
            onLocationRequested()
        }
        setLoadingState(false)
        LocationTracker.clearStaticLocation()
        AppTools.searchMode = SearchMode.AROUND_HERE
    }

    override fun onRouteModeShown() {
        AppTools.searchMode = SearchMode.ON_THE_WAY
    }

    /**
     * Keys for this activity's intent extras; onCreate reads all of them except KEYWORD.
     */
    companion object SearchActivityCompanion {
        const val FOCUS_LOCATION = "focus_location"
        const val FOCUS_ROUTE = "focus_route"
        const val INITIAL_DST_STR = "initial_dst_str"
        const val INITIAL_VAL_KEY = "initial_val_key"
        const val DST_LNG = "dst_lng"
        const val DST_LAT = "dst_lat"
        const val KEYWORD = "keyword"

        const val OPEN_VOICE_SEARCH_EXTRA = "voice_search"

    }
}
