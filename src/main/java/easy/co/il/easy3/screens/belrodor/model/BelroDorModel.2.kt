package easy.co.il.easy3.screens.belrodor.model

import app.ui.ShareHelper
import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import java.util.ArrayList

class BelroDorModel {

    /**
     * Fields in the primary constructor drive equals, hashCode and copy, including the var ones
     * (features, bizExtraDetails, extraDetailsRows, extraDetailsUpperButtons). Reassigning or
     * mutating them changes the hash, so an instance kept in a hashed collection can no longer be
     * found. Most optional fields default to null, false, 0 or "", so callers may leave them out.
     */
    data class Belrodor(
        val bizid: String,
        val bizname: String,
        val groupbizid: Int?,
        val phone: String,
        val logo: String,
        val mapicon: String,
        val position: Position,
        val cattreelocation: String,
        val media: Media,
        val visitedlastmonth: String,
        val visitedcounter: Int,
        val popularity: Int,
        val reviews: Reviews,
        val sharelink: String = "",
        val bestsubcat: String,
        val category: String = "",
        val highlights: Highlights,
        val directmessage: Directmessage,
        val upperbuttons: List<UpperButtons>,
        val lastupdated: String,
        val lastupdatedobj: LastUpdated,
        val editenabled: Boolean,
        val openhours: Openhours,
        val isontopo: Boolean,
        var features: ArrayList<Features>,
        val family: List<Features>,
        val description: Description,
        val dynamicrows: List<Dynamicrows>,
        val headerbuttons: List<HeaderButton>,
        val top5: Top5,
        val similarbizim: ArrayList<BizListModel.BizElement>,
        val pagegeneratetime: String,
        val bdclientid: Int,
        val bdid: Int,
        val bizreliabilitylow: Boolean = false,
        val bizprobablyclosed: Boolean = false,
        val bizpermanentlyclosed: Boolean = false,
        val promotedtext: String,
        val banner: Banner? = null,
        val callrequirelogin: Boolean = false,
        val dynamicopenhours: Boolean = false,
        val extracats: String? = null,
        var bizExtraDetails: BizExtraDetail?,
        var extraDetailsRows: ArrayList<BizExtraDetail>? = null,
        var extraDetailsUpperButtons: ArrayList<BizExtraDetail>? = null,
        val takeover: Takeover,
        val bizowned: Boolean = false,
        val ahuzot_id: Int?,
        val easydiscount: DiscountRibbon? = null,
        val snippets: ArrayList<Snippet>? = null,
        val badges: ArrayList<BizBadge>? = null,
        val discounts: ArrayList<Discount>? = null,
        val moreinfo: ArrayList<MoreInfoItem>? = null,
        val havibuttons: ArrayList<HaviButton>? = null,
        val scoreprops: ArrayList<BizBadge>? = null,
        val actions: ArrayList<BizListModel.Action>? = null,
        val officiallinks: ArrayList<OfficialLink>? = null,
        val isevent: Boolean = false,
        val isadvertiser: Boolean = false,
        val numofdiscounts: Int = 0
    ) {
        // Share link tagged with the place it was shared from
        val shareBizLink: String
            get() = ShareHelper.instance.addUtmParams(sharelink, "belrodor_share")

        // Same link as shareBizLink, but with its own tag so review shares are counted apart. Body
        // properties are recomputed on every read and are left out of equals and copy.
        val shareReviewLink: String
            get() = ShareHelper.instance.addUtmParams(sharelink, "belrodor_share_review")
    }

}
