/*
 * Shows a chat page in a WebView as a pager tab. onCreateView inflates the layout and resolves the
 * URL, then onViewCreated binds the views, enables JavaScript and DOM storage, and starts loading.
 * The pause, resume and destroy callbacks forward to the WebView, and a container layout is hidden
 * once a page finishes loading.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.network.NetworkUtils
import app.ui.AppConstants
import app.ui.binding.WebViewBindingBase
import easy.co.il.easy3.R

class WebViewFragment : Fragment() {

	private lateinit var binding: WebViewBindingBase
	private var url: String? = null


	/**
	 * Lets the host consume a back press by stepping back through WebView history, and returns
	 * false when there is no history so the host handles it.
	 */
	fun handleBackPressed(): Boolean {
		return if (binding.webView.canGoBack()) {
			binding.webView.goBack()
			true
		} else false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_web_view, container, false)
		url = NetworkUtils.getChatUrl(requireContext())
		WebView.setWebContentsDebuggingEnabled(AppConstants.isTestMode())
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		val parent: ViewGroup = binding.webView.parent as ViewGroup
		parent.removeView(binding.webView)
		binding.webView.removeAllViews()
		binding.webView.destroy()
	}

	override fun onPause() {
		super.onPause()
		binding.webView.onPause()
	}

	override fun onResume() {
		super.onResume()
		binding.webView.onResume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = WebViewBindingBase.bind(view)
		binding.webView.settings.setJavaScriptEnabled(true)
		binding.webView.settings.setDomStorageEnabled(true)

		binding.webView.webViewClient = object : WebViewClient() {
			// Returning false keeps every link loading inside this WebView instead of handing it
			// to another app.
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
				return false
			}

			override fun onPageFinished(view: WebView, url: String) {
				super.onPageFinished(view, url)
				binding.containerLayout.visibility = View.GONE
			}
		}
		url?.let {
			binding.webView.loadUrl(it)
		}
	}
}
