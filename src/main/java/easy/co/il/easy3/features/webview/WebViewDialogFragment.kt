/*
 * Shows a web page in a dialog whose card can be sized, resized or expanded by the page itself.
 * newInstance packs URL, title, sizes and flags into arguments. onCreate picks the dialog style,
 * onCreateView prepares the window, and onViewCreated configures the WebView through
 * WebViewBuilder, reads the sizes, installs a one-shot layout listener that sizes the card, and
 * resolves and loads the URL. The page then drives the fragment through the WebAppListener
 * callbacks, and loading progress through onPageProgress. JavaScript bridge calls arrive off the
 * main thread, which is why most view changes are posted with runOnUiThread.
 */
package easy.co.il.easy3.features.webview

import app.base.BaseActivity
import android.animation.LayoutTransition
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.Window
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import app.ui.AppTools
import app.ui.dpToPx
import app.ui.binding.AbstractWebPageBinding
import easy.co.il.easy3.R

/**
 * Covers the deprecated onActivityCreated override below.
 */
@Suppress("DEPRECATION")
/**
 * Dialog fragment for displaying WebView content
 * Handles dialog lifecycle, web view setup, and JavaScript interface
 */
class WebViewDialogFragment : DialogFragment(), WebAppInterface.WebAppListener, FileChooserChromeClient.ProgressListener {

    private lateinit var binding: AbstractWebPageBinding

    private lateinit var globalListener: OnGlobalLayoutListener
    /**
     * Values of -1 mean "not given". A missing argument read through getInt becomes 0, which is
     * also not > 0 and is handled the same way.
     */
    private var heightPx = -1f
    private var widthPx = -1f
    /**
     * Filled in onViewCreated; when the argument was never put, getInt yields 0 rather than null.
     */
    var bizIndex: Int? = null
        private set
    /**
     * Progress can reach 100 more than once, and this flag keeps the fade-in to the first time.
     */
    private var pageLoaded = false
    /**
     * Set by onUserBlocked and acted on in onDestroyView, so the host task ends only after the
     * WebView is destroyed.
     */
    private var finishActivityOnDestroy = false

    /**
     * Makes the card fill the dialog with square corners; expandTakeover uses this.
     */
    private fun resetCardSize() {
        binding.webviewCard.layoutParams.width = MATCH_PARENT
        binding.webviewCard.layoutParams.height = MATCH_PARENT
        binding.webviewCard.radius = 0f
        binding.webviewCard.requestLayout()
    }

