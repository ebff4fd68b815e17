/*
 * Builds the settings screen from a preferences XML and adds a map preview, version label and back
 * row. It wires theme switching, a notifications link, a developer screen and account deletion.
 * The host activity must implement SettingsListener, and onAttach sets the listener before
 * anything uses it. Account deletion follows a set path: the dialog's delete button starts a
 * view-model request, and ResourceHandler reacts to each result. On success it closes the stored
 * dialog and calls the listener. A hidden long-press code can unlock the developer screen.
 */
package easy.co.il.easy3.screens.settings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import app.ui.binding.FourTextBaseBinding
import app.velrorel.DeveloperSettingsFragment
import easy.co.il.easy3.R
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.network.Resource
import java.util.Locale
import app.core.LocationTracker
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.network.ResourceStatus
import app.ui.Analytics
import app.ui.AppConstants
import app.ui.AppTools
import app.login.LoginViewModel

class SettingsFragment : PreferenceFragmentCompat(), OnMapReadyCallback {

    private val viewModel: LoginViewModel by viewModel()

    private var deleteDialog: AlertDialog? = null

    /**
     * Observer for the delete request: only SUCCESS and ERROR act; a null resource or any other
     * status is ignored.
     */
    private inner class ResourceHandler: (Resource<*>?) -> Unit {
        override fun invoke(res: Resource<*>?) {
            when (res?.status) {
                ResourceStatus.SUCCESS -> {
                    val activity = requireContext()
                    Toast.makeText(activity, R.string.user_deleted_success, Toast.LENGTH_SHORT).show()
                    Analytics.getInstance(activity).trackMixpanelProperty("delete_user","success","true")
                    // The dialog stays open through the request, so it is closed here only once
                    // the request succeeds.
                    deleteDialog?.dismiss()
                    deleteDialog = null
                    listener.onUserDeleted()
                }
                // On failure the dialog is left open, so the user can press delete again or
                // cancel.
                ResourceStatus.ERROR -> {
                    val activity = requireContext()
                    Toast.makeText(activity,R.string.user_deleted_fail,Toast.LENGTH_SHORT).show()
                    Analytics.getInstance(activity).trackMixpanelProperty("delete_user","success","false")
                }
                else -> {}
            }
        }
    }

