/*
 * Grows a view's height from zero in proportion to time, so target 200 at time 0.5 gives 100, and
 * at the end sets WRAP_CONTENT so the view takes its natural height.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

private class BizListExpandAnimation(private val view: View, private val targetHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = if (interpolatedTime == 1f)
            ViewGroup.LayoutParams.WRAP_CONTENT
        else
            (targetHeight * interpolatedTime).toInt()

        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
