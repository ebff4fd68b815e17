/*
 * Loads a business list into a LiveData scope, emitting loading first and then one success or
 * error Resource. List results are cached in the current business data's extra-data map under the
 * category plus the sort order, so a repeat request with the same key skips the network. Any
 * thrown exception is logged and reported as error "504".
 */
package ui.bizlist

import app.network.ApiResult
import app.ui.AppLogger
import app.ui.AppTools
import androidx.lifecycle.LiveDataScope
import easy.co.il.easy3.network.Resource

internal suspend fun LiveDataScope<Resource<ArrayList<Any?>>>.loadList(
    vm: BelroDorViewModel,
    isSuggestion: Boolean,
    sortByType: AppTools.SortOrder,
) {
    emit(Resource.loading(null))
    try {
        val categoryToLoad =
            if (isSuggestion) vm.getOriginalCatId() else vm.getShareUrl()
        // The key is the plain concatenation of the category and the sort order's string form, so
        // the same category sorted differently is cached separately.
        val extraDataKey = "$categoryToLoad$sortByType"
        val belroDorData = currentBizDataOf(vm)

        if (belroDorData.getExtraData().containsKey(extraDataKey)) {
            val listItems = belroDorData.getExtraData()[extraDataKey]!! as ArrayList<Any?>
            applyReviewsOf(vm, isSuggestion, listItems)
            emit(Resource.success(listItems))
            return
        }

        when (
            val result = apiOf(vm).fetchList(
                categoryUrl = categoryToLoad,
                restaurantIds = vm.getBiz().bizid,
                sort = sortByType,
            )
        ) {
            is ApiResult.Success -> {
                // A Success result is reported as an error carrying the criteria limit text, or
                // "400" when that text is missing.
                val responseError =
                    result.data?.criteria?.getLimitText() ?: "400"
                emit(Resource.error(null, responseError))
            }

            is ApiResult.Error -> {
                emit(Resource.error(null, result.error.message ?: ""))
            }

            is ApiResult.ListResult -> {
                // Only ListResult data is cached, so errors are retried on the next call.
                currentBizDataOf(vm).getExtraData()[extraDataKey] = result.data
                applyReviewsOf(vm, isSuggestion, result.data)
                emit(Resource.success(result.data))
            }

            else -> {}
        }
    } catch (exception: Exception) {
        AppLogger.logError("BizListViewModel", exception.message, exception)
        emit(Resource.error(null, "504"))
    }
}
