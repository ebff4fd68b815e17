/*
 * Receives the chosen sort URL and slider index 0, 1 or 2.
 */
package easy.co.il.easy3.screens.bizlist.ui

interface ISliderViewListener {

    fun onSliderStatusUpdated(url: String?, sliderIdx: Int)
}
