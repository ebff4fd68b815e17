/*
 * Holds one Firebase Remote Config instance for the app. It is built lazily with a fetch interval
 * and XML defaults, and flags are read through it. Each successful fetch-and-activate reports
 * which of two known flags are on to analytics.
 */
package easy.co.il.easy3.managers

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import easy.co.il.easy3.R
import app.ui.Analytics
import easy.co.il.easy3.utils.Trace

object EasyRemoteConfigManager {
    val LOG_TAG = "EasyRemoteConfigManager"
    /**
     * Built on first access, after the object has finished initializing, so the interval declared
     * below is already set; the settings and defaults calls are not awaited.
     */
    val remoteConfig: FirebaseRemoteConfig by lazy {
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = this@EasyRemoteConfigManager.minimumFetchIntervalInSeconds
            })
            setDefaultsAsync(R.xml.remote_config_values)
        }
    }

    /**
     * Returns the activated value, or the XML default until a fetch has been activated.
     */
    fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    fun fetchRemoteConfigValues(context: Context) {
        // Analytics is updated on every successful fetch, whether or not values changed.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { updated: Boolean ->
                Trace.d(LOG_TAG, if (updated) "values are newly fetched" else "values are stale")
                attachLiveExperimentsToMixpanel(context)
            }
    }

    fun attachLiveExperimentsToMixpanel(context: Context){
        // With neither flag on, an empty string is sent.
        val liveExperiments: StringBuilder = StringBuilder()
        if(remoteConfig.getBoolean("enable_talrivo_feature"))
            liveExperiments.append("enable_talrivo_feature")
        if(remoteConfig.getBoolean("position_magazine_top"))
            // With both flags on this yields "enable_talrivo_feature,position_magazine_top".
            liveExperiments.append(if (liveExperiments.isEmpty()) "" else ",").append("position_magazine_top")
        Analytics.getInstance(context).setLiveExperiments(liveExperiments.toString())
    }

    // minimum time between remote config fetches
    private val minimumFetchIntervalInSeconds: Long = 31200L
}
