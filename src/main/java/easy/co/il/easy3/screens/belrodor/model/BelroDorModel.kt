/*
 * Holds the data model for one business page as nested types in a single object. BelroDorDO wraps
 * the root Belrodor, which groups location, media, reviews, opening hours, buttons, badges,
 * discounts and similar businesses. Most types only carry values; Description and MoreInfoItem add
 * small checks, and getWaitingMsg turns the status of the user's own review into a string
 * resource. Bizlinks and Links can go into a Parcel, and ImageSize and Size can go through Java
 * serialization. Several types keep mutable var fields, and those fields take part in equals and
 * hashCode.
 */
package easy.co.il.easy3.screens.belrodor.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import java.util.ArrayList
import app.ui.ShareHelper
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import easy.co.il.easy3.data.Review

/**
 * The object is only a namespace, so every nested type is referenced as BelroDorModel.X or
 * imported from it.
 */
object BelroDorModel {

    // Status message for the user's own review, or null when no message applies
    fun MyReview.getWaitingMsg(context: Context): String? {
        // This is a member extension of the object, so callers import it from BelroDorModel or
        // call it within the object's scope. Statuses are compared case-sensitively; "rejected" or
        // any other value yields null.
        return when {
            // The literals match MyReview.WAITING_APPROVAL_STATUS and WAITING_DELETE_STATUS by
            // value only, so changing those constants does not change this mapping.
            status != null && status == "waiting" -> context.getString(R.string.waiting_review_msg)
            status != null && status == "delete" -> context.getString(R.string.delete_review_msg)
            else -> null
        }
    }

    /**
     * equals, hashCode and copy cover every constructor property, including the var fields and the
     * mutable ArrayLists. Reassigning features or the extraDetails lists after construction
     * therefore changes equality and hash, and copy() shares the same list instances.
     */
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
        val sharelink: String = "",
        val bestsubcat: String,
        val category: String = "",
        val highlights: Highlights,
        val directmessage: Directmessage,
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
        val bizreliabilitylow: Boolean = false,
        val bizprobablyclosed: Boolean = false,
        val bizpermanentlyclosed: Boolean = false,
        val promotedtext: String?,
        val banner: Banner? = null,
        val callrequirelogin: Boolean = false,
        val dynamicopenhours: Boolean = false,
        val extracats: String? = null,
        var bizExtraDetails: BizExtraDetail?,
        var extraDetailsRows: ArrayList<BizExtraDetail>? = null,
        var extraDetailsUpperButtons: ArrayList<BizExtraDetail>? = null,
        val takeover: Takeover?,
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
            get() = ShareHelper.addUtmParams(sharelink, "belrodor_share")

