/*
 * Inflates the preference screen from R.xml.preferences and wires three switches so that each
 * toggle is copied at once into a shared flag: analytics toasts on the Analytics instance, the
 * test server on AppTools and the forced experiment on AppConsts.
 */
package easy.co.il.easy3.fragments

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import easy.co.il.easy3.R
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppConsts
import easy.co.il.easy3.utils.AppTools

class GodModeSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Listeners run only on user changes, so opening the screen does not set the flags from
        // stored values; a missing key skips the listener.
        findPreference<SwitchPreferenceCompat>("analytics_toasts")?.setOnPreferenceChangeListener(Preference.OnPreferenceChangeListener { preference, newValue ->
            val analytics = Analytics.getInstance(context)
            analytics.showAnalyticsToasts = newValue as Boolean
            true
        })

        findPreference<SwitchPreferenceCompat>("test_server")?.setOnPreferenceChangeListener { preference, newValue ->
            AppTools.testServer = newValue as Boolean
            true
        }

        findPreference<SwitchPreferenceCompat>("force_experiment")?.setOnPreferenceChangeListener { preference, newValue ->
            AppConsts.forceExperiment = newValue as Boolean
            true
        }
    }
}
