/*
 * Loads home-screen data for the UI. Each fetch returns a LiveData that runs on the IO dispatcher,
 * emits a loading Resource first, then a success or error Resource built from the repository
 * result. Failures are sent to analytics as an error-network event with a context string. A
 * successful personal load also updates shared AppTools counters and followUpsLiveData. The
 * isLoading flag decides whether extra params are merged and is also passed to the repository.
 */
package app.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.core.RemoteConfig
import app.repository.HomeRepository
import app.network.ApiResult
import app.ui.Analytics
import app.ui.AppTools
import app.ui.ErrorReporter
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.features.followup.FollowUpDO
import easy.co.il.easy3.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeViewModel : ViewModel(), KoinComponent {

	private val repository: HomeRepository by inject()

	val magazinesLiveData = MutableLiveData<List<MagazineCarousel>>()
	val followUpsLiveData = MutableLiveData<ArrayList<FollowUpDO>>()
	private var loading = false
	var personal: Personal? = null
	var showDiscounts = false

	var isLoading: Boolean
		get() = loading
		set(value) {
			loading = value
		}

	/**
	 * The url value is only a label for analytics and error reports and is not passed to the
	 * repository. The time elapsed since startTime is tracked only on success.
	 */
	fun fetchHome(context: Context) = liveData(Dispatchers.IO) {
		val url = "jsons/homepage?"
		val startTime = System.currentTimeMillis()
		emit(Resource.loading(null))
		when (val result = repository.getHome()) {
			is ApiResult.ListResult -> {
				Analytics.getInstance(context).trackLongNetworkCall(startTime, url)
				emit(Resource.success(result.data))
			}
			is ApiResult.Error -> {
				val error = ErrorReporter.toNetworkError(result, url)
				val params = ErrorReporter.toMap(error).apply { put("urlparams", "getHomeData") }
				Analytics.getInstance(context).trackMixpanelMap("error-network", params)
				emit(Resource.error(error, result.error.message ?: ""))
			}
		}
	}

	/**
	 * Unlike the other fetches, failures arrive here as exceptions rather than ApiResult. On
	 * success, magazinesLiveData is posted too, so observers of that field also get the list.
	 */
	fun fetchMagazine(context: Context, coordsdensityid: Int) = liveData(Dispatchers.IO) {
		emit(Resource.loading(null))
		try {
			val magazines = repository.getMagazine(coordsdensityid)
			magazinesLiveData.postValue(magazines)
			emit(Resource.success(magazines))
		}catch (e: Exception) {
			val params = hashMapOf(
				"error-message" to e.toString(),
				"urlparams" to "getMagazine coordsdensityid: $coordsdensityid"
			)
			Analytics.getInstance(context).trackMixpanelMap("error-network", params)
			emit(Resource.error(null, e.message ?: "Network Error"))

		}
	}

	fun loadPersonalHome(context: Context) = liveData(Dispatchers.IO) {
		// It is cleared first so readers see null during a reload, and it stays null if the load
		// fails.
		personal = null
		val url = "jsons/ddata->home"
		val startTime = System.currentTimeMillis()
		emit(Resource.loading(null))
		val urlParams = AppTools.getAnalyticsParams(context, true)
		// Referrer and pending params are attached only outside loading mode, and the same flag is
		// then sent to getPersonal.
		if (!isLoading) {
			AppTools.addReferrer(urlParams)
			AppTools.mergePendingParams(urlParams)
		}
		when (val result = repository.getPersonal(isLoading, urlParams!!)) {
			is ApiResult.ListResult -> {
				Analytics.getInstance(context).trackLongNetworkCall(startTime, "getPresonalHome urlParams: $urlParams")
				personal = result.data
				// Negative counters from the server are clamped, so -1 becomes 0.
				AppTools.unusedCounter = result.data.ownermessagescounter.coerceAtLeast(0)
				AppTools.requestCounter = result.data.usermessagescounter.coerceAtLeast(0)
				AppTools.showOwnerMessages = result.data.showownermessages
				followUpsLiveData.postValue(result.data.followups)
				Analytics.getInstance(context).setDiscountsDefined(result.data.userprefs)
				emit(Resource.success(result.data))
			}
			is ApiResult.Error -> {
				val error = ErrorReporter.toNetworkError(result, url)
				val params = ErrorReporter.toMap(error).apply { put("urlparams", "getPresonalHome urlParams: $urlParams") }
				Analytics.getInstance(context).trackMixpanelMap("error-network", params)
				emit(Resource.error(error, error.code ?: ""))
			}
		}
	}

	/**
	 * An explicit show value is applied first, then a url containing show=discounts can still
	 * force true. For example, show=home together with such a url ends with showDiscounts set to
	 * true.
	 */
	fun readArguments(bundle: Bundle) {
		val show = bundle.getString("show")
		if (show != null) {
			showDiscounts = show == "discounts"
		}
		val url = bundle.getString("url", "")!!
		if (url.contains("show=discounts")) {
			showDiscounts = true
		}
	}

	fun isMishtalemEnabled(): Boolean {
		return RemoteConfig.isExperimentEnabled("mishtalem_home_android")
	}

	fun sendFollowUp(context: Context, followUp: FollowUpDO) {
		viewModelScope.launch(Dispatchers.IO) {
			repository.sendFollowUp(context, followUp)
		}
	}
}
