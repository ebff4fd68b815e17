/*
 * Runs jobs queued by the app and sends what their extras describe to the server. The "action"
 * extra picks the work: geofence actions build a field map for the geofence call and track an
 * analytics event, and "notification" repeats a notification report using the extras that
 * scheduleNotificationJob stores. Any other action, or none, does nothing, and every job counts as
 * finished when onStartJob returns.
 */
package easy.co.il.easy3.services

import app.network.NetworkRepository
import app.ui.Analytics
import easy.co.il.easy3.features.login.LoginManager

import android.app.job.JobParameters
import android.app.job.JobService

import androidx.work.Configuration

class EasyJobService : JobService() {
    init {
        // Job ids scheduled by the app are drawn from this range
        Configuration.Builder().setJobSchedulerJobIdRange(0, 100000)
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val bundle = jobParameters.extras
        val action = bundle.getString("action")
        if (action != null) {
            when (action) {
                "geofence", "geofence2" -> {
                    // lat and lng are always in the map, as "" when absent; the optional keys
                    // below are added only when non-empty.
                    val geofencesMap: HashMap<String, String> = hashMapOf(
                        "action" to action,
                        // Accept possibly null values from bundle and coerce to empty string for Map<String,String>
                        "lat" to (bundle.getString("lat") ?: ""),
                        "lng" to (bundle.getString("lng") ?: "")
                    )
                    // Add other keys only if they are non-empty
                    bundle.getString("rad", "")
                        .takeIf { it.isNotEmpty() }
                        ?.let { geofencesMap["rad"] = it }
                    bundle.getString("accuracy", "")
                        .takeIf { it.isNotEmpty() }
                        ?.let { geofencesMap["accuracy"] = it }
                    bundle.getString("dwelltime", "")
                        .takeIf { it.isNotEmpty() }
                        ?.let { geofencesMap["dwelltime"] = it }
                    bundle.getString("georadius", "")
                        .takeIf { it.isNotEmpty() }
                        ?.let { geofencesMap["georadius"] = it }
                    // datetime may be null
                    geofencesMap["datetime"] = bundle.getString("datetime") ?: ""
                    // bizid might be empty
                    bundle.getString("bizid", "")
                        .takeIf { it.isNotEmpty() }
                        ?.let { geofencesMap["bizid"] = it }

                    NetworkRepository.sendUserEnteredGeofence(applicationContext, geofencesMap)
                    // The analytics arrays take the raw bundle values, so lat or lng may be null
                    // here, while the map above holds "".
                    Analytics.getInstance(applicationContext).trackMixpanelArrays(
                        "geofence-added", arrayOf("action", "lat", "lng"),
                        arrayOf(action, bundle.getString("lat"), bundle.getString("lng"))
                    )
                }
                "notification" ->
                    NetworkRepository.sendNotificationAction(
                        LoginManager.getUid(applicationContext), bundle.getInt("user-action"),
                        bundle.getString("notificationid")
                    )
            }
        }
        // false tells JobScheduler the work finished inside this call, so jobFinished is not
        // expected. Network calls started above are not awaited by the job.
        return false
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        return false // Answers the question: "Should this job be retried?"
    }

    companion object
}
