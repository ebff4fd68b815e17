/*
 * Builds a hidden preference screen from the developer_settings XML. Each switch writes its new
 * value straight into a process-wide setting, and tapping the user-ID row copies that ID to the
 * clipboard. Nothing here copies the saved switch states into those settings when the screen
 * opens, because the listeners react only to changes.
 */
package app.velrorel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import easy.co.il.easy3.R
import easy.co.il.easy3.features.login.LoginManager
import app.ui.Analytics
import app.ui.AppConstants
import app.ui.AppTools

/**
 *  Developer Settings fragment to be shown as hidden screen in preferences to testers
 */
class DeveloperSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.developer_settings, rootKey)
        // analytics toasts switch
        findPreference<SwitchPreferenceCompat>("analytics_toasts")?.setOnPreferenceChangeListener { _, newValue ->
            val analytics = Analytics.getInstance(context)
            // Returning true from each listener lets the preference library save the new switch
            // state; the cast relies on switch preferences delivering a Boolean.
            analytics.enabled = newValue as Boolean
            true
        }
        findPreference<SwitchPreferenceCompat>("test_server")?.setOnPreferenceChangeListener { _, newValue ->
            AppTools.useTestServer = newValue as Boolean
            true
        }

        findPreference<SwitchPreferenceCompat>("force_experiment")?.setOnPreferenceChangeListener { _, newValue ->
            AppConstants.appDebugPrinting = newValue as Boolean
            true
        }

        val myUidPref = findPreference<Preference>("test_uid")
        // The summary also serves as the text copied by the click listener below, so both always
        // show and copy the same UID.
        myUidPref?.summary = LoginManager.getUid(requireContext())

        // copy to clipboard
        myUidPref?.setOnPreferenceClickListener {
            AppTools.copyToClipboard(requireContext(), it.summary?.toString())
            true
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.title_text) as TextView).text = "כוחות מיוחדים"
    }
}
