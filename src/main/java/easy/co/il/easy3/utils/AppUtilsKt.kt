/*
 * Converts sizes between pixels and density-scaled units using the system display density, and
 * reads night mode from a context's configuration.
 */
package easy.co.il.easy3.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/**
 * Divides by the density and truncates the result: 100 at density 2.75 gives 36.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

val Float.dp: Float
    get() = (this / Resources.getSystem().displayMetrics.density)

val Float.px: Float
    get() = (this * Resources.getSystem().displayMetrics.density)

/**
 * Returns `true` if the app is currently in dark mode.
 */
val Context.isDarkMode: Boolean
    get() = when (this.resources?.configuration?.let { this.resources?.configuration?.uiMode }?.and(Configuration.UI_MODE_NIGHT_MASK)) {
        // Only the night-yes value counts as dark. Undefined, no, missing resources, or any other
        // value all give false.
        Configuration.UI_MODE_NIGHT_YES -> true
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_UNDEFINED -> false
        else -> false
    }
