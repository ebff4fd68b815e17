package easy.co.il.easy3

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/** Runs the app as Android runs it: the server stand-in on loopback, the launcher from the manifest. */
object AppRun {
    private var serverUrl: String? = null
    private val server = StubServer(0)

    /** Starts the stand-in once and points the app at it; call it from @BeforeClass, before the app's classes load. */
    fun startServer(): String = serverUrl ?: "http://127.0.0.1:${server.start()}/".also {
        serverUrl = it
        System.setProperty("easy.testserver", it)
    }

    /** The requests the app sent the stand-in to the given path since the server started. */
    fun sent(path: String) = server.requests.filter { it.path == path }

    /** Runs [block] while the stand-in is down (its port closed), then serves again as before. */
    fun <T> whileServerDown(block: () -> T): T {
        server.stop()
        try {
            return block()
        } finally {
            server.start()
        }
    }

    /** Starts the launcher activity, then each activity it starts in turn; returns the last one. */
    fun launch(extras: Intent.() -> Unit = {}): Activity {
        val context = RuntimeEnvironment.getApplication()
        startProcess()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.apply(extras)
        var activity: Activity? = null
        while (intent?.component != null) {
            val started = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            idleUntil { false }
            activity = started
            intent = shadowOf(started).nextStartedActivity?.let { next ->
                next.component?.let { next } ?: context.packageManager.resolveActivity(next, 0)?.activityInfo
                    ?.let { Intent(next).setClassName(it.packageName, it.name) }
            }
        }
        return activity!!
    }

    /** What Android does when it starts the app's process for any component (launcher, receiver, service). */
    fun startProcess() {
        // An exception that no thread catches ends the app, as Android's own handler would.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        createProviders()
    }

    /** Android creates the manifest's content providers at start (Firebase's among them); Robolectric leaves that to us. */
    fun createProviders() {
        val context = RuntimeEnvironment.getApplication()
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        context.packageManager.getPackageInfo(context.packageName, flags).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    @Volatile
    private var crash: Throwable? = null

    /** Runs the main looper, letting network threads answer, until the condition holds or time is up. */
    fun idleUntil(timeoutMs: Long = 3000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            crash?.let { crash = null; throw AssertionError("The app crashed", it) }
            if (condition()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** Taps the view showing the text (or the nearest parent that takes taps), as the user does. */
    fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var view = find(root) ?: throw AssertionError("Nothing shows \"$text\"")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Saves the window as <name>.png and its view tree as <name>.txt under the given folder. */
    fun saveScreen(activity: Activity, dir: File, name: String) {
        dir.mkdirs()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(StringBuilder().also { dump(root, "", it) }.toString())
    }

    private fun dump(view: View, indent: String, out: StringBuilder) {
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append(indent).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view.visibility != View.VISIBLE) out.append(if (view.visibility == View.GONE) " gone" else " invisible")
        else out.append(" ").append(view.width).append('x').append(view.height)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ", out)
    }
}
