/*
 * Bottom sheet warning whose texts and two buttons depend on a WarningType read from its
 * arguments. newInstance packs the subtitle, key and behaviour label into the arguments.
 * onViewCreated reads them back and resolves the type, then updateViews fills the labels and wires
 * the buttons. A tap reports to the target fragment's Listener, logs an analytics event with the
 * tapped label's text and the key, then dismisses. Both show overloads do nothing unless the
 * "show_nav_warning" experiment is enabled.
 */
package app.catalog.ui

import app.ui.Analytics
import app.core.RemoteConfig as FeatureFlags
import app.ui.binding.StatsItemBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import easy.co.il.easy3.R

class NavWarningBottomSheet : BottomSheetDialogFragment() {
    /**
     * Holds the arguments' key, or "NO_KEY" when that key was missing or empty.
     */
    private var key: String? = null
    /**
     * Set only in onViewCreated when arguments exist; without arguments, updateViews reads it
     * unset and throws.
     */
    private lateinit var warningType: WarningType

    /**
     * False only for NO_PHONE, which hides both buttons.
     */
    private var showButtons: Boolean = true
    private lateinit var binding: StatsItemBinding
    private lateinit var listener: Listener

    enum class WarningType(val label: String) {
        PHONE_CALL("phonecall"),
        OTHER_LOCATION("otherlocation"),
        UPDATE_BIZ_STATE("update_biz_state"),
        NO_PHONE("warning"),
        OPEN_HOURS("openhours");

        companion object {
            /**
             * Linear search over the labels; any unknown label, including an empty one, falls back
             * to PHONE_CALL. isKnownValue tells a real PHONE_CALL apart from this fallback.
             */
            fun fromValue(value: String): WarningType {
                for (type in values()) {
                    if (type.label == value) {
                        return type
                    }
                }
                return PHONE_CALL
            }

            fun isKnownValue(value: String): Boolean {
                for (type in values()) {
                    if (type.label == value) {
                        return true
                    }
                }
                return false
            }
        }
    }

    interface Listener {
        fun onSecondaryAction(warningType: WarningType)
        fun onPrimaryAction(warningType: WarningType)
    }

    private fun updateViews() {
        // NO_PHONE and OPEN_HOURS keep the layout's own texts; for them only the subtitle set in
        // onViewCreated changes.
        when (warningType) {
            WarningType.UPDATE_BIZ_STATE -> {
                binding.labelQuaternary.text = getString(R.string.nav_warning_state_title)
                binding.labelPrimary.text = getString(R.string.nav_warning_location_title)
                binding.labelSecondary.text = getString(R.string.nav_warning_phone_call_title)
            }

            WarningType.OTHER_LOCATION -> {
                binding.labelPrimary.text = getString(R.string.nav_warning_other_location_title)
                binding.labelSecondary.text = getString(R.string.change_map_app)
            }

            WarningType.PHONE_CALL -> {
                binding.labelQuaternary.text = getString(R.string.common_ok)
                binding.labelPrimary.text = getString(R.string.nav_warning_phone_other_location_title)
                binding.labelSecondary.text = getString(R.string.open_external_app_to_call)
            }

            else -> {}
        }

        if (showButtons) {
            // The pairing is crossed: labelSecondary triggers the primary action and labelPrimary
            // triggers the secondary action. Each handler logs the text of the label that was
            // tapped.
            binding.labelSecondary.setOnClickListener { onPrimaryButtonClick(it) }
            binding.labelPrimary.setOnClickListener { onSecondaryButtonClick(it) }
        } else {
            binding.labelSecondary.visibility = View.GONE
            binding.labelPrimary.visibility = View.GONE
        }
    }

    private fun onPrimaryButtonClick(view: View) {
        // Example: with OTHER_LOCATION, a tap on labelSecondary calls
        // onPrimaryAction(OTHER_LOCATION) and logs nav_warning_clicked with the change-map-app
        // text.
        listener.onPrimaryAction(warningType)
        logEvent(binding.labelSecondary.text.toString())
        dismiss()
    }

    private fun onSecondaryButtonClick(view: View) {
        listener.onSecondaryAction(warningType)
        logEvent(binding.labelPrimary.text.toString())
        dismiss()
    }

    /**
     * UPDATE_BIZ_STATE, or forceOther, records the action under user_report_nav instead of
     * nav_warning_clicked. nav_warning_case always carries the key, or an empty string if
     * onViewCreated never set it.
     */
    private fun logEvent(action: String, forceOther: Boolean = false) {
        val params = mutableMapOf<String, String>()

        if (warningType != WarningType.UPDATE_BIZ_STATE && !forceOther) {
            params["nav_warning_clicked"] = action
        } else {
            params["user_report_nav"] = action
        }
        params["nav_warning_case"] = key ?: ""

        Analytics.getInstance(requireContext()).trackMixpanelMap("belrodor", params)
    }

    override fun onAttach(context: Context) {
        // Checked before super.onAttach, so a host without Listener fails with
        // IllegalArgumentException.
        if (targetFragment is Listener) {
            listener = targetFragment as Listener
        } else {
            throw IllegalArgumentException("targetFragment should implement NavWarnBottomSheet.Listener")
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stats_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = StatsItemBinding.bind(view)

        arguments?.let {
            binding.labelTertiary.text = it.getString(WARNING_SUBTITLE, "")

            key = it.getString(WARNING_KEY)
            if (key.isNullOrEmpty()) {
                key = "NO_KEY"
            }

            // The two-argument getString returns the default when the key is absent or maps to
            // null, so the non-null assertion below holds.
            val rawValue = it.getString(WARNING_BEHAVIOR, WarningType.PHONE_CALL.label)

            warningType = WarningType.fromValue(rawValue!!)
            showButtons = warningType != WarningType.NO_PHONE
        }

        updateViews()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (FeatureFlags.isExperimentEnabled("show_nav_warning")) {
            super.show(manager, tag)
        }
    }

    /**
     * When the experiment is off, nothing is added or committed, and -1 is returned in place of a
     * back stack id.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (FeatureFlags.isExperimentEnabled("show_nav_warning")) {
            return super.show(transaction, tag)
        }

        return -1
    }

    companion object {
        const val TAG = "nav_warn"
        const val BIZ_CLOSED_KEY = "bizclosed"
        const val NOT_UPDATED_KEY = "not_updated"
        const val LOW_RELIABILITY_KEY = "low_reliability"

        const val WARNING_SUBTITLE = "subtitle"
        const val WARNING_KEY = "key"
        const val WARNING_BEHAVIOR = "behavior"

        /**
         * The values travel in the arguments bundle, which survives fragment recreation and is
         * read back in onViewCreated.
         */
        fun newInstance(subtitle: String, key: String, warningBehavior: String): NavWarningBottomSheet {
            return NavWarningBottomSheet().also {
                val bundle = Bundle().apply {
                    putString(WARNING_SUBTITLE, subtitle)
                    putString(WARNING_KEY, key)
                    putString(WARNING_BEHAVIOR, warningBehavior)
                }

                it.arguments = bundle
            }
        }
    }
}
