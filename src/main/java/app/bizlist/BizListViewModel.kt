/*
 * Supplies discount data to screens. Each load method returns a LiveData made by the coroutine
 * liveData builder on the IO dispatcher. It first emits a loading Resource, then calls one
 * DiscountsRepository method and maps the ApiResult to a success or error Resource, and it logs
 * any thrown exception and emits an error with message "504". The CRN discount list is shared
 * through ShareHelper.discounts: loadCrnDiscounts serves it from there when it is set,
 * markSelectedCategories writes it after marking and reordering categories, and
 * fetchDiscountsByIds clears it so the next load fetches again. loadBizimDiscounts also keeps its
 * response and a per-business index in fields for later lookup.
 */
package app.bizlist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.SearchParams as DiscountsResponse
import app.network.ApiResult
import app.repository.DiscountsRepository
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.ErrorReporter
import app.ui.ImageUtils
import app.ui.ShareHelper
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.discounts.model.DiscountsModel.BannerDO
import easy.co.il.easy3.features.discounts.model.DiscountsModel.DiscountCRNDO
import easy.co.il.easy3.features.discounts.model.DiscountsModel.DiscountCat
import easy.co.il.easy3.features.discounts.model.DiscountsModel.DiscountsPerBizim
import easy.co.il.easy3.network.Resource
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * context is passed to most repository calls and to icon preloading, and the repository comes from
 * Koin.
 */
class BizListViewModel(val context: Context) : ViewModel(), KoinComponent {
    val discountsLiveData = MutableLiveData<Resource<Any>>()
    /**
     * Resolved lazily by Koin on first use, so a DiscountsRepository must be registered before any
     * load method runs.
     */
    private val repository: DiscountsRepository by inject()

    /**
     * Written only by loadHomeDiscounts, with postValue because that code runs on an IO thread.
     */
    val bannerLiveData = MutableLiveData<BannerDO>()

    var callback: DiscountsSectionView.DiscountsState? = null
    var secondCallback: DiscountsSectionView.DiscountsState? = null

    val selectedIds: HashSet<Int> = HashSet()

    // The discount last picked on a business page, for the page to act on
    private val selectedDiscount = MutableLiveData<DiscountsModel.DiscountDO>()
    /**
     * Exposes the selection read-only, so only selectDiscount can change it.
     */
    fun getSelectedIdsLiveData(): LiveData<DiscountsModel.DiscountDO> = selectedDiscount
    /**
     * Assigns value directly, so it must be called on the main thread, and observers receive only
     * the latest discount.
     */
    fun selectDiscount(discount: DiscountsModel.DiscountDO) {
        selectedDiscount.value = discount
    }

    /**
     * Last list response of loadBizimDiscounts; null while that load runs or after it fails.
     */
    private var discountsPerBizim: DiscountsPerBizim? = null
    /**
     * Index built from discountsPerBizim that maps each business id, as a string, to that
     * business's discounts.
     */
    var bizimDiscounts: HashMap<String, ArrayList<DiscountsModel.DiscountDO>>? = null

    var isLoading: Boolean = false

    /**
     * An Error result becomes an error Resource whose data comes from ErrorReporter.toNetworkError
     * and whose message is the throwable message, or empty when that is null; any other result
     * kind emits nothing after loading.
     */
    fun loadDiscountCounter() = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            when (val result = repository.getDiscountCounter(context)) {
                is ApiResult.ListResult-> {
                    emit(Resource.success(result.data))
                }
                is ApiResult.Error -> {
                    val data = ErrorReporter.toNetworkError(result, "getDiscountCounter")
                    emit(
                        Resource.error(
                            data = data,
                            message = result.throwable.message ?: ""
                        )
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "BizListViewModel",
                e.message,
                e,
            )

            emit(Resource.error(
                data = null,
                message = "504"
            ))
        }
    }

