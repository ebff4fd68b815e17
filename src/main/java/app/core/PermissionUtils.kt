/*
 * Checks and requests runtime permissions for phone calls, camera, location, notifications and
 * phone state from one place. Each request method first checks the current grant and then calls
 * ActivityCompat.requestPermissions with its own request code: 3 for calls, 2 for camera, 1 for
 * location, 6 for notifications and 5 for phone state. The answer arrives later in the activity's
 * permission callback, not here. When Android reports that a rationale should be shown, the
 * location and notification paths either explain in a dialog or send the user straight to the
 * system settings screen. lastPhone and lastBizid are shared mutable state written by the call
 * request.
 */
package app.core

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui.Analytics
import app.ui.AppTools
import easy.co.il.easy3.R

/**
 * Utility for managing app permissions in a central place.
 * Handles camera, location, and call permissions.
 */
object PermissionUtils {

    /**
     * Check if the app has call phone permission.
     */
    @JvmStatic
    fun hasCallPhonePermission(activity: Activity): Boolean {
        // Returns true only when CALL_PHONE is currently granted.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Holds the number from the most recent call permission request. It is written only when
     * permission was missing and is never cleared here, so it can still hold a value from an
     * earlier request.
     */
    @JvmField
    var lastPhone: String = ""
    @JvmField
    var lastBizid: String = ""

    /**
     * Request call phone permission, remembering the number and business id.
     */
    @JvmStatic
    fun requestCallPhone(activity: FragmentActivity, phone: String, bizid: String) {
        // When permission is already granted, nothing is requested and neither stored field
        // changes.
        if (!hasCallPhonePermission(activity)) {
            lastPhone = phone
            lastBizid = bizid
            // Returns at once; the user's answer arrives under request code 3.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CALL_PHONE),
                3
            )
        }
    }

    /**
     * Check if the app has camera permission.
     */
    @JvmStatic
    fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request camera permission if not granted yet.
     */
    fun requestCameraPermission(activity: Activity) {
        if (!hasCameraPermission(activity)) {
            // Asks only when the permission is missing; the answer arrives under request code 2.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                2
            )
        }
    }

    private fun openAppSettings(context: Context) {
        // Sets the AppTools.setOpenLocationSettings flag to true before leaving the app.
        AppTools.setOpenLocationSettings(context, true)

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package URI points the details screen at this app.
        intent.data = Uri.parse("package:${context.packageName}")
        // NEW_TASK allows starting from a non-activity context, and NO_HISTORY with
        // EXCLUDE_FROM_RECENTS keeps the settings screen out of the back stack and the recents
        // list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }

    /**
     * Check if the app has location permissions.
     */
    @JvmStatic
    fun hasLocationPermission(context: Context?): Boolean {
        // A null context gives false. Fine and coarse must both be granted, so a user who allowed
        // only approximate location counts as not granted.
        return context != null &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request location permissions with explanation.
     * @return true if location is enabled and permissions are granted
     */
    @JvmStatic
    fun ensureLocationPermission(activity: Activity, require: Boolean, analyticsLabel: String? = null): Boolean {
        // Returns false whenever a request, dialog or settings screen was started, because the
        // user's answer arrives later and the caller must check again.
        if (!hasLocationPermission(activity)) {
            when {
                // Only on API 29 exactly is background location requested together with fine and
                // coarse.
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ),
                        1
                    )
                }
                // On API 33 and up, when a rationale is due, a required request gets an
                // explanatory dialog, while an optional one goes straight to app settings. Below
                // API 33 this case falls through and the request is simply made again.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                    if (require) {
                        AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.location_permission_title))
                            .setMessage(activity.getString(R.string.location_permission_message))
                            .setPositiveButton(activity.getString(R.string.location_permission_allow)) { _, _ ->
                                Analytics.getInstance(activity).trackEvent("location", "location_clicked", "confirm")
                                // The dialog does not re-request the permission; its positive
                                // button opens app settings.
                                openAppSettings(activity)
                            }
                            .setNegativeButton(activity.getString(R.string.location_permission_deny)) { _, _ ->
                                Analytics.getInstance(activity).trackEvent("location", "location_clicked", "skip")
                            }.create().show()

                        // The load event is sent only when a label is passed, and only after the
                        // dialog is shown.
                        if (analyticsLabel != null) {
                            Analytics.getInstance(activity).trackEvent("location", "location_loaded", analyticsLabel)
                        }
                    } else {
                        openAppSettings(activity)
                    }
                }
                else -> {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        1
                    )
                }
            }
            // Returns false whatever the user later chooses.
            return false
        }

        // With permission granted but the location provider off, location settings are opened and
        // false is returned.
        if (!LocationTracker.isProviderEnabled()) {
            LocationTracker.openLocationSettings(activity)
            return false
        }

        return true
    }

    private fun openNotificationSettings(context: Context) {
        val intent: Intent
        // API 26 and up has a dedicated notification settings screen; older versions fall back to
        // the app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + context.packageName)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }

    /**
     * Request notification permission (Android 13+).
     */
    @JvmStatic
    fun requestNotificationPermission(activity: Activity, require: Boolean) {
        // Below API 33 there is no runtime notification permission, so the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                // No rationale is due both before the first request and after a permanent denial,
                // so in the second case the system may deny this request without showing anything.
                !activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        6
                    )
                }
                // When a rationale is due and the permission is required, a dialog is shown; its
                // deny button has no listener and only closes it.
                require -> {
                    AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.notification_permission_title))
                        .setMessage(activity.getString(R.string.notification_permission_message))
                        .setPositiveButton(activity.getString(R.string.notification_permission_allow)) { _, _ ->
                            openNotificationSettings(activity)
                        }
                        .setNegativeButton(activity.getString(R.string.notification_permission_deny), null)
                        .create().show()
                }
                else -> {
                    // When a rationale is due and the permission is optional, the settings screen
                    // opens without explanation.
                    openNotificationSettings(activity)
                }
            }
        }
    }

    /**
     * Check if the device is running Android 13 or later.
     */
    fun isAndroid13OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Check if we have phone state permission.
     */
    @JvmStatic
    fun hasPhoneStatePermission(activity: Activity): Boolean {
        // Returns true only when READ_PHONE_STATE is currently granted.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request phone state permission
     */
    fun requestPhoneStatePermission(activity: FragmentActivity) {
        // Request permission
        if (!PermissionUtils.hasPhoneStatePermission(activity)) {
            // The user's answer arrives under request code 5.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                5
            )
        }
    }
}