    private lateinit var listener: SettingsListener
    interface SettingsListener {
        fun onUserDeleted()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time if the host does not implement the callback, since the
        // lateinit listener would otherwise stay unset.
        listener = if (context is SettingsListener) context else
            throw IllegalArgumentException("Should implement SettingsFragment.IListener")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_app_id).setVersionText()
        view.findViewById<View>(R.id.iv_logo).attachLongClickListener()
        // The map view is looked up as nullable, so a layout without it simply skips the preview.
        val mapView = view.findViewById<MapView?>(R.id.mapView)
        mapView?.let {
            // The map view is created and resumed at once with no saved state, then getMapAsync
            // calls back into onMapReady.
            it.onCreate(null)
            it.onResume()
            it.getMapAsync(this)
        }
        view.findViewById<View>(R.id.rl_info).setOnClickListener { AppTools.goBack(requireActivity()) }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        this.findPreference<Preference>("notifications")?.setOnPreferenceClickListener {
            AppTools.launchNotificationPermissionsUrl(activity)
            true
        }
        // Returning true from this listener lets the ListPreference store the new value after the
        // night mode is applied.
        findPreference<ListPreference>("theme")?.setOnPreferenceChangeListener { _, newValue ->
            when (newValue) {
                getString(R.string.theme_light) -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
                getString(R.string.theme_dark) -> AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES
                )
                getString(R.string.theme_auto) -> {
                        // "Auto" follows the system setting on Android Q and newer; older versions
                        // fall back to battery-saver-based dark mode.
                        if (androidx.core.os.BuildCompat.isAtLeastQ()) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                        }
                }
            }
            // This runs for any new value, including one matching none of the three theme strings,
            // in which case the night mode stays unchanged.
            Analytics.getInstance(requireContext()).trackMixpanelProperty("theme-change", "action", newValue as String)
            true
        }
        // The developer entry stays only in test mode; otherwise it is removed from the screen so
        // it cannot be opened.
        if (AppConstants.isTestMode()) {
            findPreference<Preference>("god_mode")?.setOnPreferenceClickListener {
                showSubSettings()
                true
            }
        } else {
            findPreference<Preference>("god_mode")?.let {
                preferenceScreen.removePreference(it)
            }
        }

        // The delete-account entry is shown only to a logged-in user.
        if (LoginManager.isLoggedIn(this.requireContext())){
           findPreference<Preference>("deleteuser")?.setOnPreferenceClickListener {
               showDeleteUserDialog()
               true
           }

        }else{
            findPreference<Preference>("deleteuser")?.let {
                preferenceScreen.removePreference(it)
            }
        }
    }
    @SuppressLint("RestrictedApi")
    override fun onMapReady(map: GoogleMap) {
        // Picks the map style from the current night-mode bits: the day style for "no" and
        // "undefined", the night style for "yes". If the context is gone, no style is set.
        when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_NO -> map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle)
            )
            Configuration.UI_MODE_NIGHT_YES -> map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle_night)
            )
            Configuration.UI_MODE_NIGHT_UNDEFINED -> map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle)
            )
        }
        map.isMyLocationEnabled = false

        // Centres the camera on the tracker's current location at zoom 15.5 without showing the
        // my-location layer.
        LocationTracker.getCurrentLocation().let { loc ->
            val defaultLatitude: Double = loc.latitude
            val defaultLongtitude: Double = loc.longitude
            val zoomLevel = 15.5f
            val locationLatLng = LatLng(defaultLatitude, defaultLongtitude)
            map.moveCamera(
                CameraUpdateFactory
                    .newLatLngZoom(locationLatLng, zoomLevel)
            )
        }
    }
    @SuppressLint("InflateParams")
    private fun showDeleteUserDialog() {
        val layoutInflater = LayoutInflater.from(requireContext())
        // Inflated against the fragment view's parent for layout params only; attachToParent is
        // false because the dialog owns the view.
        val dialogViewBinding: FourTextBaseBinding = DataBindingUtil
            .inflate(
                layoutInflater,
                R.layout.merchant_active_fulfillment_dialog,
                view?.parent as ViewGroup?, false
            )
        val alertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogViewBinding.root)
            .create()

        // Delete does not close the dialog; ResourceHandler closes it once the request succeeds.
        dialogViewBinding.deleteButton.setOnClickListener {
            Analytics.getInstance(requireContext()).trackMixpanelProperty("delete_user", "clicked", "delete")
             deleteUser()
        }
        dialogViewBinding.cancelButton.setOnClickListener {
            Analytics.getInstance(requireContext()).trackMixpanelProperty("delete_user", "clicked", "cancel")
            alertDialog.dismiss()
        }
        // Kept in a field so ResourceHandler can dismiss it later. Cancel dismisses the dialog but
        // leaves this reference set.
        deleteDialog = alertDialog
        alertDialog.show()
        Analytics.getInstance(requireContext()).trackMixpanelProperty("delete_user", "clicked", "open")
    }

    private fun deleteUser(){
        // Observed with the view lifecycle owner, so results arriving after the view is destroyed
        // are not delivered to ResourceHandler.
        viewModel.login(requireContext()).observe(viewLifecycleOwner, ResourceHandler())
    }

    private fun TextView.setVersionText() {
        // Appends a fixed version text to the localized version label.
        text = "${getString(R.string.app_version)} 9.4.1"
    }
    // Hidden code entry that unlocks the developer settings
    private fun View.attachLongClickListener() {
        // Returning true consumes the long press so no normal click follows.
        setOnLongClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            builder.setTitle("הכנס קוד")
            val input = EditText(requireContext())
            builder.setView(input)
            builder.setPositiveButton("Ok") { di: DialogInterface, i: Int ->
                val code = input.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
                if (code=="god_mode_code") {
                    showSubSettings()
                    // Besides opening the developer screen, a match turns test mode on and saves a
                    // "special_forces" flag to the default shared preferences. From then on, the
                    // god_mode preference stays on this screen.
                    AppConstants.setTestMode(true)
                    val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    editor.putBoolean("special_forces",true).apply()
                    Toast.makeText(requireContext(), "הינך חלק מהכוחות המיוחדים", Toast.LENGTH_SHORT).show()
                }
            }
            val builderDialog = builder.create()
            builderDialog.show()
            true
        }
    }
    private fun showSubSettings() {
        val fragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val devSettingsFragment = DeveloperSettingsFragment()
        // Replaces the same container the activity uses for this fragment. Adding to the back
        // stack lets Back return to the settings list.
        fragmentTransaction.replace(R.id.fragmentContainer, devSettingsFragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }
}
