/*
 * Exposes profile loading and updating as LiveData streams backed by a Koin-injected
 * ProfileApiService, with each stream running on Dispatchers.IO. The first two methods emit a
 * loading state, then map the ApiResult subtype to a Resource; any thrown exception is sent to
 * Crashlytics and reported as "504". updateProfile also caches its result in profile, which other
 * code may read only after that assignment.
 */
package app.profile.adapter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.SearchParams
import app.ui.AppTools
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.profile.model.ProfileModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.network.ApiResult
import service.ProfileApiService

/**
 * KoinComponent is what lets `by inject()` resolve the service from the Koin container.
 */
class ProfileViewModel : ViewModel(), KoinComponent {
    private val apiService: ProfileApiService by inject()
    /**
     * Reading this before updateProfile's ListResult branch has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: ProfileModel.Profile

    /**
     * The liveData builder runs this block when the result is observed, and each call creates a
     * new LiveData.
     */
    fun loadProfileResource(context: Context, bizId: String) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            when (val response = apiService.loadProfileData(AppTools.getGeneralParamsMap(context), bizId)) {
                is ApiResult.Success -> {
                    // Report the error code from the response body, defaulting to "400"
                    val errorBody = response.body as SearchParams?
                    emit(Resource.error(null, errorBody?.criteria?.limitText ?: "400"))
                }
                is ApiResult.Error -> {
                    // An exception with a null message produces an error with an empty string.
                    emit(Resource.error(null, response.exception.message ?: ""))
                }
                is ApiResult.ListResult -> {
                    emit(Resource.success(response.data))
                }
            }
        }catch (e: Exception){
            // This also catches a ClassCastException thrown by the casts in the branches.
            FirebaseCrashlytics.getInstance().recordException(e)
            emit(Resource.error(null, "504"))
        }
    }

    fun updateProfile(context: Context, bizId: String?) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            when (val response = apiService.loadProfile(context, bizId)) {
                is ApiResult.Success -> {
                    // Report the error code from the response body, defaulting to "400"
                    val errorBody = response.body as SearchParams?
                    emit(Resource.error(null, errorBody?.criteria?.limitText ?: "400"))
                }
                is ApiResult.Error -> {
                    emit(Resource.error(null, response.exception.message ?: ""))
                }
                is ApiResult.ListResult -> {
                    // If data is not a Profile, the cast throws and the catch block emits "504"
                    // instead.
                    profile = response.data as ProfileModel.Profile
                    emit(Resource.success(profile))
                }
            }
        }catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            emit(Resource.error(null, "504"))
        }
    }

    /**
     * No loading state is emitted, and the service call's return value is ignored, so success
     * carries only Unit.
     */
    fun loadDetails(context: Context, bizId: String, isGreen: Boolean) = liveData(Dispatchers.IO) {
        try {
            apiService.updateDetails(AppTools.getGeneralParamsMap(context), bizId, isGreen)
            emit(Resource.success(Unit))
        } catch (e: Exception) {
            emit(Resource.error(null, e.message ?: "Network Error"))
        }
    }
}
