/*
 * Exposes a LiveData that runs one deleteUser request for the stored uid on the IO dispatcher,
 * emitting loading and then one error or success Resource.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.RetrofitFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.network.EasyApi
import easy.co.il.easy3.network.Resource
import app.network.ApiResult
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent

class LoginViewModel : ViewModel(), KoinComponent {

    private var apiService: EasyApi = RetrofitFactory.createService()

    fun login(context:Context) = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            val uid = LoginManager.getUid(context)
            // Only a ListResult counts as success; a Success result is emitted as an error
            // carrying the body's text, and an Error carries its cause message or an empty string.
            when (val resp = apiService.deleteUser(uid)) {
                is ApiResult.ListResult -> {
                    emit(Resource.success(true))
                }
                is ApiResult.Success -> {
                    emit(Resource.error(false, resp.body.toString()))
                }
                is ApiResult.Error -> {
                    emit(Resource.error(false, resp.cause.message ?: ""))
                }
            }
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
            // Any thrown exception is recorded in Crashlytics and emitted as an error with null
            // data and message "504".
            emit(Resource.error(data = null, message = "504"))
        }
    }

}
