/*
 * Appends a query parameter only when the URI has no value for that key. Existing values are kept
 * unchanged.
 */
package app.network

import android.net.Uri

object UriUtils {
    @JvmStatic
    fun appendParamIfAbsent(uri: Uri, key: String, newValue: String): Uri {
        val builder = uri.buildUpon()
        if (uri.getQueryParameter(key) == null) {
            builder.appendQueryParameter(key, newValue)
        }
        return builder.build()
    }
}
