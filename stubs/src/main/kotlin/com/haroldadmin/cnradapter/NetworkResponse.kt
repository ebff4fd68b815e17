// Stand-in for com.github.haroldadmin:NetworkResponseAdapter, which the registry does not serve:
// a Retrofit call adapter that turns each answer into a value: Success with the parsed body, or
// ServerError with the parsed error body, NetworkError or UnknownError. Only what the app calls.
package com.haroldadmin.cnradapter

import okhttp3.Headers
import java.io.IOException

sealed class NetworkResponse<out T : Any, out U : Any> {

    data class Success<T : Any>(val body: T, val headers: Headers? = null, val code: Int = 200) :
        NetworkResponse<T, Nothing>()

    sealed class Error<out U : Any> : NetworkResponse<Nothing, U>() {
        abstract val error: Throwable
    }

    data class ServerError<U : Any>(val body: U?, val code: Int, val headers: Headers? = null) : Error<U>() {
        override val error: Throwable get() = IOException("Server error $code")
    }

    data class NetworkError(override val error: IOException) : Error<Nothing>()

    data class UnknownError(
        override val error: Throwable,
        val code: Int? = null,
        val headers: Headers? = null
    ) : Error<Nothing>()
}
