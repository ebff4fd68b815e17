/*
 * Runs onboarding as a fixed chain of three dialogs: location, then notifications, then login,
 * shown over a dark overlay added to the activity's decor view. showOnBoarding picks a translation
 * version, which every step needs, sets the process flag and starts the location step. Each finish
 * method records its prompt as seen, dismisses its dialog and calls the next show method. A show
 * method may jump straight to its own finish when the permission is already held, or when the
 * prompt was seen and showagain is off. The end of the login step removes the overlay, persists
 * the seen flags, asks for location again if it was skipped, and notifies the listener.
 */
package easy.co.il.easy3.features.onboarding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.core.PermissionUtils
import easy.co.il.easy3.R
import app.ui.Analytics
import app.ui.AppTools
import app.ui.showDialogSafely
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.home.HomePageActivity

class OnBoardingManager(val activity: BaseActivity, val listener: IListener, val data: OnBoardingModel) :
        OnBoardingNotificationDialog.IListener,
        OnBoardingLocationDialog.IListener,
        OnBoardingLoginDialog.IListener {

    /**
     * One host can receive callbacks from all three dialogs plus the end of the whole chain.
     */
    interface IListener : OnBoardingNotificationDialog.IListener, OnBoardingLocationDialog.IListener, OnBoardingLoginDialog.IListener {
        fun onOnBoardingFinished()
    }

    /**
     * Created once per manager and reused, so adding and removing always act on the same view.
     */
    private val blackBackground: View = View(activity)
    private var notificationPermissionDialogFragment: OnBoardingNotificationDialog? = null
    private var locationPermissionDialogFragment: OnBoardingLocationDialog? = null
    private var loginDialogFragment: OnBoardingLoginDialog? = null
    /**
     * Set only in showOnBoarding; the show methods read it, so calling them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var version: String

    companion object {
        fun isOnBoardingActivity(act: Activity) =
                act is HomePageActivity || act is BizListActivity || act is BelroDorActivity

        /**
         * True only while onboarding is not marked seen, and only on a first visit or while a run
         * is still flagged as in progress.
         */
        fun isOnBoardingSupported(activity: Activity): Boolean {
            if (!AppTools.wasOnBoardingSeen(activity)) {
                if (AppTools.isFirstVisit(activity)) return true
                if (AppTools.wasOnBoardingProcess(activity)) return true
            }
            return false
        }

        fun isSupportedVersion(version: String?): Boolean {
            return "a" == version
        }
    }

    /**
     * An exact match wins; otherwise the first entry whose version passes isSupportedVersion is
     * used. For example, stored "b" with versions [a, b] gives "b", stored "c" with [b, a] gives
     * "a", and with no match the result is null.
     */
    private fun getSupportedVersion(version: String?, versions: List<VersionTranslations>): String? {
        for (versionTranslations in versions) {
            if (versionTranslations.version == version) return versionTranslations.version }
        for (versionTranslations in versions) {
            if (isSupportedVersion(versionTranslations.version)) return versionTranslations.version }
        return null
    }

    /**
     * A skipped location step triggers one more location permission request here, after the
     * overlay is gone, and the flag is cleared so it happens once.
     */
    private fun onBoardingFinished() {
        removeDarkBackground()
        if (locationSkipped) {
            locationSkipped = false
            PermissionUtils.ensureLocationPermission(activity, false)
        }
        listener.onOnBoardingFinished()
    }

    /**
     * Set by an explicit skip, or when the location step ends without permission granted.
     */
    private var locationSkipped = false
    fun onLocationProcessFinished() {
        if (!PermissionUtils.hasLocationPermission(activity)) locationSkipped = true
        AppTools.setLocationPromptSeen(activity)
        locationPermissionDialogFragment?.dismissAllowingStateLoss()
        showNotificationPermissionDialog()
    }

    /**
     * Like the other finish methods, it records the prompt, dismisses the dialog if one was
     * created, and moves on to the next step.
     */
    fun onNotificationProcessFinished() {
        AppTools.setPushPromptSeen(activity)
        notificationPermissionDialogFragment?.dismissAllowingStateLoss()
        showLoginDialog()
    }

    private fun onLoginProcessFinished() {
        AppTools.setLoginPromptSeen(activity)
        loginDialogFragment?.dismissAllowingStateLoss()
        onBoardingFinished()
    }

    private fun addDarkBackground() {
        // FrameLayout.LayoutParams extends MarginLayoutParams, which allows the cast below that
        // sets the top margin.
        blackBackground.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        blackBackground.setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_background))
        try {
            val window: Window = activity.window

            val mContentView = window.decorView as ViewGroup
            // The top margin equals the system status bar height, so the status bar stays
            // uncovered. When that resource is not found, no overlay is added. Any error is
            // swallowed and onboarding goes on without the overlay.
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                val statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
                val layoutParams: ViewGroup.MarginLayoutParams = blackBackground.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, statusBarHeight, 0, 0)
                mContentView.addView(blackBackground)
            }
        } catch (err: Throwable) { }
    }

    /**
     * Besides removing the overlay, this clears the in-progress flag and marks onboarding seen, so
     * both the finish and hide paths persist completion.
     */
    private fun removeDarkBackground() {
        try {
            val window: Window = activity.window
            val mContentView = window.decorView as ViewGroup
            mContentView.removeView(blackBackground)
            AppTools.setOnBoardingProcess(activity, false)
            AppTools.setOnBoardingSeen(activity)
        } catch (err: Throwable) { }
    }

    private fun showLocationPermissionDialog() {
        // Skipped when permission is already granted, or when the prompt was seen and
        // location.showagain is false.
        if (PermissionUtils.hasLocationPermission(activity) || (AppTools.wasLocationPromptSeen(activity) && !data.location.showagain)) {
            onLocationProcessFinished() }
        else {
            val fm = activity.supportFragmentManager
            val translations: VersionTranslations? = data.location.translations.getVersion(version)
            locationPermissionDialogFragment = OnBoardingLocationDialog.newInstance(translations)
            locationPermissionDialogFragment?.show(fm, null)
            Analytics.getInstance(activity).trackMixpanelProperty("onboarding", "location_loaded", "true")
        }
    }

    private fun showNotificationPermissionDialog() {
        // Below Android 13 the step is finished at once. From 13 on, the dialog shows when the
        // prompt was never seen, or when it was seen and push.showagain is true.
        if (PermissionUtils.isAndroid13OrLater()) {
            if (AppTools.wasPushPromptSeen(activity)) {
                if ( data.push.showagain) {
                    val fm = activity.supportFragmentManager
                    val translations: VersionTranslations? = data.push.translations.getVersion(version)
                     notificationPermissionDialogFragment = OnBoardingNotificationDialog.newInstance(translations)
                     notificationPermissionDialogFragment?.showDialogSafely(fm, null)
                    Analytics.getInstance(activity).trackMixpanelProperty("onboarding", "notifications_loaded", "true")
                } else onNotificationProcessFinished() } else {
                val fm = activity.supportFragmentManager
                val translations: VersionTranslations? = data.push.translations.getVersion(version)
                notificationPermissionDialogFragment = OnBoardingNotificationDialog.newInstance(translations)
                notificationPermissionDialogFragment?.showDialogSafely(fm, null)
                Analytics.getInstance(activity).trackMixpanelProperty("onboarding", "notifications_loaded", "true") } } else onNotificationProcessFinished()

    }

    private fun showLoginDialog() {
        // Same rule as the other steps: a seen prompt is shown again only when login.showagain is
        // true.
        if (AppTools.wasLoginPromptSeen(activity) && !data.login.showagain) {
            onLoginProcessFinished() }
        else {
            val fm = activity.supportFragmentManager
            val translations: VersionTranslations? = data.login.translations.getVersion(version)
            loginDialogFragment = OnBoardingLoginDialog.newInstance(translations)
            Analytics.getInstance(activity).trackMixpanelProperty("onboarding", "Login_suggestion_loaded", "true")
            loginDialogFragment?.showDialogSafely(fm, null)
        }
    }

    /**
     * Marks the skip explicitly, because finishing alone would not set the flag if permission had
     * been granted meanwhile.
     */
    override fun onLocationPermissionSkipped() {
        locationSkipped = true
        onLocationProcessFinished()
    }

    override fun onNotificationPermissionSkipped() {
        onNotificationProcessFinished()
    }

    override fun onLoginPermissionSkipped() {
        onLoginProcessFinished()
    }

    fun showOnBoarding() {
        // Runs only when enabled, and only when onboarding was never seen or showagain forces it.
        if (data.enabled && (!AppTools.wasOnBoardingSeen(activity) || data.showagain)) {
            addDarkBackground()
            val version = AppTools.getOnBoardingVersion(activity)
            // On the first run, the default version "a" is stored and reported to analytics. Later
            // runs reuse the stored version.
            if (version == null) {
                this.version = "a"
                AppTools.setOnBoardingVersion(activity, "a")
                Analytics.getInstance(activity).setOnboardingType(this.version)
            }
            else this.version = version
            // The version is checked only against the location translations; the result is then
            // used to look up the push and login texts too.
            val versions = getSupportedVersion(this.version, data.location.translations.versions)
            if (versions != null) {
                AppTools.setOnBoardingProcess(activity, true)
                this.version = versions
                showLocationPermissionDialog()
            } else {
                // With no supported version no dialog can show, so onboarding ends at once and
                // the overlay is removed.
                onBoardingFinished()
            }

        }
    }

    /**
     * Removes the overlay and persists the seen flags even when the chain has not reached its end.
     */
    fun hideOnBoarding() {
        removeDarkBackground()
        loginDialogFragment?.dismiss()
        notificationPermissionDialogFragment?.dismiss()
        locationPermissionDialogFragment?.dismiss()
    }

    /**
     * A fragment that was never created counts as not visible.
     */
    fun isOnBoardingVisible() =
        locationPermissionDialogFragment?.isVisible == true ||
                notificationPermissionDialogFragment?.isVisible == true ||
                loginDialogFragment?.isVisible == true

    /**
     * Sets the global login and user change flags before ending the login step.
     */
    override fun onLoginFinished() {
        AppTools.loginStateChanged = true
        AppTools.userStateChanged = true
        onLoginProcessFinished()
    }
}
