/*
 * Hosts a checkout page in a supplied WebView and reports its progress to an IWebViewListener.
 * Construction runs initWebView, which installs the client, enables JavaScript and storage, and
 * exposes WebAppInterface to the page as "EasyAndroid". loadUrl stores the URL in the client
 * before loading it. When a page finishes at full progress, the client injects a message listener
 * that calls the bridge, and the bridge reports onWebPageComplete. Moving to a different URL after
 * loading reports onWebPageNavigation.
 */
package easy.co.il.easy3.features.ordertable.ui

import android.content.Context
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class CompleteOrderTableWebView(val context : Context, val webView: WebView, val listener: IWebViewListener) {
    private val myWebViewClient : MyWebViewClient=MyWebViewClient(listener)

    init {
        initWebView()
    }

    inner class WebAppInterface(var mContext: Context) {

        @JavascriptInterface
        fun onOrderComplete(isComplete: String) {
            // Only the exact string "true" counts as completion; any other value from the page is
            // ignored.
            if (isComplete == "true")
                listener.onWebPageComplete()
        }

    }

    class MyWebViewClient (val listener: IWebViewListener): WebViewClient(){
        var myUrl : String? =null
        var isLoaded = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Finish events below full progress skip the injection and leave isLoaded false, so
            // history updates from them are not reported as navigation.
            if (view != null && view.progress == 100) {
                    // Forward the page's own checkout-complete message to the EasyAndroid bridge
                    view.evaluateJavascript(
                        " window.addEventListener('message', function (event) { "
                                + " if (event.origin === window.location.origin && event.data.event_id === 'on_checkout_complete') { window.EasyAndroid.onOrderComplete(event.data.data.complete);}});",null
                    )
                    listener.onWebPageLoadingFinished()
                isLoaded=true
            }
        }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Reset on every new load, so history updates before the page finishes are not reported as
        // navigation.
        isLoaded = false
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returns true, so the WebView does not load it, only when the URL equals the one passed
        // to loadUrl; every other URL loads normally.
        return myUrl == url
    }
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            // A navigation is reported only after a page has fully loaded and only when the new
            // URL differs from the stored checkout URL.
            if (url != myUrl && isLoaded)
                listener.onWebPageNavigation()
            super.doUpdateVisitedHistory(view, url, isReload)

        }
    }

    private fun initWebView() {
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = myWebViewClient
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.javaScriptEnabled = true
        // The name must match the window.EasyAndroid object used by the script injected in
        // onPageFinished.
        webView.addJavascriptInterface(WebAppInterface(webView.context), "EasyAndroid")
    }

    fun loadUrl(checkoutUrl: String?) {
        // Stored before loading so the client can compare later URLs; a null URL clears it and
        // loads nothing.
        myWebViewClient.myUrl=checkoutUrl
        checkoutUrl?.let { webView.loadUrl(it) }
    }


}
