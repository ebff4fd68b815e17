/*
 * Drives a three-position sort slider. setUpSlider reads the first, middle and last categories of
 * the subcat, keeps their links as sort URLs, wires the seekbar and the two end labels, and moves
 * the thumb to the selected category. When a drag ends or an end label is tapped,
 * onStopTrackingTouch snaps the thumb to 0, max/2 or max and reports the matching URL with index
 * 0, 1 or 2. setUpSlider must run first, since the URLs stay null until then.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.CatModel

class BizListSliderView (val sliderContainer: View, val sliderSubcat: CatModel.Subcat?, val listener: ISliderViewListener)
    : SeekBar.OnSeekBarChangeListener {

    /**
     * Sort links filled in by setUpSlider. Each stays null if its position is never matched, and
     * is passed to the listener as it is.
     */
    private var distanceUrl: String? = null
    private var bestMatchUrl: String? = null
    private var defaultOrderUrl: String? = null

    /**
     * Last position reported to the listener. It starts at SLIDER_DEFAULT and setUpSlider replaces
     * it with the seekbar's progress.
     */
    private var sliderStatus: Int = SLIDER_DEFAULT

    fun setUpSlider() {
        if(sliderSubcat == null) { //extra safety
            sliderContainer.visibility = View.GONE
            return
        }

        sliderContainer.visibility = View.VISIBLE
        val sliderSubs = sliderContainer.findViewById<LinearLayout>(R.id.sliderbar)
        val seekbar = sliderSubs.findViewById<SeekBar>(R.id.sliderseekbar)
        seekbar.setOnSeekBarChangeListener(this)
        sliderStatus = seekbar.progress

        val cats = sliderSubcat.cats
        // The when below tests first, then last, then middle. With one category only the distance
        // branch runs. With two, the middle index equals the last, so no default URL is set. With
        // four, index 1 matches nothing.
        val catsLastIdx = cats.size - 1
        val catsMidIdx = cats.size / 2
        for (idx in 0..catsLastIdx) {
            val cat = cats[idx]

            when (idx) {
                0 -> {
                    //init best distance
                    val bestDistance = sliderContainer.findViewById<LinearLayout>(R.id.sliderbar).findViewById<TextView>(R.id.best_distance)
                    distanceUrl = cat.link
                    bestDistance.setOnClickListener {
                        slideBestDist()
                        // Sends a label tap through the same snap-and-notify path as a finished
                        // drag.
                        onStopTrackingTouch(seekbar)
                    }
                    if(cat.selected) {
                        slideBestDist()
                    }
                }
                catsLastIdx -> {
                    //init best match
                    val bestMatch = sliderContainer.findViewById<LinearLayout>(R.id.sliderbar).findViewById<TextView>(R.id.best_match)
                    bestMatchUrl = cat.link
                    bestMatch.setOnClickListener {
                        slideBestMatch()
                        onStopTrackingTouch(seekbar)
                    }
                    if(cat.selected) {
                        slideBestMatch()
                    }
                }
                catsMidIdx -> {
                    //init default order by
                    defaultOrderUrl = cats[catsMidIdx].link
                    if(cat.selected) {
                        slideDefault()
                    }
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val sliderStat = seekBar.progress
        val max = seekBar.max

        //choose by best distance
        var sortingUrl = defaultOrderUrl
        var sliderIndex = 1
        // The range is split into thirds. With max 100, progress 30 snaps to 0, 70 snaps to 100,
        // and 40 snaps to 50. The middle choice is the fallback.
        if(sliderStat <= max * .333) {
            seekBar.progress = 0
            sortingUrl = distanceUrl
            sliderIndex = 0
        }
        //choose by best match
        else if(sliderStat > max * .667) {
            seekBar.progress = max
            sortingUrl = bestMatchUrl
            sliderIndex = 2
        }
        //choose by default order
        else {
            seekBar.progress = max /2
        }

        // The listener is called only when the snapped position differs from the last one
        // reported.
        if(sliderStatus != seekBar.progress) {
            sliderStatus = seekBar.progress
            listener.onSliderStatusUpdated(sortingUrl, sliderIndex)
        }
    }

    /**
     * Finds the seekbar again on each call and does nothing if it is missing. The listener is not
     * told about the change.
     */
    private fun slideBestMatch() {
        sliderContainer.findViewById<LinearLayout>(R.id.sliderbar)
                .findViewById<SeekBar>(R.id.sliderseekbar)?.run {
            progress = max
        }
    }

    private fun slideBestDist() {
        sliderContainer.findViewById<LinearLayout>(R.id.sliderbar)
                .findViewById<SeekBar>(R.id.sliderseekbar)?.run {
            progress = 0
        }
    }

    private fun slideDefault() {
        sliderContainer.findViewById<LinearLayout>(R.id.sliderbar)
                .findViewById<SeekBar>(R.id.sliderseekbar)?.run {
            progress = max /2
        }
    }


    companion object {
        private const val SLIDER_DEFAULT = 50
    }

}