    /**
     * Uses the same result mapping as loadDiscountCounter and sends the suggestion text unchanged.
     */
    fun sendDiscountSuggestion(discountSuggestion: String) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            when (val result = repository.sendDiscountSuggestion(context, discountSuggestion)) {
                is ApiResult.ListResult-> {
                    emit(Resource.success(result.data))
                }
                is ApiResult.Error -> {
                    val data = ErrorReporter.toNetworkError(result, "senDiscountSuggestion")
                    emit(
                        Resource.error(
                            data = data,
                            message = result.throwable.message ?: ""
                        )
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "BizListViewModel",
                e.message,
                e,
            )

            emit(Resource.error(
                data = null,
                message = "504"
            ))
        }
    }

    fun fetchDiscountsByIds(discounts: Array<Int>): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(null))
            // Clearing the shared CRN cache first makes the next loadCrnDiscounts call fetch and
            // re-mark the list, whatever this request returns.
            ShareHelper.discounts = null

            try {
                when (val result = repository.getDiscountsByIds(discounts, context)) {
                    is ApiResult.Success<*> -> {
                        // A Success result is emitted as an error whose message is the response's
                        // criteria.limitText, or "400" when the data, its criteria or that text is
                        // null.
                        emit(
                            Resource.error(
                                data = null,
                                message = (result.data as DiscountsResponse?)?.criteria?.limitText
                                    ?: "400")
                        )
                    }

                    is ApiResult.Error -> {
                        // Unlike the other loaders, this error carries no network-error data, only
                        // the throwable message.
                        emit(
                            Resource.error(
                                data = null,
                                message = result.throwable.message ?: ""
                            )
                        )
                    }

                    is ApiResult.ListResult<*> -> {
                        val data = result.data
                        // These shared flags are set only on a list result, before success is
                        // emitted, so other screens can see that discounts changed.
                        AppTools.loginRequested = true
                        AppTools.discountsChanged = true
                        AppTools.refreshDiscountsOnResume = true
                        emit(Resource.success(data))
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "BizListViewModel",
                    e.message,
                    e,
                )

                emit(Resource.error(
                    data = null,
                    message = "504"
                ))
            }
        }

    fun loadCrnDiscounts(categoryIds: ArrayList<Int>?): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            // On a cache hit the categories are re-marked for the new ids and the cached list is
            // emitted with no loading state and no network call.
            val cached = ShareHelper.discounts
            if (cached != null) {
                markSelectedCategories(categoryIds, cached)
                emit(Resource.success(cached))
                return@liveData
            }

            emit(Resource.loading(null))

            try {
                when (val result = repository.getCrnDiscounts()) {
                    is ApiResult.ListResult -> {
                        val discounts = result.data as ArrayList<DiscountCRNDO>

                        // Marking also stores this list as the shared cache, so later calls take
                        // the cache path above.
                        markSelectedCategories(categoryIds, discounts)
                        emit(Resource.success(discounts))
                    }

                    is ApiResult.Error -> {
                        val data = ErrorReporter.toNetworkError(result, "getCrnDiscounts")
                        emit(
                            Resource.error(
                                data = data,
                                message = result.throwable.message ?: ""
                            )
                        )
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "BizListViewModel",
                    e.message,
                    e,
                )

                emit(Resource.error(
                    data = null,
                    message = "504"
                ))
            }
        }

    /**
     * Uses the same mapping as loadDiscountCounter, passing the business id as given.
     */
    fun loadDiscountsPerBizim(bizid: String) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            when (val result = repository.getDiscountsPerBizim(bizid, context)) {
                is ApiResult.ListResult -> {
                    emit(Resource.success(result.data))
                }

                is ApiResult.Error -> {
                    val data = ErrorReporter.toNetworkError(result, "getDiscountsPerBizim")
                    emit(
                        Resource.error(
                            data = data,
                            message = result.throwable.message ?: ""
                        )
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "BizListViewModel",
                e.message,
                e,
            )

            emit(Resource.error(
                data = null,
                message = "504"
            ))
        }
    }

    fun loadBizimDiscounts(bizim: String, catparams: String) = liveData(Dispatchers.IO) {
        // Both fields are reset before the request, so readers see null until a list result
        // arrives and after any failure.
        this@BizListViewModel.discountsPerBizim = null
        this@BizListViewModel.bizimDiscounts = null
        emit(Resource.loading(null))

        try {
            when (val result = repository.loadBizimDiscounts(bizim, catparams, context)) {
                is ApiResult.ListResult -> {
                    discountsPerBizim = result.data as DiscountsPerBizim
                    bizimDiscounts = HashMap()

                    // index each business's discounts by its id
                    val list = this@BizListViewModel.discountsPerBizim?.bizim ?: emptyList()
                    // A bizid that appears twice keeps its last entry: entries for bizid 7 with
                    // lists X then Y leave "7" mapped to Y.
                    list.forEach { it ->
                        bizimDiscounts?.set(it.bizid.toString(), it.discounts)
                    }

                    emit(Resource.success(discountsPerBizim))
                }

                is ApiResult.Error -> {
                    val data = ErrorReporter.toNetworkError(result, "getDiscountsPerBizim")
                    emit(
                        Resource.error(
                            data = data,
                            message = result.throwable.message ?: ""
                        )
                    )
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError(
                "BizListViewModel",
                e.message,
                e,
            )

            emit(Resource.error(
                data = null,
                message = "504"
            ))
        }
    }

    fun loadHomeDiscounts(categoryIds: ArrayList<Int>?) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            when (val result = repository.getHomeDiscounts(context)) {
                is ApiResult.Error -> {
                    val data = ErrorReporter.toNetworkError(result, "getHomeDiscounts")
                    emit(
                        Resource.error(
                            data = data,
                            message = result.throwable.message ?: ""
                        )
                    )
                    // Returning here means no banner is posted after an error.
                    return@liveData
                }
                is ApiResult.ListResult -> {
                    val banner = result.data as BannerDO
                    // Runs before the banner is posted, so the shared CRN cache is already marked
                    // when observers react. Its non-list results are ignored, but an exception
                    // from it reaches the catch below and turns the whole load into an error.
                    loadAndApplySelection(categoryIds)
                    bannerLiveData.postValue(banner)
                    emit(Resource.success(banner))
                }
                else -> {}
            }
        } catch (e: Exception) {
            AppLogger.logError("BizListViewModel", e.message, e)
            emit(Resource.error(null, "504"))
        }
    }

    /**
     * Only a list result re-marks and refreshes the cache; any other result leaves
     * ShareHelper.discounts as it was.
     */
    private suspend fun loadAndApplySelection(categoryIds: ArrayList<Int>?) {
        when (val result = repository.getCrnDiscounts()) {
            is ApiResult.ListResult -> {
                markSelectedCategories(categoryIds, result.data as ArrayList<DiscountCRNDO>)
            }
            else -> {}
        }
    }

    /**
     * Changes the given list and its categories in place, then stores that same list in
     * ShareHelper.discounts, so the cached and emitted data are the same objects.
     */
    private fun markSelectedCategories(
        categoryIds: ArrayList<Int>?,
        discounts: ArrayList<DiscountCRNDO>
    ) {
        // Icons are preloaded for every category on each call, including calls served from the
        // cache.
        discounts.forEach { crn ->
            crn.cats.forEach { cat ->
                cat.icon?.let { icon ->
                    ImageUtils.preloadImage(context, icon)
                }
                // Recomputed on each call, so a category dropped from categoryIds loses its mark,
                // and a null categoryIds clears every mark.
                cat.isSelected = categoryIds?.contains(cat.id) ?: false
            }
        }

        // selected categories are moved to the front
        discounts.forEach { crn ->
            val ordered = ArrayList<DiscountCat>()
            // Inserting each selected category at index 0 puts the selected ones first in reverse
            // order: A(selected), B, C(selected) becomes C, A, B, while unselected ones keep their
            // order.
            crn.cats.forEach { cat ->
                if (cat.isSelected) ordered.add(0, cat) else ordered.add(cat)
            }
            crn.cats = ordered
        }

        // Stored after marking and reordering, so any later cache hit starts from this order and
        // these marks.
        ShareHelper.discounts = discounts
    }
}
