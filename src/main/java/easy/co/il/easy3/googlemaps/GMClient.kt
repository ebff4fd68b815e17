/*
 * Builds the Retrofit service for Google Maps calls on the base URL from EasyUrls, with Gson
 * parsing and a logging HTTP client.
 */
package easy.co.il.easy3.googlemaps

import okhttp3.OkHttpClient
import app.network.EasyUrls
import app.network.CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor

object GMClient {

    /**
     * Each call creates a fresh OkHttpClient and Retrofit; GMRepository calls it once per instance
     * and keeps the service.
     */
    fun buildService(): GMService {
        return Retrofit.Builder()
            .baseUrl(EasyUrls.googleMapsUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())
            .client(
                OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
                    // BASIC logs only the request and response lines, without headers or bodies.
                    level = HttpLoggingInterceptor.Level.BASIC
                }).build()
            )
            .build()
            .create(GMService::class.java)
    }
}
