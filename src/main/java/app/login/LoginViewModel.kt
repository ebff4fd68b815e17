package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.RetrofitFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.network.EasyApi
import easy.co.il.easy3.network.Resource
import h7.a_2
import app.network.ApiResult
import s6.U_2

class LoginViewModel : ViewModel(), a_2 {

    private var apiService: EasyApi = RetrofitFactory.createService()

    /**
     * Emits loading first, then exactly one success or error result.
     */
    fun login(context:Context) = liveData(U_2.b()) {
        emit(Resource.loading(null))
        try {
            val uid = LoginManager.getUid(context)
            when (val resp = apiService.deleteUser(uid)) {
                is ApiResult.ListResult -> {
                    emit(Resource.success(true))
                }
                is ApiResult.Success -> {
                    // Error results carry false as data and a message from the response, empty
                    // when its message is null.
                    emit(Resource.error(false, resp.body.toString()))
                }
                is ApiResult.Error -> {
                    emit(Resource.error(false, resp.cause.message ?: ""))
                }
            }
        } catch (error: Exception) {
            // Any exception, including one from getUid, is recorded and surfaced as message "504"
            // with null data.
            FirebaseCrashlytics.getInstance().recordException(error)
            emit(Resource.error(data = null, message = "504"))
        }
    }

}
