/*
 * Shows the onboarding login step as a non-cancelable dialog offering Facebook or Google sign-in,
 * or a skip button. The host activity must implement IListener; onAttach checks this and stores
 * it, and every outcome that ends the step goes back through it. onViewCreated wires the buttons
 * to a SocialLoginHelper, which reports back through this fragment's LoginListener callbacks:
 * success shows a toast and calls onLoginFinished, and failure shows an error and hides the
 * spinner. Texts come from the VersionTranslations that newInstance places in the arguments.
 */
package easy.co.il.easy3.features.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.facebook.login.widget.LoginButton
import easy.co.il.easy3.R
import easy.co.il.easy3.features.login.SocialLoginHelper
import app.base.BaseActivity
import app.ui.Analytics
import app.ui.ShareHelper

open class OnBoardingLoginDialog : DialogFragment(), SocialLoginHelper.LoginListener {
    /**
     * Assigned in onAttach from the host context, so it is ready before any button can fire.
     */
    lateinit var listener: IListener
    private lateinit var loginManager: SocialLoginHelper
    private var progressBar: ProgressBar? = null
    /**
     * Stores the host as the listener, or throws before super.onAttach when the host does not
     * implement IListener.
     */
    override fun onAttach(context: Context) {
        if (context is IListener) {
            listener = context
        } else {
            throw IllegalArgumentException("Activity should implement AskForPushPermission.IListener")
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PermissionDialogFragment)
        // Back presses and outside taps do not close the dialog, so it ends only through login
        // success or the skip button reaching the listener.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_onboarding_login, container, false)
    }

    /**
     * Subclasses override this to change the login_type value sent with the "loaded" analytics
     * event below.
     */
    protected open fun getMixpanelLoginType(): String {
        return "onboarding_full"
    }

    /**
     * The toast needs a context and is skipped if the fragment is already detached; the listener
     * is still told either way.
     */
    override fun onLoginSuccess() {
        context?.let {
            Toast.makeText(it, getString(R.string.login_success), Toast.LENGTH_LONG).show()
        }
        listener.onLoginFinished()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.VisitUsWaze
        progressBar = view.findViewById(R.id.progress)
        val button: LoginButton = view.findViewById(R.id.btn_facebook_login)
        // The helper drives the Facebook LoginButton from the layout and needs the host cast to
        // BaseActivity; a host of any other type throws ClassCastException here.
        loginManager = SocialLoginHelper(button, requireActivity() as BaseActivity, this)
        loginManager = SocialLoginHelper(button, requireActivity() as BaseActivity, this)

        // This visible button is a different view from btn_facebook_login and starts Facebook
        // login through the helper; the !! stops with an exception if the layout lacks it.
        val fbButton = view.findViewById<View>(R.id.btnFacebook)!!
        fbButton.setOnClickListener {
            // The spinner is shown before sign-in starts, and in this class only onLoginFailure
            // hides it again.
            progressBar?.visibility = View.VISIBLE
            loginManager.clickFacebookButton()
            val map: MutableMap<String, String> = HashMap()
            map["login-click"] = "true"
            map["source"] = "facebook"
            map["source_page"] = "onboarding"
            Analytics.getInstance(requireContext()).trackMixpanelMap("login", map)
        }
        val btnGoogle = view.findViewById<View>(R.id.btnGoogle)!!
        btnGoogle.setOnClickListener {
            progressBar?.visibility = View.VISIBLE
            loginManager.startGoogleSignIn(requireActivity())
            val map: MutableMap<String, String> = HashMap()
            map["login-click"] = "true"
            map["source"] = "google"
            map["source_page"] = "onboarding"
            Analytics.getInstance(requireContext()).trackMixpanelMap("login", map)
        }
        val btn_negative = view.findViewById<View>(R.id.txt_negative)!!
        // Skipping records the choice and leaves closing the dialog to the listener.
        btn_negative.setOnClickListener {
            Analytics.getInstance(activity).trackMixpanelProperty("onboarding", "Login_suggestion_clicked", "skip")
            listener.onLoginPermissionSkipped()
        }

        // Texts are applied before the "loaded" event is sent.
        setTranslations(view)
        val params: MutableMap<String, String> = HashMap()
        params["loaded"] = "true"
        params["source_page"] = "onboarding"
        params["login_type"] = getMixpanelLoginType()
        Analytics.getInstance(requireContext()).trackMixpanelMap("login", params)
    }

    override fun onLoginFailure() {
        context?.let {
            Toast.makeText(it, getString(R.string.common_error), Toast.LENGTH_LONG).show()
        }
        progressBar?.visibility = View.GONE
    }

    override fun onSignOutSuccess() {
        super.onSignOutSuccess()
    }

    /**
     * Without a parcelable under DATA, the layout's own texts stay. A null subtext clears
     * txt_terms and skips linkifying, and a null buttons object clears the skip label.
     */
    protected open fun setTranslations(view: View) {
        val data: VersionTranslations? = arguments?.getParcelable(DATA)
        if (data != null) {
            val titleTextView: TextView = view.findViewById(R.id.txtTitle)
            titleTextView.text = data.title
            val textTextView: TextView = view.findViewById(R.id.txtMessage)
            textTextView.text = data.text
            val txtTerms: TextView = view.findViewById(R.id.txt_terms)
            txtTerms.text = data.subtext
            data.subtext?.let {
                ShareHelper.linkifyTerms(
                    requireActivity(),
                    txtTerms,
                    it,
                    R.color.mainColor
                )
            };
            val txt_negative: TextView = view.findViewById(R.id.txt_negative)
            txt_negative.text = data.buttons?.negative
        }
    }

    interface IListener {
        fun onLoginFinished()
        fun onLoginPermissionSkipped()
    }

    companion object {
        private const val DATA = "data"

        /**
         * Keeping data in the arguments Bundle, even when it is null, lets it survive fragment
         * re-creation.
         */
        fun newInstance(data: VersionTranslations?): OnBoardingLoginDialog {
            val instance = OnBoardingLoginDialog()
            val b = Bundle()
            b.putParcelable(DATA, data)
            instance.arguments = b
            return instance
        }
    }
}
