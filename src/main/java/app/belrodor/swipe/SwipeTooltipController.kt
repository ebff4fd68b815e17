/*
 * Shows a tooltip view with a fade-in when a remote experiment is on and ShareHelper is not yet
 * enabled, and fades it out when it is tapped or hideTooltip is called. The visibility of the
 * binding's root view is the only state this class reads.
 */
package app.belrodor.swipe

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.RemoteConfig
import app.ui.binding.TextItemBinding
import easy.co.il.easy3.R
import app.ui.ShareHelper

class SwipeTooltipController(
        private val binding: TextItemBinding,
        private val context: Context,
) {

    /** ðŸŽ¨ ×ž×¦×™×’ ××ª ×”-Tooltip ×‘×¦×•×¨×” ×ž×•× ×¤×©×™×ª */
    fun showTooltip() {
        if (RemoteConfig.isExperimentEnabled("show_swipe_tooltip_android") &&
                !ShareHelper.isEnabled()) {
            // Marks ShareHelper enabled before showing, so a later call passes the check only if
            // something resets it.
            ShareHelper.setEnabled(true)
            binding.root.visibility = View.VISIBLE
            val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            binding.root.startAnimation(fadeInAnimation)
            binding.root.setOnClickListener { onTooltipClicked(it) }
        }
    }

    /** ðŸŒ€ ×ž×¡×ª×™×¨ ××ª ×”-Tooltip ×‘×¦×•×¨×” ×ž×•× ×¤×©×™×ª */
    fun hideTooltip() {
        if (binding.root.visibility == View.VISIBLE) {
            val view: ConstraintLayout
            view = binding.root
            val hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)
            // Sets the fade to 1000 ms, whatever the resource declares.
            hideAnimation.duration = 1000
            hideAnimation.setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        // The view goes GONE only when the fade ends, so isTooltipVisible stays
                        // true during the one-second fade and a repeat call restarts it.
                        override fun onAnimationEnd(animation: Animation) {
                            // ðŸš€ ×ž×¡×ª×™×¨ ××ª ×”×˜×§×¡×˜ ×‘×¡×•×£ ×”×× ×™×ž×¦×™×”
                            view.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    }
            )
            view.startAnimation(hideAnimation)
        }
    }

    /** ðŸ–±ï¸ ×ž×˜×¤×œ ×‘×œ×—×™×¦×” ×¢×œ ×”-Tooltip */
    private fun onTooltipClicked(view: View) {
        hideTooltip()
    }

    /** ðŸ“Œ ×‘×•×“×§ ×× ×”-Tooltip ×’×œ×•×™ */
    fun isTooltipVisible(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }
}
