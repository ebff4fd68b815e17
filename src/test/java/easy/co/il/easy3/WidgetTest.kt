/*
 * Tests of the app's two home-screen widgets. Each widget is created through the AppWidgetManager
 * shadow and added to a real window so taps reach it. A tap must start SplashActivity with the
 * widget's extras or data, and the menu's add-widget item must pin a large widget. The last test
 * follows a cafes tap through to the list at a set device location.
 */
package easy.co.il.easy3

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.view.WindowManager
import easy.co.il.easy3.activities.SplashActivity
import easy.co.il.easy3.widgets.EasyWidget
import easy.co.il.easy3.widgets.EasyWidgetLarge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home-screen widgets as the launcher shows them, their taps, and the menu's request to pin one. */
class WidgetTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The launcher shows the widget on the home screen (a window of its own), where the user taps it. */
    private fun onHomeScreen(widget: View): View {
        // An overlay window attaches the widget view so that it gets laid out and can take taps.
        app.getSystemService(WindowManager::class.java).addView(widget, WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.OPAQUE))
        // Idling the main looper runs the layout pass before the caller taps.
        shadowOf(Looper.getMainLooper()).idle()
        return widget
    }

    @Test
    fun widgetTapsStartTheLauncherWithTheirExtrasAndTheMenuPinsTheLargeWidget() {
        // Only the process is started, with no activity, so the intents a widget starts are
        // recorded on the application.
        AppRun.startProcess()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val search = widgets.getViewFor(widgets.createWidget(EasyWidget::class.java, R.layout.search_widget))
        AppRun.tap(onHomeScreen(search), R.id.search)
        var opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        // The pair is compared as a whole. The defaults, false and -1, would show up if either
        // extra were missing.
        assertEquals(true to 0, opened.getBooleanExtra("from_widget", false) to opened.getIntExtra("id", -1))

        val large = widgets.getViewFor(widgets.createWidget(EasyWidgetLarge::class.java, R.layout.search_widget_large))
        AppRun.tap(onHomeScreen(large), R.id.cafes)
        opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals("https://app.example/list/Cafes?from=widget", opened.dataString)
        // The mixpanel extra arrives as a serializable map of the click and its type.
        assertEquals(mapOf("clicked" to "cat_cafes", "type" to "categories"), opened.getSerializableExtra("mixpanel"))

        val home = AppRun.launch()
        val launcher = AppWidgetManager.getInstance(home)
        // Pin support is turned on so the add-widget item has a launcher to ask.
        shadowOf(launcher).setRequestPinAppWidgetSupported(true)
        AppRun.openMenu(home)
        AppRun.tap(home.window.decorView, home.getString(R.string.add_widget))
        // Exactly one large widget id exists after the menu tap.
        assertEquals(1, launcher.getAppWidgetIds(ComponentName(app, EasyWidgetLarge::class.java)).size)
    }

    @Test
    fun theLargeWidgetsCafesShortcutOpensTheCafesList() {
        AppRun.deviceAt(32.0853, 34.7818)
        AppRun.startProcess()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val large = widgets.getViewFor(widgets.createWidget(EasyWidgetLarge::class.java, R.layout.search_widget_large))
        AppRun.tap(onHomeScreen(large), R.id.cafes)
        val list = AppRun.open(shadowOf(app).nextStartedActivity)
        // idleUntil returns whether the condition came true, so a wait that runs out fails here.
        assertTrue(AppRun.idleUntil { AppRun.texts(list).containsAll(listOf("Cafes", "Cafe Nadav")) })
        // The list holds only cafes, not other places near the device.
        assertFalse("Pizza Roma" in AppRun.texts(list))
    }
}
