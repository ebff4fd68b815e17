package app.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {
    /**
     * Interface for handling keyboard visibility changes.
     */
    interface KeyboardListener {
        /**
         * Callback triggered when the keyboard is opened.
         */
        fun onKeyboardOpened()

        /**
         * Callback triggered when the keyboard is closed.
         */
        fun onKeyboardClosed()
    }

    /**
     * Observes keyboard visibility by listening to layout changes.
     * @param view The root view of the layout.
     * @param listeners Keyboard visibility listeners.
     */
    fun observeKeyboard(view: View, listeners: List<KeyboardListener>) {
        // Runs on every global layout pass, so listeners may be told the same state many times in
        // a row.
        view.viewTreeObserver?.addOnGlobalLayoutListener {
            notifyKeyboardVisibility(view, listeners)
        }
    }

    /**
     * Notifies listeners about the keyboard's visibility state.
     * @param rootView The root view of the layout.
     * @param listeners List of keyboard listeners.
     */
    private fun notifyKeyboardVisibility(rootView: View, listeners: List<KeyboardListener>) {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // Skips frames that are not laid out yet or that report a visible area outside the root.
        // Either would give a meaningless height.
        if (rootView.height <= 0 || rect.bottom <= rect.top || rootView.height < rect.bottom) {
            return
        }
        val keyboardHeight = rootView.height - (rect.bottom - rect.top)
        when {
            // 300 px is the cut-off between keyboard and system bars. For example, root 2000 with
            // visible 0..1200 gives 800, which counts as opened, while a gap of 0..300 counts as
            // closed.
            keyboardHeight > 300 -> listeners.forEach(KeyboardListener::onKeyboardOpened)
            keyboardHeight >= 0 -> listeners.forEach(KeyboardListener::onKeyboardClosed)
        }
    }

    /**
     * Requests focus on a view and shows the keyboard.
     * @param view The view to focus.
     * @param context The context.
     */
    private fun requestFocusAndShowKeyboard(view: EditText, context: Context) {
        // The keyboard is only requested if focus was actually taken.
        if (view.requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Hides the keyboard from a view.
     * @param context The context.
     * @param view The view to hide the keyboard from.
     */
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows the keyboard focused on a specified view.
     * @param context The context.
     * @param view The view to show the keyboard for.
     */
    fun showKeyboard(context: Context, view: EditText) {
        // Deferred by 50 ms on the view's queue, so focus is requested after the current layout
        // pass.
        view.postDelayed({ requestFocusAndShowKeyboard(view, context) }, 50)
    }
}
