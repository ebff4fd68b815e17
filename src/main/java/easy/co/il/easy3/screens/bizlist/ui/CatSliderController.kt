/*
 * Turns a category's subcategories into a three-stop seekbar, with the first subcategory at the
 * left, the one at index size / 2 in the center and the last at the right. bind() wires the two
 * end labels and places the thumb on the selected stop. Dragging changes the thumb drawable by
 * thirds, and releasing snaps to the nearest stop, bolds its label and reports its link and level.
 * bind() and onStopTrackingTouch share lastProgress, so the listener hears only of a stop that
 * differs from the last one recorded.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.SeekBar
import app.ui.binding.SliderBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.CatModel

class CatSliderController(
    private val context: Context,
    private val binding: SliderBinding,
    private val category: CatModel.Subcat?,
    private val listener: SliderChangeListener,
    private var lastProgress: Int
)
    : SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the center link, which is also the default report; with two subcategories index size /
     * 2 is the last one, so this stays null.
     */
    private var defaultLink: String? = null
    private var bestDistanceLink: String? = null
    private var bestMatchLink: String? = null

    /**
     * Receives the chosen stop's link (possibly null), its level (0, 1 or 2 from left to right)
     * and the snapped progress.
     */
    interface SliderChangeListener {
        fun onCategorySelected(existingLink: String?, level: Int, progress: Int)
    }

    init {
        binding.sliderseekbar.progress = lastProgress
    }

    /**
     * Left stop: sets progress to 0, shows the first thumb and makes the best-distance label bold
     * and black; only onStopTrackingTouch resets the other label.
     */
    private fun setLeftPosition() {
        with(binding.sliderseekbar) {
            progress = 0
            thumb = this@CatSliderController.context.getDrawable(R.drawable.shift_1)
        }
        with(binding.bestDistance) {
            typeface = Typeface.create(typeface, Typeface.BOLD)
        }
        binding.bestDistance.setTextColor(context.resources.getColor(R.color.black))
    }

    private fun setRightPosition() {
        with(binding.sliderseekbar) {
            progress = max
            thumb = this@CatSliderController.context.getDrawable(R.drawable.shift_3)
        }
        with(binding.bestMatch) {
            typeface = Typeface.create(typeface, Typeface.BOLD)
        }
        binding.bestMatch.setTextColor(context.resources.getColor(R.color.black))
    }

    /**
     * Center stop: moves the thumb to max / 2 (e.g. 50 of 100) and highlights no label.
     */
    private fun setCenterPosition() {
        with(binding.sliderseekbar) {
            progress = max / 2
            thumb = this@CatSliderController.context.getDrawable(R.drawable.shift_2)
        }
    }

    /**
     * Hides the slider when there is no category; otherwise registers this controller on the
     * seekbar and places the thumb from the selected subcategory.
     */
    fun bind() {
        category?.let {
            binding.root.visibility = View.VISIBLE
            with(binding.sliderseekbar) {
                setOnSeekBarChangeListener(this@CatSliderController)

                // Remember the current position
                lastProgress = progress
                val size = category.cats.size
                // With five subcategories, index 0 gives best distance, index 4 best match and
                // index 2 (5 / 2) the default; indices 1 and 3 are skipped.
                for ((idx, subcat) in category.cats.withIndex()) {
                    if (idx == 0) { // Label = Best distance
                        bestDistanceLink = subcat.link
                        binding.bestDistance.setOnClickListener {
                            setLeftPosition()
                            // Label taps reuse the release path, so they also snap and notify.
                            onStopTrackingTouch(binding.sliderseekbar)
                        }
                        if (subcat.selected) setLeftPosition()
                    } else if (idx == size - 1) { // Label = Best match
                        bestMatchLink = subcat.link
                        binding.bestMatch.setOnClickListener {
                            setRightPosition()
                            onStopTrackingTouch(binding.sliderseekbar)
                        }
                        if (subcat.selected) setRightPosition()
                    } else { // Default
                        if (idx == size / 2) {
                            defaultLink = category.cats[size / 2].link
                            if (subcat.selected) setCenterPosition()
                        }
                    }
                }
                // Taken after a selected stop moved the thumb, so a later release on that same
                // stop reports nothing.
                lastProgress = progress
            }
        } ?: kotlin.run { binding.root.visibility = View.GONE }
    }

    // Change thumb icon on the fly ( user moving slider )
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Thirds of max pick the thumb: with max 100, progress up to 33.3 shows shift_1, up to
            // 66.7 shift_2, and above that shift_3; changes not made by the user are ignored.
            val center = seekBar.max * 0.333
            val cenEnd = seekBar.max * 0.667
            when {
                progress <= center -> {
                    seekBar.thumb = context.getDrawable(R.drawable.shift_1)
                }
                progress <= cenEnd -> {
                    seekBar.thumb = context.getDrawable(R.drawable.shift_2)
                }
                else -> {
                    seekBar.thumb = context.getDrawable(R.drawable.shift_3)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Resets both labels to normal grey, then highlights the chosen stop; the starting values mean
     * the center case reports defaultLink at level 1.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        val maxVal = seekBar.max.toFloat()
        val rangeRight = maxVal * 0.667
        val rangeLeft = maxVal * 0.333
        var index = 0
        var lastLink = defaultLink

        // Reset UI
        with(binding.bestDistance) {
            typeface = Typeface.create(typeface, Typeface.NORMAL)
        }
        binding.bestDistance.setTextColor(context.resources.getColor(R.color.dark_gray2))
        with(binding.bestMatch) {
            typeface = Typeface.create(typeface, Typeface.NORMAL)
        }
        binding.bestMatch.setTextColor(context.resources.getColor(R.color.dark_gray2))

        // With max 100, a release at 20 snaps to 0 (level 0), at 70 to 100 (level 2) and at 50 to
        // the center 50.
        if (progress <= rangeLeft) { // Best distance position
            seekBar.progress = 0
            with(binding.bestDistance) {
                index = 0
                lastLink = bestDistanceLink
                typeface = Typeface.create(typeface, Typeface.BOLD)
            }
            binding.bestDistance.setTextColor(context.resources.getColor(R.color.black))
        } else if (progress > rangeRight) { // BEST MATCH position
            seekBar.progress = maxVal.toInt()
            with(binding.bestMatch) {
                index = 2
                lastLink = bestMatchLink
                seekBar.thumb = this@CatSliderController.context.getDrawable(R.drawable.shift_3)
                typeface = Typeface.create(typeface, Typeface.BOLD)
            }
            binding.bestMatch.setTextColor(context.resources.getColor(R.color.black))
        } else {
            seekBar.progress = maxVal.toInt() / 2 // Center
            index = 1
        }

        // Update only if position changed
        if (lastProgress != seekBar.progress) {
            // Only a changed snapped position is stored and passed on.
            lastProgress = seekBar.progress
            listener.onCategorySelected(existingLink = lastLink, level = index, progress = lastProgress)
        }
    }

    companion object
}
