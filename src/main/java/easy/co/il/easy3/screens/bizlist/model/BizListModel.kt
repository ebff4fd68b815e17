/*
 * Groups the data classes for a business list response: a Bizlist page with paging flags, banners
 * and action buttons, the BizElement items it holds, and small value types for badges, hours,
 * promotions, actions and discounts. Bizlist.updateBizList copies a newer page into an existing
 * instance and refills its list and actionbuttons collections in place, so anything holding those
 * same list objects sees the new contents. BizElement derives display values from its raw string
 * fields: numeric coordinates, promotion and event status, a link type label and action titles.
 * OpenHours and ResponseTime turn server color strings into Android colors and styled text.
 */
package easy.co.il.easy3.screens.bizlist.model

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData
import java.net.URLDecoder

object BizListModel {

    /**
     * Holds one page of results; list and actionbuttons are ArrayLists so updateBizList can empty
     * and refill them in place, and bizlist2 lets a page nest a second Bizlist of the same shape.
     */
    data class Bizlist(
        var subcats: List<CatModel.Subcat>? = null,
        var catparams: String,
        var allbizim: String?,
        var nextpage: Boolean = false,
        var nextproviderpage: Boolean = false,
        var countbiz: String,
        var numofresults: Long,
        var fav: Boolean? = null,
        var list: ArrayList<BizElement>? = null,
        var listbanner: Listbanner? = null,
        var bdid: String,
        var takeover: Takeover? = null,
        var didyoumean: DidYouMean? = null,
        val talrivo: OrderTableRequestData?,
        val actionbuttons: ArrayList<ActionButton>?,
        val aroundlocation: String? = null,
        val bizlist2: Bizlist?,
        val hidemap: Boolean = false,
        val changedirection: ArrayList<ChangeDirection>? = null,
        val hasdiscounts: Boolean = false,
        val hidediscountsbanner: Boolean = false
    ) {

        /**
         * Overwrites the mutable page fields from a newer page; bdid and the val fields such as
         * talrivo, bizlist2, hidemap and changedirection keep their current values.
         */
        fun updateBizList(
            bizList: Bizlist
        ) {
            this.subcats = bizList.subcats
            this.catparams = bizList.catparams
            this.allbizim = bizList.allbizim
            this.nextpage = bizList.nextpage
            this.nextproviderpage = bizList.nextproviderpage
            this.countbiz = bizList.countbiz
            this.numofresults = bizList.numofresults
            this.fav = bizList.fav
            // The existing list object is reused rather than replaced, so if this.list is null
            // nothing is cleared and the incoming items are not taken.
            this.list?.clear()
            bizList.list?.let { this.list?.addAll(it) }
            this.listbanner = bizList.listbanner
            this.didyoumean = bizList.didyoumean
            this.takeover = bizList.takeover
            // Same in-place refill as list: a null actionbuttons here stays null.
            this.actionbuttons?.clear()
            bizList.actionbuttons?.let { this.actionbuttons?.addAll(it) }
        }
    }

