/*
 * Exposes the user's favorites and history to the UI as LiveData streams. Each stream first emits
 * a loading Resource, then either the repository result or an error. Every call builds a new
 * liveData block on the IO dispatcher, so each observer of a returned LiveData triggers its own
 * request. The repository is resolved through Koin.
 */
package easy.co.il.easy3.screens.home.personal

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.home.repo.IHomeRepository
import app.ui.AppTools
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PersonalViewModel : ViewModel(), KoinComponent {

    private val repository : IHomeRepository by inject()

    fun getFavorites(context: Context) = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            val data = repository.getFavorites(AppTools.getGeneralParamsMap(context))
            emit(Resource.success(data = data))

        } catch (exception: Exception) {
            // A null exception message falls back to a fixed text, so the error Resource carries a
            // message in this branch.
            emit(Resource.error(data = null, message = exception.message ?: "Network Error"))
        }
    }

    fun getHistory(context: Context) = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            val data = repository.getHistory(AppTools.getGeneralParamsMap(context))
            emit(Resource.success(data = data))

        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Network Error"))
        }
    }

}
