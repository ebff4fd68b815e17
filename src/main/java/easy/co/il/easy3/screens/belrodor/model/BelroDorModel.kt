package easy.co.il.easy3.screens.belrodor.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import java.util.ArrayList

object BelroDorModel {

    // Status message for the user's own review, or null when no message applies
    fun MyReview.getWaitingMsg(context: Context): String? {
        // Only the exact, case-sensitive strings "waiting" and "delete" produce a message; any
        // other status returns null.
        return when {
            status != null && status == "waiting" -> context.getString(R.string.waiting_review_msg)
            status != null && status == "delete" -> context.getString(R.string.delete_review_msg)
            else -> null
        }
    }

    data class Belrodor(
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
        val highlights: Highlights,
        val directmessage: Directmessage,
        val upperbuttons: List<UpperButtons>,
        val lastupdated: String,
        val lastupdatedobj: LastUpdated,
        val editenabled: Boolean,
        val openhours: Openhours?,
        val isontopo: Boolean,
        var features: ArrayList<Features>?,
        val family: List<Features>?,
        val description: Description?,
        val dynamicrows: List<Dynamicrows>,
        val headerbuttons: List<HeaderButton>,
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
        var bizExtraDetails: BizExtraDetail?,
        var extraDetailsRows: ArrayList<BizExtraDetail>?,
        var extraDetailsUpperButtons: ArrayList<BizExtraDetail>?,
        val takeover: Takeover?,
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
        val isevent:Boolean,
        val isadvertiser:Boolean,
        val numofdiscounts:Int)

    data class BelroDorDO(val belrodor: Belrodor)


    /**
     * Both fields default to null, so BizBadge() with no arguments is valid.
     */
    data class BizBadge(
        val title: String? = null,
        val icons: BadgeIcon? = null)

    data class BadgeIcon(
        val light: String?,
        val dark: String?,
        val alt_light: String?,
        val alt_dark: String?)

    /**
     * Both flags default to false when omitted from the constructor call.
     */
    data class Banner(
        val type: String?,
        val icon: String?,
        val link: String?,
        val bannerid: Long?,
        val openinbrowser: Boolean = false,
        val loginrequired: Boolean = false)

    data class Bizlinks(
        val title: String,
        val link: String
    ) : Parcelable {
        // Reads fields in the exact order writeToParcel writes them; changing one without the
        // other swaps title and link. The !! throws if either string was written as null.
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
        )

        // Zero means the parcel carries no file descriptors.
        override fun describeContents() = 0

        // Write order must match the Parcel constructor's read order: title first, then link.
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(link)
        }

        companion object {
            @JvmField
            final val CREATOR: Parcelable.Creator<Bizlinks> = object : Parcelable.Creator<Bizlinks> {
                override fun createFromParcel(source: Parcel):Bizlinks = Bizlinks(source)
                // Returns an array of nulls that the framework fills in as it reads each element.
                override fun newArray(size: Int) = arrayOfNulls<Bizlinks>(size)
            }
        }
    }
    data class Badge(
        val counter: Int,
        val category: String?)

}
