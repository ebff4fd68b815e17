/*
 * Home-screen widget provider that logs analytics events when the widget is added or removed. On
 * every update it binds the home, search and voice-search buttons to pending intents that open
 * SplashActivity with widget extras. Subclasses change the layout through createRemoteViews and
 * the reported type through widgetType. The lifecycle hooks and buildClickParams all read
 * widgetType, so each event and click map carries the subclass's type.
 */
package easy.co.il.easy3.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.ui.Analytics
import app.ui.getActivityPendingIntent
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.SplashActivity

open class EasyWidget : AppWidgetProvider() {

    /**
     * Goes under the "type" key of every analytics map this class builds; the large subclass
     * reports "categories" instead.
     */
    open val widgetType: String
        get() = "search_bar"

    open fun createRemoteViews(context: Context): RemoteViews {
        return RemoteViews(context.packageName, R.layout.search_widget)
    }

    /**
     * The framework calls this when the last widget of this provider is removed, so one removal
     * event covers all instances.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        val parameters = HashMap<String, String>()
        parameters["type"] = widgetType
        Analytics.getInstance(context).trackMixpanelMap("widget-removed", parameters)
    }

    /**
     * Called when the first widget of this provider is placed, so adding more instances sends no
     * further events.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        val parameters = HashMap<String, String>()
        parameters["type"] = widgetType
        Analytics.getInstance(context).trackMixpanelMap("widget-added", parameters)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            // The three intents differ only in extras, which Android's intent matching ignores, so
            // the distinct second argument (0, 1, 2, the same as WIDGET_ID) is what keeps their
            // pending intents apart.
            val searchIntent = Intent(context, SplashActivity::class.java)
            searchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            searchIntent.putExtra(FROM_WIDGET_EXTRA, true)
            searchIntent.putExtra(WIDGET_ID, 0)
            searchIntent.putExtra(WIDGET_MIXPANEL, buildClickParams("search"))
            val pendingSearchIntent = getActivityPendingIntent(context, 0, searchIntent, PendingIntent.FLAG_UPDATE_CURRENT)


            val voiceSearchIntent = Intent(context, SplashActivity::class.java)
            voiceSearchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            voiceSearchIntent.putExtra(FROM_WIDGET_EXTRA, true)
            // This flag is the only extra besides the id and the click map that tells voice search
            // apart from plain search.
            voiceSearchIntent.putExtra("voice_search", true)
            voiceSearchIntent.putExtra(WIDGET_ID, 1)
            voiceSearchIntent.putExtra(WIDGET_MIXPANEL, buildClickParams("voice_search"))
            val pendingVoiceSearchIntent = getActivityPendingIntent(context, 1, voiceSearchIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val homeIntent = Intent(context, SplashActivity::class.java)
            homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            homeIntent.putExtra(FROM_WIDGET_EXTRA, true)
            homeIntent.putExtra(WIDGET_ID, 2)
            homeIntent.putExtra(WIDGET_MIXPANEL, buildClickParams("home"))
            val pendingHomeIntent = getActivityPendingIntent(context, 2, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            // Built again for each widget id; the large subclass's layout already has category
            // handlers set, so it must also contain the home, search and voice_search views.
            val views = createRemoteViews(context)
            views.setOnClickPendingIntent(R.id.home, pendingHomeIntent)
            views.setOnClickPendingIntent(R.id.search, pendingSearchIntent)
            views.setOnClickPendingIntent(R.id.voice_search, pendingVoiceSearchIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * For example, buildClickParams("home") on EasyWidgetLarge returns {clicked=home,
     * type=categories}.
     */
    fun buildClickParams(clickedSource: String): HashMap<String, String> {
        val parameters = HashMap<String, String>()
        parameters["clicked"] = clickedSource
        parameters["type"] = widgetType
        return parameters
    }

    companion object {
        /**
         * Extra keys that SplashActivity reads to tell a widget launch apart and to pick up the
         * click's analytics map.
         */
        const val WIDGET_ID = "id"
        const val FROM_WIDGET_EXTRA = "from_widget"
        const val WIDGET_MIXPANEL = "mixpanel"
    }
}
