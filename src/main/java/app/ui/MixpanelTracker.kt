package app.ui

import android.content.Context

import com.mixpanel.android.mpmetrics.MixpanelAPI

import org.json.JSONObject

/**
 * The instance is looked up once. When it is null, every call is skipped and superProperties
 * returns an empty JSONObject.
 */
class MixpanelTracker(c: Context, token: String) {

    private var mixpanel: MixpanelAPI? = MixpanelAPI.getInstance(c, token)

    /**
     * Runs x with the device id, then k, before any tracking call.
     */
    init {
        mixpanel?.x(AppGlobals.getDeviceId(c))
        mixpanel?.k()
    }

    val superProperties: JSONObject
        get() = mixpanel?.let {
            it.w()
        } ?: run {
            AppLogger.logDebug("MIXPANEL", "getSuperProperties")
            JSONObject()
        }

    fun registerSuperProperties(superProperties: JSONObject) {
        AppLogger.logDebug("MIXPANEL", "registerSuperProperties: $superProperties")
        mixpanel?.B(superProperties)
    }

    fun track(title: String) {
        AppLogger.logDebug("MIXPANEL", "track title $title")
        mixpanel?.E(title)
    }

    fun trackWithProperties(title: String, superProperties: JSONObject) {
        AppLogger.logDebug("MIXPANEL", "track title: $title superProperties: $superProperties")
        mixpanel?.F(title, superProperties)
    }

    fun trackWithMap(title: String, map: Map<*, *>) {
        AppLogger.logDebug("MIXPANEL", "trackMap title: $title map: $map")
        mixpanel?.G(title, map)
    }

}
