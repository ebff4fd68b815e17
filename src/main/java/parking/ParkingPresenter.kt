/*
 * Inflates the parking banner once, replaces whatever the container held with it, and then only
 * changes visibility and texts. The caller moves it between states with showLoading, showParking
 * and hideParking. Clicks go to the Listener: the button reports its current label, and a tap
 * elsewhere on the banner asks for a refresh.
 */
package parking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import easy.co.il.easy3.R
import easy.co.il.easy3.features.availableparking.model.AvailableParkingDO

/**
 * The parking banner of a business page: how full the nearby car park is, and a button that asks
 * again. Its views are put in the container it is given.
 */
class ParkingPresenter(context: Context, private val container: ViewGroup, private val listener: Listener) {

    interface Listener {
        fun onBannerButtonClick(buttonText: String)
        fun onRefreshRequested()
    }

    private val root: View = LayoutInflater.from(context).inflate(R.layout.parking_banner, container, false)
    private val name: TextView = root.findViewById(R.id.parking_name)
    private val status: TextView = root.findViewById(R.id.parking_status)
    private val button: TextView = root.findViewById(R.id.parking_button)
    private val progress: View = root.findViewById(R.id.parking_progress)

    init {
        // Clearing first means a new presenter on the same container leaves a single banner.
        container.removeAllViews()
        container.addView(root)
        // The label is read at click time, so the listener gets whatever text the button shows
        // then.
        button.setOnClickListener { listener.onBannerButtonClick(button.text.toString()) }
        root.setOnClickListener { listener.onRefreshRequested() }
    }

    fun showLoading() {
        container.visibility = View.VISIBLE
        // Earlier name and status texts stay visible under the spinner.
        progress.visibility = View.VISIBLE
    }

    fun showParking(parking: AvailableParkingDO) {
        container.visibility = View.VISIBLE
        progress.visibility = View.GONE
        name.text = parking.Name
        // parking_status takes availability first and last update second.
        status.text = root.context.getString(R.string.parking_status, parking.availability, parking.LastUpdate)
    }

    fun hideParking() {
        // Progress visibility is left as it is; the next showLoading or showParking sets it again.
        container.visibility = View.GONE
    }
}
