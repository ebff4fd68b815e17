/*
 * Runs the Play in-app update flow for one activity and shows its prompts in a snackbar anchored
 * on container. checkForUpdate fetches update info asynchronously, and a remote experiment flag
 * decides whether it starts an immediate update or shows a custom flexible-update card. For
 * flexible updates an install-state listener is created first but registered only when the user
 * confirms; on DOWNLOADED it shows a restart card whose confirm calls completeUpdate. Shared
 * preferences in "easy_prefs_file" carry state across launches: the time and visit count read by
 * shouldAskForUpdate, and a lastKnownAppVersion marker that is reported to analytics once and then
 * cleared. The host activity must forward onActivityResult for the result toasts to appear.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.ui.Analytics
import app.ui.AppTools
import app.ui.binding.PlaceCardBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import easy.co.il.easy3.R

class AppUpdateFlow(
    private val activity: Activity,
    private val container: View
) {

    /**
     * One manager per instance; flow starts, listener registration and completeUpdate all go
     * through it, so the listener must be unregistered from this same manager.
     */
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Null until a flexible prompt is prepared; the listener lambda reads this field to unregister
     * itself, so it must already be assigned when callbacks arrive.
     */
    private var installListener: InstallStateUpdatedListener? = null

    companion object {
        /**
         * Passed to both update flows; onActivityResult ignores results carrying any other code.
         */
        private const val REQUEST_CODE = 1991

        /**
         * A stored marker of 0 means nothing is pending. A nonzero marker is reset to 0 before the
         * event is sent, so each stored marker is reported at most once.
         */
        private fun reportUpdateOutcome(context: Context) {
            val prefs = context.getSharedPreferences(
                "easy_prefs_file",
                Context.MODE_PRIVATE
            )
            val lastKnownVersion = prefs.getInt(
                "lastKnownAppVersion", 0
            )
            if (lastKnownVersion != 0) {
                prefs.edit()
                    .putInt("lastKnownAppVersion", 0)
                    .apply()

                // The stored value is compared against the literal 574. For example, a stored 570
                // logs "true", while a stored 574 or higher logs "false".
                if (lastKnownVersion < 574) {
                    Analytics.getInstance(context).trackEvent(
                        "app_update",
                        "update_success",
                        "true"
                    )
                } else {
                    Analytics.getInstance(context).trackEvent(
                        "app_update",
                        "update_success",
                        "false"
                    )
                }
            }
        }

        fun shouldAskForUpdate(context: Context): Boolean {
            // Runs before the experiment check, so a pending outcome is reported even when update
            // prompts are switched off.
            reportUpdateOutcome(context)

            if (!RemoteConfig.isExperimentEnabled("show_update_android")) {
                return false
            }

            val lastUpdateAsked = context.getSharedPreferences(
                "easy_prefs_file",
                Context.MODE_PRIVATE
            ).getLong("date_update_asked", 0)

            // With the default of 0, dateDiff equals the current epoch time, so a user who was
            // never asked passes the date test.
            val dateDiff = System.currentTimeMillis() - lastUpdateAsked

            val counter = context.getSharedPreferences(
                "easy_prefs_file",
                Context.MODE_PRIVATE
            ).getInt("counter_update_asked", -3)

            // The default of -3 lets a fresh install pass the visit test: a visit count of 1 gives
            // 1 - (-3) = 4, which is above 3.
            val counterDiff = AppTools.getVisitCount(context) - counter

            // 3*24*60*60*1000 is 259,200,000 ms. Both tests are strict, so exactly three days or
            // exactly three more visits still returns false.
            if (dateDiff > 3 * 24 * 60 * 60 * 1000L && counterDiff > 3) {
                val minUpdateVersion = RemoteConfig.getConfigString("min_update_version_android")
                if (!TextUtils.isEmpty(minUpdateVersion)) {
                    try {
                        // Returns true when the configured minimum parses to 574 or more. For
                        // example, "580" returns true, while "570" falls through to the list
                        // check; a non-numeric value is swallowed and also falls through.
                        if (574 <= minUpdateVersion.toInt()) {
                            return true
                        }
                    } catch (_: Throwable) {
                    }
                }

                val problematicVersions = RemoteConfig.getConfigString("problematic_versions_array_android")
                if (!TextUtils.isEmpty(problematicVersions)) {
                    // The split does not trim, so "570,574" matches, but "570, 574" yields " 574".
                    // toInt throws on that entry, and it is skipped.
                    for (versionStr in problematicVersions.split(",")) {
                        try {
                            if (574 == versionStr.toInt()) {
                                return true
                            }
                        } catch (_: Throwable) {
                        }
                    }
                }
            }

            // Reached when any gate fails or when neither config value matches 574.
            return false
        }
    }

    private fun showToast(resId: Int, duration: Int) {
        // Result and install callbacks can arrive after the activity is gone, so the toast is
        // skipped for a destroyed activity.
        if (!activity.isDestroyed) {
            Toast.makeText(activity, activity.getString(resId), duration).show()
        }
    }

    private fun createSnackbar(view: View): Snackbar {
        // Always anchored on container, whatever view is passed. LENGTH_INDEFINITE keeps it up
        // until a card button calls dismiss.
        val snackbar = Snackbar.make(container, "", Snackbar.LENGTH_INDEFINITE)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        // Removes the snackbar's own text and action and drops its background and padding, so only
        // the inflated card is visible.
        snackbarLayout.removeAllViews()
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(view, 0)
        return snackbar
    }

    private fun checkFlexibleUpdate(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // A null staleness counts as 5, so the card is shown when Play reports no staleness.
            // For example, 2 days stale skips this branch and reaches the next check, which
            // returns because the status is UPDATE_AVAILABLE rather than in progress.
            val updateAvailability = appUpdateInfo.clientVersionStalenessDays() ?: 5
            if (updateAvailability >= 5) {
                AppTools.markUpdateAsked(activity)
                registerInstallListener()
                showFlexibleSnackbar(appUpdateInfo)
                return
            }
        }

        // Second path: re-offers an update already in progress, but only if the flexible type is
        // allowed.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS ||
            !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            return
        }

        AppTools.markUpdateAsked(activity)
        registerInstallListener()
        showFlexibleSnackbar(appUpdateInfo)
    }

    private fun checkImmediateUpdate(appUpdateInfo: AppUpdateInfo) {
        // Starts on any available update, or on one in progress when the immediate type is
        // allowed. Staleness is not considered here.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
            (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))) {
            AppTools.markUpdateAsked(activity)

            Analytics.getInstance(activity).trackEvent(
                "app_update",
                "loaded",
                "mandatory"
            )

            // The marker is written before the flow starts, so the next shouldAskForUpdate reports
            // the outcome.
            activity.getSharedPreferences(
                "easy_prefs_file",
                Context.MODE_PRIVATE
            ).edit()
                .putInt("lastKnownAppVersion", 574)
                .apply()

            // Play takes over the screen, and the outcome returns through the activity's
            // onActivityResult with REQUEST_CODE.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                activity,
                REQUEST_CODE
            )
        }
    }

    private fun showRestartSnackbar() {
        // attachToRoot is false, so container only supplies layout params and the card is added to
        // the snackbar instead.
        val binding: PlaceCardBinding = DataBindingUtil.inflate(
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.place_card,
            container as ViewGroup,
            false
        )
        val view = binding.root
        val snackbar = createSnackbar(view)

        // Reuses the place_card fields: detailView serves as the confirm button and priceView as
        // the skip button.
        binding.statusView.text = activity.getString(R.string.app_update_restart_status)
        binding.nameView.text = activity.getString(R.string.app_update_restart_title)
        binding.detailView.text = activity.getString(R.string.app_update_restart_button)

        binding.detailView.setOnClickListener {
            Analytics.getInstance(activity).trackEvent(
                "app_update",
                "clicked",
                "confirm"
            )
            // The marker is written before completeUpdate, because completeUpdate installs the
            // downloaded update and restarts the app.
            activity.getSharedPreferences(
                "easy_prefs_file",
                Context.MODE_PRIVATE
            ).edit()
                .putInt("lastKnownAppVersion", 574)
                .apply()

            appUpdateManager.completeUpdate()
            snackbar.dismiss()
        }

        binding.priceView.setOnClickListener {
            Analytics.getInstance(activity).trackEvent(
                "app_update",
                "clicked",
                "skip"
            )
            snackbar.dismiss()
        }

        snackbar.show()

        // The "restart" load event is logged only after the card is shown.
        Analytics.getInstance(activity).trackEvent(
            "app_update",
            "loaded",
            "restart"
        )
    }

    private fun showFlexibleSnackbar(appUpdateInfo: AppUpdateInfo) {
        val binding: PlaceCardBinding = DataBindingUtil.inflate(
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.place_card,
            container as ViewGroup,
            false
        )
        val view = binding.root
        val snackbar = createSnackbar(view)

        binding.detailView.setOnClickListener {
            Analytics.getInstance(activity).trackEvent(
                "app_update",
                "clicked",
                "confirm"
            )

            // Registration happens only on confirm, so a user who taps skip never has the listener
            // registered.
            if (installListener != null) {
                appUpdateManager.registerListener(installListener!!)
            }

            // A flexible update downloads in the background; its progress reaches the listener,
            // and the user's accept or decline reaches onActivityResult.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                activity,
                REQUEST_CODE
            )
            snackbar.dismiss()
        }

        binding.priceView.setOnClickListener {
            Analytics.getInstance(activity).trackEvent(
                "app_update",
                "clicked",
                "skip"
            )
            snackbar.dismiss()
        }

        Analytics.getInstance(activity).trackEvent(
            "app_update",
            "loaded",
            "flexible"
        )

        snackbar.show()
    }

    // Only creates the listener; it is registered when the flexible update is confirmed.
    private fun registerInstallListener() {
        installListener = InstallStateUpdatedListener { installState ->
            if (activity.isDestroyed) {
                installListener?.let { appUpdateManager.unregisterListener(it) }
                return@InstallStateUpdatedListener
            }
            // Any other status, such as downloading or failed, is ignored.
            when (installState.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    showRestartSnackbar()
                }
                InstallStatus.INSTALLED -> {
                    if (installListener != null) {
                        // Unregisters after INSTALLED, so no further state callbacks reach this
                        // instance.
                        appUpdateManager.unregisterListener(installListener!!)
                    }
                    showToast(R.string.app_update_success_mandatory, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    fun checkForUpdate() {
        // The lookup is asynchronous and has no failure listener, so a failed fetch simply shows
        // nothing.
        val task = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                return@addOnSuccessListener
            }
            // The flag is read on every call and decides which flow runs.
            if (RemoteConfig.isExperimentEnabled("show_immediate_update_android")) {
                checkImmediateUpdate(appUpdateInfo)
            } else {
                checkFlexibleUpdate(appUpdateInfo)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (REQUEST_CODE == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The message is chosen by the flag's value when the result arrives.
                    if (RemoteConfig.isExperimentEnabled("show_immediate_update_android")) {
                        showToast(R.string.app_update_success_mandatory, Toast.LENGTH_SHORT)
                    } else {
                        showToast(R.string.app_update_success, Toast.LENGTH_SHORT)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    showToast(R.string.app_update_cancelled, Toast.LENGTH_SHORT)
                }
                // Any other result code shows no toast.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    showToast(R.string.app_update_error, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    fun checkForDownloadedUpdate() {
        val task = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartSnackbar()
            }
        }
    }
}
