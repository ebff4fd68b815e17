/*
 * Shows the login options in a transparent, titleless dialog that closes on an outside touch and
 * animates in with DialogAnimationUpDown. Setup is spread across the fragment lifecycle. onCreate
 * sets the style, onCreateView inflates login_dialog and adjusts the window, onViewCreated binds
 * the views and fills the privacy text and title, creates the SocialLoginHelper and wires both
 * buttons, and onActivityCreated applies the animation. Results come back through the
 * LoginListener callbacks, which show a toast and then either dismiss the dialog or hide its
 * progress bar. Analytics events use login_type "generic" and include source_page from the
 * arguments when it is present.
 */
package easy.co.il.easy3.features.login

import app.base.BaseActivity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.LoginBinding
import easy.co.il.easy3.R
import localization.LocalizationHelper
import app.ui.Analytics
import app.ui.ShareHelper
import java.util.HashMap

/**
 * A light‑weight, transparent dialog that presents the login options
 * (Facebook & Google). All social‑login logic is
 * delegated to [SocialLoginHelper], the same as the full
 * [LoginActivity]. On successful sign‑in, the source page passed
 * in via arguments is surfaced exactly like in [LoginActivity].
 */
class LoginDialogFragment : DialogFragment(), SocialLoginHelper.LoginListener {

    private lateinit var loginManager: SocialLoginHelper
    /**
     * Assigned in onViewCreated, so the listener callbacks that read it depend on the view having
     * been created first.
     */
    private lateinit var binding: LoginBinding

    /** Same copy as the activity */
    private fun setupPrivacyText() {
        val content: String = getString(R.string.login_privacy)
        val activity: FragmentActivity = requireActivity()
        val view: TextView = binding.privacyText
        val colorId: Int = R.color.login_link
        ShareHelper.linkifyTerms(activity, view, content, colorId)
    }

    /**
     * The animation is set through the window's attributes object. With no dialog or window,
     * nothing changes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        val attributes = window?.attributes
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogAnimationUpDown
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme of 0 keeps the default dialog theme while dropping the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.login_dialog, container, false)
        // A transparent background leaves only the inflated layout visible. requestFeature is
        // accepted only before the dialog's content is set, which happens after this method
        // returns.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return rootView
    }

    override fun onLoginFailure() {
        val msg = getString(R.string.login_error_msg)
        // Unlike the activity, which uses a snackbar, failure here is a long toast. Hiding the
        // progress bar leaves both buttons usable for another attempt.
        Toast.makeText(requireContext(), msg, Toast.	LENGTH_LONG).show()
        binding.progressBar.visibility = View.GONE
    }

    override fun onLoginSuccess() {
        val msg = getString(R.string.login_save_msg)
        Toast.makeText(requireContext(),msg, Toast.LENGTH_SHORT).show()
        val sourcePage = arguments?.getString("source_page")
        val args = getArguments()
        // Mirrors the activity: handleLoginSuccess runs only when arguments exist, and the dialog
        // is dismissed either way.
        if (args != null) LocalizationHelper.handleLoginSuccess(args, requireActivity(), sourcePage)
        dismiss()
    }

    override fun onSignOutSuccess() {

            val msg = getString(R.string.logout_msg)
            Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            dismiss()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LoginBinding.bind(view)

        setupPrivacyText()

        val map = HashMap<String, String>()
        map["loaded"] = "true"
        map["login_type"] = "generic"
        // source_page is added only when present, so the map has two or three entries.
        val sourcePage = arguments?.getString("source_page")
        if (sourcePage != null) map["source_page"] = sourcePage
        Analytics.getInstance(requireContext()).trackMixpanelMap("login", map)

        val facebookButton = binding.facebookAuthButton

        // The cast requires the hosting activity to be a BaseActivity. Any other host fails here
        // with a ClassCastException.
        loginManager = SocialLoginHelper(facebookButton, requireActivity() as BaseActivity, this)

        binding.fbBtn.setOnClickListener {
            // The progress bar is shown for both buttons and is hidden again only by
            // onLoginFailure.
            binding.progressBar.visibility = View.VISIBLE
            loginManager.clickFacebookButton()

            val map = HashMap<String, String>()
            map["login-click"] = "true"
            map["source"] = "facebook"
            map["login_type"] = "generic"
            Analytics.getInstance(requireContext()).trackMixpanelMap("login", map)
        }

        binding.googleBtn.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            loginManager.startGoogleSignIn(requireActivity())

            val map = HashMap<String, String>()
            map["login-click"] = "true"
            map["source"] = "google"
            map["login_type"] = "generic"
            Analytics.getInstance(requireContext()).trackMixpanelMap("login", map)
        }

        // The arguments may be null and are passed through unchanged.
        val title = LocalizationHelper.getLoginTitle(requireContext(), arguments)
        binding.titleText.text = title
    }

}
