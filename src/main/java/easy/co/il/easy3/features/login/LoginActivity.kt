/*
 * Hosts the full-screen login. onCreate builds the UI from login_full, which embeds the same login
 * layout used by the dialog, and wires the Google and Facebook buttons to a SocialLoginHelper.
 * Depending on the "action" extra, it either signs out at once or leaves the options open. The
 * helper reports back through the LoginListener callbacks: success or sign-out shows a toast and
 * finishes the activity, and failure shows a snackbar and hides the progress overlay. Activity
 * results are routed to the helper through onActivityResult2, and every load and button click is
 * sent to Mixpanel with login_type "main".
 */
package easy.co.il.easy3.features.login

import app.base.BaseActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.ui.binding.BaseProgressBinding
import easy.co.il.easy3.R
import localization.LocalizationHelper
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.ShareHelper
import app.ui.applyStatusBarStyle
import app.ui.showSnackbar
import java.util.HashMap

/**
 * LoginActivity mirrors the dialog version and keeps a dedicated
 * back button so the user can dismiss the screen.  Social login handling
 * is delegated to [SocialLoginHelper] just like the dialog fragment.
 */
class LoginActivity : BaseActivity(), SocialLoginHelper.LoginListener {
	companion object {
		/**
		 * Used only as the log tag for the debug line written when onCreate takes the plain open
		 * branch.
		 */
		private val tag = LoginActivity::class.java.simpleName
	}

	/**
	 * Assigned in onCreate after the click listeners are set, which is safe because the listeners
	 * read it only when tapped. Every LoginListener callback arrives through this helper.
	 */
	private lateinit var loginManager: SocialLoginHelper
	private lateinit var binding: BaseProgressBinding

	/**
	 * The overlay is shown on a Google tap or during a logout, and hidden again only on failure.
	 */
	private fun hideProgress() { binding.progressLayout.visibility = View.GONE }
	private fun showProgress() { binding.progressLayout.visibility = View.VISIBLE }

	private fun setupPrivacyText() {
		val privacyLinkText = getString(R.string.login_privacy)
		val view = binding.privacyText
		ShareHelper.linkifyTerms(this, view, privacyLinkText, R.color.login_link)
	}

	/**
	 * Registered in onCreate through setActivityResultListener. Any result other than RESULT_OK,
	 * including a cancelled sign-in, never reaches the helper and is reported as a failure, so the
	 * overlay is hidden.
	 */
	fun onActivityResult2(requestCode: Int, resultCode: Int, intent: Intent) {
		if (resultCode == Activity.RESULT_OK) {
			loginManager.handleActivityResult(requestCode, intent)
		} else {
			onLoginFailure()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.login_full)

		// mirror dialog layout
		val dialogBinding = binding.loginDialog
		// The embedded layout's own privacy line is hidden because setupPrivacyText fills the one
		// on the outer binding instead.
		dialogBinding.privacyText.visibility = View.GONE

		// title from the intent extras
		val extras = intent.extras
		// The extras may be null here and are passed through unchanged.
		val title = LocalizationHelper.getLoginTitle(this, extras)
		dialogBinding.titleText.text = title

		// back button
		binding.backButton.setOnClickListener { finish() }

		dialogBinding.googleBtn.setOnClickListener {
			showProgress()
			loginManager.startGoogleSignIn(this)

			val map = HashMap<String, String>()
			map.put("login-click", "true")
			map.put("source", "google")
			map.put("login_type", "main")
			Analytics.getInstance(this).trackMixpanelMap("login", map)
		}

		dialogBinding.fbBtn.setOnClickListener {
			loginManager.clickFacebookButton()

			val map = HashMap<String, String>()
			map.put("login-click", "true")
			map.put("source", "facebook")
			map.put("login_type", "main")
			Analytics.getInstance(this).trackMixpanelMap("login", map)
		}

		val facebookButton = dialogBinding.facebookAuthButton
		loginManager = SocialLoginHelper(facebookButton, this, this)

		// With action "logout", the options are replaced by the progress overlay and
		// onSignOutSuccess later finishes the activity. Any other value, or no extras at all,
		// takes the else branch.
		val action = extras?.getString("action")
		if ("logout" == action) {
			// Immediate sign‑out while showing progress instead of the login options
			binding.progressLayout.visibility = View.VISIBLE
			dialogBinding.container.visibility = View.GONE
			loginManager.signOut(true)
		} else {
			// Plain "open login screen" case
			AppLogger.logDebug(tag, "sign out default")
			loginManager.signOut(false)
			// leave both social‑login buttons visible for a brand‑new sign‑in
		}

		setupPrivacyText()

		setActivityResultListener(::onActivityResult2)

		val map = HashMap<String, String>()
		map.put("loaded", "true")
		map.put("login_type", "main")
		val sourcePage = intent.extras?.getString("source_page")
		// The event map carries three entries when source_page was passed and two when it was not.
		if (sourcePage != null) map.put("source_page", sourcePage)
		Analytics.getInstance(applicationContext).trackMixpanelMap("login", map)
		Analytics.getInstance(this).setTrackerUser("login", getSourceName())

		this.getWindow().applyStatusBarStyle(true, this)
	}

	override fun onLoginFailure() {
		val view = binding.root
		val errorMsg = getString(R.string.login_error_msg)
		view.showSnackbar(errorMsg)
		hideProgress()
	}

	override fun onLoginSuccess() {
		val msg = getString(R.string.login_save_msg)
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
		val sourcePage = intent.extras?.getString("source_page")
		val args = getIntent().getExtras()
		// handleLoginSuccess runs only when the activity was started with extras, but finish()
		// happens either way.
		if (args != null) LocalizationHelper.handleLoginSuccess(args, this, sourcePage)
		finish()
	}

	override fun onSignOutSuccess() {
		val msg = getString(R.string.logout_msg)
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
		finish()
	}
}
