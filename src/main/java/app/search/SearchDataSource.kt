/*
 * Declares what the search screen reads and stores. Server suggestions and place lookups come back
 * as ApiResult values with SearchParams as the error type; the search history is kept locally.
 */
package app.search

import app.network.ApiResult
import app.network.SearchParams
import easy.co.il.easy3.screens.search.model.SearchModel
import search.history.SearchHistoryEntry

/**
 * Where the search screen gets its suggestions, places and history from.
 */
interface SearchDataSource {
    suspend fun getSearchSuggestions(query: String): ApiResult<SearchModel.SearchDO, SearchParams>

    suspend fun getLocationById(placeId: String): ApiResult<Array<SearchModel.AddressDO?>, SearchParams>

    suspend fun saveHistoryItem(keyword: String, item: SearchModel.AutocompleteItem?)

    suspend fun getLocationSuggestions(query: String): ApiResult<SearchModel.LocationDO, SearchParams>

    suspend fun getLocationByText(address: String): ApiResult<Array<SearchModel.AddressDO?>, SearchParams>

    /**
     * Unlike the other members, this one isn't suspending, so it returns the history list straight
     * away.
     */
    fun getSearchHistory(): ArrayList<SearchHistoryEntry>
}
