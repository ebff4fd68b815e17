package easy.co.il.easy3.features.webview

import app.ui.AppTools
import app.ui.AppLogger
import app.ui.ShareHelper
import android.content.Context
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

/**
 * A JavaScript bridge to communicate with the WebView.
 */
/**
 * Instantiate the interface and set the context.
 * Simple message handler methods.
 * Handles the parsing of JSON formatted strings if any.
 */
class WebAppInterface(// Context
    private var mContext: Context,
    // Listener
    private val listener: WebAppListener
) {
    // Last received message
    private var lastMessage: String? = null

    /**
     * Call a BLOCKED notification on the listener.
     */
    private fun notifyBlocked() {
        // Trigger an onUserBlocked() call on the listener
        listener.onUserBlocked()
    }

    /**
     * Call a CLOSE_ME notification on the listener.
     */
    private fun notifyClose() {
        // Trigger a closeWebView() call on the listener
        listener.closeWebView()
    }

    private fun notifyExpandTakeover() {
        listener.expandTakeover()
    }

    /**
     * Sort the parsing of some JSON formatted strings.
     */
    private fun handleJsonMessage() {
        // Handle parse errors if any
        try {
            // A string formatted in JSON
            val message = lastMessage ?: return
            // Input that is not JSON throws JSONException, caught below, so the message is
            // ignored.
            val messageObject = JSONObject(message)
            // A JSON message without "type" is ignored; an unknown type does nothing.
            val messageType = messageObject.getString("type")
            when (messageType) {
                // Resize the takeover view
                SET_WEB_VIEW_SIZE -> {
                    // Both sizes are required; if either is missing the whole message is dropped
                    // and no resize happens.
                    val width = messageObject.getInt("width")
                    val height = messageObject.getInt("height")
                    listener.setTakeoverSize(width, height)
                }

                OPEN_LINK -> {
                    // Parse the link type and the link URL
                    val linkType = messageObject.getString("linktype")
                    val link = messageObject.getString("link")
                    // Optionally launch the link in the browser as well
                    var openInBrowser = false
                    var opensOverlay = false
                    // The two flags are optional and stay false when absent or not booleans.
                    try {
                        openInBrowser = messageObject.getBoolean("openinbrowser")
                    } catch (e: Exception) {
                        // Fail silently
                    }
                    try {
                        opensOverlay = messageObject.getBoolean("opensoverlay")
                    } catch (e: Exception) {
                        // Fail silently
                    }
                    try {
                        // Trigger to open the link on the listener
                        listener.openLink(
                            linkType,
                            link,
                            openInBrowser,
                            opensOverlay
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        return
                    }
                }

                OPEN_LOGIN -> {
                    val linkType = messageObject.getString("linktype")
                    val link = messageObject.getString("link")
                    // The ref field is optional
                    val ref = if (messageObject.has("ref")) messageObject.getString("ref") else null
                    listener.openLogin(linkType, link, ref)
                }

                SHARE -> shareLink(messageObject.getString("url"))
                ADD_WIDGET -> ShareHelper.requestWidgetPin(mContext)


            }


        } catch (e: JSONException) {
            // Ignore this - it only means that it wasn't JSON
            e.printStackTrace()
            return
        }
    }

    /**
     * Reduce the amount of new assignments by one if one is seen.
     */
    private fun reduceNewRequestsNotification() {
        // Each message lowers the counter by one with no lower bound and flags the change.
        AppTools.unusedCounter--
        AppTools.refreshDrawer = true
    }

// JavaScriptFunction
    /**
     * Send a notification to the listener.
     *
     * @param data the notification message
     */
    @JavascriptInterface
    fun sendData(data: String) {
        // Debugging
        AppLogger.logWarning("EasyWebAppInterface", "EasyWebAppInterface sendData: $data")
        // Store the message
        lastMessage = data
        // Determine the message type
        when (data) {
            BLOCKED_USER -> notifyBlocked()
            CLOSE_ME -> notifyClose()
            PAGE_READY -> listener.onPageReady()
            SHOW_CLOSE_BUTTON -> listener.showCloseButton()
            HIDE_CLOSE_BUTTON -> listener.hideCloseButton()
            EXPAND_VIEW -> notifyExpandTakeover()
            //Уменьшить коичество "новых" заявок
            REDUCE_NEW_REQUESTS_NOTIFICATION -> reduceNewRequestsNotification()
            else -> handleJsonMessage()
        }
    }

    /**
     * Share a link with the specified URL with a title.
     *
     * @param url the link URL
     */
    fun shareLink(url: String?) {
        // Title and subject are left empty; only the URL is shared.
        AppTools.shareContent(mContext, "", "", url)
    }

    /**
     * The listener interface to trigger callbacks.
     */
    interface WebAppListener {
        /**
         * Methods with empty bodies are optional for listeners; the others must be implemented.
         */
        fun setTakeoverSize(width: Int, height: Int) {}

        fun openLink(
            linkType: String, link: String, openInBrowser: Boolean,
            opensOverlay: Boolean
        )
        fun openLogin(linkType: String, link: String, ref: String?)

        fun closeWebView()
        fun showCloseButton() {}
        fun onUserBlocked() {}
        fun onPageReady()
        fun expandTakeover() {}
        fun hideCloseButton() {}
    }

// companion object
    companion object {
        /**
         * Plain-string commands matched in sendData, except the JSON "type" values takeoverSize,
         * openlink, openlogin, share and openwidget.
         */
        const val BLOCKED_USER = "blocked"
        const val REDUCE_NEW_REQUESTS_NOTIFICATION = "reduceNewRequestsNotification"
        const val CLOSE_ME = "closeme"
        const val SET_WEB_VIEW_SIZE = "takeoverSize"
        const val OPEN_LINK = "openlink"
        const val OPEN_LOGIN = "openlogin"
        const val SHARE = "share"
        const val PAGE_READY = "pageReady"
        const val SHOW_CLOSE_BUTTON = "showCloseButton"
        const val HIDE_CLOSE_BUTTON = "hideCloseButton"
        const val EXPAND_VIEW = "expandTakeover"
        const val ADD_WIDGET = "openwidget"
    }
}