    /**
     * Every property has a default, so an element can be built with only some fields set; the
     * trailing vars from listIdx on start at values such as listIdx -1 and bizType BIZ and can be
     * changed after construction.
     */
    data class BizElement(
        val bizname: String = "",
        val url: String = "",
        val linktype: String? = null,
        var id: String = "",
        val logo: String = "",
        val mapicon: String = "",
        var lat: String = "",
        var lng: String = "",
        val phone: String = "",
        val distance: String = "",
        val pointradius: Long = 0,
        val address: String = "",
        val prop: List<Prop>? = null,
        val pricelevel: Pricelevel? = null,
        val openhours: String? = null,
        val openhours_attr: OpenHours? = null,
        val openhourswarning: Boolean = false,
        val bestsubcat: String = "",
        val category: String = "",
        val easyrating: String? = null,
        val easyratingcolor: String = "",
        val bannerpromo: Bannerpromo? = null,
        val snippet: String? = null,
        val snippets: ArrayList<Snippet>? = null,
        val rankingtxt: String? = null,
        var actions: ArrayList<Action>? = null,
        val place: String? = null,
        val eventaddress: String? = null,
        val day: String? = null,
        val month: String? = null,
        val time: String? = null,
        val dayofweek: String? = null,
        val dateseparatortxt: String? = null,
        val price: String? = null,
        val moreevents: Moreevents? = null,
        var easywebview_loginrequired: Boolean = false,
        var easywebview_takeover: Boolean = false,
        val bgcolor: String? = null,
        val icon30: String? = null,
        val responsetime: ResponseTime? = null,
        val isontopo: Boolean = false,
        val talrivo: RestProviderSeatsData? = null,
        val hasdiscount: Boolean = false,
        val easydiscount: EasyDiscount? = null,
        val badges: ArrayList<Badge>? = null,
        val gallery: ArrayList<Gallery>? = null,
        val hidefrommap: Boolean = false,
        val baseprice: String? = null,
        var listIdx: Int = -1,
        var listbanner: Listbanner? = null,
        var didyoumean: DidYouMean? = null,
        var multiSuggestions: ArrayList<CatModel.Suggestion>? = null,
        var bizType: BizElementType = BizElementType.BIZ,
        var orderTableUrl: String? = null,
        var orderTableData: OrderTableData? = null,
        var preloaded: Boolean = false,
        var preloadFirstPics: Boolean = false,
        var currentlyScrolling: Boolean = false,
        var changeDirection: ChangeDirection? = null,
        var regionSwapTitle: String? = null,
        var discounts: ArrayList<DiscountsModel.DiscountDO>? = null,
        var showDiscountsOnEntrance: Boolean = false
    ) {
        val latDouble: Double
            get() {
                if (lat.isEmpty()) return 0.0
                var docDouble = 0.0
                try {
                    docDouble = lat.toDouble()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return docDouble
            }

        // Same parsing rule as latDouble, applied to lng.
        val lngDouble: Double
            get() {
                if (lng.isEmpty()) return 0.0
                var docDouble = 0.0
                try {
                    docDouble = lng.toDouble()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                return docDouble
            }

        // PROS_TEAM_BIZ elements never count as ads, even when bannerpromo.advertise is true; for
        // every other type this matches isPromoted.
        val isAdv: Boolean get() {
            if (bizType == BizElementType.PROS_TEAM_BIZ) return false
            return bannerpromo?.advertise == true
        }

        // Promoted items report "adintro" only when linktype is exactly "adintro", and
        // "bizpagepromoted" otherwise. Every other item reports "belrodor".
        val linkTypeStr: String get() {
            if (isPromoted) {
                return if (linktype == "adintro") "adintro" else "bizpagepromoted"
            } else {
                return "belrodor"
            }
        }

        // Narrower than isPromoted: promotype must also be exactly "advertisement", and bizType is
        // not checked; a null bannerpromo gives false.
        val isAdvertisement: Boolean get() {
            bannerpromo?.let {
                if (it.advertise && it.promotype == "advertisement") {
                    return true
                }
            }
            return false
        }

        // Any one of time, dayofweek or day being non-null marks an event; month, place and price
        // are not looked at.
        val isEvent: Boolean get() {
            return time != null || dayofweek != null || day != null
        }

        // A null bannerpromo counts as not promoted; unlike isAdv, this ignores bizType.
        val isPromoted: Boolean get() = bannerpromo?.advertise == true

        // Returns the title of the action at index, or "" when actions is null, the index is past
        // the end or the title is null; index must not be negative, since it[-1] would throw.
        fun getActionTitle(index: Int): String {
            var actionTitle = ""
            this.actions?.let {
                if (it.size > index) {
                    val action = it[index].action
                    if (action != null) {
                        // With more than two actions, "call" and "showmap" get an empty title: for
                        // actions [call, showmap, web], index 0 gives "", while for [call, web]
                        // index 0 gives the call action's title.
                        if (it.size > 2) {
                            when (action) {
                                "call" -> return ""
                                "showmap" -> return ""
                            }
                        }
                    }
                    actionTitle = it[index].title ?: ""
                }
            }
            return actionTitle
        }

    }

    data class Badge(
        val title: String? = null,
        val icons: BadgeIcon? = null,
        val highlight: Boolean = false,
        val priority: Int?,
        val type: String?,
        val catid: Int?
    )

    data class BadgeIcon(
        val light: String?,
        val dark: String?
    )

    data class Pricelevel(
        val symbol: String,
        val level: Long,
        val max: Long
    )

    data class OpenHours(
        val placeholder: String,
        val color: String,
        val text: String,
        val placeholder_text: String
    ) {
        /**
         * Replaces every occurrence of placeholder with placeholder_text, colors the whole string
         * with the theme text color, colors the first match of placeholder_text with the status
         * color, then bolds everything. For text "Open {p} until 22", placeholder "{p}" and
         * placeholder_text "now", the result is "Open now until 22" with "now" at 5..8 in the
         * status color.
         */
        fun getOpenHoursText(context: Context, isDarkMode: Boolean): Spannable {
            val str = text.replace(placeholder, placeholder_text)
            // indexOf finds the first match in the replaced string, which can be earlier text that
            // happens to equal placeholder_text; -1 means no match.
            val phStartIdx = str.indexOf(placeholder_text)
            val phEndIdx = phStartIdx + placeholder_text.length
            val openHours = SpannableString(str)
            val openHoursColor = this.openHoursColor(isDarkMode)
            val textColor: Int = if (isDarkMode) R.color.biglist_item_text_night else R.color.biglist_item_text_day
            openHours.setSpan(
                ForegroundColorSpan(context.resources.getColor(textColor)),
                0,
                openHours.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Skipped when phStartIdx is -1, so the string keeps only the base color; it is set
            // after the full-length color span so the placeholder range carries its own color.
            if (phStartIdx >= 0) openHours.setSpan(
                ForegroundColorSpan(context.resources.getColor(openHoursColor)),
                phStartIdx,
                phEndIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            openHours.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                openHours.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return openHours
        }

        /**
         * "warning" maps to red and "success" to green; any other value falls back to the same
         * theme text color as the rest of the string, so the placeholder shows no distinct color.
         */
        private fun openHoursColor(isDarkMode: Boolean): Int {
            return when {
                color == "warning" -> R.color.text_red
                color == "success" -> R.color.text_green
                isDarkMode -> R.color.biglist_item_text_night
                else -> R.color.biglist_item_text_day
            }
        }

    }

    data class Prop(
        val title: String,
        val icon: String? = null
    )

    data class Listbanner(
        val text: String? = null,
        val icon: String? = null,
        var type: String? = null,
        val buttontext: String,
        val link: String?,
        val style: Long,
        val openinbrowser: Boolean = false,
        val bannerid: Long?
    )

    data class Bannerpromo(
        val advertise: Boolean = false,
        val promotype: String? = null,
        val title: String? = null,
        var icon: String? = null,
        var adtitle: String? = null
    )

    data class DidYouMean(
        var newresult: String? = null,
        var originalsearch: String? = null,
        var originallink: String? = null
    ) {
        /**
         * URL-decodes the raw query as UTF-8, so "pizza%20bar" or "pizza+bar" both become "pizza
         * bar".
         */
        val originalSearchString: String get() {
            return URLDecoder.decode(originalsearch, "UTF-8")
        }

        /**
         * Decodes originallink the same way as originalSearchString.
         */
        val originalSearchSLink: String get() {
            return URLDecoder.decode(originallink, "UTF-8")
        }

    }

    data class Snippet(
        val title: String,
        val image: String?
    )

    data class Action(
        var title: String? = null,
        var type: String? = null,
        var yetzia: String? = null,
        var openinbrowser: Boolean = false,
        var easywebview_loginrequired: Boolean = false,
        var link: String? = null,
        val icon: String? = null,
        val action: String? = null,
        val sendlocation: Boolean = false,
        val token: String? = null
    )

    data class Moreevents(
        val text: String? = null,
        val link: String? = null
    )

    data class ResponseTime(
        val text: String? = null,
        val color: String? = null
    ) {
        /**
         * The server color is hex digits without a leading '#', which is added here: "ff0000"
         * becomes "#ff0000", opaque red. A null color gives white, and a value that isn't 6 or 8
         * hex digits makes Color.parseColor throw IllegalArgumentException.
         */
        fun getResponseColor(): Int {
            return Color.parseColor(if (this.color == null) "#ffffff" else "#$color")
        }

    }

    data class EasyDiscount(
        val percent: Int,
        val ribbon: String,
        val text: String?
    )

    data class Gallery(
        val pic: String? = null,
        val location: Int = 1
    )

    data class ActionButton(
        val title: String,
        val linktype: String,
        val link: String,
        var bannerType: BottomBannersType? = null,
        val icon: String? = null
    )

    data class ListDO(
        val uid: String,
        val userprefs: UserPref? = null,
        val bizlist: Bizlist
    )

    data class UserPref(
        val discounts: ArrayList<Int>? = null
    )

    /**
     * Bizlist.talrivo uses this request type, while BizElement.talrivo uses RestProviderSeatsData,
     * so the same field name holds different shapes at list and item level.
     */
    data class OrderTableRequestData(
        val diners: Int,
        val date: String,
        val time: String,
        val phonecall: Boolean,
        val standby: Boolean
    )

    data class ChangeDirection(
        val type: String,
        val linktype: String,
        val link: String,
        val orderplace: Int,
        val image: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val openinbrowser: Boolean = false,
        val mixpanel: ChangeDirectionMixpanel? = null
    )

    /**
     * With no values given, host and guest are empty and id is -1.
     */
    data class ChangeDirectionMixpanel(
        val host: String = "",
        val guest: String = "",
        val id: Int = -1
    )
}
