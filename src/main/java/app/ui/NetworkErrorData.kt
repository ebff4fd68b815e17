/*
 * Bundles a nullable error code, message, URL and OkHttp Headers as one data class.
 */
package app.ui

import okhttp3.Headers

data class NetworkErrorData(
    val code: String?,
    val message: String?,
    val url: String?,
    val header: Headers?,
);
