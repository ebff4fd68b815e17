package app.localization

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.network.NetworkUtils
import app.ui.AppTools
import easy.co.il.easy3.R

/**
 * The login screen's texts for the page that asked for a login, and the page it opens once the
 * user has logged in.
 */
object LocalizationHelper {

    /** The string log_in_explanation_<key>, or null when the app has none for that key. */
    fun getLocalized(context: Context, key: String?): String? {
        if (key.isNullOrEmpty()) return null
        val id = context.resources.getIdentifier("log_in_explanation_$key", "string", context.packageName)
        return if (id != 0) context.getString(id) else null
    }

    fun getExplanation(context: Context, ref: String?): String? = getLocalized(context, ref)

    fun getLoginExplanation(context: Context, message: String?): String? = getLocalized(context, message) ?: message

    fun getLoginTitle(context: Context, extras: Bundle?): String =
        extras?.getString("explanation") ?: context.getString(R.string.log_in_subtitle)

    /**
     * Opens what the login was started for, by the "action" its caller put in the extras. A
     * profile asked from home returns the extras to HomePageActivity instead.
     */
    fun handleLoginSuccess(args: Bundle, activity: Activity, sourcePage: String?) {
        val url = args.getString("url")
        val bizId = args.getString("bizid")
        val title = args.getString("title") ?: ""
        val campaign = args.getString("utm_campaign")
        val medium = args.getString("utm_medium")
        when (args.getString("action")) {
            "redirect_owners" -> AppTools.openTitledPage(activity,
                if (url.isNullOrEmpty()) NetworkUtils.getBizOwnersUrl(activity, campaign, medium) else url)
            AppTools.EASY_WEBVIEW_TYPE -> if (!url.isNullOrEmpty()) AppTools.openWebViewPage(activity, url, false, false, false, sourcePage)
            "add_biz" -> AppTools.openWebView(activity, if (bizId.isNullOrEmpty()) NetworkUtils.getAddBizUrl(activity, campaign, medium)
                else NetworkUtils.getAddBizUrlWithId(activity, bizId, campaign, medium), title, "", false)
            "take_biz", "own_biz" -> if (!bizId.isNullOrEmpty())
                AppTools.openWebView(activity, NetworkUtils.getOwnMyBizUrl(activity, bizId), title, "", false)
            "edit_biz" -> if (!bizId.isNullOrEmpty())
                AppTools.openWebView(activity, NetworkUtils.getBizEditUrl(activity, bizId, args.getInt("tab", 1), campaign, medium), title, "", false)
            "chat" -> AppTools.openWebViewLink(activity, NetworkUtils.addAppParamsToUri(activity, url ?: NetworkUtils.getChatUrl(activity)))
            "profile" -> if (args.getString("caller") == "home") activity.setResult(Activity.RESULT_OK, activity.intent)
                else AppTools.openProfile(activity, args)
        }
    }
}
