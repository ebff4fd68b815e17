package app.core

import android.content.Context
import app.ui.Analytics
import app.ui.AppConstants
import app.ui.AppLogger
import app.ui.ShareHelper
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import easy.co.il.easy3.R

object RemoteConfig
{
    // Test mode uses a much shorter minimum fetch interval so config changes show up quickly.
    private val cacheExpiration: Long =  if (AppConstants.isTestMode()) 10 else 31200
    private val LOG_TAG = RemoteConfig::class.java.simpleName

    // Lazily initialize the RemoteConfig instance only when it's first accessed
    private val lazyConfig = lazy {
        // Initialize a new RemoteConfig instance
        val config = Firebase.remoteConfig

        // Set the minimum fetch interval to the cache expiration duration to prevent unnecessary fetches
        config.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = cacheExpiration })

        // Set the default values for remote config using an XML file located in res/xml/remote_config_defaults
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        config
    }

    // Getter to access the RemoteConfig instance
    val remoteConfig: FirebaseRemoteConfig
        get() = lazyConfig.value

    // Function to get the log tag of the RemoteConfig class
    fun getTag(): String
    {
        return LOG_TAG
    }

    // Function to prepare default remote config values (currently empty)
    private fun prepareDefaults(context: Context)
    {

    }

    // Function to parse and apply experiments from a JSON file stored in assets
    private fun parseExperiments(context: Context)
    {
        // Any failure, including malformed JSON, is recorded and not rethrown, so the steps after
        // parsing still run.
        try {
            // Read JSON text from assets
            val jsonText = ShareHelper.readAssetText(context, "config/live_experiments.json")

            // Parse the JSON text into an array of LiveExperiment objects
            val experimentArray: Array<LiveExperiment> = Gson().fromJson(jsonText, Array<LiveExperiment>::class.java)

            // Convert the array to a list
            val experimentList = experimentArray.toList()

            val experiments: String

            // If no experiments are found, clear live experiments in Analytics
            if (experimentList.isEmpty()) {
                experiments = ""
                Analytics.getInstance(context).setLiveExperiments(experiments)
            } else {
                val keysBuilder = StringBuilder()
                // Iterate through the list of experiments
                for (re in experimentList) {
                    // Check if the experiment is enabled
                    if (remoteConfig.getBoolean(re.key)) {
                        // If enabled, append position and experimentID to the keysBuilder
                        keysBuilder.append(re.position.plus(JointConstants.SEPARATE_COMMA)).append(re.experimentID.plus(JointConstants.DIVIDE_COMMA))
                    }
                }

                // Remove the last character (comma or separator) from the keysBuilder
                if (keysBuilder.isNotEmpty()) keysBuilder.deleteCharAt(keysBuilder.length - 1)
                experiments = keysBuilder.toString()

                // Set live experiments in Analytics
                Analytics.getInstance(context).setLiveExperiments(experiments)
            }
        } catch (e: Throwable) {
            // Log any exceptions using Crashlytics
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun fetchAndActivate(context: Context) {
        val task: Task<Boolean> = remoteConfig.fetchAndActivate()
        task.addOnSuccessListener { updated ->
            AppLogger.logDebug(getTag(), if (updated) "values are newly fetched" else "values are stale")
            // Experiments are re-parsed after every fetch, whether or not the values changed.
            parseExperiments(context)
            prepareDefaults(context)
        }
    }

    fun isExperimentEnabled(key: String):Boolean {
        // In test mode with debug printing, every experiment reports enabled.
        return if (AppConstants.isTestMode() && AppConstants.appDebugPrinting) true else remoteConfig.getBoolean(key)
    }

    fun getJsonMap(key: String): HashMap<*, *> {
        // An unknown key returns the default value from remote_config_defaults, or an empty
        // string.
        val jsonStr = remoteConfig.getString(key)
        // Gson turns JSON numbers into Double. A blank value makes fromJson return null, which
        // fails the non-null declared type, and non-object JSON throws.
        val resMap: HashMap<*, *> = Gson().fromJson(jsonStr, HashMap::class.java)
        return resMap
    }

    fun getConfigString(key: String): String {
        return remoteConfig.getString(key)
    }
}
