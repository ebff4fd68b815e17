package app.network

import E6.A_2
import easy.co.il.easy3.network.EasyApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientFactory {

    /**
     * Each call builds a new client and Retrofit instance, so callers should keep the returned
     * service. Retrofit requires the base URL to end in "/".
     */
    fun createApiService(): EasyApi {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(ApiUrls.ServerUrls.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(r4.e_2())

        val httpClientBuilder = A_2.a_2()
            .a(R6.a_2().apply {
                b(R6.a_2.a_3.BASIC)
            })

        return retrofitBuilder
            .client(httpClientBuilder.b())
            .build()
            .create(EasyApi::class.java)
    }
}
