/*
 * Creates a Retrofit implementation of EasyApi against EasyUrls.easyNodeUrl. Bodies are parsed
 * with Gson and calls are adapted through CallAdapterFactory. Requests go through an OkHttp client
 * that logs request and response lines at BASIC level. Each call builds a new client and a new
 * service.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import easy.co.il.easy3.network.EasyApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientFactory {

    fun createApiService(): EasyApi {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(EasyUrls.easyNodeUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CallAdapterFactory())

        val httpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })

        return retrofitBuilder
            .client(httpClientBuilder.build())
            .build()
            .create(EasyApi::class.java)
    }
}
