/*
 * Fetches onboarding data from the server as a LiveData stream that first emits a loading state
 * and then a final result. The request runs on the IO dispatcher. Its query values are built from
 * the signed-in user id and the app language.
 */
package easy.co.il.easy3.features.onboarding

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.RetrofitFactory
import app.ui.AppLogger
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.network.Resource
import app.network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope

object OnBoardingNetwork {

    fun getOnBoardingData(activity: Activity): LiveData<Resource<OnBoardingModel>> = liveData(
        Dispatchers.IO
    ) {
        emit(Resource.loading(null))

        try {
            val retrofit = RetrofitFactory.createService()

            val json = HashMap<String, String>()

            val uid = LoginManager.getUid(activity)

            // uid is sent only when it is non-empty, so a signed-out user's request carries only
            // lang.
            if (uid.isNotEmpty()) {
                json["uid"] = uid
            }

            json["lang"] = AppTools.getLanguage()

            coroutineScope {

                // Each of the three ApiResult kinds emits one Resource. Only ListResult produces
                // success, with its data cast to OnBoardingModel.
                when (val model = retrofit.getOnBoarding(json)) {
                    is ApiResult.Success -> {
                        emit(Resource.error(null,"400"))
                    }
                    is ApiResult.Error -> {
                        emit(Resource.error(null,""))
                    }
                    is ApiResult.ListResult -> {
                        emit(
                            Resource.success(
                                model.data as OnBoardingModel?
                            )
                        )
                    }
                }
            }
        } catch (exception: Exception) {
            // An exception thrown while building or running the request is logged and turned into
            // an error with code 504, so observers still get a final state after loading.
            AppLogger.logError(
                "BizListViewModel",
                exception.message,
                exception
            )
            emit(Resource.error(null,"504"))
        }
    }

}
