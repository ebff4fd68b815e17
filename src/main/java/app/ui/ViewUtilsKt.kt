/*
 * Kotlin extensions and top-level helpers for views, windows, dialogs, pending intents and unit
 * conversion. @file:JvmName exposes them to Java as ViewUtilsKt, and each @JvmName on an extension
 * keeps it from clashing with its top-level twin. Two touch listeners coordinate nested scrolling.
 * One reports horizontal drags inside a RecyclerView through callbacks. The other turns off a
 * ViewPager2's swiping while a move lands on a chosen view, and turns it back on at release. The
 * dp and px conversions read the system display metrics and truncate toward zero.
 */
@file:JvmName("ViewUtilsKt")

package app.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color.TRANSPARENT
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import easy.co.il.easy3.R

fun RecyclerView.addInnerHorizontalScrollListener(
    onInnerHorizontalScrolling: () -> Unit,
    oInnerHorizontalScrollingDone: () -> Unit
) {
    // Returning false keeps the listener an observer: it never takes the gesture from the
    // RecyclerView or its children.
    this.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        // Set only on DOWN and not updated on MOVE, so each move is compared with where the
        // gesture began.
        private var lastX: Int = 0

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = e.x.toInt()
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    // Reset on UP or CANCEL. A MOVE with no DOWN before it compares against 0, so any x of 0
                    // or more counts as direction 0.
                    lastX = 0
                    oInnerHorizontalScrollingDone()
                }
                MotionEvent.ACTION_MOVE -> {
                    // For example, a DOWN at x 300 followed by a MOVE at 250 gives direction 1.
                    val direction = when {
                        e.x < lastX -> 1     //going left(negative)
                        else -> 0   //going right(positive)
                    }
                    if (layoutManager is LinearLayoutManager) {
                        val lManager = layoutManager as LinearLayoutManager
                        val firstVisibleItem = lManager.findFirstVisibleItemPosition()
                        val lastVisibleItem = lManager.findLastVisibleItemPosition()

                        // On a leftward drag with the last item already visible, no callback
                        // fires. A null adapter gives 0 - 1 = -1, which equals the -1 that
                        // findLastVisibleItemPosition returns when nothing is visible, so that
                        // case also returns.
                        if (direction == 1) {
                            @Suppress("SENSELESS_COMPARISON")
                            if ((lastVisibleItem == (adapter?.itemCount ?: 0) - 1))
                                return false
                        }

                        // A rightward drag is reported only while item 0 is not the first visible
                        // item. Each qualifying MOVE fires the callback again; repeats are not
                        // filtered.
                        if (direction == 1 || firstVisibleItem != 0) {
                            onInnerHorizontalScrolling()
                        }
                    }
                }

            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    })
}

fun ViewPager2.disableInputOnTouch(@IdRes blockingViewId: Int) {
    if (childCount > 0) {
        // The listener is installed only when the pager's first child is a RecyclerView. Each call
        // adds another listener.
        when (val child = getChildAt(0)) {
            is RecyclerView -> {
                val touchListener = object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                        when (event.action) {
                            MotionEvent.ACTION_MOVE -> {
                                // Ids of 0 or below skip the lookup. findViewById searches only
                                // this pager's subtree.
                                if (blockingViewId > 0) {
                                    this@disableInputOnTouch.findViewById<View>(blockingViewId)
                                        ?.let { // if the touch was on the view, prevent scrolling
                                            val rect = Rect()
                                            val location = IntArray(2)
                                            it.getLocationOnScreen(location)
                                            // Both the view rectangle and rawX/rawY are in screen
                                            // coordinates, so the hit test works whatever the
                                            // scroll offsets are.
                                            rect.set(location[0], location[1], location[0] + it.width, location[1] + it.height)
                                            if (rect.contains(event.rawX.toInt(), event.rawY.toInt()))
                                                this@disableInputOnTouch.isUserInputEnabled = false
                                            return false
                                        }
                                }
                            }

                            MotionEvent.ACTION_CANCEL,
                            MotionEvent.ACTION_UP -> {
                                // Input comes back only on UP or CANCEL, so once locked, the pager
                                // stays locked for the rest of the gesture even if the finger
                                // leaves the view.
                                this@disableInputOnTouch.isUserInputEnabled = true
                            }
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                }
                child.addOnItemTouchListener(touchListener)
            }
        }
    }
}

/**
 * Uses the system metrics rather than a Context's, so per-context overrides are ignored. For
 * example, 90 px at density 3.0 gives 30 dp.
 */
fun pxToDp(px: Float): Float {
    val metrics = Resources.getSystem().displayMetrics
    return px / metrics.density
}

@JvmName("floatPxToDp")
fun Float.pxToDp(): Float = pxToDp(this)

/**
 * Truncates: 75 px at density 2.0 gives 37 dp.
 */
fun pxToDpInt(px: Int): Int {
    val metrics = Resources.getSystem().displayMetrics
    return (px / metrics.density).toInt()
}

fun getActivityPendingIntent(context: Context, requestCode: Int, intent: Intent, intentFlags: Int): PendingIntent {
    // From Android 12, every PendingIntent must declare its mutability. FLAG_IMMUTABLE is ORed
    // into whatever flags the caller passed.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getActivity(context, requestCode, intent, intentFlags or PendingIntent.FLAG_IMMUTABLE)
    } else {
        PendingIntent.getActivity(context, requestCode, intent, intentFlags)
    }
}

