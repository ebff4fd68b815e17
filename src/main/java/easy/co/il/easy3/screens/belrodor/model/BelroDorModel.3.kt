package easy.co.il.easy3.screens.belrodor.model

import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import java.util.ArrayList

/**
 * Holds no state of its own and serves only as the enclosing scope for Belrodor.
 */
class BelroDorModel {


    /**
     * equals, hashCode and copy cover every constructor property, including the var fields and the
     * mutable ArrayLists. Reassigning features or the extraDetails lists after construction
     * therefore changes equality and hash, and copy() shares the same list instances. Defaults
     * apply only when a caller omits the argument. For example, highlights then starts as an empty
     * list with three empty strings, and bizExtraDetails as OWNER_DETAILS with empty text and
     * false.
     */
    data class Belrodor (
        val bizid: String,
        val bizname: String,
        val groupbizid: Int?,
        val phone: String,
        val logo: String,
        val mapicon: String,
        val position: Position?,
        val cattreelocation: String,
        val media: Media?,
        val visitedlastmonth: String?,
        val visitedcounter: Int,
        val popularity: Int,
        val reviews: Reviews?,
        val sharelink: String,
        val bestsubcat: String,
        val category: String,

        val highlights: Highlights = Highlights(emptyList(), "","",""),

        val directmessage: Directmessage = Directmessage(false, "", "", "",""),
        val upperbuttons: List<UpperButtons> = emptyList(),
        val lastupdated: String,

        val lastupdatedobj: LastUpdated,
        val editenabled: Boolean,

        val openhours: Openhours?,
        val isontopo: Boolean,
        var features: ArrayList<Features>?,
        val family: List<Features>?,
        val description: Description?,
        val dynamicrows: List<Dynamicrows> = emptyList(),
        val headerbuttons: List<HeaderButton> = emptyList(),

        val top5: Top5?,
        val similarbizim: ArrayList<BizListModel.BizElement>?,
        val pagegeneratetime: String,
        val bdclientid: Int,
        val bdid: Int,
        val bizreliabilitylow: Boolean,
        val bizprobablyclosed: Boolean,
        val bizpermanentlyclosed: Boolean,
        val promotedtext: String?,
        val banner: Banner?,
        val callrequirelogin: Boolean,
        val dynamicopenhours: Boolean,
        val extracats: String?,
        var bizExtraDetails: BizExtraDetail? = BizExtraDetail(BelroDorGroupType.OWNER_DETAILS,"" , false),
        var extraDetailsRows: ArrayList<BizExtraDetail>? = arrayListOf(),
        var extraDetailsUpperButtons: ArrayList<BizExtraDetail>? = arrayListOf(),

        val takeover: Takeover? = Takeover(false,"",""),

        val bizowned: Boolean,
        val ahuzot_id: Int?,
        val easydiscount: DiscountRibbon?,

        val snippets: ArrayList<Snippet>?,
        val badges: ArrayList<BizBadge>?,
        val discounts: ArrayList<Discount>?,
        val moreinfo: ArrayList<MoreInfoItem>?,
        val havibuttons: ArrayList<HaviButton>?,
        val scoreprops: ArrayList<BizBadge>?,
        val actions: ArrayList<BizListModel.Action>?,

        val officiallinks: ArrayList<OfficialLink>?,
        val isevent: Boolean = false,
        val isadvertiser: Boolean = false,
        val numofdiscounts: Int = 0,


        )
}
