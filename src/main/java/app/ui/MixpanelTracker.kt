/*
 * Wraps one Mixpanel instance for a token. It identifies the device and flushes at construction,
 * and it logs every call through AppLogger before forwarding it. When the instance is null, each
 * forward is skipped, and superProperties falls back to a new empty JSONObject.
 */
package app.ui

import android.content.Context

import com.mixpanel.android.mpmetrics.MixpanelAPI

import org.json.JSONObject

class MixpanelTracker(c: Context, token: String) {

    /**
     * Nullable, so every method reaches Mixpanel through a safe call.
     */
    private var mixpanel: MixpanelAPI? = MixpanelAPI.getInstance(c, token, false)

    /**
     * Identifies the device and flushes before any tracking call.
     */
    init {
        mixpanel?.identify(AppTools.getDeviceId(c))
        mixpanel?.flush()
    }

    val superProperties: JSONObject
        get() = mixpanel?.let {
            it.superProperties
        } ?: run {
            AppLogger.logDebug("MIXPANEL", "getSuperProperties")
            JSONObject()
        }

    fun registerSuperProperties(superProperties: JSONObject) {
        AppLogger.logDebug("MIXPANEL", "registerSuperProperties: $superProperties")
        mixpanel?.registerSuperProperties(superProperties)
    }

    fun track(title: String) {
        AppLogger.logDebug("MIXPANEL", "track title $title")
        mixpanel?.track(title)
    }

    fun trackWithProperties(title: String, superProperties: JSONObject) {
        AppLogger.logDebug("MIXPANEL", "track title: $title superProperties: $superProperties")
        mixpanel?.track(title, superProperties)
    }

    fun trackWithMap(title: String, map: Map<*, *>) {
        AppLogger.logDebug("MIXPANEL", "trackMap title: $title map: $map")
        // This generic cast is not checked at runtime, so callers must pass a map whose keys are
        // Strings.
        mixpanel?.trackMap(title, map as Map<String, Any?>)
    }

}
