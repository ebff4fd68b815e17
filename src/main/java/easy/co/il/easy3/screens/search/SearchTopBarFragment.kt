/*
 * Runs a tabbed search bar with four text fields: the primary search field (searchBarThird), an
 * area field (searchBarFourth) used on tab 1, and route start (searchBarSecond) and destination
 * (searchBarFirst) fields used on tab 2. Typing and keyboard search actions pass through two inner
 * listeners into updateSearchItem, searchLocation and updateSearchForTab. Using the selected tab
 * and a numeric source code, these either move focus to the next field that still needs input or
 * submit through the host's IListener. State is shared through the activity-scoped SearchViewModel
 * (selectedItem, startLocation, endLocation) and through LocationTracker's static location. The
 * host activity must implement IListener, and the arguments from newInstance are read in
 * onViewCreated before any view is set up.
 */
package easy.co.il.easy3.screens.search

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.TabbedSearchBinding
import com.google.android.material.tabs.TabLayout
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.screens.search.model.SearchModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.core.LocationTracker
import app.core.PermissionUtils
import app.search.viewmodel.SearchViewModel

/**
 * Also serves as the focus listener for all four search fields, so that onFocusChange can report
 * focus to the host and capture typed text when the primary field loses focus.
 */
class SearchTopBarFragment : Fragment(), View.OnFocusChangeListener {
    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        private const val INITIAL_VAL_KEY = "initialVal"
        private const val FOCUS_LOCATION = "focusLoc"
        private const val FOCUS_ROUTE = "focusRoute"

