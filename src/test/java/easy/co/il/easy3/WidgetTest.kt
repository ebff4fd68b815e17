package easy.co.il.easy3

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import easy.co.il.easy3.activities.SplashActivity
import easy.co.il.easy3.widgets.EasyWidget
import easy.co.il.easy3.widgets.EasyWidgetLarge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets as the launcher shows them, their taps, and the menu's request to pin one. */
class WidgetTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun widgetTapsStartTheLauncherWithTheirExtrasAndTheMenuPinsTheLargeWidget() {
        AppRun.startProcess()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val search = widgets.getViewFor(widgets.createWidget(EasyWidget::class.java, R.layout.search_widget))
        search.findViewById<View>(R.id.search).performClick()
        var opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals(true to 0, opened.getBooleanExtra("from_widget", false) to opened.getIntExtra("id", -1))

        val large = widgets.getViewFor(widgets.createWidget(EasyWidgetLarge::class.java, R.layout.search_widget_large))
        large.findViewById<View>(R.id.cafes).performClick()
        opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals("https://app.example/list/Cafes?from=widget", opened.dataString)
        assertEquals(mapOf("clicked" to "cat_cafes", "type" to "categories"), opened.getSerializableExtra("mixpanel"))

        val home = AppRun.launch()
        val launcher = AppWidgetManager.getInstance(home)
        shadowOf(launcher).setRequestPinAppWidgetSupported(true)
        AppRun.tap(home.window.decorView, home.getString(R.string.add_widget))
        assertEquals(1, launcher.getAppWidgetIds(ComponentName(app, EasyWidgetLarge::class.java)).size)
    }
}
