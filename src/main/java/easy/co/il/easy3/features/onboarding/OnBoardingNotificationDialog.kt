/*
 * Shows a non-cancelable onboarding dialog asking the user to allow notifications. Its texts can
 * be filled in from a VersionTranslations passed through newInstance. The confirm button logs an
 * analytics event and starts the notification permission request. The skip button logs an event
 * and reports back to the host through IListener. The host is bound in onAttach, so the dialog can
 * only be attached to a context that implements that interface.
 */
package easy.co.il.easy3.features.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.core.PermissionUtils
import app.ui.Analytics
import easy.co.il.easy3.R

class OnBoardingNotificationDialog : DialogFragment() {

    interface IListener {
        fun onNotificationPermissionSkipped()
    }

    private lateinit var listener: IListener

    /**
     * Fails fast with IllegalArgumentException when the host does not implement IListener, because
     * the skip button relies on listener being set.
     */
    override fun onAttach(context: Context) {
        if (context is IListener) {
            listener = context
        } else {
            throw IllegalArgumentException("Activity should implement OnBoardingNotificationDialog.IListener")
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Dialog)
        // Back presses and outside taps do not close the dialog.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboarding_notification_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.windowAnimations = R.style.DialogAnimations

        // Without translations, the layout's own texts stay in place. With them, a missing buttons
        // object leaves both button labels set to null.
        val translations = arguments?.getParcelable<VersionTranslations>(DATA)

        val btnSkip = view.findViewById<TextView>(R.id.btn_skip)!!
        val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)!!

        if (translations != null) {
            val txtTitle = view.findViewById<TextView>(R.id.txt_title)!!
            txtTitle.text = translations.title

            val txtDescription = view.findViewById<TextView>(R.id.txt_description)!!
            txtDescription.text = translations.text

            btnSkip.text = translations.buttons?.negative
            btnConfirm.text = translations.buttons?.positive
        }

        btnConfirm.setOnClickListener {
            Analytics.getInstance(activity).trackMixpanelProperty(
                "onboarding",
                "notifications_clicked",
                "confirm"
            )

            PermissionUtils.requestNotificationPermission(requireActivity(), false)
        }

        btnSkip.setOnClickListener {
            Analytics.getInstance(activity).trackMixpanelProperty(
                "onboarding",
                "notifications_clicked",
                "skip"
            )

            listener.onNotificationPermissionSkipped()
        }
    }

    companion object {
        private const val DATA = "data"

        /**
         * Stores the translations, which may be null, in the arguments under the DATA key. This
         * lets them survive fragment re-creation, and onViewCreated reads them back with the same
         * key.
         */
        fun newInstance(translations: VersionTranslations?): OnBoardingNotificationDialog {
            val fragment = OnBoardingNotificationDialog()

            val args = Bundle()
            args.putParcelable(DATA, translations)
            fragment.arguments = args

            return fragment
        }

    }
}
