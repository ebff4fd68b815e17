/*
 * Holds one business's details as mutable fields with defaults. Read-only properties interpret
 * some raw string fields: a display address, coordinates parsed to doubles, and a case-insensitive
 * precision flag.
 */
package easy.co.il.easy3.screens.belrodor.model

import app.catalog.ui.CatFeatureRowItem
import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.features.questions.model.Question
import easy.co.il.easy3.features.review.model.BizReviews
import easy.co.il.easy3.screens.bizlist.model.BizListModel

import java.util.ArrayList
import java.util.HashMap

class Biz {
    companion object {
        /**
         * This is a mutable companion var that isPositionNotPrecise compares against, so
         * reassigning it changes that result for every Biz.
         */
        var POSITION_PRECISE_FALSE = "false"
    }

    @JvmField
    var bizname: String = ""
    @JvmField
    var bizid: String = ""
    var bdclientid: String? = null
    @JvmField
    var bdid: String? = null
    var tokens: HashMap<String, String>? = null
    var mapid: String = ""
    var isontopo: Boolean = false
    @JvmField
    var editenabled: Boolean = false
    @JvmField
    var address: String? = null
    @JvmField
    var positionlat: String? = null
    @JvmField
    var positionlng: String? = null
    var isPositionSet: Boolean = false
    var canBePlace: String? = null
    var pointradius: String? = null
    var isPositionPrecise: String? = null
    var bizowned: Boolean = false
    var isFavorite: Boolean = false
    var bizMain: BelroDorModel.Belrodor? = null
    var snippet: BelroDorModel.Snippet? = null
    var banner: BelroDorModel.Banner? = null
    var easyDiscount: BelroDorModel.DiscountRibbon? = null
    var features: ArrayList<BelroDorModel.Features>? = null
    var badges: ArrayList<BelroDorModel.BizBadge>? = null
    var moreInfo: ArrayList<BelroDorModel.MoreInfoItem>? = null
    @JvmField
    var discounts: ArrayList<BelroDorModel.Discount>? = null
    @JvmField
    var mainphone: String? = null
    var city: String = ""
    var category: String? = null
    var bestSubcat: String? = null
    var extracats: String? = null
    var extraDetailsUpperButtons: ArrayList<BizExtraDetail>? = null
    @JvmField
    var extraDetailsRows: ArrayList<BizExtraDetail>? = null
    @JvmField
    var bizlinks: ArrayList<BizExtraDetail>? = null
    var bizActions: ArrayList<BizExtraDetail>? = null
    @JvmField
    var bluemarkers: String? = null
    var mapTreeLocation: String = ""
    var catTreeLocation: String = ""
    var similarBizim: ArrayList<BizListModel.BizElement>? = null
    var logo: String? = null
    var menu: String? = null
    var facebook: String? = null
    @JvmField
    var callrequirelogin: Boolean = false
    var shareLink: String? = null
    var shareReviewLink: String? = null
    var bizopenReport: Boolean = false
    var bizcloseReport: Boolean = false
    var bizprobablyclosed: Boolean = false
    var bizreliabilitylow: Boolean = false
    var bizpermanentlyclosed: Boolean = false
    var tempClose: BelroDorModel.OpenHoursTempClose? = null
    var reviewLikes: ArrayList<String>? = null
    var promotedText: String? = null
    @JvmField
    var velroRel: VelroRel = VelroRel()
    var onDemandQuestions: ArrayList<Question>? = null
    var onPhoneQuestions: ArrayList<Question>? = null
    var onActionQuestions: ArrayList<Question>? = null
    var questionsToShow: ArrayList<Question>? = null
    var numOfQuestions: Int = 0
    var takeover: Takeover? = null
    @JvmField
    var openHours: BizOpenHours? = null
    @JvmField
    var directMessage: BelroDorModel.Directmessage? = null
    /**
     * Defaults to -1 rather than 0.
     */
    var popularity: Int = -1
    @JvmField
    var reviews: BizReviews = BizReviews()
    var bizAds: ArrayList<BizListModel.BizElement>? = null
    var lastupdated: String? = null
    var visitedlastmonth: String? = null
    var dynamicopenhours: Boolean = false
    var isopen: String? = null
    var pagegeneratetime: String = ""
    var topFav: BelroDorModel.Top5? = null
    var topFavSelected: Boolean = false
    var description: BizExtraDetail = BizExtraDetail()
    var familySubcats: CatFeatureRowItem? = null

    val addressString: String?
        get() {
            // Copying the property into a local lets Kotlin smart-cast it to non-null, which it
            // cannot do on a mutable property.
            val canBePlace = this.canBePlace
            // Returns bizname when canBePlace matches "yes" in any case, such as "YES". A null or
            // any other value falls back to address, which may itself be null.
            return if (canBePlace != null && canBePlace.equals("yes", true))
                bizname
            else
                address
        }

    val latFloat: Double
        get() = positionlat?.toDouble() ?: 0.0

    /**
     * Parsed the same way as latFloat.
     */
    val lngFloat: Double
        get() = positionlng?.toDouble() ?: 0.0

    val isPositionNotPrecise: Boolean
        get() {
            val isPositionPrecise = this.isPositionPrecise
            // True only when the value is non-null and equals "false" in any case. Null, "true" or
            // any other text gives false, so missing data counts as precise.
            return isPositionPrecise != null && isPositionPrecise.equals(POSITION_PRECISE_FALSE, true)
        }

}
