/*
 * Turns home-screen data from an injected repository into LiveData streams of Resource values,
 * each built on the IO dispatcher. Each stream first emits loading and then a success or error
 * result. The home stream is a property, so it is created once per ViewModel. The personal and
 * magazine streams are new on each call.
 */
package easy.co.il.easy3.screens.home

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.haroldadmin.cnradapter.NetworkResponse

import easy.co.il.easy3.data.Home
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.home.repo.IHomeRepository
import easy.co.il.easy3.utils.AppTools

import kotlinx.coroutines.Dispatchers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeViewModel: ViewModel(), KoinComponent {

    private val repository: IHomeRepository by inject()

    val categoryTapped = MutableLiveData<Boolean>()

    init {
        // Starts as false so observers see a defined value before any tap is recorded.
        this.categoryTapped.value = false
    }

    /**
     * The block runs once it has an active observer. A finished block is not run again, so the
     * home request is made once for this ViewModel.
     */
    val home: LiveData<Resource<Home>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        when (val response = repository.getHome()) {
            is NetworkResponse.Success -> {
                emit(Resource.success(response.body))
            }
            is NetworkResponse.ServerError -> {
                // A server error whose body carries no error code is reported with the code "400".
                val code = response.body?.error?.code ?: "400"
                emit(Resource.error(null, code))
            }
            is NetworkResponse.Error -> {
                // Reports an empty string when the error has no message.
                emit(Resource.error(null, response.error.message ?: ""))
            }
        }
    }


    /**
     * Both building the params and the request sit inside the try. A failure in either is emitted
     * as an error, using "Network Error" when the exception has no message.
     */
    fun getPersonalHome(context: Context): LiveData<Resource<Personal>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            val params = AppTools.getGeneralParamsMap(context, true)
            val personalHomeResponse = repository.getHomePersonal(params)
            emit(Resource.success(personalHomeResponse))
        }
        catch (exception: Exception) {
            emit(Resource.error(null, exception.message ?: "Network Error"))
        }
    }

    /**
     * The id is passed to the repository unchanged. Each call builds a new stream and makes a new
     * request.
     */
    fun getMagazine(coordsdensityid: Int): LiveData<Resource<List<MagazineCarousel>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        try {
            val magazineCarouselResponse = repository.getMagazine(coordsdensityid)
            emit(Resource.success(magazineCarouselResponse))
        }
        catch (exception: Exception) {
            emit(Resource.error(null, exception.message ?: "Network Error"))
        }
    }

}
