package easy.co.il.easy3.features.webview

import app.base.BaseActivity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.preference.PreferenceManager
import app.ui.Analytics
import app.ui.AppConstants
import app.ui.AppLogger
import easy.co.il.easy3.features.login.LoginManager
import app.network.EasyUrls
import app.network.NetworkUtils
import webclient.AppWebViewClient

/**
 * Builder class for WebView configuration and management
 */
object WebViewBuilder {


    /**
     * Configure and setup webview with web app interface and chrome client
     * @param baseActivity the host activity
     * @param webView the web view to configure
     * @param webAppListener listener for web app interface
     * @param progressListener listener for page progress
     */
    fun configureWebView(
        baseActivity: BaseActivity,
        webView: WebView,
        webAppListener: WebAppInterface.WebAppListener,
        progressListener: FileChooserChromeClient.ProgressListener
    ) {
        // Set up the custom WebViewClient
        webView.webViewClient = AppWebViewClient(baseActivity)
        val chromeClient = baseActivity.webHelper
        chromeClient.setProgressListener(progressListener)
        webView.webChromeClient = chromeClient
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // enable javascript
        webView.settings.domStorageEnabled = true
        webView.settings.databaseEnabled = true
        webView.settings.javaScriptEnabled = true

        // make sure cache is clear
        webView.clearHistory()
        webView.clearFormData()
        webView.clearCache(true)
        webView.settings.saveFormData = false

        // Enable zooming and viewport features
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true  // Enable DOM storage
        webView.settings.displayZoomControls = false  // Disable built-in zoom controls UI

        // cache
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webView.addJavascriptInterface(WebAppInterface(baseActivity, webAppListener), "Android")


        if (0 != (baseActivity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) || AppConstants.isTestMode() ) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Resolve the URL for the webview based on various conditions
     * @param checkUrl the URL to check and resolve
     * @param context the Android context
     * @param withoutParams skip adding app params
     * @return resolved URL string
     */
    fun resolveUrl(checkUrl: String, context: Context, withoutParams: Boolean): String {
        var url = checkUrl

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://$url"
        }

        // Handle PDF files using Google Docs viewer
        if (url.endsWith(".pdf")) {
            url = "https://docs.google.com/gview?embedded=true&url=$url"
        }

        // Override with local test URL if in test mode
        if (AppConstants.isTestMode()) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val localMachinePath = sharedPreferences.getString("test_webview_local_machine", "")
            if (!TextUtils.isEmpty(localMachinePath)) {
                url = localMachinePath!!
            }
        }

        // Add app params for Easy domain URLs
        if (checkUrl.startsWith(EasyUrls.baseUrl) && !withoutParams && !url.startsWith("https://docs.google.com/gview?")) {
            url = NetworkUtils.addAppParams(context, url)
            url = NetworkUtils.addStoredParams(url)
        }
        return url
    }

    /**
     * Load URL in web view and track analytics; an external page gets no "Android" bridge
     * @param webView the web view to load URL in
     * @param url the URL to load
     * @param context the Android context
     */
    fun loadTrackedUrl(webView: WebView, url: String, context: Context) {
        AppLogger.logWarning("EasyWebViewBuilder", "load url: $url")
        if (!url.startsWith(EasyUrls.baseUrl)) webView.removeJavascriptInterface("Android")
        webView.loadUrl(url)

        // Track analytics for URL loading
        val type = if (url.startsWith(EasyUrls.baseUrl)) "easy" else "external"
        val map = HashMap<String, Any>()
        map["loaded"] = "true"

        // Extract host and path for analytics
        val uri = Uri.parse(url)
        map["host"] = (uri.host?.toString() ?: "") + (uri.path?.toString() ?: "")
        map["full_url"] = url
        map["is_logged_in"] = LoginManager.isLoggedIn(context)
        map["type"] = type
        Analytics.getInstance(context).trackMixpanelMap("webview", map)
    }
}
