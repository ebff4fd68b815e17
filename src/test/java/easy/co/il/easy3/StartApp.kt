package easy.co.il.easy3

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (README): starts the app from its launcher in Robolectric with the server
 * stand-in running (the map stand-in in place of Play services' map, the device in Tel Aviv), and saves what the screen shows as target/start/screen.png and screen.txt.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowMapView::class, ShadowGoogleApiAvailability::class])
class StartApp : AppTest() {
    @Test
    fun start() {
        AppRun.deviceAt(32.0853, 34.7818)
        val activity = AppRun.launch()
        AppRun.idleUntil { false }
        AppRun.saveScreen(activity, File("target/start"), "screen")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Request.method(StartApp::class.java, "start"))
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
