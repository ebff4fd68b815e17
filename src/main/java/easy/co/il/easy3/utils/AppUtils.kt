/*
 * Collects small app-wide helpers: a one-time rate-us dialog that hands off to the Play in-app
 * review flow, regex checks for email addresses and phone numbers, the screen height, and a check
 * for whether a package is installed. The review dialog depends on a visit counter read from
 * AppTools and on a flag kept in the "easy_prefs_file" shared preferences. showInAppReview is
 * reached only from the dialog's positive button.
 */
package easy.co.il.easy3.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.util.Patterns
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.Analytics
import app.ui.AppTools
import easy.co.il.easy3.R
import java.util.regex.Pattern

object AppUtils {

    /**
     * Show a pop-up to leave review in the Play Store
     */
    fun showRateUsPopUp(activity: Activity) {
        val sp = activity.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
        // The dialog is offered only while "saw_review_popup" is false, and the dismiss listener
        // below sets that flag, so once the dialog closes it is never shown again.
        if (!sp.getBoolean("saw_review_popup", false)) {
            val useCnt = AppTools.getVisitCount(activity.applicationContext)
            // The user needs at least 10 recorded visits; with 9, nothing happens and the check
            // simply runs again on the next call.
            if (useCnt >= 10) {

                val d = AlertDialog.Builder(activity).setPositiveButton(activity.getString(R.string.leave_review_ok)) { _, _ ->
                    Analytics.getInstance(activity).trackMixpanelProperty("app_review", "action", "reviewed")
                    showInAppReview(activity)
                }.setNegativeButton(activity.getString(R.string.no_thanks)) { dialog, _ ->
                    dialog.dismiss()
                }.create()

                d.setTitle(activity.getString(R.string.care_to_leave_review))
                d.setMessage(activity.getString(R.string.leave_positive_review))
                // AlertDialog buttons dismiss the dialog, so this listener also runs after the
                // positive button and logs "dismissed" right after "reviewed".
                d.setOnDismissListener {
                    Analytics.getInstance(activity).trackMixpanelProperty("app_review", "action", "dismissed")
                    val editor = activity.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit()
                    editor.putBoolean("saw_review_popup", true)
                    editor.apply()
                }
                d.show()
            }
        }
    }

    private fun showInAppReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The review request is asynchronous. On failure, the exception, if there is one, goes to
        // Crashlytics and the user sees nothing.
        request.addOnCompleteListener { requestInfo ->
            if (requestInfo.isSuccessful) {
                val reviewInfo = requestInfo.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                }
            } else {
                requestInfo.exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
            }
        }
    }



    fun isValidEmailAddress(text: String): Boolean {
        val p = Patterns.EMAIL_ADDRESS
        return p.matcher(text).matches()
    }

    /**
     * The whole string must match: ten digits in 3-3-4 groups with an optional '-', '.' or '●'
     * between groups and optional parentheses around the first group. "555.123.4567" and
     * "(555)1234567" pass, but "(555) 123-4567" fails because a space is not an allowed separator.
     */
    fun isValidPhoneNumber(text: String): Boolean {
        val regex = "\\(?([0-9]{3})\\)?[-.●]?([0-9]{3})[-.●]?([0-9]{4})"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)
        return matcher.matches()
    }

    fun containsEmailAddress(text: String): Boolean {
        val p = Patterns.EMAIL_ADDRESS
        return p.matcher(text).find()
    }

    /**
     * find() accepts a match anywhere in the text, so "call 5551234567 today" returns true.
     */
    fun containsPhoneNumber(text: String): Boolean {
        val regex = "\\(?([0-9]{3})\\)?[-.●]?([0-9]{3})[-.●]?([0-9]{4})"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(text)
        return matcher.find()
    }

    fun getDeviceHeight(context: Context) : Int{
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    /**
     * NameNotFoundException means the package could not be found by name, and the method returns
     * false instead of letting the exception through.
     */
    fun checkAppInstalled(context: Context,packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


}
