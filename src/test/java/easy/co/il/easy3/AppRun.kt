package easy.co.il.easy3

import android.Manifest
import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.PersistableBundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.views.EasyDrawerLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.net.URL
import java.time.Duration

/** Runs the app as Android runs it: the server stand-in on loopback, the launcher from the manifest. */
object AppRun {
    private var serverUrl: String? = null
    private val server = StubServer(0)

    /** Starts the stand-in once and points the app at it; call it from @BeforeClass, before the app's classes load. */
    fun startServer(): String = serverUrl ?: "http://127.0.0.1:${server.start()}/".also {
        serverUrl = it
        System.setProperty("easy.testserver", it)
    }

    /** Each test begins with the stand-in's data set as shipped. */
    fun resetServer() = server.reset()

    /** The requests the app sent the stand-in to the given path since the test began. */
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
        return open(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.apply(extras))
    }

    /** Starts the activity of an intent the app built (the app's process starting first), then each activity it starts in turn. */
    fun open(intent: Intent): Activity {
        startProcess()
        return start(intent)!!
    }

    /** Starts the activity that [from] started last (resolving an implicit intent), and those it starts; returns the last one. */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity)!!

    private fun start(first: Intent?): Activity? {
        val context = RuntimeEnvironment.getApplication()
        var intent = first
        var activity: Activity? = null
        while (intent != null) {
            val next: Intent = intent
            val explicit = next.component?.let { next } ?: context.packageManager.resolveActivity(next, 0)?.activityInfo
                ?.let { Intent(next).setClassName(it.packageName, it.name) } ?: break
            val started = Robolectric.buildActivity(Class.forName(explicit.component!!.className) as Class<Activity>, explicit).setup().get()
            idleUntil { false }
            activity = started
            intent = shadowOf(started).nextStartedActivity
        }
        return activity
    }

    private var startedApp: Any? = null

    /** Signs in the stand-in's user of this Google id through the app's own login call. */
    fun signIn(googleId: String) {
        val app = RuntimeEnvironment.getApplication()
        startProcess()
        LoginManager.loginWithToken(app, LoginManager.getGoogleLoginType(), googleId, object : LoginManager.LoginListener {
            override fun onSuccess() {}
            override fun onError(error: String?) {}
        })
        if (!idleUntil { LoginManager.isLoggedIn(app) }) throw AssertionError("Not signed in as $googleId")
    }

    /** Opens the sign-in service's screen (the stand-in) that [from] started for a result, taps [button] there and hands its answer back. */
    fun answerSignIn(from: Activity, button: String) {
        val request = shadowOf(from).nextStartedActivityForResult
        val target = from.packageManager.resolveActivity(request.intent, 0)!!.activityInfo.targetActivity
        val screen = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, request.intent).setup().get()
        tap(screen, button)
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Android creates the manifest's content providers at start (Firebase's among them); Robolectric leaves that to us. */
    fun startProcess() {
        val context = RuntimeEnvironment.getApplication()
        if (startedApp === context) return
        startedApp = context
        // An exception that no thread catches ends the app, as Android's own handler would.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        context.packageManager.getPackageInfo(context.packageName, flags).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** The user lets the app use the location, and the device's GPS finds it at the given place (ShadowLocationServices passes it on). */
    fun deviceAt(lat: Double, lng: Double) {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 10f; time = System.currentTimeMillis()
        })
    }

    /** Runs the jobs the app scheduled, as the system's job scheduler does once their delay has passed. */
    fun runJobs() {
        shadowOf(Looper.getMainLooper()).idle()
        val scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)
        for (job in scheduler.allPendingJobs) {
            scheduler.cancel(job.id)
            val constructor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
            val args = constructor.parameterTypes.map {
                when (it) { PersistableBundle::class.java -> job.extras; Int::class.java -> job.id; Boolean::class.java -> false; else -> null }
            }
            constructor.isAccessible = true
            val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
            service.onStartJob(constructor.newInstance(*args.toTypedArray()) as JobParameters)
        }
    }

    @Volatile
    private var crash: Throwable? = null

    /**
     * Runs the main looper, letting network threads answer, until the condition holds or time is up;
     * the looper's clock moves on with the time, so delayed tasks run as on a device.
     */
    fun idleUntil(timeoutMs: Long = 3000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            crash?.let { crash = null; throw AssertionError("The app crashed", it) }
            if (condition()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** The stand-in's answer to a path such as "n/jsons/ddata?pagetype=1" (sets up or reads its state). */
    fun server(path: String): String = URL(startServer() + path).readText()

    /** Taps the view showing the text as a user would: the nearest clickable view around it. */
    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    fun find(root: View, match: (View) -> Boolean): View? = if (match(root)) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** Every view under root that matches, in the order they are drawn in. */
    fun findAll(root: View, match: (View) -> Boolean): List<View> = (if (match(root)) listOf(root) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findAll(g.getChildAt(it), match) } } ?: emptyList())

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The texts the views under root show (those not hidden). */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under [root] that shows [text], or null. */
    fun find(root: View, text: String): TextView? = when (root) {
        is TextView -> root.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps what shows [text] under [root] as a user would: the nearest view around the shown text that takes the tap. */
    fun tap(root: View, text: String) = tap(shown(root, text))

    /** The user scrolls until [view] is in sight (its scrolling parents bring it on screen), once a scroll the app started has ended; returns it. */
    fun scrollTo(view: View): View = view.apply { settle(rootView); requestRectangleOnScreen(Rect(0, 0, width, height), true) }

    /** The view that shows [text] under [root], scrolled into sight. */
    fun scrollTo(root: View, text: String): View = scrollTo(shown(root, text))

    /** The user scrolls [scroll] until [view], inside it, is in its middle (clear of the bars a page keeps over its edges). */
    fun scrollToMiddle(scroll: View, view: View) {
        var y = view.height / 2
        var p = view
        while (p !== scroll) { y += p.top; p = p.parent as? View ?: return }
        scroll.scrollTo(0, y - scroll.height / 2)
        idleUntil { true }
    }

    /** The shown view under [root] whose text is [text]. */
    private fun shown(root: View, text: String): View =
        find(root) { it is TextView && it.isShown && it.text.toString() == text } ?: throw AssertionError("Nothing shows \"$text\": ${texts(root)}")

    /** Taps the shown view with this id under [root] (a control found by its id, as a user sees it). */
    fun tap(root: View, id: Int) = tap(find(root) { it.id == id && it.isShown } ?: throw AssertionError("Nothing shows ${root.resources.getResourceEntryName(id)}"))

    fun tap(activity: Activity, id: Int) = tap(activity.window.decorView, id)

    /**
     * A finger's tap on [view]: it must show, with a size, inside its window; the touch system delivers down and up
     * to that window (its root) at the middle of what shows of [view], so that a view drawn over it takes the tap.
     * The user taps a moment after the screen shows (see [settle]).
     */
    fun tap(view: View) {
        settle(view.rootView)
        val name = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val shown = Rect()
        if (!view.isShown || view.width == 0 || view.height == 0 || !view.getLocalVisibleRect(shown))
            throw AssertionError("A user can't tap ${name ?: view.javaClass.simpleName} (${view.width}x${view.height}): it isn't shown with a size inside its window")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + shown.exactCenterX() - view.scrollX
        val y = at[1] + shown.exactCenterY() - view.scrollY
        val downTime = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50 * action, action, x, y, 0))
        idleUntil { true }
    }

    /** The user taps the home screen's menu icon; the menu slides open as the display draws its frames (Robolectric draws none). */
    fun openMenu(home: Activity) {
        tap(home, R.id.menu_icon)
        idleUntil { drawFrame(home.window.decorView); home.findViewById<EasyDrawerLayout>(R.id.drawer_layout).isDrawerOpen() }
    }

    /** A user acts a moment after the screen shows: the app's short animations (a scroll it started, a slide) have run their frames by then, as on a device. */
    private fun settle(root: View) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(300))
        repeat(2) { drawFrame(root); looper.idle() } // a slide's last frame posts its end; the next one draws what it left
    }

    /** Draws a frame of the window, as the display does (Robolectric draws none): running scrolls and slides move on. */
    private fun drawFrame(root: View) =
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))

    /** Saves the window as <name>.png and its view tree as <name>.txt under the given folder. */
    fun saveScreen(activity: Activity, dir: File, name: String) {
        dir.mkdirs()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity.let { a -> a == null || a === activity } }.map { it.window!!.decorView }
        for (dialog in dialogs) { // a dialog is a window of its own, centred above its activity's
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(StringBuilder().also { out -> (listOf(root) + dialogs).forEach { dump(it, "", out) } }.toString())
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
