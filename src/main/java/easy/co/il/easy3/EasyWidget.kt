/*
 * Builds the home-screen widget: for each placed instance it inflates one layout and wires the
 * logo tap to the home screen and the search bar and microphone taps to the search screen, the
 * microphone adding a voice_search extra. The request codes do not depend on the widget id, so all
 * instances share the same three pending intents. onEnabled and onDisabled log an analytics event
 * when the first instance is added and the last one removed.
 */
package easy.co.il.easy3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import app.ui.Analytics

/**
 * Implementation of App Widget functionality.
 */
class EasyWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val intent =  Intent(context, easy.co.il.easy3.screens.search.SearchActivity::class.java)
            // NEW_TASK lets the activity start from the widget's non-activity context, and
            // CLEAR_TOP reuses an existing instance in the task instead of stacking another.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("from_widget", true)

            val pending =PendingIntent.getActivity(context,
                SEARCH_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

            val intent1 =  Intent(context, easy.co.il.easy3.screens.search.SearchActivity::class.java)
            intent1.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent1.putExtra("from_widget", true)
            intent1.putExtra("voice_search",true)
            val pending_voice =PendingIntent.getActivity(context,
                SEARCH_VOICE_REQUEST_CODE,
                intent1,
                PendingIntent.FLAG_UPDATE_CURRENT)

            val intent2 =  Intent(context, easy.co.il.easy3.screens.home.HomePageActivity::class.java)
            intent2.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent2.putExtra("from_widget", true)
            val pending_home =PendingIntent.getActivity(context,
                HOME_REQUEST_CODE,
                intent2,
                PendingIntent.FLAG_UPDATE_CURRENT)


            // Construct the RemoteViews object
            val views = RemoteViews(context.packageName, R.layout.easy_appwidget_v1)
            views.setOnClickPendingIntent(R.id.easy_logo,pending_home)
            views.setOnClickPendingIntent(R.id.widget_searchview_layout, pending)
            views.setOnClickPendingIntent(R.id.mic, pending_voice)

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    companion object {
        /**
         * Distinct codes keep the two SearchActivity pending intents apart, because intents
         * differing only in extras match as the same PendingIntent; with a shared code,
         * FLAG_UPDATE_CURRENT would make the plain search tap carry voice_search=true too.
         */
        const val SEARCH_REQUEST_CODE: Int = 0
        const val SEARCH_VOICE_REQUEST_CODE: Int = 1
        const val HOME_REQUEST_CODE: Int = 2

    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Analytics.getInstance(context).trackMixpanelEvent("widget-added")
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Analytics.getInstance(context).trackMixpanelEvent("widget-removed")
    }
}
