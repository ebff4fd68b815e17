/*
 * Shrinks a view's height in proportion to animation time, so height 200 at time 0.25 becomes 150,
 * and at the end hides the view with GONE instead of setting zero height.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

private class BizListCollapseAnimation(private val view: View, private val intialHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = intialHeight - (intialHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}