@JvmName("getContextActivityPendingIntent")
fun Context.getActivityPendingIntent(requestCode: Int, intent: Intent, intentFlags: Int): PendingIntent =
    getActivityPendingIntent(this, requestCode, intent, intentFlags)

fun getBroadcastPendingIntent(context: Context, requestCode: Int, intent: Intent, intentFlags: Int): PendingIntent {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getBroadcast(context, requestCode, intent, intentFlags or PendingIntent.FLAG_IMMUTABLE)
    } else {
        PendingIntent.getBroadcast(context, requestCode, intent, intentFlags)
    }
}

/**
 * Truncates: 10 dp at density 2.75 gives 27 px, not 28.
 */
fun dpToPx(dp: Int): Int {
    val metrics = Resources.getSystem().displayMetrics
    return (dp * metrics.density).toInt()
}

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * A null resources or configuration compares null with UI_MODE_NIGHT_YES and so gives false.
 */
val Context.isDarkMode get() = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * Only leaf views call requestLayout, and their requests travel up through their parents. An empty
 * ViewGroup gets no request at all.
 */
fun View.requestLayoutRecursively() {
    if (this is ViewGroup) children.forEach { it.requestLayoutRecursively() }
    else requestLayout()
}

fun HorizontalScrollView.scrollRTL() {
    // Does nothing unless AppTools.isHebrew() is true. Each later fullScroll reads the child's
    // width again, so the scroll still reaches the right edge if layout finishes after the first
    // call.
    if (AppTools.isHebrew()) {
        layoutDirection = View.LAYOUT_DIRECTION_RTL
        //1. Run fullScroll
        fullScroll(View.FOCUS_RIGHT)
        //2. Run fullScroll again once posted
        post { fullScroll(View.FOCUS_RIGHT) }
        //3. Run fullScroll again after 100 ms
        postDelayed( { fullScroll(View.FOCUS_RIGHT) }, 100)
        //4. Run fullScroll again after 200 ms
        postDelayed( { fullScroll(View.FOCUS_RIGHT) }, 200)
    }
}

fun Window.applyStatusBarStyle(
    transparentStatusBar: Boolean,
    context: Context
) {
    if (transparentStatusBar) {
        // Lets content draw under the status bar. The transparent color and the icon appearance
        // below go with this: dark icons on a light theme, light icons in dark mode.
        decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            )
        statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
        WindowCompat.getInsetsController(this, decorView)?.apply {
            this.isAppearanceLightStatusBars = !context.isDarkMode
        }
    } else {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears the layout flags set in the transparent
        // branch.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        statusBarColor = ContextCompat.getColor(context, R.color.status_bar)
    }
}

@JvmName("applyWindowStatusBarStyle")
fun applyStatusBarStyle(window: Window, transparentStatusBar: Boolean, context: Context) =
    window.applyStatusBarStyle(transparentStatusBar, context)

/**
 * A null fragmentManager means nothing is shown. commitAllowingStateLoss still commits after the
 * state has been saved. Any IllegalStateException is swallowed, so the dialog may silently not
 * appear.
 */
fun DialogFragment.showDialogSafely(fragmentManager: FragmentManager?, tag: String?) {
    try {
        val ft: FragmentTransaction? = fragmentManager?.beginTransaction()
        ft?.add(this, tag)
        ft?.commitAllowingStateLoss()
    } catch (ignore: IllegalStateException) {
        // ignored
    }
}

fun ViewPager2.setupPagerPadding(
    startPaddingDp: Int,
    endPaddingDp: Int,
    pageMarginDp: Int
) {
    // With clipping off, neighbouring pages show in the side padding. Keeping 2 pages offscreen
    // keeps them laid out, and the margin transformer adds the gap between pages.
    clipToPadding = false
    clipChildren = false
    offscreenPageLimit = 2
    setPadding(dpToPx(startPaddingDp), 0, dpToPx(endPaddingDp), 0)
    val pageMarginPx = dpToPx(pageMarginDp)
    setPageTransformer(MarginPageTransformer(pageMarginPx))
}

fun View.showSnackbar(primaryText: String? = null, secondaryText: String? = null, duration: Int = BaseTransientBottomBar.LENGTH_LONG) {
    // The Snackbar's own message is empty. The custom view goes in as the first child of its
    // transparent layout.
    val snackbar: Snackbar = Snackbar.make(this, "", duration)
    val customView = LayoutInflater.from(context)
        .inflate(R.layout.view_snackbar, null)
    val snackbarLayout = snackbar.view
        .also { it.setBackgroundColor(TRANSPARENT) } as Snackbar.SnackbarLayout

    val secondaryBody = customView.findViewById<TextView>(R.id.snackbarSecondaryBody)
    val primaryBody = customView.findViewById<TextView>(R.id.snackbarPrimaryBody)

    // Only null hides a body; an empty string still shows an empty TextView.
    if (primaryText == null) primaryBody.visibility = View.GONE
    else {
        primaryBody.text = primaryText
        primaryBody.visibility = View.VISIBLE
    }
    if (secondaryText == null) secondaryBody.visibility = View.GONE
    else {
        secondaryBody.text = secondaryText
        secondaryBody.visibility = View.VISIBLE
    }

    snackbarLayout.addView(customView, 0)
    snackbar.show()
}

fun String.hasUrlPrefix(urlPrefix: String): Boolean {
    val http = "http://$urlPrefix"
    val https = "https://$urlPrefix"
    return startsWith(http) || startsWith(https)
}
