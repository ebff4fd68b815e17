/*
 * Hosts a checkout page in a WebView with JavaScript, DOM storage and mixed content enabled, plus
 * a WebViewClient that tracks page loads and a JavaScript bridge exposed as EasyAndroid. When a
 * page fully finishes loading, a script is injected that forwards same-origin
 * `on_checkout_complete` messages to the bridge. The bridge calls `listener.onOrderComplete` when
 * the message says complete. `loadUrl` records the target URL in the client before loading it, so
 * later navigations away from that URL are reported through `onUrlChanged`.
 */
package ordertable.ui

import android.content.Context
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class CheckoutWebView(
    private val context: Context,
    private val webView: WebView,
    val listener: CheckoutListener,
) {

    private val client = CheckoutWebViewClient(listener);

    class CheckoutWebViewClient(private val listener: CheckoutListener) : WebViewClient() {
        /**
         * Reset in onPageStarted and set only after a full load, so history updates during the
         * first load are not reported as URL changes.
         */
        private var pageLoaded = false;
        private var currentUrl: String? = null;

        fun setCurrentUrl(url: String?) {
            currentUrl = url;
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageLoaded = false
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returning true stops the WebView from loading the request itself; that happens only for
         * the exact URL last passed to loadUrl, and every other URL loads normally in this
         * WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return currentUrl == url;
        }

        /**
         * A redirect during the initial load is ignored because pageLoaded is still false;
         * afterwards any history entry whose URL differs from currentUrl fires onUrlChanged.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            if (url != currentUrl && pageLoaded) {
                listener.onUrlChanged();
            }

            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The injection and onPageLoaded run only when progress reads 100, so a finish
            // callback at lower progress does nothing.
            if (view != null && view.progress == 100) {
                // The script accepts only messages from the page's own origin whose event_id is
                // 'on_checkout_complete', and it passes event.data.data.complete to the bridge
                // method.
                view.evaluateJavascript(
                    " window.addEventListener('message', function (event) {  if (event.origin === window.location.origin && event.data.event_id === 'on_checkout_complete') { window.EasyAndroid.onOrderComplete(event.data.data.complete);}});",
                    null,
                );

                listener.onPageLoaded()
                pageLoaded = true;
            }
        }
    }

    init {
        configureWebView()
    }

    /**
     * Runs from init, so the client and bridge are installed before any loadUrl call.
     */
    private fun configureWebView() {
        webView.apply {
            webChromeClient = WebChromeClient();
            webViewClient = client;
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
            settings.domStorageEnabled = true;
            settings.databaseEnabled = true;
            settings.javaScriptEnabled = true;
            // Exposes the bridge to page scripts as window.EasyAndroid, the name the injected
            // script calls.
            addJavascriptInterface(
                OrderCompleteBridge(this.context),
                "EasyAndroid",
            );
        }
    }

    /**
     * A null URL is still stored in the client, but nothing is loaded.
     */
    fun loadUrl(url: String?) {
        client.let { it.setCurrentUrl(url) }
        if (url != null)
            webView.loadUrl(url);
    }

    inner class OrderCompleteBridge(private val context: Context) {
        @JavascriptInterface
        fun onOrderComplete(isComplete: String) {
            // Only the exact string "true" triggers the callback. Bridge methods are invoked on a
            // WebView background thread, not the UI thread.
            if (isComplete == "true") {
                listener.onOrderComplete()
            }
        }
    }

}
