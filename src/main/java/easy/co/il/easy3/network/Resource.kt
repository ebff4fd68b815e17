/*
 * Wraps a value with a SUCCESS, ERROR or LOADING status. Each factory sets the status; only error
 * carries a message, and the other two leave it null.
 */
package easy.co.il.easy3.network

import androidx.annotation.Keep
import app.network.ResourceStatus

@Keep
data class Resource<out T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, null)
        }

        fun <T> error(data: T?, message: String): Resource<T> {
            return Resource(ResourceStatus.ERROR, data, message)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(ResourceStatus.LOADING, data, null)
        }
    }
}
