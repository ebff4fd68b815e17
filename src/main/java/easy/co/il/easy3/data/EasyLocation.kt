/*
 * Wraps an optional id, name and android Location, and converts them to a pipe-separated cache
 * string and back. Constructors that take a Location copy it, so later changes to the source don't
 * reach this object. fromCacheString reads the format toCacheString writes and marks the result
 * fromHistory.
 */
package easy.co.il.easy3.data

import com.google.firebase.crashlytics.FirebaseCrashlytics

class EasyLocation {
    constructor(other: EasyLocation) {
        id = other.id
        name = other.name
        // The source must have a location, or this throws.
        location = android.location.Location(other.location!!)
    }

    constructor(name: String?) {
        this.name = name
    }

    constructor(id: String?, provider: String?) {
        this.id = id
        location = android.location.Location(provider)
    }

    constructor(location: android.location.Location?) {
        if (location != null) {
            this.location = android.location.Location(location)
        }
    }

    var id: String? = null
    var name: String? = null
    var location: android.location.Location? = null
    var fromHistory = false

    // Format: id|name|provider|latitude|longitude|accuracy
    fun toCacheString(): String {
        // With no location the result is empty; otherwise id 7, name Home, provider gps at 32.1,
        // 34.8 with accuracy 5.0 gives 7|Home|gps|32.1|34.8|5.0.
        return if (location == null) "" else "$id|$name|" + location!!.provider + "|" + location!!.latitude + "|" + location!!.longitude + "|" + location!!.accuracy
    }

    override fun toString(): String {
        return name!!
    }

    companion object {
        fun fromCacheString(cacheString: String): EasyLocation {
            val easyLocation = EasyLocation("")
            try {
                val split: Array<String> = cacheString.split("|").toTypedArray()

                easyLocation.id = split[0]
                easyLocation.name = split[1]
                easyLocation.fromHistory = true
                easyLocation.location = android.location.Location(split[2])
                easyLocation.location!!.latitude = split[3].toDouble()
                easyLocation.location!!.longitude = split[4].toDouble()
                easyLocation.location!!.accuracy = split[5].toFloat()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
            return easyLocation
        }
    }
}
