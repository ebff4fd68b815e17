/*
 * Builds one Retrofit client against the base URL from NetworkConsts, with Gson for bodies and an
 * OkHttp logger, and returns the ApiService proxy.
 */
package easy.co.il.easy3.network

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit [ApiService]. Calls declared with a NetworkResponse return type get
 * their error bodies parsed into [JsonError].
 */
object ApiClient {

    /**
     * Each call builds a fresh Retrofit and OkHttpClient; nothing is cached here.
     */
    fun buildService() : ApiService {
        // BASIC logging writes only request lines and response status, not headers or bodies.
        val retrofit = Retrofit.Builder()
            .baseUrl(NetworkConsts.EASY_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HttpLoggingInterceptor()
                            .apply { level = HttpLoggingInterceptor.Level.BASIC })
                    .build()
            )
            .build()
        return retrofit.create(ApiService::class.java)
    }
}
