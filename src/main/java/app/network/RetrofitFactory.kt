package app.network

import E6.A_2
import R6.a_2
import com.google.gson.GsonBuilder
import easy.co.il.easy3.network.EasyApi
import app.network.c_2
import r4.e_2
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {
	
	/**
	 * Generate Retrofit Service
	 */
	fun createService(addRetry: Boolean = false, retryCnt: Int = 2): EasyApi {
		val gson = GsonBuilder().c().b()
		
		val clientBuilder = A_2.a_2()
		
		// Only used when addRetry is set, and it is added ahead of the log interceptor.
		if (addRetry) clientBuilder.a(RetryInterceptor(retryCnt))
		
		val logInterceptor = a_2()
		logInterceptor.b(a_2.a_3.BASIC)
		
		val httpClient =
			clientBuilder
				.a(logInterceptor)
				.c(InetAddressDns())
				.b()
		
		// Retrofit needs a base URL ending in "/". Converter factories are tried in order, so
		// scalar and String bodies are handled before the gson one.
		return Retrofit.Builder()
			.baseUrl(EasyUrls.easyNodeUrl)
			.addConverterFactory(ScalarsConverterFactory.create())
			.addConverterFactory(c_2.a(gson))
			.addCallAdapterFactory(e_2())
			.client(httpClient)
			.build().create(EasyApi::class.java)
	}
}
