/*
 * Lets Retrofit service methods return ApiResult. The factory accepts only a Call of ApiResult<T,
 * E> and asks NetworkResponseAdapterFactory for an adapter of the matching Call<NetworkResponse<T,
 * E>>. It then wraps the adapted call in ApiResultCall. ApiResultCall forwards every Call method
 * to that inner call and converts each NetworkResponse body with toApiResult, so the four response
 * cases map one to one onto ApiResult cases.
 */
package app.network

import com.google.gson.reflect.TypeToken
import com.haroldadmin.cnradapter.NetworkResponse
import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Retrofit call adapter for calls declared as ApiResult<T, E>: NetworkResponseAdapterFactory makes
 * the NetworkResponse<T, E>, which is handed on as the matching [ApiResult].
 */
class CallAdapterFactory : CallAdapter.Factory() {
    private val responses = NetworkResponseAdapterFactory()

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit this factory can't adapt the type, so Retrofit tries the
        // next registered factory. For a suspend method, Retrofit presents the declared return
        // type wrapped in Call.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        // Example: for ApiResult<ListDO, JsonError> this builds NetworkResponse<ListDO,
        // JsonError>, and the inner adapter is asked for a Call of that. The body and error types
        // therefore pass through unchanged.
        val responseType = TypeToken.getParameterized(NetworkResponse::class.java,
            getParameterUpperBound(0, resultType), getParameterUpperBound(1, resultType)).type
        @Suppress("UNCHECKED_CAST")
        val adapter = responses.get(TypeToken.getParameterized(Call::class.java, responseType).type, annotations, retrofit)
            as CallAdapter<Any, Call<NetworkResponse<Any, Any>>>
        return object : CallAdapter<Any, Call<ApiResult<Any, Any>>> {
            override fun responseType(): Type = adapter.responseType()
            override fun adapt(call: Call<Any>): Call<ApiResult<Any, Any>> = ApiResultCall(adapter.adapt(call))
        }
    }
}

private class ApiResultCall(private val delegate: Call<NetworkResponse<Any, Any>>) : Call<ApiResult<Any, Any>> {

    override fun enqueue(callback: Callback<ApiResult<Any, Any>>) {
        delegate.enqueue(object : Callback<NetworkResponse<Any, Any>> {
            override fun onResponse(call: Call<NetworkResponse<Any, Any>>, response: Response<NetworkResponse<Any, Any>>) {
                // Every response becomes a successful Retrofit response whose body is the
                // ApiResult, so callers read the outcome from that value rather than from the HTTP
                // status.
                callback.onResponse(this@ApiResultCall, Response.success(response.body()!!.toApiResult()))
            }

            override fun onFailure(call: Call<NetworkResponse<Any, Any>>, t: Throwable) {
                callback.onFailure(this@ApiResultCall, t)
            }
        })
    }

    override fun execute(): Response<ApiResult<Any, Any>> = Response.success(delegate.execute().body()!!.toApiResult())

    /**
     * The clone wraps a clone of the inner call, so it can run again independently of this one.
     */
    override fun clone(): Call<ApiResult<Any, Any>> = ApiResultCall(delegate.clone())
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}

/** The [ApiResult] that a NetworkResponse (of the calls declared with one) stands for. */
fun <T : Any, E : Any> NetworkResponse<T, E>.toApiResult(): ApiResult<T, E> = when (this) {
    is NetworkResponse.Success -> ApiResult.ListResult(body)
    is NetworkResponse.ServerError -> ApiResult.Success(body, code, headers)
    is NetworkResponse.NetworkError -> ApiResult.NetworkError(error)
    is NetworkResponse.UnknownError -> ApiResult.UnknownError(error, code, headers)
}
