// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics), whose classes
// (play-services-analytics-impl) the registry does not serve: a tracker per tracking id that keeps
// its fields and the hits sent through it, and sends them nowhere. Only what the app calls.
package com.google.android.gms.analytics

import android.content.Context

class GoogleAnalytics private constructor() {
    private val trackers = HashMap<String, Tracker>()

    fun newTracker(trackingId: String): Tracker = trackers.getOrPut(trackingId) { Tracker(trackingId) }

    companion object {
        private val instance = GoogleAnalytics()

        @JvmStatic
        fun getInstance(context: Context): GoogleAnalytics = instance
    }
}

class Tracker(trackingId: String) {
    val fields = hashMapOf("&tid" to trackingId)
    val hits = ArrayList<Map<String, String>>()

    fun set(key: String, value: String) {
        fields[key] = value
    }

    fun enableExceptionReporting(enable: Boolean) = set("&exd", enable.toString())
    fun setAppVersion(version: String) = set("&av", version)
    fun setClientId(clientId: String) = set("&cid", clientId)
    fun setScreenName(screenName: String) = set("&cd", screenName)

    fun send(params: Map<String, String>) {
        hits.add(fields + params)
    }
}

class HitBuilders {
    open class HitBuilder<T : HitBuilder<T>>(hitType: String) {
        private val params = hashMapOf("&t" to hitType)

        @Suppress("UNCHECKED_CAST")
        fun set(key: String, value: String): T {
            params[key] = value
            return this as T
        }

        fun build(): Map<String, String> = HashMap(params)
    }

    class EventBuilder : HitBuilder<EventBuilder>("event") {
        fun setCategory(category: String) = set("&ec", category)
        fun setAction(action: String) = set("&ea", action)
        fun setLabel(label: String) = set("&el", label)
        fun setValue(value: Long) = set("&ev", value.toString())
    }

    class ScreenViewBuilder : HitBuilder<ScreenViewBuilder>("screenview")
}
