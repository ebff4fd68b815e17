/*
 * Shows a non-cancelable onboarding dialog that asks for location permission, with texts taken
 * from a VersionTranslations passed through newInstance's arguments. The host context must
 * implement IListener. Skip reports to that listener, while Allow starts the permission request,
 * and each click is tracked in analytics first.
 */
package easy.co.il.easy3.features.onboarding

import app.base.BaseActivity
import app.ui.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import easy.co.il.easy3.R
import app.core.PermissionUtils

class OnBoardingLocationDialog : DialogFragment() {
    companion object {
        private const val DATA: String = "data"

        /**
         * Stores the translations in the arguments Bundle so they survive fragment recreation. A
         * null value is stored too, which leaves the layout's own texts in place.
         */
        fun newInstance(translations: VersionTranslations?): OnBoardingLocationDialog {
            val newFragment = OnBoardingLocationDialog()
            val arguments = Bundle().apply {
                putParcelable(DATA, translations)
            }
            newFragment.arguments = arguments

            return newFragment
        }
    }

    private lateinit var listener: IListener

    interface IListener {
        fun onLocationPermissionSkipped()
    }

    /**
     * Fails fast with IllegalArgumentException when the host does not implement IListener, so
     * later clicks can use the lateinit listener without a check.
     */
    override fun onAttach(context: Context) {
        if (context is IListener) {
            listener = context
        } else {
            throw IllegalArgumentException("Activity should implement OnBoardingLocationDialog.IListener")
        }
        super.onAttach(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_AlertDialog)
        // With isCancelable false, back presses and outside touches do not dismiss the dialog, so
        // the user has to pick a button.
        isCancelable = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_onboarding_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.AppTheme_WebViewSlideAnimation
        val args = arguments
        val translations = args?.getParcelable<VersionTranslations>(DATA)
        val tvSkip = view.findViewById<TextView>(R.id.tv_skip)!!
        val tvAllow = view.findViewById<TextView>(R.id.tv_allow)!!
        // Without translations, the texts from the layout stay. With translations but no buttons,
        // both button labels are set to null.
        if (translations != null) {
            view.findViewById<TextView>(R.id.tv_title)!!.text = translations.title
            view.findViewById<TextView>(R.id.tv_text)!!.text = translations.text
            tvSkip.text = translations.buttons?.negative
            tvAllow.text = translations.buttons?.positive
        }
        tvSkip.setOnClickListener {
            Analytics.getInstance(activity)
                .trackMixpanelProperty("onboarding", "location_clicked", "skip")
            listener.onLocationPermissionSkipped()
        }
        tvAllow.setOnClickListener {
            Analytics.getInstance(activity)
                .trackMixpanelProperty("onboarding", "location_clicked", "confirm")
            // This cast needs the host activity to be a BaseActivity. Neither click handler
            // dismisses the dialog itself.
            PermissionUtils.ensureLocationPermission(activity as BaseActivity, false)
        }
    }

}
