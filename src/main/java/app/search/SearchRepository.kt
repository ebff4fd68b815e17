/*
 * Bridges search screens to the remote EasyApi and a local search-history table. Each lookup
 * builds a query-parameter map keyed by the companion constants and passes it to a single service
 * call. Address and place lookups also send the app language, and nearby search first reads
 * LocationTracker's current position. History is written and read through SearchHistoryDao.
 */
package app.search

import android.content.Context
import app.core.LocationTracker
import app.network.ApiResult
import app.network.RetrofitFactory
import app.network.SearchParams
import app.ui.AppTools
import com.google.gson.Gson
import easy.co.il.easy3.network.EasyApi
import easy.co.il.easy3.screens.search.model.SearchModel
import easy.co.il.easy3.screens.search.room.SearchHistoryDB
import search.history.SearchHistoryDao
import search.history.SearchHistoryEntry

class SearchRepository(private val context: Context) : SearchDataSource {

    companion object {
        private const val KEYWORD_KEY = "q"
        private const val MAP_ID_KEY = "mapid"
        private const val LANGUAGE_KEY = "lang"
        private const val ADDRESS_KEY = "addr"
        private const val LOCATION_LAT_KEY = "lat"
        private const val LOCATION_LNG_KEY = "lng"
    }

    private val service: EasyApi = RetrofitFactory.getDefault()
    private val searchHistoryDao: SearchHistoryDao = SearchHistoryDB.getInstance(context)

    override suspend fun getSearchSuggestions(query: String) = service.autocomplete(hashMapOf(
        KEYWORD_KEY to query
    ))

    override suspend fun getLocationById(placeId: String) = service.getLocation(hashMapOf(
        MAP_ID_KEY to placeId,
        LANGUAGE_KEY to AppTools.getLanguage()
    ))

    override suspend fun saveHistoryItem(keyword: String, item: SearchModel.AutocompleteItem?) {
        // A null item stores null JSON. Otherwise a copy flagged isFromHistory is serialised, so
        // the caller's own item keeps its flag unchanged.
        val json = item?.copy()?.also { it.isFromHistory = true }?.let { Gson().toJson(it) }
        searchHistoryDao.replaceByKeyword(SearchHistoryEntry(keyword, json))
    }

    override suspend fun getLocationSuggestions(query: String): ApiResult<SearchModel.LocationDO, SearchParams> {
        val location = LocationTracker.getCurrentLocation()
        return service.searchNearby(hashMapOf(
            LOCATION_LAT_KEY to location.latitude.toString(),
            LOCATION_LNG_KEY to location.longitude.toString(),
            KEYWORD_KEY to query
        ))
    }

    override suspend fun getLocationByText(address: String) = service.getLocation(hashMapOf(
        ADDRESS_KEY to address,
        LANGUAGE_KEY to AppTools.getLanguage()
    ))

    /**
     * Returns a new mutable list filled from the DAO. This method is not suspend, so the read runs
     * on the calling thread.
     */
    override fun getSearchHistory() = ArrayList<SearchHistoryEntry>().apply {
        addAll(searchHistoryDao.getAll())
    }
}
