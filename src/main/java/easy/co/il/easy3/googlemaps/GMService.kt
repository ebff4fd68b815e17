package easy.co.il.easy3.googlemaps

import app.network.ApiResult

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Service to get google maps info
 */
interface GMService {

    /**
     * The path has no leading slash, so it is appended to the base URL's path rather than
     * replacing it.
     */
    @GET("api/directions/json")
    suspend fun getDirections(@QueryMap params: Map<String, String>): ApiResult<GMModel.GoogleMapsDO, Any>

}
