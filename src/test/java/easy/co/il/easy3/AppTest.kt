package easy.co.il.easy3

import app.ui.Analytics
import app.ui.AppTools
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Base of the tests that run the app: the server stand-in runs before the app's classes load and
 * starts each test with its data set as shipped, and each test's Application (Robolectric makes one
 * per test, Android one per process) gives up the Koin context it started and the process-wide
 * flags and objects the app keeps in statics (onboarding in progress; Analytics, which holds its first
 * Application and that one's Mixpanel queue).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun freshServer() {
        AppRun.resetServer()
    }

    @After
    fun stopApp() {
        stopKoin()
        AppTools.onBoardingInProgress = false
        Analytics::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppRun.startServer()
        }
    }
}
