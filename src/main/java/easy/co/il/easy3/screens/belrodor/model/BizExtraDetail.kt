/*
 * Holds one extra-detail row for a business screen and binds a view's click to an action.
 * setOnClick builds the final link from link, sendLocation and token, looking the token up in the
 * host activity's current business, then tidies the query separators. It hands the result to the
 * activity as a BizActionListener, and openinbrowser, openasoverlay and linkType choose the action
 * name.
 */
package easy.co.il.easy3.screens.belrodor.model

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.ui.AppTools
import actions.BizActionListener
import easy.co.il.easy3.screens.belrodor.BelroDorActivity

class BizExtraDetail {
    var title: String? = null
    var subtitle: String? = null
    var iconURL: String? = null
    var defaultIconRes: Int = 0
    var linkDisplay: String? = null
    var link: String? = null
    var linkType: String? = null
    var sendLocation: Boolean = false
    var rowType: String? = ""
    var openinbrowser: Boolean = false
    var openasoverlay: Boolean = false
    var outOfGrid: Boolean = false
    var yetzia: String? = null
    var token: String? = null
    var iconBgColor: String? = null
    var iconColor: String? = null
    var titleColor: String? = null


    /**
     * True only when linkType equals "phone" in any case and rowType is non-null.
     */
    val isPhone: Boolean
        get() = rowType != null && linkType.equals("phone", ignoreCase = true)


    companion object {
        val LOG_TAG: String = BizExtraDetail::class.java.simpleName

        @JvmStatic
        fun setOnClick(act: Activity, view: View, bed: BizExtraDetail) {
            // The click does nothing unless the host activity is a BelroDorActivity.
            view.setOnClickListener {
                if (act is BelroDorActivity) {
                    // A null link skips all rewriting and reaches the handler as null.
                    var link = bed.link;
                    if (link != null) {
                        if (bed.sendLocation) {
                            link += AppTools.getBaseUrl()
                        }
                        if (!TextUtils.isEmpty(bed.token)) {

                            // The token is appended only when its key is found in
                            // currentBiz.tokens with a non-empty value.
                            if ((act as BelroDorActivity).currentBiz.tokens != null) {
                                val tokens = act.currentBiz.tokens!!
                                val tokenVal = tokens[bed.token]

                                if (!TextUtils.isEmpty(tokenVal)) {
                                    link += "&easytoken=" + tokenVal
                                }
                            }
                        }
                        // Collapses separators left by the appends. For example, "page?" plus
                        // "&easytoken=abc" gives "page?&easytoken=abc", which becomes
                        // "page?easytoken=abc". Likewise "a=1&" plus the token gives "&&", which
                        // is cut to one "&".
                        link = link.replace("?&", "?", false)
                        link = link.replace("&&", "&", false)
                    }
                    // The activity must implement BizActionListener, or this cast throws
                    // ClassCastException.
                    val handler = act as BizActionListener
                    // openinbrowser wins over openasoverlay. In the browser case the overlay flag
                    // is still passed on, while the other two branches pass true and false.
                    if (bed.openinbrowser) {
                        handler.onActionClicked("externalbrowser", link, bed.yetzia, bed.title, bed.yetzia, bed.openasoverlay)
                    } else if (bed.openasoverlay) {
                        handler.onActionClicked("webviewoverlay", link, bed.yetzia, bed.title, bed.yetzia, true)
                    } else {
                        handler.onActionClicked(bed.linkType, link, bed.yetzia, bed.title, bed.yetzia, false)
                    }
                }
            }
        }
    }


}
