package app.network

import okhttp3.Headers
import java.io.IOException

/**
 * The answer of a server call as a value, made by [CallAdapterFactory]: ListResult holds the parsed
 * body; every other case is an Error: Success (the server answered with an error status, data is
 * its parsed error body), NetworkError or UnknownError.
 */
sealed class ApiResult<out T : Any, out E : Any> {

    data class ListResult<T : Any>(val data: T) : ApiResult<T, Nothing>() {
        val value: T get() = data
    }

    sealed class Error<out E : Any> : ApiResult<Nothing, E>() {
        abstract val cause: Throwable
        val error: Throwable get() = cause
        val exception: Throwable get() = cause
        val throwable: Throwable get() = cause
    }

    data class Success<E : Any>(val data: E?, val code: Int, val headers: Headers? = null) : Error<E>() {
        val body: E? get() = data
        val value: E? get() = data
        override val cause: Throwable get() = IOException("Server error $code")
    }

    data class NetworkError(override val cause: IOException) : Error<Nothing>()

    data class UnknownError(override val cause: Throwable, val code: Int? = null, val headers: Headers? = null) :
        Error<Nothing>()
}
