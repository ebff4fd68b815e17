/*
 * Shows a location prompt that cannot be cancelled. Its OK button starts the location permission
 * request through PermissionsManager, but only when the host activity is a BaseActivity.
 */
package easy.co.il.easy3.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BaseActivity
import easy.co.il.easy3.managers.PermissionsManager

class AskForLocationDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        // Back presses and touches outside the dialog cannot close it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.ask_for_location_dialog, container, false)

        // With any other host activity, OK gets no click listener, so tapping it does nothing.
        if (activity is BaseActivity) {
            view.findViewById<View>(R.id.ok).setOnClickListener {
                PermissionsManager.requestLocationPermission(activity as BaseActivity)
            }
        }

        return view
    }

}
