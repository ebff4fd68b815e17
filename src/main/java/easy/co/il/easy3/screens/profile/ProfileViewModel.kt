/*
 * Wraps profile-screen repository calls as LiveData streams. Each method runs on the IO
 * dispatcher, passes the AppTools general parameter map plus its own arguments to the injected
 * IProfileRepository, and emits the outcome wrapped in a Resource.
 */
package easy.co.il.easy3.screens.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.profile.model.ProfileModel
import easy.co.il.easy3.screens.profile.repo.IProfileRepository
import easy.co.il.easy3.utils.AppTools
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfileViewModel : ViewModel(), KoinComponent {
    /**
     * Koin resolves this lazily on first use, so an IProfileRepository binding must exist before
     * any method's block runs.
     */
    private val repository: IProfileRepository by inject()

    /**
     * Each call returns a new LiveData whose block starts once it has an active observer, so
     * calling again repeats the request.
     */
    fun getProfile(context: Context, publicUID: String?): LiveData<Resource<ProfileModel.Profile>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            val result = repository.getUserProfile(
                AppTools.getGeneralParamsMap(context),
                publicUID, true, true, true, true, true
            )
            emit(Resource.success(result))
        } catch (e: Exception) {
            // Any exception becomes an error Resource with no data, and a null message falls back
            // to the fixed text.
            emit(Resource.error(null, e.message ?: "Network Error"))
        }
    }

    fun getBizQuestions(context: Context, bizId: String): LiveData<Resource<ProfileModel.BizQuestions>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            val result = repository.getBizQuestions(AppTools.getGeneralParamsMap(context), bizId)
            emit(Resource.success(result))
        } catch (e: Exception) {
            emit(Resource.error(null, e.message ?: "Network Error"))
        }
    }

    /**
     * No loading state is emitted here, so observers see only the final success or error.
     */
    fun sendFamiliarBiz(context: Context, bizId: String, isFamiliar: Boolean): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        try {
            repository.sendFamiliarBiz(AppTools.getGeneralParamsMap(context), bizId, isFamiliar)
            emit(Resource.success(Unit))
        } catch (e: Exception) {
            emit(Resource.error(null, e.message ?: "Network Error"))
        }
    }
}
