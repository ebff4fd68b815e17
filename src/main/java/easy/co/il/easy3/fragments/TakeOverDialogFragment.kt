/*
 * Shows a full-screen dialog whose WebView loads the URL given to newInstance, and lets that
 * page's JavaScript call back into the app through an object registered as "Android". The page
 * sends string commands to sendData, which can set a flag, ask the launcher to pin the app widget,
 * dismiss the dialog, or play the layout's motion transition after a short delay. The flag is read
 * only in onDestroyView; if it is set, the hosting activity finishes and its task is removed.
 * Whether the TITLE argument is empty decides the dialog style in onCreate.
 */
package easy.co.il.easy3.fragments

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment

import easy.co.il.easy3.EasyWidget
import easy.co.il.easy3.R
import easy.co.il.easy3.databinding.TakeoverDialogBinding

class TakeOverDialogFragment : DialogFragment() {

    private lateinit var binding: TakeoverDialogBinding

    private lateinit var takeOverClient: TakeOverWebViewClient
    private var blockUser = false

    /**
     * setStyle has to run here, before the dialog is built; a missing or empty TITLE gives
     * STYLE_NO_TITLE, and any non-empty title keeps the normal title bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = arguments?.getString(TITLE)
        val style =
            if (TextUtils.isEmpty(title)) {
                STYLE_NO_TITLE
            } else {
                STYLE_NORMAL
            }
        setStyle(style, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.takeover_dialog, container, false)
        val title = arguments?.getString(TITLE)
        dialog?.setTitle(title)

        // A transparent window background means only the inflated layout is drawn, with no default
        // dialog frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(STYLE_NO_TITLE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TakeoverDialogBinding.bind(view)
        takeOverClient = TakeOverWebViewClient()
        binding.webview.webViewClient = takeOverClient

        binding.webview.settings.javaScriptEnabled = true
        // JavaScript interface methods run on a WebView background thread, not the main thread, so
        // the handlers that touch views or the dialog post their work to the UI thread.
        binding.webview.addJavascriptInterface(WebAppInterface(requireContext()), "Android")

        // A null URL argument leaves the WebView empty.
        arguments?.getString(URL)?.let { binding.webview.loadUrl(it) }
    }


    /**
     * The layout is set here because the dialog window exists by onStart; MATCH_PARENT in both
     * directions makes the dialog fill the screen.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
        }
    }

    /**
     * A blocked page only takes effect when the view goes away: finishAndRemoveTask closes the
     * activity and removes its task from recents.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.webview.destroy()
        if (blockUser) {
            activity?.finishAndRemoveTask()
        }
    }

    /**
     * Only reached through addWidget, which checks for API 26 or later. If the launcher cannot pin
     * widgets, nothing happens.
     */
    private fun pinWidget() {
        val appWidgetManager =
            requireActivity().getSystemService(AppWidgetManager::class.java)
        val myProvider = ComponentName(
            requireActivity(),
            EasyWidget::class.java
        )
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val successCallback = PendingIntent.getBroadcast(
                activity,
                0,
                Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            appWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
        }
    }

    inner class WebAppInterface(var mContext: Context) {
        /**
         * Holds the last string the page sent, whether or not it matched a command.
         */
        var data: String? = null

        @JavascriptInterface
        fun sendData(data: String) {
            this.data = data
            when (data) {
                BLOCKED_USER -> {
                    blockUser()//block user
                }
                ADD_WIDGET -> addWidget()//add widget
                CLOSE_ME -> closeMe()
                EXPAND_TAKEOVER -> expand()//expand
            }
        }

        /**
         * Only sets the flag; onDestroyView acts on it later.
         */
        fun blockUser() {
            blockUser = true
        }

        fun closeMe() {
            activity?.runOnUiThread { dismiss() }
        }

        /**
         * The transition runs 400 ms after the main thread receives the call.
         */
        fun expand() {
            activity?.runOnUiThread {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    binding.motionLayout.transitionToEnd()
                }, 400)
            }
        }

        fun addWidget() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pinWidget()
            }
        }
    }

    /**
     * Both overrides only delegate to WebViewClient, so loading behaves as it would by default.
     */
    inner class TakeOverWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }
    }

    companion object {
        private const val URL = "URL"
        private const val TAG = "TakeOverDialogFragment"
        private const val TITLE = "TITLE"

        const val BLOCKED_USER = "blocked"
        const val ADD_WIDGET = "add-widget"
        const val CLOSE_ME = "closeme"
        const val EXPAND_TAKEOVER = "expandTakeover"

        /**
         * Stores both values in the arguments bundle, which the lifecycle methods read back. A
         * null title gives the no-title style.
         */
        fun newInstance(
                url: String?,
                title: String?
        ): TakeOverDialogFragment {
            val fragment = TakeOverDialogFragment()
            val args = Bundle()
            args.putString(URL, url)
            args.putString(TITLE, title)
            fragment.arguments = args
            return fragment
        }

    }
}