        // Both share links are rebuilt from sharelink on every read and not cached; they differ
        // only in the source tag passed to ShareHelper.
        val shareReviewLink: String
            get() = ShareHelper.addUtmParams(sharelink, "belrodor_share_review")
    }

    /**
     * Wraps the single Belrodor.
     */
    data class BelroDorDO(val belrodor: Belrodor)


    /**
     * The same badge type also backs Belrodor.scoreprops; both fields may be absent.
     */
    data class BizBadge(
        val title: String? = null,
        val icons: BadgeIcon? = null)

    /**
     * Holds four icon variants, each nullable, so the caller must pick one that is present.
     */
    data class BadgeIcon(
        val light: String?,
        val dark: String?,
        val alt_light: String?,
        val alt_dark: String?)

    /**
     * bannerid is nullable, and the two behaviour flags are false unless set.
     */
    data class Banner(
        val type: String?,
        val icon: String?,
        val link: String?,
        val bannerid: Long?,
        val openinbrowser: Boolean = false,
        val loginrequired: Boolean = false)

    /**
     * Implements Parcelable by hand; the read order in the Parcel constructor must stay in step
     * with writeToParcel.
     */
    data class Bizlinks(
        val title: String,
        val link: String
    ) : Parcelable {
        /**
         * Reads title, then link, the same order writeToParcel uses. The !! throws if the Parcel
         * holds a null string where a value is expected.
         */
        constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!
        )

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // The order matters: title must be written first, because the Parcel constructor reads
            // it first.
            writeString(title)
            writeString(link)
        }

        companion object {
            @JvmField
            final val CREATOR: Parcelable.Creator<Bizlinks> = object : Parcelable.Creator<Bizlinks> {
                override fun createFromParcel(source: Parcel):Bizlinks = Bizlinks(source)
                // Returns an array of nulls that the framework fills in itself.
                override fun newArray(size: Int) = arrayOfNulls<Bizlinks>(size)
            }
        }
    }
    /**
     * A counter plus an optional category, used by Top5.
     */
    data class Badge(
        val counter: Int,
        val category: String?)


    /**
     * selected is mutable and part of equals and hashCode, so toggling it changes how two
     * otherwise equal days compare.
     */
    data class DayOpenHours(
        val day: String?,
        val hours: ArrayList<String>?,
        var selected: Boolean = false
    )

    data class Description(
        val text: String?,
        val link: LinkItem?,
        val features: String?,
        val button: DescriptionButton?
    ) {
        /**
         * True only when all four parts are missing; an empty text counts as missing.
         */
        fun isEmptyDescription(): Boolean {
            // Example: text "" with link, features and button all null gives true, while text ""
            // with a button set gives false.
            return (this.text.isNullOrEmpty() && this.link == null) && (this.features.isNullOrEmpty() && this.button == null)
        }
    }

    data class DescriptionButton(
        val title: String,
        val link: String,
        val linktype: String
    )

    data class Directmessage(
        val items: List<Item>
    )

    data class Discount(
        val title: String? = null,
        val link: String? = null,
        val linktitle: String? = null,
        val discount: String? = null,
        val type: String? = null
    )

    /**
     * A wrapper whose only field is the discount list; it is null when not given.
     */
    data class JsonRootDiscounts(val discounts: ArrayList<Discount>? = null)

    data class DiscountRibbon(
        val ribbon: String,
        val text: String
    )

    /**
     * outofgrid and openinbrowser are false unless set.
     */
    data class Dynamicrows(
        val title: String,
        val icon: String,
        val link: String,
        val type: String,
        val yetzia: String,
        val display: String,
        val outofgrid: Boolean = false,
        val openinbrowser: Boolean = false
    )

    data class Features(
        val title: String,
        val type: String,
        val link: String
    )

    data class HeaderButton (
        val type : String,
        val title : String,
        val yetzia : String,
        val link: String,
        val icons : BadgeIcon
    )

    /**
     * A plain class, not a data class, so it compares by identity; an Image holding one compares
     * it by reference.
     */
    class ImageButton (
        var title : String? = null,
        var type : String? = null,
        var yetzia : String? = null,
        var link : String? = null
    )

    data class HaviButton (
        val title: String,
        val type : String,
        val yetzia : String,
        val link: String,
        val icon: String,
        val openinbrowser: Boolean = false,
        val openasoverlay: Boolean = false,
        val sendlocation: Boolean = false,
        val token: String?)


    /**
     * A data class whose fields are mostly var; reviewid defaults to 0. Its texts, button and
     * photographer fields are plain classes, so equality between two Images depends on those
     * objects being the same instances.
     */
    data class Image(
        var thumbnail: String?=null,
        var link: String?=null,
        var legal: String?=null,
        var source: String?=null,
        var reviewid: Int = 0,
        var photographer: Photographer? = null,
        var texts: ImageTexts? = null,
        var button: ImageButton? = null,
        val size: ImageSize? = null,
        val yetzia : String? = null,
        val linktype : String? = null
    )

    /**
     * Like ImageButton, compared by identity.
     */
    class ImageTexts(
        var title : String? = null,
        var description : String? = null,
        var price : String? = null
    )

    data class Highlights(
        val bestsubcatname : String,
        val pricelevel : String,
        val criticalproperty : String
    )

    data class Media(
            val bigpic: String?,
            val alttext: String,
            val images: List<Images>?,
            val videos: List<Video>?,
            val facebookid: String?,
            val googlemapsid: String?,
            val instagramid: String?)

    /**
     * Full and thumbnail dimensions; it is Serializable only because Size is too.
     */
    data class ImageSize(
            val full: Size,
            val thumb: Size
    ) : Serializable

    /**
     * Carries two separate nullable image lists, images and items.
     */
    data class Images(
            val title: String,
            val titletranslated: String,
            val displaylegalintab: Boolean,
            val type: String,
            val images: List<Image>?,
            val items: List<Image>?)


    @Parcelize
    data class Links(val bizlinks: List<Bizlinks>?) : Parcelable


    data class LinkItem(
            val type: String? = null,
            val link: String? = null,
            val title: String? = null,
            val yetzia: String? = null)

    data class LastUpdated(
            val diff: String,
            val updatedby: String,
            val image: String? = null
    )

    data class Item(
            val method: String,
            val value: String)

    /**
     * Coordinates are Doubles, while pointradius is a nullable String.
     */
    data class Position(
        val isprecise: Boolean,
        val lat: Double,
        val lng: Double,
        val pointradius: String?,
        val mapid: Int,
        val address: String,
        val treelocation: String,
        val city: String,
        val mapvisible: Boolean
    )

    /**
     * A plain class with identity equality; name, link and publicid default to empty strings.
     */
    class Photographer(
        var name: String = "",
        var link: String = "",
        var publicid: String = "",
        val yetzia: String? = null,
        val type: String? = null,
    )

    data class MoreInfoItem(
        val title: String,
        val value: String? = null,
        val action: String? = null,
        val icons: BadgeIcon? = null,
        val link: String? = null,
        val yetzia: String? = null,
    ) {
        /**
         * These checks are exact and case-sensitive; a null action makes all three false.
         */
        fun isPhoneCall() = action == "call"
        fun isEmail() = action == "email"
        fun isCopy() = action == "copy"
    }

    data class OfficialLink(
        val type: String,
        val title: String,
        val yetzia: String?,
        val link: String,
        val icons: BadgeIcon
    )

    /**
     * Every field is mutable and has a default, so an empty MyReview has rating 0 and null status.
     */
    data class MyReview(
        var rating: Int = 0,
        var story: String? = null,
        var date: String? = null,
        var status: String? = null,
        var reviewid: String? = null,
    ) {
        companion object {
            const val WAITING_APPROVAL_STATUS = "waiting"
            /**
             * getWaitingMsg has no branch for this status, so a rejected review gets no message.
             */
            const val REJECTED_STATUS = "rejected"
            const val WAITING_DELETE_STATUS = "delete"
        }
    }

    data class OpenHoursTempClose(val title: String)

    /**
     * tempclosed is null unless a temporary closure applies.
     */
    data class Openhours(
        val title: String,
        val items: List<DayOpenHours>?,
        val estimated: Boolean = false,
        val tempclosed: OpenHoursTempClose?
    )


    data class Snippet(
        val title: String,
        val image: String
    )

    /**
     * Serializable, so the ImageSize that holds it can go through Java serialization.
     */
    data class Size(
        val width: Int,
        val height: Int
    ) : Serializable

    /**
     * Counters are Ints, while ratings and the review and critic totals are nullable Strings.
     * items reuses the shared Review type.
     */
    data class Reviews(
        val easyrating: String?,
        val numofreviews: String?,
        val reviewscounter: Int,
        val numofcritics: String?,
        val criticscounter: Int,
        val items: List<Review>?,
        val tags: List<Tags>?,
        val easycounter: Int,
        val webcounter: Int,
        val criticsrating: String?
    )

    /**
     * color and icons may both be absent.
     */
    data class Tags(
        val name: String,
        val id: String,
        val counter: Int,
        val color: String?,
        val icons : BadgeIcon? = null
    )

    /**
     * Every field is nullable, and all but yetzia are mutable.
     */
    data class Video(
        var title: String? = null,
        var link: String? = null,
        var thumbnail: String? = null,
        val yetzia: String? = null
    )

    /**
     * type is the only var here, and reassigning it changes equals and hashCode; the three flags
     * default to false.
     */
    data class UpperButtons(
        val title: String,
        var type: String,
        val yetzia: String,
        val link: String,
        val icon: String,
        val svg: String,
        val openinbrowser: Boolean = false,
        val openasoverlay: Boolean = false,
        val sendlocation : Boolean = false,
        val token : String?
    )

    /**
     * badge may be null even when enabled is true.
     */
    data class Top5(
        val enabled: Boolean,
        val badge: Badge?
    )
}
