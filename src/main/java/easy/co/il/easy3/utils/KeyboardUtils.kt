/*
 * Detects whether the soft keyboard is showing by comparing a view's height with the window's
 * visible display frame on each global layout pass. It then calls onKeyboardUp or onKeyboardDown
 * on every listener in the given list.
 */
package easy.co.il.easy3.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

object KeyboardUtils {


    fun addKeyboardListener(view: View, listeners : List<Listener>)
    {
        // Listeners are notified on every layout pass, not only when visibility changes, so the
        // same callback can repeat.
        view.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                view.getWindowVisibleDisplayFrame(r)
                val heightVisible = r.bottom - r.top
                // For example, a view height of 1800 with 1000 visible gives 800 hidden, which
                // counts as keyboard up.
                val heightInvisible = view.height - heightVisible
                // More than 300px hidden is treated as the soft keyboard being shown
                if (heightInvisible > 300) {
                    for  (listener in listeners)
                        listener.onKeyboardUp()
                } else {
                    for  (listener in listeners)
                        listener.onKeyboardDown()
                }
            }
        })
    }

    interface Listener {
        fun onKeyboardUp()
        fun onKeyboardDown()
    }
}
