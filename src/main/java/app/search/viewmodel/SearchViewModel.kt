/*
 * Backs the search screen: it turns repository results for free-text suggestions, location
 * suggestions, directions and location lookups into LiveData streams of Resource values. Each
 * public lookup returns a new liveData block on the IO dispatcher that emits loading first and
 * then either success or error. Failures are sent to analytics through reportError, and thrown
 * exceptions go to Crashlytics. Suggestion lists are kept in a concurrent cache keyed by the exact
 * search text. Screens can also keep the chosen item, the route endpoints and recent routes in the
 * public fields.
 */
package app.search.viewmodel

import app.ui.Analytics
import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.network.ApiResult
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.googlemaps.GMModel
import easy.co.il.easy3.googlemaps.GMRepository
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.search.model.SearchModel
import app.core.LocationTracker
import org.koin.core.component.KoinComponent
import app.search.SearchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import java.util.concurrent.ConcurrentHashMap

/**
 * Both repositories are resolved from Koin the first time they are used, not when the view model
 * is built.
 */
class SearchViewModel(private val appContext: Context) : ViewModel(), KoinComponent {
    /**
     * Uses Koin's default lazy mode, so each repository is looked up once and then reused.
     */
    private val searchRepository: SearchRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<SearchRepository>(SearchRepository::class, null, null)
    }
    private val mapRepository: GMRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<GMRepository>(GMRepository::class, null, null)
    }
    /**
     * Holds state for the UI only; nothing in this class reads or writes it.
     */
    var selectedItem: SearchModel.SearchItem? = null

    val suggestions = ArrayList<EasyLocation>()

    // Suggestions already fetched, keyed by search text
    private val searchCache = ConcurrentHashMap<String, ArrayList<SearchModel.AutocompleteItem>>()

    /**
     * Maps each server result to an autocomplete row and adds a final free-text row. If acresults
     * is null the list is empty. If it is an empty list the result holds only the free-text row.
     */
    private fun buildAutocompleteItems(
        context: Context,
        data: SearchModel.SearchDO,
        searchText: String
    ): ArrayList<SearchModel.AutocompleteItem> {
        val items = ArrayList<SearchModel.AutocompleteItem>()
        // Remembers the action URLs already given out during this call so that later rows that
        // repeat a URL get none. For example, results with URLs "a", "a", "b" give the button to
        // the first and third rows.
        val actionUrls = HashSet<CharSequence>()
        data.acresults?.let { acresults ->
            for (item in acresults) {
                val autocompleteItem = SearchModel.AutocompleteItem().apply {
                    // Missing type, name and url become empty strings, so callers do not have to
                    // handle null for these fields.
                    type = item.type ?: ""
                    name = item.displayname ?: ""
                    isgroup = item.isgroup
                    displayname = item.displayname ?: ""
                    addressdisplay = item.addressdisplay
                    url = item.url ?: ""
                    logourl = item.logourl
                    ispromo = item.ispromo
                    // The coordinates are copied only when the result has a location. Otherwise
                    // lat and lng keep the defaults of AutocompleteItem.
                    item.location?.let {
                        lat = it.lat
                        lng = it.lng
                    }
                    // Each action button URL is attached only to its first item
                    item.actionbtnurl?.let { uri ->
                        if (uri.isNotEmpty() && !actionUrls.contains(uri)) {
                            actionBtnUrl = item.actionbtnurl
                            actionUrls.add(uri)
                        }
                    }
                }
                items.add(autocompleteItem)
            }

            // Always last in the list. It carries the raw text in value, and its label is the
            // localized "search" string followed by the text.
            val freeTextItem = SearchModel.AutocompleteItem().apply {
                type = "freetext"
                value = searchText
                displayname = context.getString(R.string.search) + ": $searchText"
            }
            items.add(freeTextItem)
        }
        return items
    }


    /**
     * Sends one "error-network" event with the message, type and a description of the request. The
     * error-code key is added only when code is not null, so events with and without a code have
     * different key sets.
     */
    private fun reportError(message: String, searchDO: String, type: String, code: Int?) {
        val errorData = HashMap<String, Any>()
        errorData["error-message"] = message
        errorData["error-type"] = type
        errorData["urlparams"] = searchDO
        code?.let {
            errorData["error-code"] = it
        }
        Analytics.getInstance(appContext).trackMixpanelMap("error-network", errorData)
    }

    /**
     * Uses only the first entry of the array. If the array is empty or its first entry is null it
     * returns null and nothing is recorded.
     */
    private fun resolveAddress(context: Context, item: Array<SearchModel.AddressDO?>): EasyLocation? {
        return if (item.isNotEmpty() && item[0] != null) {
            val item = item[0]
            val address = EasyLocation(item!!.address)
            // The server radius becomes the location's accuracy, converted to Float.
            address.location = Location("STATIC").apply {
                latitude = item.lat
                longitude = item.lng
                accuracy = item.rad.toFloat()
            }
            // Adds the resolved address to the LocationTracker history as a side effect, so each
            // successful lookup by id or by text is recorded there.
            LocationTracker.addToHistory(address, context)
            address
        } else null
    }

    /**
     * Builds one EasyLocation per region and keeps the server order. If regs is null the list is
     * empty. Regions without coordinates keep a null location, and no accuracy is set.
     */
    private fun toLocations(item: SearchModel.LocationDO): ArrayList<EasyLocation> {
        val locations = ArrayList<EasyLocation>()
        item.regs?.forEach { item ->
            val address = EasyLocation(item.text)
            address.id = item.id
            val llItem = item.location
            if (llItem != null) {
                address.location = Location("STATIC")
                address.location?.latitude = llItem.lat
                address.location?.longitude = llItem.lng
            }
            locations.add(address)
        }
        return locations
    }

    /**
     * Reads the stored history synchronously on the calling thread. getSearchSuggestions calls it
     * on the IO dispatcher. A null history gives an empty list.
     */
    fun getSearchHistory(): ArrayList<SearchModel.AutocompleteItem> {
        val historyList = searchRepository.getSearchHistory()
        val historyItems = ArrayList<SearchModel.AutocompleteItem>()

        historyList?.let {
            for (item in historyList) {
                // Entries that parse into a full autocomplete item are used as they are. Other
                // entries become a plain "history" row that shows the saved keyword.
                val acItem = item.parseAutocompleteItem()
                if (acItem != null) {
                    historyItems.add(acItem)
                } else {
                    val historyItem = SearchModel.AutocompleteItem().apply {
                        type = "history"
                        displayname = item.keyword
                        url = (item.parseAutocompleteItem())?.url ?: ""
                    }
                    historyItems.add(historyItem)
                }
            }
        }
        return historyItems
    }

    /**
     * Each call returns a new LiveData, and its block runs once an observer is attached. A null
     * text shows history instead of calling the server, while an empty string is still sent as a
     * query.
     */
    fun getSearchSuggestions(context: Context, searchText: String?): LiveData<Resource<ArrayList<SearchModel.AutocompleteItem>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            // Without search text the history is shown instead
            if (searchText == null) {
                emit(Resource.success(getSearchHistory()))
                return@liveData
            }

            try {
                // A cached list is emitted right away, with no network call and no analytics
                // event.
                if (searchCache.containsKey(searchText)) {
                    emit(Resource.success(searchCache[searchText]))
                    return@liveData
                }

                when (val result = searchRepository.getSearchSuggestions(searchText)) {
                    is ApiResult.Success -> {
                        reportError(result.toString(), "getSearchSuggestions searchText: $searchText", "ServerError", result.data?.criteria?.limit ?: result.code)
                        emit(Resource.error( null, result.data?.criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        // Only NetworkError and UnknownError get their own labels. Any other Error
                        // subtype is reported as "Error", and only UnknownError supplies a code.
                        val type = when (result) {
                            is ApiResult.NetworkError -> "NetworkError"
                            is ApiResult.UnknownError -> "UnknownError"
                            else -> "Error"
                        }
                        val code = (result as? ApiResult.UnknownError)?.code

                        // A null exception message becomes an empty string, and that same value is
                        // sent to analytics and to the observer.
                        val errorMessage = result.exception.message ?: ""
                        reportError(errorMessage, "getSearchSuggestions searchText: $searchText", type, code)
                        emit(Resource.error(null, errorMessage))
                    }
                    is ApiResult.ListResult -> {
                        val items = buildAutocompleteItems(context, result.data, searchText)
                        // Only successful lists are cached, so errors are retried on the next call
                        // with the same text.
                        searchCache[searchText] = items
                        emit(Resource.success(items))
                    }
                    else -> {
                        reportError(result.toString(), "getSearchSuggestions searchText: $searchText", "GeneralError", null)
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while fetching or mapping is recorded and shown to the UI
                // as the generic message "504".
                FirebaseCrashlytics.getInstance().recordException(e)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * Runs in viewModelScope, so the save is cancelled if the view model is cleared before it
     * finishes.
     */
    fun saveHistoryItem(keyword: String, item: SearchModel.AutocompleteItem?) {
        viewModelScope.launch {
            searchRepository.saveHistoryItem(keyword, item)
        }
    }

    /**
     * Follows the same result handling as getSearchSuggestions, but results are neither cached nor
     * replaced by history.
     */
    fun getLocationSuggestions(searchText: String): LiveData<Resource<ArrayList<EasyLocation>>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                when (val result = searchRepository.getLocationSuggestions(searchText)) {
                    is ApiResult.Success -> {
                        reportError(result.toString(), "geLocationSearchSuggestions searchText: " + searchText, "ServerError", result.data?.criteria?.limit ?: result.code)
                        emit(Resource.error(null, result.data?.criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        val type = when (result) {
                            is ApiResult.NetworkError -> "NetworkError"
                            is ApiResult.UnknownError -> "UnknownError"
                            else -> "Error"
                        }
                        val code = (result as? ApiResult.UnknownError)?.code

                        val errorMessage = result.exception.message ?: ""
                        reportError(errorMessage, "geLocationSearchSuggestions searchText: " + searchText, type, code)
                        emit(Resource.error(null, errorMessage))
                    }
                    is ApiResult.ListResult -> {
                        // The response is mapped by toLocations, so regions without coordinates
                        // stay in the list with a null location.
                        val items = toLocations(result.data)
                        emit(Resource.success(items))
                    }
                    else -> {
                        reportError(result.toString(), "geLocationSearchSuggestions searchText: $searchText", "GeneralError", null)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * Unlike the other lookups it sends nothing to analytics. Error results and unmatched results
     * reach the observer only as error messages, and "504" is used both for unmatched results and
     * for thrown exceptions.
     */
    fun getDirections(start: LatLng, end: LatLng, mode: String?): LiveData<Resource<GMModel.GoogleMapsDO>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                // mode is passed to the map repository unchanged and may be null.
                when (val result = mapRepository.getDirections(start, end, mode)) {
                    is ApiResult.Success -> {
                        emit(Resource.error(null, "400"))
                    }
                    is ApiResult.Error -> {
                        val errorMessage = result.exception.message ?: ""
                        emit(Resource.error(null, errorMessage))
                    }
                    is ApiResult.ListResult -> {
                        // Passes the directions model through as it is, with no mapping.
                        emit(Resource.success(result.data))
                    }
                    else -> {
                        emit(Resource.error(null, "504"))
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * The context is passed to resolveAddress, which needs it to write the location history.
     */
    fun getLocationById(context: Context, id: String): LiveData<Resource<EasyLocation?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                when (val result = searchRepository.getLocationById(id)) {
                    is ApiResult.Success -> {
                        reportError(result.toString(), "getLocationByID id: "+id, "ServerError", result.data?.criteria?.limit ?: result.code)
                        emit(Resource.error(null, result.data?.criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        val type = when (result) {
                            is ApiResult.NetworkError -> "NetworkError"
                            is ApiResult.UnknownError -> "UnknownError"
                            else -> "Error"
                        }
                        val code = (result as? ApiResult.UnknownError)?.code

                        val errorMessage = result.exception.message ?: ""
                        reportError(errorMessage, "getLocationByID id: "+id, type, code)
                        emit(Resource.error(null, errorMessage))
                    }
                    is ApiResult.ListResult -> {
                        // Success can carry null when the response has no usable first address, so
                        // observers must handle a null value.
                        emit(Resource.success(resolveAddress(context, result.data)))
                    }
                    else -> {
                        reportError(result.toString(), "getLocationByID id: $id", "GeneralError", null)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                emit(Resource.error(null, "504"))
            }
        }
    }

    /**
     * The route endpoints, the chosen route and the recent routes are public mutable fields.
     * Screens that share this view model read and write them directly.
     */
    var startLocation: EasyLocation? = null
    var endLocation: EasyLocation? = null
    var route: GMModel.Route? = null
    var recentItems : ArrayList<GMModel.Route>? = null
    /**
     * Works like getLocationById but queries by free text. Only the first address returned is used
     * and recorded in the history.
     */
    fun getLocationByText(context: Context, txt: String): LiveData<Resource<EasyLocation?>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            try {
                when (val result = searchRepository.getLocationByText(txt)) {
                    is ApiResult.Success -> {
                        reportError(result.toString(), "getLocationByTxt txt: "+txt, "ServerError", result.data?.criteria?.limit ?: result.code)
                        emit(Resource.error(null, result.data?.criteria?.limitText ?: "400"))
                    }
                    is ApiResult.Error -> {
                        val type = when (result) {
                            is ApiResult.NetworkError -> "NetworkError"
                            is ApiResult.UnknownError -> "UnknownError"
                            else -> "Error"
                        }
                        val code = (result as? ApiResult.UnknownError)?.code
                        val errorMessage = result.exception.message ?: ""
                        reportError(errorMessage, "getLocationByTxt txt: "+txt, type, code)
                        emit(Resource.error(null, errorMessage))
                    }
                    is ApiResult.ListResult -> {
                        // As in getLocationById, the result is null when the first entry is
                        // missing, and it is still emitted as a success.
                        emit(Resource.success(resolveAddress(context, result.data)))
                    }
                    else -> {
                        reportError(result.toString(), "getLocationByTxt txt: $txt", "GeneralError", null)
                    }
                }
            } catch (e: Exception) {
                // Crashlytics gets the exception and the UI gets only the generic "504" message.
                FirebaseCrashlytics.getInstance().recordException(e)
                emit(Resource.error(null, "504"))
            }
        }
    }
}
