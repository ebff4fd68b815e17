/*
 * Hosts a web page in a full-screen WebView, with a header and progress bars picked from the
 * launch extras. onCreate reads the extras, builds the header in setupView, hands the WebView and
 * this activity to WebViewBuilder, then loads the resolved URL. The activity is the page's
 * listener for bridge messages and for load progress. Those callbacks hide the progress bars, fade
 * the back button in or out, open login or links, or finish the activity.
 */
package easy.co.il.easy3.features.webview

import localization.LocalizationHelper
import com.google.android.material.color.MaterialColors
import app.base.BaseActivity
import app.ui.AppTools
import app.ui.AppLogger
import app.ui.applyStatusBarStyle
import app.ui.binding.WebProgressBinding
import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R

class WebViewActivity : BaseActivity(), PopupMenu.OnMenuItemClickListener,
    ActivityCompat.OnRequestPermissionsResultCallback,
    WebAppInterface.WebAppListener,
    FileChooserChromeClient.ProgressListener {
    private lateinit var binding: WebProgressBinding
    private var contentView: View? = null
    private var optionsEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        binding = DataBindingUtil.setContentView<WebProgressBinding>(this, R.layout.web_progress)
        // Matches the 0–100 range that onPageProgress receives, so progress values are assigned
        // without scaling.
        binding.centerProgress.max = 100
        setupView(bundle)
        // The activity is passed in both listener positions, so bridge messages and progress
        // updates arrive at the overrides below.
        WebViewBuilder.configureWebView(this, binding.webView, this, this)

        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.builtInZoomControls = true
        var urlToLoad = ""
        bundle?.let {
            // A missing URL extra falls back to an empty string; an empty result skips loading
            // entirely and leaves a blank WebView.
            urlToLoad = WebViewBuilder.resolveUrl(it.getString(URL_KEY, ""), this, false)
        }
        try {
            if (urlToLoad.isNotEmpty()) {
                AppLogger.logDebug(LOG_TAG, "loadUrl:$urlToLoad")
                WebViewBuilder.loadTrackedUrl(binding.webView, urlToLoad, this)
            }
        } catch (e: Exception) {
            // A load failure is only reported to Crashlytics with the URL attached; the activity
            // stays open rather than crashing.
            FirebaseCrashlytics.getInstance().log(urlToLoad)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        window.applyStatusBarStyle(false, this)
    }

    private fun setupView(extras: Bundle?) {
        val headContainer: RelativeLayout = findViewById(R.id.mainContainer)
        val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
        val title = extras?.getString(TITLE_KEY) ?: ""
        val subtitle = extras?.getString(SUBTITLE_KEY) ?: ""
        // Chooses between two header layouts; a missing extra counts as false.
        optionsEnabled = extras?.getBoolean(OPTIONS_KEY) ?: false
        if (!optionsEnabled) {
            contentView = inflater.inflate(R.layout.layout_webactionbar, headContainer, false)
            headContainer.addView(contentView)
            contentView?.findViewById<View>(R.id.btnHeaderBack)?.setOnClickListener {
                navigateBack()
            }

            // Without options, the thin top bar is the only progress indicator; the centered bar
            // is hidden from the start.
            binding.centerProgress.visibility = View.GONE
            binding.topProgress.visibility = View.VISIBLE
            binding.topProgress.indeterminateDrawable.setColorFilter(
                MaterialColors.getColor(this, R.attr.colorPrimary, Color.GRAY),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.webView.layoutParams.apply {
                // Assumes the WebView sits in a RelativeLayout; zeroing the margins lets the page
                // fill the area under the compact header.
                val params = this as RelativeLayout.LayoutParams
                params.setMargins(0, 0, 0, 0)
            }
        } else {
            contentView = inflater.inflate(R.layout.layout_actionbar, headContainer, false)
            headContainer.addView(contentView)
            contentView?.findViewById<View>(R.id.btnHeaderBack)?.setOnClickListener {
                navigateBack()
            }
            val optionsLayout: LinearLayout? = contentView?.findViewById(R.id.toolbarOptions)
            val optionsButton: ImageView? = optionsLayout?.findViewById(R.id.buttonOptions)
            val title_id: TextView? = contentView?.findViewById(R.id.title)
            title_id?.text = title
            title_id?.setTextColor(Color.WHITE)
            title_id?.visibility = View.VISIBLE
            val sub_title_id: TextView? = contentView?.findViewById(R.id.subTitle)
            sub_title_id?.text = subtitle
            // An empty subtitle collapses its view, so the title alone fills the header.
            if (subtitle.isEmpty() && sub_title_id != null) {
                sub_title_id.visibility = View.GONE
            }
            optionsButton?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP) // White Color
            optionsButton?.setOnClickListener { view -> view?.let { showPopupMenu(it) } }
        }
        // A view keeps only one click listener, so this replaces the navigateBack listeners set
        // above; tapping back finishes the activity instead.
        contentView?.findViewById<LinearLayout>(R.id.btnHeaderBack)
            ?.setOnClickListener { view -> finish() }
    }

    private fun showPopupMenu(view: View) {
        // inflate menu
        val popup = PopupMenu(this, view)
        popup.setOnMenuItemClickListener(this)
        popup.inflate(R.menu.menu_webview)
        popup.show()
    }

    /**
     * Handles clicks on the popup options menu.
     *
     * @param item
     *            the menu item
     *
     * @return true if the item was handled
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuRefresh -> {
                binding.webView.reload()
                return true
            }

            R.id.menuOpenInBrowser -> {
                // With no current page URL, nothing is launched, but the click still counts as
                // handled.
                val pageUrl = binding.webView.url ?: return true
                val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl))
                startActivity(urlIntent)
                return true
            }

            else -> return false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Bridge callbacks can arrive off the main thread, so the animation is posted to the UI
     * thread.
     */
    private fun fadeView(alpha: Float, duration: Long, visibility: Int) = runOnUiThread {
        contentView?.findViewById<View>(R.id.btnHeaderBack)?.let { view ->
            view.animate()
                .alpha(alpha)
                .setDuration(duration)
                .setListener(OverlayAnimatorListener(view, visibility))
        }
    }

    /**
     * Fades in quickly (100 ms); hiding uses 200 ms and ends with GONE, so the hidden button takes
     * no space.
     */
    override fun showCloseButton() {
        fadeView(1.0f, 100, View.VISIBLE)
    }

    override fun hideCloseButton() {
        fadeView(0.0f, 200, View.GONE)
    }

    override fun openLogin(
        linkType: String,
        link: String,
        ref: String?
    ) {
        // The login screen gets the page link to reload after sign-in; the explanation text is
        // looked up from ref, which may be null.
        val bundle = Bundle().apply {
            putString("action", "easywebviewreload")
            putString("url", link)
            putString("explanation", LocalizationHelper.getExplanation(this@WebViewActivity, ref))
        }
        AppTools.startLoginWithBundle(this, bundle, true, "weview")
    }

    override fun openLink(
        linkType: String,
        link: String,
        openInBrowser: Boolean,
        opensOverlay: Boolean
    ) {
        AppTools.openByLinkType(
            this,
            link,
            linkType,
            openInBrowser,
            opensOverlay
        )
        // Once the link is handed to AppTools, this screen closes, so the user returns to wherever
        // the link opened.
        closeWebView()
    }

    override fun closeWebView() {
        finish()
    }

    /**
     * Runs on the UI thread because the bridge's pageReady message can call this from a non-UI
     * thread.
     */
    override fun onPageReady() = runOnUiThread {
        binding.topProgress.visibility = View.GONE
        binding.centerProgress.visibility = View.GONE
    }

    /**
     * Allows us to navigate pages in the webview instead of closing the entire
     * activity.
     *
     * @param keyCode
     * the key
     * @param event
     * the event
     *
     * @return true if the back button is pressed
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Check if the key event was the Back button and if there's
        // history
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the page history first; only when there is none does it close the
            // screen. The event is consumed in both cases.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPageProgress(view: WebView, newProgress: Int) {
        binding.centerProgress.progress = newProgress
        // Both bars are hidden at 100, whichever header mode chose them, even if pageReady never
        // arrives.
        if (newProgress == 100) {
            binding.centerProgress.visibility = View.GONE
            binding.topProgress.visibility = View.GONE
        }
    }

    /**
     * Loads with a plain loadUrl rather than WebViewBuilder.loadTrackedUrl; a null URL is ignored.
     */
    fun loadPage(pageUrl: String?) {
        if (pageUrl != null) {
            binding.webView.loadUrl(pageUrl)
        }
    }

    /**
     * Applies the target visibility only when the fade ends; a cancelled fade leaves the old
     * visibility in place.
     */
    private class OverlayAnimatorListener(
        private val view: View,
        private val visibility: Int
    ) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = visibility
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

// companion object
    companion object {
        const val URL_KEY: String = "url"
        const val TITLE_KEY: String = "title"
        const val SUBTITLE_KEY = "subtitle"
        const val OPTIONS_KEY = "options"

        /**
         * The class's simple name, used as the tag for the loadUrl debug log in onCreate.
         */
        private val LOG_TAG: String = WebViewActivity::class.java.getSimpleName()
    }
}
