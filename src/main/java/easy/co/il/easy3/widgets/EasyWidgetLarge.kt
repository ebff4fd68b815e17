/*
 * Larger widget variant that reports type "categories" and inflates its own layout. Besides the
 * three base buttons that onUpdate adds, it binds four category buttons. Each category button
 * opens SplashActivity with a category list URL as the intent data, plus the same widget extras
 * and ids 3 to 6.
 */
package easy.co.il.easy3.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.ui.getActivityPendingIntent
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.SplashActivity

class EasyWidgetLarge : EasyWidget() {
    override val widgetType: String
        get() = "categories"

    override fun createRemoteViews(context: Context): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.search_widget_large)
        // Each URL ends with from=widget, so the opened list can tell it came from the widget.
        val lowerCaseUrl = "https://app.example/list/Restaurants-and-Fast-Food?from=widget"
        views.setOnClickPendingIntent(R.id.restaurants, createCategoryIntent(context, lowerCaseUrl, 3, "restaurants"))

        val cafes = "https://app.example/list/Cafes?from=widget"
        views.setOnClickPendingIntent(R.id.cafes, createCategoryIntent(context, cafes, 4, "cafes"))

        val atm = "https://app.example/list/ATMs?from=widget"
        views.setOnClickPendingIntent(R.id.atm, createCategoryIntent(context, atm, 5, "atm"))


        val kiosks = "https://app.example/list/Kiosks-and-Convenience-Stores?from=widget"
        views.setOnClickPendingIntent(R.id.kiosks, createCategoryIntent(context, kiosks, 6, "kiosks"))
        return views
    }

    /**
     * The id serves both as the WIDGET_ID extra and as the pending intent's second argument;
     * cafes, for example, gets id 4 and the click value "cat_cafes". Ids 3 to 6 stay clear of the
     * base class's 0 to 2.
     */
    private fun createCategoryIntent(context: Context, url: String, id: Int, category: String): PendingIntent {
        val restaurantsIntent =
                Intent(context, SplashActivity::class.java)
        restaurantsIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        restaurantsIntent.data = Uri.parse(url)
        restaurantsIntent.putExtra(FROM_WIDGET_EXTRA, true)
        restaurantsIntent.putExtra(WIDGET_ID, id)
        restaurantsIntent.putExtra(WIDGET_MIXPANEL, buildClickParams("cat_$category"))
        return getActivityPendingIntent(context, id,
                restaurantsIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object
}
