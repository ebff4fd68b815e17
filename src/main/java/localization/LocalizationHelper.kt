/*
 * Resolves the texts shown on the login screen and, after a successful login, carries out the
 * action the login request was made for. getExplanation and getLoginExplanation both end in
 * getLocalized, which looks a string resource up by name at runtime. getLoginTitle chooses the
 * title from a bundle's extras. handleLoginSuccess reads a bundle of keys (url, bizid, title,
 * action, caller and others) and hands the work to AppTools, ShareHelper, NetworkUtils or the
 * current WebViewActivity.
 */
package localization

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.network.NetworkUtils
import app.ui.AppTools
import app.ui.ShareHelper
import easy.co.il.easy3.R
import easy.co.il.easy3.data.WebViewData
import easy.co.il.easy3.features.webview.WebViewActivity

/**
 * Login texts by key, and the page a login request was made for, opened once the login succeeds.
 */
object LocalizationHelper {

    /**
     * The string "login_explanation_<key>", or null when there is none.
     */
    fun getLocalized(context: Context, key: String): String? {
        // getIdentifier returns 0 when no string is named that way. For example, key "chat" looks
        // up login_explanation_chat.
        val id = context.resources.getIdentifier("login_explanation_$key", "string", context.packageName)
        return if (id != 0) context.getString(id) else null
    }

    /**
     * A null ref returns null before any resource lookup.
     */
    fun getExplanation(context: Context, ref: String?): String? = ref?.let { getLocalized(context, it) }

    /**
     * The message is used as the lookup key, not shown itself.
     */
    fun getLoginExplanation(activity: Activity, message: String?): String? = getExplanation(activity, message)

    fun getLoginTitle(context: Context, extras: Bundle?): String {
        val explanation = extras?.getString("explanation")
        // A non-empty explanation wins. An empty string falls through to the sensitive flag, and
        // then to the plain login title. getBoolean gives false for a missing key.
        return when {
            !explanation.isNullOrEmpty() -> explanation
            extras?.getBoolean("sensitive") == true -> context.getString(R.string.log_in_explanation_sensitive)
            else -> context.getString(R.string.login)
        }
    }

    /**
     * Opens what the "action" of the login request asked for, the way the caller opens it for a
     * logged-in user.
     */
    fun handleLoginSuccess(args: Bundle, activity: Activity, sourcePage: String?) {
        val url = args.getString("url")
        // A missing bizid or title becomes an empty string, which lets add_biz test
        // bizId.isEmpty(). url stays nullable.
        val bizId = args.getString("bizid") ?: ""
        val title = args.getString("title") ?: ""
        // A missing or unmatched action does nothing.
        when (args.getString("action")) {
            "easywebview" -> {
                val data: WebViewData? = args.getParcelable("webviewdata")
                // Parcelled WebViewData takes priority, and the plain url is the fallback. With
                // neither present, nothing opens.
                if (data != null) ShareHelper.openWebView(activity, data, sourcePage)
                else if (url != null) AppTools.openWebViewSimple(activity, url, sourcePage)
            }
            "easywebviewreload" -> (activity as? WebViewActivity)?.loadPage(url)
            "redirect_owners" -> AppTools.openTitledPage(activity, url)
            "profile" -> if (args.getString("caller") == "home") activity.setResult(Activity.RESULT_OK, activity.intent)
                else AppTools.openProfile(activity, args)
            "chat" -> if (args.getString("caller") == "home") activity.setResult(Activity.RESULT_OK)
                else AppTools.openWebView(activity, NetworkUtils.getChatUrl(activity), title, "", false)
            "take_biz" -> AppTools.openWebView(activity, NetworkUtils.getOwnMyBizUrl(activity, bizId), title, "", false)
            "own_biz" -> AppTools.openWebView(activity, NetworkUtils.getOwnMyBizUrl(activity, bizId), title, "", false)
            "edit_biz" -> AppTools.openWebView(activity, NetworkUtils.getBizEditUrl(activity, bizId, args.getInt("tab", 1), null, null), title, "", false)
            "add_biz" -> {
                val campaign = args.getString("utm_campaign")
                val medium = args.getString("utm_medium")
                // Without a bizid the generic add-business url is built; with one, the id-specific
                // variant. Both carry the utm values, which may be null.
                val addUrl = if (bizId.isEmpty()) NetworkUtils.getAddBizUrl(activity, campaign, medium)
                    else NetworkUtils.getAddBizUrlWithId(activity, bizId, campaign, medium)
                AppTools.openWebView(activity, addUrl, title, "", false)
            }
        }
    }
}
