/*
 * Builds the main-thread dispatcher from an asynchronous main-looper Handler, leaving it null if
 * creation throws. Looper.a chooses how to make the Handler. It uses the public createAsync
 * factory on API 28 and up, else a hidden async constructor found by reflection, falling back to a
 * plain Handler.
 */
@file:JvmName("e_2")

package t6

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * The main thread dispatcher, or null when it could not be created.
 */
@JvmField
internal val a: d_2? =
    runCatching { c_2(Looper.getMainLooper().a(async = true)) }.getOrNull()

internal fun Looper.a(async: Boolean): Handler {
    if (async && Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return method.invoke(null, this) as Handler
    }
    if (!async) {
        return Handler(this)
    }

    try {
        val constructor = Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        )
        return constructor.newInstance(this, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Last resort, no async constructor available
        return Handler(this)
    }
}
