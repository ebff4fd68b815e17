/*
 * Hosts two lists in one layout, search suggestions and location suggestions, and shows only one
 * at a time. Every adapter callback is relayed to the hosting Context, which must implement
 * SearchListener. Data comes from an activity-scoped SearchViewModel, so its suggestions list is
 * shared across the activity and backs the location list. Calls must follow the lifecycle:
 * onAttach sets the listener, onCreateView sets the binding, and onViewCreated builds both
 * adapters. Public methods such as updateResults or refreshLocations touch these lateinit fields
 * and fail if called before the view exists.
 */
package easy.co.il.easy3.screens.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DualRecyclerBindingBase
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.screens.search.model.SearchModel.AutocompleteItem
import app.core.LocationTracker
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.network.ResourceStatus
import app.search.viewmodel.SearchViewModel

class SearchFragment : Fragment(),
  SearchAdapter.AutocompleteListener, LocationsAdapter.LocationListener {

  private val viewModel: SearchViewModel by activityViewModel()
  private lateinit var binding: DualRecyclerBindingBase
  private lateinit var listener: SearchListener
  private lateinit var listAdapter: SearchAdapter
  private lateinit var locationsAdapter: LocationsAdapter


  /**
   * Rebuilds viewModel.suggestions with a current-location entry first, followed by the stored
   * history. It only fills the list; callers such as updateResults then hand the list to
   * locationsAdapter.
   */
  private fun loadLocationHistory() {
    viewModel.suggestions.clear()

    viewModel.suggestions.add(
        EasyLocation(getString(R.string.current_location))
    )

    // When getHistory returns null, the list holds only the current-location entry.
    LocationTracker.getHistory(requireContext())?.let {
      viewModel.suggestions.addAll(it)
    }
  }

  private fun showMessage(msg: String?) {
    // No status text is shown.
  }

  /**
   * Exactly one list is visible afterward. forceRefresh becomes updateResults' reloadHistory, so
   * true always reloads history.
   */
  fun updateVisibility(searchVisible: Boolean, term: String?, forceRefresh: Boolean) {
    if (searchVisible) {
      binding.listViewSearch.visibility = View.VISIBLE
      binding.listViewLocation.visibility = View.GONE
    } else {
      binding.listViewSearch.visibility = View.GONE
      binding.listViewLocation.visibility = View.VISIBLE
    }

    updateResults(term, forceRefresh)
  }

  fun refreshLocations() {
    locationsAdapter.setLocations(viewModel.suggestions)
  }

  /**
   * An empty string loads the history list instead of querying. Otherwise the result is observed
   * with viewLifecycleOwner, so updates stop when the view is destroyed.
   */
  fun loadAutocomplete(s: String) {
    if (s.isNotEmpty()) {
      viewModel.getLocationSuggestions(s).observe(viewLifecycleOwner) {
        it?.let { res ->
          when (res.status) {
            ResourceStatus.SUCCESS -> {
              // A success with no data clears the list rather than leaving stale rows.
              res.data?.let {
                locationsAdapter.setLocations(res.data)
              } ?: run {
                locationsAdapter.setLocations(arrayListOf())
              }
            }
            ResourceStatus.ERROR -> {
            }
            ResourceStatus.LOADING -> {
            }
          }
        }
      }
    } else {
      loadLocationHistory()
    }
  }

  /**
   * Search results follow the same pattern as loadAutocomplete but go to listAdapter.
   */
  fun search(s: String) {
    viewModel.getSearchSuggestions(requireContext(), s).observe(viewLifecycleOwner) {
      it?.let { res ->
        when (res.status) {
          ResourceStatus.SUCCESS -> {
            res.data?.let {
              listAdapter.updateItems(res.data)
            } ?: run {
              listAdapter.updateItems(arrayListOf())
            }
          }
          ResourceStatus.ERROR -> {
          }
          ResourceStatus.LOADING -> {
          }
        }
      }
    }
  }

  /**
   * Chooses the list by checking which one is visible, so updateVisibility has to run first. Null
   * or empty text, or reloadHistory, loads history; otherwise nothing is loaded here. For example,
   * with the location list visible, text "tel" and reloadHistory false, the list is left as is.
   */
  fun updateResults(text: String?, reloadHistory: Boolean = false) {
    if (binding.listViewSearch.visibility == View.VISIBLE) {
      if (text.isNullOrEmpty() || reloadHistory) {
        showMessage(getString(R.string.list_history))
        listAdapter.updateItems(viewModel.getSearchHistory())
      } else {
        showMessage(getString(R.string.list_suggestions))
      }
    } else {
      if (text.isNullOrEmpty() || reloadHistory) {
        showMessage(getString(R.string.location_history))
        loadLocationHistory()
        locationsAdapter.setLocations(viewModel.suggestions)
      } else {
        showMessage(getString(R.string.location_suggestions))
      }
    }
  }

  fun clearLocations() {
    this.viewModel.suggestions.clear()
    loadLocationHistory()
  }

  override fun onQuerySelected(link: String, text: String) {
    listener.onLinkClicked(link, text)
  }

  override fun onFreeTextSubmitted(text: String) {
    listener.onTextSelected(text)
  }

  override fun onBizSelected(item: AutocompleteItem) {
    listener.onItemSelected(item)
  }

  override fun onActionClicked(link: String, text: String) {
    listener.onLinkLongClicked(link, text)
  }

  override fun onItemSelected(item: AutocompleteItem) {
    listener.onItemClicked(item)
  }

  override fun onLocationSelected(location: EasyLocation) {
    listener.onLocationSelected(location)
  }

  override fun onNamedItemSelected(displayName: String, item: AutocompleteItem?) {
    listener.onNamedItemSelected(displayName, item)
  }

  override fun onAttach(context: Context) {
    // The host must implement SearchListener, or attaching throws IllegalArgumentException.
    listener = context as? SearchListener
        ?: throw IllegalArgumentException("Should implement SearchListFragment.IListener")
    super.onAttach(context)
  }

  interface SearchListener {
    fun onLinkClicked(link: String, displayName: String)
    fun onTextSelected(text: String)
    fun onItemSelected(item: AutocompleteItem)
    fun onLinkLongClicked(link: String, displayName: String)
    fun onItemClicked(item: AutocompleteItem)
    fun onLocationSelected(location: EasyLocation)
    fun onNamedItemSelected(displayName: String, item: AutocompleteItem?)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_list, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val sRV = binding.listViewSearch
    sRV.layoutManager = LinearLayoutManager(requireContext())
    listAdapter = SearchAdapter(requireContext(), this)
    listAdapter.updateItems(viewModel.getSearchHistory())
    sRV.adapter = listAdapter

    val pRV = binding.listViewLocation
    pRV.layoutManager = LinearLayoutManager(requireContext())
    locationsAdapter = LocationsAdapter(requireContext(), this)
    pRV.adapter = locationsAdapter

    // Missing arguments or a missing key count as false, which shows the search list. Passing true
    // forces history to load at start.
    val locFocus = arguments?.getBoolean(LOCATION_FOCUSED) ?: false
    updateVisibility(!locFocus, null, true)
  }

  companion object Factory {
    /**
     * locationFocused true starts the fragment on the location list instead of the search list.
     */
    fun newInstance(locationFocused: Boolean): SearchFragment {
      val frag = SearchFragment()

      val args = Bundle()
      args.putBoolean(LOCATION_FOCUSED, locationFocused)
      frag.arguments = args

      return frag
    }
  }
}

/**
 * The Bundle key written by newInstance and read in onViewCreated.
 */
private const val LOCATION_FOCUSED = "isLocFocus"
