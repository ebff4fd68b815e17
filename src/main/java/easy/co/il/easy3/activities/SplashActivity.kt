package easy.co.il.easy3.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.network.NetworkRepository
import app.network.ResourceStatus
import app.ui.Analytics
import app.ui.AppTools
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.features.onboarding.OnBoardingManager
import easy.co.il.easy3.features.onboarding.OnBoardingNetwork
import easy.co.il.easy3.screens.home.HomePageActivity
import easy.co.il.easy3.screens.search.SearchActivity
import easy.co.il.easy3.widgets.EasyWidget

/**
 * The launcher. Hands on to the home screen with the extras of the widget or notification that
 * started it, adding the redirect-action and url that HomePageActivity follows.
 */
class SplashActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppTools.incrementVisitCount(this)
        val extras = intent.extras ?: Bundle()
        val home = Intent(this, HomePageActivity::class.java).putExtras(extras)
        val fromWidget = extras.getBoolean(EasyWidget.FROM_WIDGET_EXTRA, false)
        if (fromWidget) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            (extras.getSerializable(EasyWidget.WIDGET_MIXPANEL) as? HashMap<String, String>)?.let {
                Analytics.getInstance(this).trackMixpanelMap("widget-clicked", it)
            }
            // A category shortcut carries its list page as the data URI.
            intent.dataString?.let {
                home.putExtra(HomePageActivity.URL_EXTRA, it)
                home.putExtra(HomePageActivity.REDIRECT_ACTION_EXTRA, BIZLIST)
            }
        } else if (extras.getString("source") == "notification") {
            Analytics.getInstance(this).trackMixpanelEventWithProps("notification", extras.getString("mixpanelpayload"),
                    arrayOf("notification-type", "action"), arrayOf("default", "clicked"))
            NetworkRepository.sendNotificationAction(LoginManager.getUid(this), 3, extras.getString("notificationid"))
            NOTIFICATION_REDIRECTS[extras.getString("action")]?.let {
                home.putExtra(HomePageActivity.REDIRECT_ACTION_EXTRA, it)
            }
        }
        // The widget's search and voice search buttons open search above the home screen.
        val search = if (fromWidget && (extras.getInt(EasyWidget.WIDGET_ID, -1) == 0 || extras.getBoolean(SearchActivity.OPEN_VOICE_SEARCH_EXTRA, false)))
            Intent(this, SearchActivity::class.java).putExtras(extras) else null
        // Onboarding (on a first start) shows the dialogs of the server's onboarding data.
        if (OnBoardingManager.isOnBoardingSupported(this))
            OnBoardingNetwork.getOnBoardingData(this).observeForever { result ->
                if (result.status == ResourceStatus.LOADING) return@observeForever
                result.data?.let { home.putExtra(AppTools.ON_BOARDING, it) }
                start(home, search)
            }
        else
            start(home, search)
    }

    private fun start(home: Intent, search: Intent?) {
        if (search != null)
            startActivities(arrayOf(home, search))
        else
            startActivity(home)
        finish()
    }

    companion object {
        private const val BIZLIST = 8

        /** Notification action -> the redirect-action HomePageActivity follows. */
        private val NOTIFICATION_REDIRECTS = mapOf(
                "redirect_owners" to 1, "profile" to 2, "chat" to 3, "contact" to 4, "coupons" to 5,
                "easypay" to 6, "belrodor" to 7, "leavereview" to 7, "reportbizclosed" to 7,
                "bizlist" to BIZLIST, "easywebview" to 9)
    }
}