    private fun onWebViewCardLayout() {
        applyCardSize(binding.webviewCard)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Each side uses its given pixel size, or the view's measured size minus safe-area margins on
     * both edges. Example: heightPx 0 and widthPx 300 give a height of view.height - 2 *
     * safe_area_top_margin and a width of 300. When neither size is given, nothing changes and the
     * listener stays registered.
     */
    private fun applyCardSize(view: View) {
        if (heightPx > 0 || widthPx > 0) {
            var verticalMargin = 0f
            if (heightPx > 0) {
                verticalMargin = 1f
            } else {
                verticalMargin = resources.getDimension(R.dimen.safe_area_top_margin)
            }

            var horizontalMargin = 0f
            if (widthPx > 0) {
                horizontalMargin = 1f
            } else {
                horizontalMargin = resources.getDimension(R.dimen.safe_area_margin)
            }

            val targetHeight = if (heightPx > 0) heightPx else (view.height - 2 * verticalMargin)
            val targetWidth = if (widthPx > 0) widthPx else (view.width - 2 * horizontalMargin)

            // Before the first measure the view size is 0, so the targets can be negative. The
            // listener is removed only when both targets are positive, which keeps it retrying on
            // later layouts.
            if (targetHeight > 0 && targetWidth > 0) {
                val vto = view.viewTreeObserver
                vto.removeOnGlobalLayoutListener(globalListener)
                view.layoutParams.height = targetHeight.toInt()
                view.layoutParams.width = targetWidth.toInt()
                view.requestLayout()
            }
        }
    }

    /**
     * The value is converted with dpToPx, and the CHANGING transition animates the resize. Any
     * Throwable is swallowed, so a call that arrives after the view is gone, or before the binding
     * exists, does nothing.
     */
    private fun setCardHeight(posPx: Int) {
        try {
            val activity = getActivity()
            if (activity == null || activity.getResources() == null || activity.getResources().getDisplayMetrics() == null) {
                return
            }

            // set height
            binding.webviewCard.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            binding.webviewCard.layoutParams.height = dpToPx(posPx)
            binding.webviewCard.requestLayout()
        } catch (_: Throwable) {}
    }

    /**
     * The card is revealed with a 500 ms fade once the page finishes loading.
     */
    override fun onPageProgress(view: WebView, progress: Int) {
        if (progress == 100 && !pageLoaded) {
            pageLoaded = true
            binding.progressBar.visibility = View.GONE
            binding.webviewCard.alpha = 0f
            binding.webviewCard.animate().alpha(1.0f).setDuration(500).start()
        }
    }

    /**
     * The dialog is dismissed even when no activity is attached to open the link.
     */
    override fun openLink(linkType: String, link: String, isExternal: Boolean, share: Boolean) {
        val activity = getActivity()
        if (activity != null) {
            AppTools.openByLinkType(activity, link, linkType, isExternal, share)
        }
        // Close dialog after opening content
        dismiss()
    }

    override fun closeWebView() {
        activity?.runOnUiThread { dismiss() }
    }

    override fun setTakeoverSize(width: Int, height: Int) {
        activity?.runOnUiThread(Runnable { setCardHeight(height) })
    }

    override fun showCloseButton() {
        super.showCloseButton()
    }

    /**
     * Only records the flag; the task is finished in onDestroyView.
     */
    override fun onUserBlocked() {
        finishActivityOnDestroy = true
    }

    override fun onPageReady() {
        activity?.runOnUiThread { binding.progressBar.visibility = View.GONE }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The dialog and its window exist by now, so the fade style can be applied.
        dialog?.window?.attributes?.windowAnimations = R.style.FadeInAnimationCancelable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val style: Int
        // A missing or empty title gives a dialog without a title area.
        if (TextUtils.isEmpty(arguments?.getString(TITLE))) {
            style = STYLE_NO_TITLE
        } else {
            style = STYLE_NORMAL
        }

        setStyle(style, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.view_webview_dialog, container, false)

        val title = arguments?.getString(TITLE)
        dialog?.setTitle(title)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature must run before the window content is set, which happens after
        // onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)

        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed before the optional task finish, so its resources are released
        // first.
        binding.webview.destroy()

        if (finishActivityOnDestroy) {
            val activity = getActivity()
            if (activity != null) {
                activity.finishAndRemoveTask()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The window fills the screen, and the card is then sized inside it by applyCardSize.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = AbstractWebPageBinding.bind(view)

        // Stops card size changes from animating the parent views as well.
        binding.webviewCard.layoutTransition.setAnimateParentHierarchy(false)
        val baseActivity = requireActivity() as BaseActivity

        // Configure web view using WebViewBuilder
        WebViewBuilder.configureWebView(baseActivity, binding.webview, this, this)

        val arguments = arguments
        if (arguments != null) {
            heightPx = arguments.getInt(HEIGHT).toFloat()
        }

        val arguments1 = arguments
        if (arguments1 != null) {
            widthPx = arguments1.getInt(WIDTH).toFloat()
        }

        // Kept in a field so applyCardSize can unregister this exact listener after the first
        // usable layout.
        val listener = OnGlobalLayoutListener { onWebViewCardLayout() }
        globalListener = listener
        binding.webviewCard.viewTreeObserver.addOnGlobalLayoutListener(listener)

        // Taps on the container dismiss the dialog.
        binding.container.setOnClickListener(View.OnClickListener { view: View -> onCloseClicked(view) })

        // Load URL using helper methods
        val arguments2 = arguments
        if (arguments2 != null) {
            val url = arguments2.getString(URL)
            if (url != null) {
                // A missing flag counts as false, so app parameters are added for base-URL pages.
                val withoutParams = arguments?.getBoolean(WITHOUT_PARAMS) == true
                val resolvedUrl = WebViewBuilder.resolveUrl(url, requireContext(), withoutParams)
                WebViewBuilder.loadTrackedUrl(binding.webview, resolvedUrl, requireContext())
            }
        }

        val arguments3 = arguments
        if (arguments3 != null) {
            bizIndex = arguments3.getInt(BIZ_INDEX)
        }
    }

    override fun expandTakeover() {
        activity?.runOnUiThread { resetCardSize() }
    }

    /**
     * The login page opens as a full web view and this dialog closes, even when no activity is
     * attached.
     */
    override fun openLogin(linkType: String, link: String, text: String?) {
        val activity = getActivity()
        if (activity != null) {
            AppTools.openWebViewFull(activity, link, true, false, false, "weview", text)
        }
        dismiss()
    }

    override fun hideCloseButton() {
        super.hideCloseButton()
    }

    companion object {
        private const val BIZ_INDEX = "BIZ_INDEX"
        private const val HEIGHT = "HEIGHT"
        private const val TITLE = "TITLE"
        private const val URL = "URL"
        private const val WIDTH = "WIDTH"
        private const val WITHOUT_PARAMS = "WITHOUT_PARAMS"

        /**
         * Null values are left out of the bundle, so the fragment falls back to getInt and
         * getBoolean defaults (0 and false) and to a title-less style.
         */
        fun newInstance(url: String?, title: String?, widthPx: Int?, heightPx: Int?, withoutParams: Boolean?, bizIndex: Int?): WebViewDialogFragment {
            val fragment = WebViewDialogFragment()

            val arguments = Bundle()
            arguments.putString(URL, url)
            arguments.putString(TITLE, title)

            if (widthPx != null) {
                arguments.putInt(WIDTH, widthPx)
            }
            if (heightPx != null) {
                arguments.putInt(HEIGHT, heightPx)
            }
            if (withoutParams != null) {
                arguments.putBoolean(WITHOUT_PARAMS, withoutParams)
            }
            if (bizIndex != null) {
                arguments.putInt(BIZ_INDEX, bizIndex)
            }

            fragment.setArguments(arguments)

            return fragment
        }
    }

}
