/*
 * Runs a network call on a given dispatcher and folds its outcome into a Resource. Success yields
 * the result, and failure yields an error code chosen by exception type. For HTTP errors, a code
 * found in the server's JSON error body is preferred over the status.
 */
package easy.co.il.easy3.network

import com.google.gson.Gson
import easy.co.il.easy3.utils.Trace
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

object ApiUtil {
    /**
     * Catches and logs every throwable, so callers receive a Resource rather than an exception.
     */
    suspend fun <T> safeApiCall(dispatcher: CoroutineDispatcher, apiCall: suspend () -> T): Resource<T> {
        return withContext(dispatcher) {
            try {
                val result = apiCall.invoke()
                Trace.i("2.0 getFeed > Full json res wrapped in pretty printed gson => ", "SUCCESS")
                Resource.success(result)
            } catch (throwable: Throwable) {
                Trace.e("exception for request ", "network error " + throwable.message, throwable as? Exception ?: Exception(throwable))
                when (throwable) {
                    is IOException -> Resource.error(null, NetworkConsts.ERROR_IO_CODE)
                    is HttpException -> {
                        // Prefer the server's own error code over the HTTP status
                        var code = throwable.code().toString()
                        // Example: a 400 whose body parses to error.code = "wrong uid" yields
                        // "wrong uid"; a missing or unparsable body leaves "400".
                        val errorResponse = parseErrorBody(throwable)
                        if (errorResponse != null){
                            if (errorResponse.error != null){
                                if (errorResponse.error.code != null){
                                    code = errorResponse.error.code
                                }
                            }
                        }
                        Resource.error(null, code)
                    }
                    is TimeoutException -> Resource.error(null, NetworkConsts.ERROR_TIMEOUT_CODE)
                    else -> Resource.error(null, "HttpException")
                }
            }
        }
    }

    /**
     * Reads the error body as JSON into JsonError; a missing response or body, or any parse
     * failure, gives null.
     */
    private  fun parseErrorBody(throwable: HttpException): JsonError? {
        return try {
            val response = throwable.response()
            response?.errorBody()
                    ?.charStream()
                    ?.let {
                        Gson().fromJson(it, JsonError::class.java)
                    }
        } catch (exception: Exception) {
            null
        }
    }

}
