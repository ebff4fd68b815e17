package easy.co.il.easy3.googlemaps;

import kotlin.coroutines.Continuation;

import java.util.Map;

import r4.c_2;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Service to get google maps info
 */
public interface GMService {

    /**
     * The path has no leading slash, so it is appended to the base URL's path rather than
     * replacing it.
     */
    @GET("api/directions/json")
    Object getDirections(@QueryMap Map<String, String> params,
                   Continuation<? super c_2<GMModel.GoogleMapsDO, ?>> cont);

}
