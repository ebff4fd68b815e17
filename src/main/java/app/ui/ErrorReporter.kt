/*
 * Turns an ApiResult failure into a NetworkErrorData and flattens that into a string map for
 * reporting. toNetworkError picks code, header and message by result type, and toMap copies those
 * fields plus the device's user agent and local IPv4 and IPv6 addresses, so toMap accepts
 * toNetworkError's output directly.
 */
package app.ui

import app.network.ErrorResponse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import app.network.ApiResult

abstract class ErrorReporter {
    companion object ErrorMapper {
        /**
         * A null argument yields an empty map; otherwise every key except the two header keys is
         * always present, with null values replaced by empty strings.
         */
        fun toMap(m: NetworkErrorData?): HashMap<String, String> {
            val map = HashMap<String, String>()
            if (m != null) {
                map["url"] = m.url.orEmpty()
                map["error-code"] = m.code.orEmpty()
                map["error-message"] = m.message.orEmpty()
                m.header?.let { header ->
                    map["error_cfray"] = header["Cf-Ray"].toString()
                    map["error_header"] = header.toString()
                }

                map["user_agent"] = System.getProperty("http.agent").orEmpty()
                map["ip_v4"] = ShareHelper.getLocalIpAddress(true).orEmpty()
                map["ip_v6"] = ShareHelper.getLocalIpAddress(false).orEmpty()
            }
            return map
        }

        /**
         * Every variant maps to exactly one NetworkErrorData; only UnknownError and Success (the
         * server's error answer) pass a header through.
         */
        fun toNetworkError(networkResponse: ApiResult<*, *>, url: String?): NetworkErrorData {
            return when (networkResponse) {
                is ApiResult.NetworkError -> {
                    val exception = networkResponse.cause
                    val errorMessage = "${exception.message}"
                    // The error type becomes both the code and the message prefix, e.g. a
                    // SocketTimeoutException with message "timeout" gives code
                    // "SocketTimeoutException" and message "SocketTimeoutException: timeout"; a
                    // null message reads "null".
                    val errorType = when (exception) {
                        is SocketTimeoutException -> "SocketTimeoutException"
                        is UnknownHostException -> "UnknownHostException"
                        is ConnectException -> "ConnectException"
                        else -> "NetworkError"
                    }
                    NetworkErrorData(
                        code = errorType,
                        header = null,
                        message = "$errorType: $errorMessage",
                        url = url
                    )
                }

                is ApiResult.UnknownError -> {
                    // The headers pass through unchanged, and a null cause message reads
                    // "UnknownError: null".
                    val errorMessage = networkResponse.cause.message
                    // The code stays null when the error has none.
                    val code = networkResponse.code?.toString()

                    NetworkErrorData(
                        code = code,
                        header = networkResponse.headers,
                        message = "UnknownError: $errorMessage",
                        url = url
                    )
                }

                is ApiResult.Success -> {
                    // A non-null body supplies code and message from its error field; otherwise
                    // the code is the HTTP status and the message comes from the error.
                    if (networkResponse.body != null) {
                        NetworkErrorData(
                            code = ((networkResponse.body as ErrorResponse?)?.error?.code?.toString() ),
                            header = networkResponse.headers,
                            message = "ServerError: ${(networkResponse.body as ErrorResponse?)?.error?.message}",
                            url = url
                        )
                    } else {

                        val errorMessage = networkResponse.cause.message
                        NetworkErrorData(
                            code = "${networkResponse.code}",
                            header = networkResponse.headers,
                            message = "ServerError: $errorMessage",
                            url = url
                        )
                    }
                }

                is ApiResult.Error -> {
                    // Plain Error results share the fixed code "600" with the fallback branch and
                    // carry no header.
                    val errorMessage = networkResponse.cause.message
                    NetworkErrorData(
                        code = "600",
                        header = null,
                        message = "Error: $errorMessage",
                        url = url
                    )
                }

                else -> {
                    // Reached by any ApiResult subtype not matched above, such as ListResult, with
                    // no cause to report.
                    NetworkErrorData(
                        code = "600",
                        header = null,
                        message = "Unknown Error",
                        url = url
                    )
                }
            }
        }
    }
}