        /**
         * A null initialValue is stored as is, and setupPrimarySearch treats null or empty as no
         * initial value; when both flags are true the route tab wins, as setupTabs checks it last.
         */
        fun newInstance(
            initialValue: String?,
            focusLocation: Boolean,
            focusRoute: Boolean
        ): SearchTopBarFragment {
            val searchTopBarFragment = SearchTopBarFragment()
            val args = Bundle()
            args.putString(INITIAL_VAL_KEY, initialValue)
            args.putBoolean(FOCUS_LOCATION, focusLocation)
            args.putBoolean(FOCUS_ROUTE, focusRoute)
            searchTopBarFragment.arguments = args
            return searchTopBarFragment
        }
    }

    /**
     * Assigned in onCreateView, so every method that touches a view must run after that point or
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TabbedSearchBinding
    /**
     * Set in onAttach from the host activity; callbacks made before attach would throw because the
     * property is not yet initialized.
     */
    private lateinit var listener: IListener
    /**
     * Scoped to the activity, so selectedItem and the route endpoints are shared with other
     * components of the same activity and survive re-creation of this fragment's view.
     */
    private val viewModel by activityViewModel<SearchViewModel>()
    /**
     * True only between placing an initial value in the primary field and the first focus gain, so
     * the host is told once that the text came from outside.
     */
    private var hasInitialValue = false

    /**
     * Each listener is a single instance for the fragment's life, which is what lets bindListeners
     * remove the tab listener before re-adding it without stacking duplicates.
     */
    private var primarySearchListener = SearchTextListener()
    private var tabSearchListener = TabSearchTextListener()
    /**
     * One-shot flag: it is set just before code calls setText on the primary field, and
     * SearchTextListener.onTextChanged consumes it so that the programmatic text does not
     * overwrite selectedItem.
     */
    private var programmaticTextChange = false;
    /**
     * Kept so setupTabs can unregister the previous listener when refreshView runs it again.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private var focusLocation = false;
    private var focusRoute = false;

    /**
     * Moves to the area tab, shows any static location name there and focuses the area field;
     * requestFocus here applies to that field because of the with block.
     */
    private fun prefillSearch() {
        with(binding.searchBarFourth.searchView) {
            if (LocationTracker.isStaticLocationSet()) {
                setText(LocationTracker.locationName)
            }
            binding.tabLayout.getTabAt(1)!!.select()
            requestFocus()
        }
    }

    /**
     * Creates selectedItem on first use and afterwards mutates the same object, so anyone holding
     * the reference sees the change; omitting autocompleteItem clears any item chosen earlier,
     * because the default is null.
     */
    private fun updateSearchItem(
        text: String,
        autocompleteItem: SearchModel.AutocompleteItem? = null
    ) {
        if (viewModel.selectedItem == null) {
            viewModel.selectedItem =
                SearchModel.SearchItem(text, autocompleteItem)
        } else {
            viewModel.selectedItem?.text = text
            viewModel.selectedItem?.item = autocompleteItem
        }
    }

    /**
     * An empty text does nothing. On tab 2, focus goes to the start field until both route
     * endpoints exist and only then is onSearchReady sent; on tab 1 with an empty area field,
     * focus goes there first. In any other case the text and item go to onSearchItemSelected. The
     * flag set before setText keeps the echoing text change from replacing the stored autocomplete
     * item.
     */
    private fun handleSearchItemSelected(searchItem: SearchModel.SearchItem) {
        val text = searchItem.text
        if (text.isNotEmpty()) {
            programmaticTextChange = true
            binding.searchBarThird.searchView.setText(text)
            if (binding.tabLayout.selectedTabPosition == 2) {
                if (viewModel.startLocation == null || viewModel.endLocation == null) {
                    binding.searchBarSecond.searchView.requestFocus()
                } else {
                    listener.onSearchReady()
                }
            } else {
                if (binding.tabLayout.selectedTabPosition == 1 && binding.searchBarFourth.searchView.text.isEmpty()) {
                    binding.searchBarFourth.searchView.requestFocus()
                } else {
                    listener.onSearchItemSelected(text, searchItem.item)
                }
            }
        }
    }

    /**
     * Makes sure selectedItem is non-null before the !! below by building it from the primary
     * field's text when nothing was selected.
     */
    private fun submitCurrentSearch() {
        if (viewModel.selectedItem == null) {
            updateSearchItem(binding.searchBarThird.searchView.text.toString())
        }
        handleSearchItemSelected(viewModel.selectedItem!!)
    }

    /**
     * tabPos takes the same source codes as updateSearchForTab (0 area, 1 start, 2 destination, -1
     * none). Text other than the current-location label, compared case-insensitively, or any text
     * while a static location is set goes straight to onSearchRequested. Only the current-location
     * label with no static location fills an endpoint locally. Source -1 matches no branch, and
     * updateSearchForTab(-1) matches no case on any tab, so nothing further happens.
     */
    private fun searchLocation(s: String, tabPos: Int) {
        if (!s.equals(getString(R.string.current_location), true) || LocationTracker.isStaticLocationSet()) { // not current location
            listener.onSearchRequested(s, tabPos)
            return
        } else { // current location
            when (tabPos) {
                0 -> { // area field: switch to the primary search tab
                    binding.tabLayout.getTabAt(0)!!.select()
                }
                1 -> { // route start field
                    // Without permission or an enabled provider the host is asked for location,
                    // and the method returns before updateSearchForTab so no search moves forward.
                    if (!PermissionUtils.hasLocationPermission(requireContext()) || !LocationTracker.isProviderEnabled()) {
                        listener.onLocationRequested()
                        return
                    }
                    // The coordinates come from the tracker, but the name is replaced with the
                    // localized current-location label so the field shows that label.
                    viewModel.startLocation = EasyLocation(LocationTracker.getCurrentLocation())
                    viewModel.startLocation!!.name = getString(R.string.current_location)
                }
                2 -> { // route destination field
                    if (!PermissionUtils.hasLocationPermission(requireContext()) || !LocationTracker.isProviderEnabled()) {
                        listener.onLocationRequested()
                        return
                    }
                    viewModel.endLocation = EasyLocation(LocationTracker.getCurrentLocation())
                    viewModel.endLocation!!.name = getString(R.string.current_location)
                }
            }
            updateSearchForTab(tabPos)
        }
    }

    /**
     * Removing the old listener first lets refreshView call this again without every tab event
     * firing twice. Reselection is routed to onTabSelected as well, because select() on a tab that
     * is already selected (tab 0 by default) fires onTabReselected, and the mode must still be
     * applied.
     */
    private fun setupTabs() {
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                this@SearchTopBarFragment.onTabSelected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                this@SearchTopBarFragment.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleUnselectedTab(tab)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener!!)

        val tabTitles = arrayOf(
            getString(R.string.search_tab_title),
            getString(R.string.location_tab_title),
            getString(R.string.navigation_tab_title)
        )

        val tabsCount = binding.tabLayout.tabCount
        // Titles are looked up by tab position, so the layout must define no more than three tabs
        // or the array index throws.
        for (i in 0 until tabsCount) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.custom_tab, null)
            (tabView.findViewById<View>(R.id.title_text) as TextView)
                .setText(tabTitles.get(i))

            tab?.customView = tabView
        }


        // Later checks override earlier ones, so the order of precedence is focusRoute, then
        // focusLocation, then a static location, then tab 0; for example, a static location
        // together with focusRoute starts on tab 2.
        var initalTab = binding.tabLayout.getTabAt(0)
        if (LocationTracker.isStaticLocationSet()) {
            initalTab = binding.tabLayout.getTabAt(1)
        }
        if (focusLocation) {
            initalTab = binding.tabLayout.getTabAt(1)
        }
        if (focusRoute) {
            initalTab = binding.tabLayout.getTabAt(2)
        }
        // The listener was added above, so this select already runs onTabSelected and shows the
        // matching fields; the custom views must exist by now because the styling code reads
        // title_text from them.
        initalTab!!.select()

        binding.searchBarThird.closeButton.visibility = View.VISIBLE

        binding.searchBarFourth.searchView.hint =
            getString(R.string.filter_results)
        binding.searchBarFourth.iconView.setImageResource(R.drawable.icon_search)
        binding.searchBarSecond.searchView.hint =
            getString(R.string.search_hint_location)
        binding.searchBarFirst.searchView.hint =
            getString(R.string.search_hint_destination)

        binding.searchBarSecond.iconView.visibility = View.GONE
        binding.searchBarFirst.iconView.visibility = View.GONE
    }

    /**
     * Relies on the custom view inflated in setupTabs; if title_text is missing, the non-null cast
     * throws.
     */
    private fun styleUnselectedTab(tab: TabLayout.Tab) {
        val textView = tab.customView?.findViewById<View>(R.id.title_text) as TextView
        textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
        textView.setTextColor(resources.getColor(R.color.tabs_unselected))
        val tabIndicator = tab.customView?.findViewById<View>(R.id.tabIndicator)
        tabIndicator?.visibility = View.INVISIBLE
    }

    /**
     * The host gets onSearchCleared only when there was text to clear; focus returns to the field
     * in either case. The setText also passes through TabSearchTextListener.
     */
    private fun clearYField() {
        if (binding.searchBarFourth.searchView.text.isNotEmpty()) {
            binding.searchBarFourth.searchView.setText("")
            listener.onSearchCleared()
        }
        binding.searchBarFourth.searchView.requestFocus()
    }

    /**
     * Unlike the other clear methods this never calls onSearchCleared; since
     * programmaticTextChange is not set, the echoing text change resets selectedItem to empty text
     * with no item.
     */
    private fun clearXField() {
        binding.searchBarThird.searchView.setText("")
        binding.searchBarThird.searchView.requestFocus()
    }

    private fun clearWField() {
        if (binding.searchBarSecond.searchView.text.isNotEmpty()) {
            binding.searchBarSecond.searchView.setText("")
            listener.onSearchCleared()
        }
        binding.searchBarSecond.searchView.requestFocus()
    }

    private fun clearVField() {
        if (binding.searchBarFirst.searchView.text.isNotEmpty()) {
            binding.searchBarFirst.searchView.setText("")
            listener.onSearchCleared()
        }
        binding.searchBarFirst.searchView.requestFocus()
    }


    /**
     * The order matters: the primary watcher and initial text come first, then field contents and
     * tab-field listeners, then setupTabs, whose tab selection already calls the host. The focus
     * choice below runs last so it wins over the focus set by the selected tab's mode. When
     * focusRoute is set, tab 2 is usually selected already, and selecting it again goes through
     * onTabReselected.
     */
    private fun setupViews(initialValue: String?) {
        setupPrimarySearch(initialValue)
        bindListeners()
        setupTabs()

        if (focusLocation) {
            prefillSearch()
        } else {
            if (focusRoute) {
                binding.tabLayout.getTabAt(2)!!.select()
            } else {
                binding.searchBarThird.searchView.requestFocus()
            }
        }

        // The clicked view is passed through so the host can tell where the close came from.
        binding.searchBarThird.closeButton.setOnClickListener { v: View ->
            listener.onCloseButtonClicked(
                v
            )
        }

        binding.searchBarThird.clearButton.setOnClickListener {
            clearXField()
        }
        binding.searchBarFourth.clearButton.setOnClickListener {
            clearYField()
        }
        binding.searchBarSecond.clearButton.setOnClickListener {
            clearWField()
        }
        binding.searchBarFirst.clearButton.setOnClickListener {
            clearVField()
        }

        // In the primary field the icon is shown only while the text is empty (see
        // SearchTextListener), so this click is reachable only on an empty field.
        binding.searchBarThird.iconView.setOnClickListener {
            listener.onLocationFieldClicked()
        }
    }

    /**
     * Fills the area and route fields from LocationTracker and the view model, then attaches the
     * shared tab-field watcher. Whenever the tracker's name is not "DEFAULT" (compared
     * case-insensitively), each call replaces startLocation with the tracker's current location,
     * labelled either with the current-location string or with the static location's name.
     */
    private fun bindListeners() {

        if (LocationTracker.isStaticLocationSet()) {
            binding.searchBarFourth.searchView.setText(LocationTracker.locationName)
        }

        if (!LocationTracker.locationName.equals("DEFAULT", true)) {
            viewModel.startLocation = EasyLocation(LocationTracker.getCurrentLocation())

            if (!LocationTracker.isStaticLocationSet()) {
                viewModel.startLocation!!.name = getString(
                    R.string.current_location
                )
            } else {
                viewModel.startLocation!!.name = LocationTracker.locationName
            }
            binding.searchBarSecond.searchView.setText(viewModel.startLocation!!.name)
            // The clear button is shown only for a non-empty name; it is never hidden here, so a
            // button left visible from earlier stays visible.
            if (!viewModel.startLocation!!.name.isNullOrEmpty()) {
                binding.searchBarSecond.clearButton.visibility = View.VISIBLE
            }
        }

        if (viewModel.endLocation != null) {
            binding.searchBarFirst.searchView.setText(viewModel.endLocation!!.name)
            if (!viewModel.endLocation!!.name.isNullOrEmpty())
                binding.searchBarFirst.clearButton.visibility = View.VISIBLE
        }

        // All three fields share one TabSearchTextListener, which tells them apart by focus;
        // removing before adding keeps exactly one registration per field across refreshView
        // calls.
        binding.searchBarFourth.searchView.onFocusChangeListener = this
        binding.searchBarFourth.searchView.removeTextChangedListener(tabSearchListener)
        binding.searchBarFourth.searchView.addTextChangedListener(
            tabSearchListener
        )
        binding.searchBarFourth.searchView.setOnEditorActionListener(tabSearchListener)

        binding.searchBarSecond.searchView.onFocusChangeListener = this
        binding.searchBarSecond.searchView.removeTextChangedListener(tabSearchListener)
        binding.searchBarSecond.searchView.addTextChangedListener(
            tabSearchListener
        )
        binding.searchBarSecond.searchView.setOnEditorActionListener(tabSearchListener)

        binding.searchBarFirst.searchView.onFocusChangeListener = this
        binding.searchBarFirst.searchView.removeTextChangedListener(tabSearchListener)
        binding.searchBarFirst.searchView.addTextChangedListener(
            tabSearchListener
        )
        binding.searchBarFirst.searchView.setOnEditorActionListener(tabSearchListener)
    }

    /**
     * The watcher is attached before the initial setText, so that change reaches onTextChanged,
     * which toggles the clear and icon views and consumes the flag instead of writing
     * selectedItem. Select-all on focus lets the first keystroke replace the prefilled text.
     */
    private fun setupPrimarySearch(initialValue: String?) {
        binding.searchBarThird.searchView.addTextChangedListener(
            primarySearchListener
        )
        if (initialValue != null && initialValue.isNotEmpty()) {
            hasInitialValue = true
            programmaticTextChange = true
            binding.searchBarThird.searchView.setText(initialValue)
            binding.searchBarThird.searchView.setSelectAllOnFocus(true)
        }
        binding.searchBarThird.searchView.setOnEditorActionListener(primarySearchListener)
        binding.searchBarThird.searchView.onFocusChangeListener = this
    }

    private fun styleSelectedTab(tab: TabLayout.Tab) {
        val textView = tab.customView?.findViewById<View>(R.id.title_text) as TextView
        textView.setTextColor(resources.getColor(R.color.tabs_selected))
        textView.setTypeface(Typeface.create(textView.typeface, Typeface.BOLD))
        val tabIndicator = tab.customView?.findViewById<View>(R.id.tabIndicator)
        tabIndicator?.visibility = View.VISIBLE
    }

    /**
     * Tab 0 hides both extra bars and focuses the primary field; tab 1 shows the area bar.
     * areaSearchBar is the same view as searchBarFourth.root, so on tab 2 the VISIBLE is
     * immediately overridden by GONE and only the route box stays visible. Positions outside 0 to
     * 2 change only the styling.
     */
    fun onTabSelected(tab: TabLayout.Tab) {
        styleSelectedTab(tab)

        val areaSearchBar: View = binding.searchBarFourth.root
        val routeBar = binding.searchRouteBox

        when (tab.position) {
            0 -> {
                listener.onSearchModeShown()

                areaSearchBar.visibility = View.GONE
                routeBar.visibility = View.GONE
                binding.searchBarThird.searchView.requestFocus()
            }
            1 -> {
                areaSearchBar.visibility = View.VISIBLE
                binding.searchBarFourth.root.visibility =
                    View.VISIBLE
                routeBar.visibility = View.GONE
                listener.onLocationModeShown()
            }
            2 -> {
                areaSearchBar.visibility = View.VISIBLE
                binding.searchBarFourth.root.visibility = View.GONE
                routeBar.visibility = View.VISIBLE
                listener.onRouteModeShown()
            }
        }
    }

    /**
     * These getters return the raw current text of each field with no trimming, and an empty field
     * gives an empty string.
     */
    val fieldVText: String get() {
        return binding.searchBarFirst.searchView.text.toString()
    }

    val fieldYText: String get() {
        return binding.searchBarFourth.searchView.text.toString()
    }

    val fieldWText: String get() {
        return binding.searchBarSecond.searchView.text.toString()
    }

    val fieldXText: String get() {
        return binding.searchBarThird.searchView.text.toString()
    }

    /**
     * The flag stops the text change from writing selectedItem; the explicit update that follows
     * stores the same text with no autocomplete item, and then the flow continues as if the
     * primary field had been submitted (source 4).
     */
    fun setSearchText(text: String) {
        programmaticTextChange = true
        binding.searchBarThird.searchView.setText(text)
        updateSearchItem(binding.searchBarThird.searchView.text.toString())
        updateSearchForTab(4)
    }

    val selectedTabPosition: Int get() {
        return binding.tabLayout.selectedTabPosition
    }

    // source: 0 area field, 1 route start field, 2 route destination field, 4 primary search
    fun updateSearchForTab(source: Int) {
        // On tab 0 only the primary field (4) submits. On tab 1, the primary field submits when a
        // static location exists and otherwise moves focus to the area field; the area field (0)
        // submits only when a static location and primary text both exist. On tab 2 every source
        // needs both endpoints and primary text, otherwise focus moves on: 1 goes to the
        // destination, 2 to the primary field, 4 to the start field. For example, choosing a start
        // while endLocation is null focuses searchBarFirst. Other sources do nothing.
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                if (source == 4) {
                    submitCurrentSearch()
                }
            }
            1 -> {
                when (source) {
                    4 -> {
                        if (LocationTracker.isStaticLocationSet()) {
                            submitCurrentSearch()
                        } else {
                            binding.searchBarFourth.searchView.requestFocus()
                        }
                    }
                    0 -> {
                        if (LocationTracker.isStaticLocationSet()) {
                            if (binding.searchBarThird.searchView.text.isNotEmpty()) {
                                submitCurrentSearch()
                            } else {
                                binding.searchBarThird.searchView.requestFocus()
                            }
                        }
                    }
                }
            }
            2 -> {
                when (source) {
                    1 -> { // Start location selected
                        if (viewModel.startLocation == null || viewModel.endLocation == null || binding.searchBarThird.searchView.text.isEmpty()) {
                            binding.searchBarFirst.searchView.requestFocus()
                        } else { // Route mode
                            submitCurrentSearch()
                        }
                    }
                    2 -> {
                        if (viewModel.startLocation == null || viewModel.endLocation == null || binding.searchBarThird.searchView.text.isEmpty()) {
                            binding.searchBarThird.searchView.requestFocus()
                        } else {
                            submitCurrentSearch()
                        }
                    }
                    4 -> { // field x filled
                        if (viewModel.startLocation == null || viewModel.endLocation == null || binding.searchBarThird.searchView.text.isEmpty()) {
                            binding.searchBarSecond.searchView.requestFocus()
                        } else { // route mode
                            submitCurrentSearch()
                        }
                    }
                }
            }
        }
    }

    /**
     * The field shows catName while selectedItem stores itemName, so the displayed and submitted
     * texts can differ: a category label may be shown while a specific item name is what
     * submitCurrentSearch passes on.
     */
    fun setSearchItem(catName: String, itemName: String, item: SearchModel.AutocompleteItem?) {
        programmaticTextChange = true
        binding.searchBarThird.searchView.setText(catName)
        updateSearchItem(itemName, item)
        updateSearchForTab(4)
    }

    /**
     * Re-runs the field binding and tab setup; setupTabs inflates fresh tab views and selects the
     * initial tab again, so the current tab can change, and bindListeners may replace
     * startLocation.
     */
    fun refreshView() {
        bindListeners()
        setupTabs()
    }

    fun refreshLocationsAndSearch(source: Int) {
        refreshLocations()
        updateSearchForTab(source)
    }

    /**
     * Writes into the fields by setText; TabSearchTextListener ignores these changes unless the
     * written text equals the text of the focused field, so the host is usually not notified.
     */
    private fun refreshLocations() {

        if (LocationTracker.isStaticLocationSet()) {
            binding.searchBarFourth.searchView.setText(LocationTracker.locationName)
        }
        if (viewModel.startLocation != null) {
            binding.searchBarSecond.searchView.setText(viewModel.startLocation!!.name)
        }
        if (viewModel.endLocation != null) {
            binding.searchBarFirst.searchView.setText(viewModel.endLocation!!.name)
        }
    }

    /**
     * Clears focus from all four fields, so TabSearchTextListener finds no focused field until one
     * is focused again.
     */
    fun clearAllFocus() {
        binding.searchBarThird.searchView.clearFocus()
        binding.searchBarFirst.searchView.clearFocus()
        binding.searchBarSecond.searchView.clearFocus()
        binding.searchBarFourth.searchView.clearFocus()
    }

    /**
     * The source is derived from the tab and the focused field just as the editor action does: tab
     * 1 gives 0, tab 2 gives 1 or 2 for the focused route field, and anything else gives -1.
     */
    fun onLocationSelected(location: EasyLocation) {
        val source = when (binding.tabLayout.selectedTabPosition) {
            1 -> 0
            2 -> when {
                binding.searchBarSecond.searchView.isFocused -> 1
                binding.searchBarFirst.searchView.isFocused -> 2
                else -> -1
            }
            else -> -1
        }

        // The current-location label is matched case-insensitively. For the area field it only
        // switches to tab 0; for a route endpoint it keeps the label as the name and attaches the
        // tracker's last location. With source -1 it still refreshes the fields, but the search
        // step matches no case.
        if (location.name.equals(getString(R.string.current_location), true)) { // Set current location
            when (source) {
                0 -> { // Y field text
                    binding.tabLayout.getTabAt(0)!!.select()
                }
                1 -> {
                    if (!PermissionUtils.hasLocationPermission(requireContext()) || !LocationTracker.isProviderEnabled()) {
                        listener.onLocationRequested()
                        return
                    }
                    viewModel.startLocation = EasyLocation(location.name)
                    viewModel.startLocation!!.location = LocationTracker.getLastLocation()
                }
                2 -> {
                    if (!PermissionUtils.hasLocationPermission(requireContext()) || !LocationTracker.isProviderEnabled()) {
                        listener.onLocationRequested()
                        return
                    }
                    viewModel.endLocation = EasyLocation(location.name)
                    viewModel.endLocation!!.location = LocationTracker.getLastLocation()
                }
                -1 -> {
                }
            }
            refreshLocationsAndSearch(source)
        } else {
            // A location without coordinates is passed to the host by id along with the source, so
            // the host can resolve it and come back; with a null id nothing happens.
            if (location.location == null) { // no coordinates: request the location by its id
                if (location.id != null) {
                    listener.onLocationIdSelected(location.id!!, source)
                }
            } else {
                // The area field sets the tracker's static location while the route fields set the
                // view model endpoints; any selection with coordinates, even with source -1, is
                // added to history as a new EasyLocation.
                when (source) {
                    0 -> { // Y field
                        LocationTracker.setStaticLocation(location)
                    }
                    1 -> { // W field
                        viewModel.startLocation = EasyLocation(location)
                    }
                    2 -> { // V field
                        viewModel.endLocation = EasyLocation(location)
                    }
                }
                LocationTracker.addToHistory(EasyLocation(location), requireContext())
                refreshLocationsAndSearch(source)
            }
        }
    }

    /**
     * Like setSearchItem, except that the shown and stored texts are the same displayName.
     */
    fun setSearchItemText(displayName: String, autocompleteItem: SearchModel.AutocompleteItem?) {
        programmaticTextChange = true
        binding.searchBarThird.searchView.setText(displayName)
        updateSearchItem(displayName, autocompleteItem)
        updateSearchForTab(4)
    }

    /**
     * Fails fast with IllegalArgumentException when the host does not implement IListener, so the
     * lateinit listener is always set once attach succeeds.
     */
    override fun onAttach(context: Context) {
        if (context is IListener) {
            listener = context
        } else {
            throw IllegalArgumentException("Should implement SearchTopBarFragment.IListener")
        }
        super.onAttach(context)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_top_search,
            container,
            false
        )
        return binding.root
    }

    /**
     * On gaining focus, the host learns whether the primary field was focused, its text (null for
     * a non-EditText view) and whether this is the first focus after an initial value; that flag
     * is then cleared so it is reported once. When the primary field loses focus with nothing
     * selected, its text becomes the selected item.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val text: String? = if (v is EditText) v.text.toString() else null
            listener.onFocusChanged(
                v == binding.searchBarThird.searchView,
                text,
                hasInitialValue
            )
            if (hasInitialValue) {
                hasInitialValue = false
            }
        } else {
            if (v == binding.searchBarThird.searchView) {
                // update search text if searched for that text without selecting anything
                if (viewModel.selectedItem == null) {
                    updateSearchItem(binding.searchBarThird.searchView.text.toString())
                }
            }
        }
    }

    /**
     * Tab 0 is left for tab 1 whenever location permission is missing or the provider is off; this
     * check runs on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        if (binding.tabLayout.selectedTabPosition == 0 &&
            (!PermissionUtils.hasLocationPermission(requireContext()) ||
                    !LocationTracker.isProviderEnabled())
        ) {
            binding.tabLayout.getTabAt(1)!!.select()
        }
    }

    /**
     * Missing arguments give a null initial value and false flags, so a fragment created without
     * newInstance opens on tab 0 unless a static location is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initialValue: String? = arguments?.getString(INITIAL_VAL_KEY)
        focusLocation = arguments?.getBoolean(FOCUS_LOCATION) ?: false
        focusRoute = arguments?.getBoolean(FOCUS_ROUTE) ?: false
        setupViews(initialValue)
    }

    /**
     * The host's callbacks. In onSearchRequested and onLocationIdSelected, source uses the same
     * codes as updateSearchForTab: 0 area, 1 start, 2 destination, -1 none.
     */
    interface IListener {
        fun onFocusChanged(isPrimarySearch: Boolean, text: String?, isInitial: Boolean)
        fun onSearchRequested(autoCompleteItem: String, source: Int)
        fun onSearchTextChanged(text: String?)
        fun onPrimaryTextChanged(text: String)
        fun onCloseButtonClicked(v: View)
        fun onSearchItemSelected(text: String, autocompleteItem: SearchModel.AutocompleteItem?)
        fun onSearchReady()
        fun onLocationModeShown()
        fun onRouteModeShown()
        fun onSearchModeShown()
        fun onLocationIdSelected(id: String, source: Int)
        fun onLocationRequested()
        fun onSearchCleared()
        fun onLocationFieldClicked()
    }

    /**
     * Primary field watcher and keyboard handler. An empty text hides the clear button and shows
     * the icon; any other text, including null, does the reverse. A text change made by the user
     * sets selectedItem to the new text and drops any autocomplete item, while a programmatic one
     * only consumes the flag. The host hears about every change.
     */
    inner class SearchTextListener : TextWatcher, TextView.OnEditorActionListener {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            if (charSequence != null && charSequence.isEmpty()) {
                binding.searchBarThird.clearButton.visibility = View.INVISIBLE
                binding.searchBarThird.iconView.visibility = View.VISIBLE
            } else {
                binding.searchBarThird.clearButton.visibility = View.VISIBLE
                binding.searchBarThird.iconView.visibility = View.GONE
            }
            if (!programmaticTextChange) {
                updateSearchItem(charSequence?.toString() ?: "")
            } else {
                programmaticTextChange = false
            }
            listener.onSearchTextChanged(charSequence?.toString())
        }

        override fun afterTextChanged(editable: Editable) {}

        /**
         * The search key stores the current text with no autocomplete item and continues as source
         * 4; returning true consumes the action, and other actions return false so the default
         * handling applies.
         */
        override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (tv != null) {
                    updateSearchItem(binding.searchBarThird.searchView.text.toString())
                    updateSearchForTab(4)
                }
                return true
            }
            return false
        }
    }

    /**
     * Shared by the area and both route fields; it uses focus to work out which field changed,
     * because a TextWatcher is not told its source.
     */
    inner class TabSearchTextListener : TextWatcher, TextView.OnEditorActionListener {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            var s = ""
            var clearButton: View? = null

            // Only the area field also toggles its icon; the route fields have their icons hidden
            // in setupTabs.
            if (binding.searchBarFourth.searchView.isFocused) {
                if (charSequence != null && charSequence.isEmpty()) {
                    binding.searchBarFourth.clearButton.visibility = View.INVISIBLE
                    binding.searchBarFourth.iconView.visibility = View.VISIBLE
                } else {
                    binding.searchBarFourth.clearButton.visibility = View.VISIBLE
                    binding.searchBarFourth.iconView.visibility = View.GONE
                }
                s = binding.searchBarFourth.searchView.text.toString()
                clearButton = binding.searchBarFourth.clearButton
            } else if (binding.searchBarSecond.searchView.isFocused) {
                s = binding.searchBarSecond.searchView.text.toString()
                clearButton = binding.searchBarSecond.clearButton
            } else if (binding.searchBarFirst.searchView.isFocused) {
                s = binding.searchBarFirst.searchView.text.toString()
                clearButton = binding.searchBarFirst.clearButton
            }

            // The change counts only when it equals the focused field's text. A setText on another
            // field therefore goes through only when its text happens to match: with the
            // destination focused and empty, writing "abc" into the start field gives "" versus
            // "abc" and is ignored. With no field focused, s stays empty and clearButton null, so
            // only an empty change passes.
            if (s == charSequence?.toString()) {
                if (charSequence!!.isEmpty()) {
                    if (clearButton != null) {
                        clearButton.visibility = View.INVISIBLE
                    }
                } else {
                    if (clearButton != null) {
                        clearButton.visibility = View.VISIBLE
                    }
                }


                // The text of a tab field is reported through onPrimaryTextChanged, despite the
                // name.
                listener.onPrimaryTextChanged(charSequence.toString())
            }

        }

        override fun afterTextChanged(s: Editable) {

        }

        /**
         * Maps the tab and the focused field to a source code: tab 1 gives 0, tab 2 gives 1 or 2,
         * and tab 0 keeps -1. The typed text then goes to searchLocation. The search action is
         * always consumed, even when tv is null.
         */
        override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                var source = -1
                when (binding.tabLayout.selectedTabPosition) {
                    1 -> source = 0
                    2 -> when {
                        binding.searchBarSecond.searchView.isFocused -> {
                            source = 1
                        }
                        binding.searchBarFirst.searchView.isFocused -> {
                            source = 2
                        }
                        else -> {
                            source = -1
                        }
                    }
                }
                if (tv != null) {
                    searchLocation(tv.text.toString(), source)
                }
                return true
            }
            return false
        }
    }
}
