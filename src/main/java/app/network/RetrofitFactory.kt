/*
 * Builds the Retrofit service against the node base address. Each call builds a fresh OkHttp
 * client with optional retry and identity-encoding interceptors, logging and IPv4-first DNS.
 */
package app.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.google.gson.GsonBuilder
import easy.co.il.easy3.network.EasyApi
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {
	
	/**
	 * create and getDefault never add the retry interceptor.
	 */
	fun create(isNonGzip: Boolean = false): EasyApi = createService(isNonGzip = isNonGzip)

	fun getDefault(): EasyApi = createService()

	/**
	 * Generate Retrofit Service
	 */
	fun createService(addRetry: Boolean = false, retryCnt: Int = 2, isNonGzip: Boolean = false): EasyApi {
		// Lenient parsing accepts JSON that strict Gson would reject.
		val gson = GsonBuilder().setLenient().create()
		
		val clientBuilder = OkHttpClient.Builder()
		
		if (addRetry) clientBuilder.addInterceptor(RetryInterceptor(retryCnt))
		// Asks for the body as it is, not gzipped.
		if (isNonGzip) clientBuilder.addInterceptor { it.proceed(it.request().newBuilder().header("Accept-Encoding", "identity").build()) }
		
		val logInterceptor = HttpLoggingInterceptor()
		logInterceptor.level = HttpLoggingInterceptor.Level.BASIC
		
		// Interceptors run in the order added, so the logger comes last and sees any header set
		// above.
		val httpClient =
			clientBuilder
				.addInterceptor(logInterceptor)
				.dns(InetAddressDns())
				.build()
		
		// Scalars is added first, so String and primitive responses come back as raw text, and
		// other types fall through to Gson.
		return Retrofit.Builder()
			.baseUrl(EasyUrls.easyNodeUrl)
			.addConverterFactory(ScalarsConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create(gson))
			.addCallAdapterFactory(CallAdapterFactory())
			.client(httpClient)
			.build().create(EasyApi::class.java)
	}
}
