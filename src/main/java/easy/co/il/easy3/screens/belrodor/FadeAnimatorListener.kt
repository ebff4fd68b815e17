/*
 * When a fade animation ends, hides a view that faded to alpha 0 and resets it to restoreAlpha, so
 * it appears at that alpha the next time it is made visible. Any other target alpha leaves the
 * view unchanged.
 */
package easy.co.il.easy3.screens.belrodor

import android.animation.Animator
import android.view.View

class FadeAnimatorListener internal constructor(
    private val targetAlpha: Float,
    private val view: View,
    private val restoreAlpha: Float
) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // This is an exact float comparison, so only a target of exactly 0f hides the view.
        if (targetAlpha == 0f) {
            view.visibility = View.GONE
            view.alpha = restoreAlpha
        }
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}
}
