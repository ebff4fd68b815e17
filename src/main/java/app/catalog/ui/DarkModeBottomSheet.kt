/*
 * Lets the user pick a light, dark or system-following appearance in a bottom sheet. The choice
 * saved under the "theme" preference is loaded when the activity is created. The three option rows
 * only change the in-memory choice. The OK button applies it through AppCompatDelegate, saves it,
 * reports it to Analytics and closes the sheet, so nothing changes on screen until OK is pressed.
 */
package app.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import android.os.Build
import androidx.preference.PreferenceManager
import app.ui.Analytics
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import easy.co.il.easy3.R

class DarkModeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds one of the mode strings from resources. It is assigned in onActivityCreated before any
     * click listener is attached, so applyTheme never reads it unset.
     */
    private lateinit var themeChoice: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.intro_bottom_sheet_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing preference falls back to the follow-system string, so when nothing has been
        // saved, OK applies the system mode.
        themeChoice = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("theme", getString(R.string.mode_follow_system))!!

        view?.findViewById<View>(R.id.layout_light_mode)?.setOnClickListener {
            chooseLightTheme(it)
        }

        view?.findViewById<View>(R.id.layout_dark_mode)?.setOnClickListener {
            chooseDarkTheme(it)
        }

        view?.findViewById<View>(R.id.layout_system_default)?.setOnClickListener {
            chooseSystemTheme(it)
        }

        view?.findViewById<View>(R.id.okButton)?.setOnClickListener {
            applyTheme(it)
        }
    }

    private fun chooseLightTheme(v: View) {
        themeChoice = getString(R.string.mode_light)
    }

    private fun chooseDarkTheme(v: View) {
        themeChoice = getString(R.string.mode_dark)
    }

    private fun chooseSystemTheme(v: View) {
        themeChoice = getString(R.string.mode_follow_system)
    }

    private fun applyTheme(v: View) {

        // Choices are compared by the resource strings, which are also the values saved, so stored
        // and chosen values stay comparable. A value that matches none of the three sets no mode
        // but is still saved and logged.
        if (themeChoice == getString(R.string.mode_light)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else if (themeChoice == getString(R.string.mode_dark)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (themeChoice == getString(R.string.mode_follow_system)) {
            // Before Android Q, the follow-system option maps to MODE_NIGHT_AUTO_BATTERY instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val editor = sharedPreferences.edit()
        // apply() writes in the background; the night mode has already been set above, and the
        // sheet closes right after logging.
        editor.putString("theme", themeChoice).apply()
        Analytics.getInstance(requireContext()).trackMixpanelProperty("dark_intro", "action", themeChoice)

        dismiss()
    }

    companion object {
        const val TAG = "DarkModeBottomSheet"
    }
}
