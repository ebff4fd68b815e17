/*
 * Holds the data objects for a business list screen. CatDO wraps one ListDO, which carries the
 * list's titles, links, breadcrumbs, optional subcategories and filters, and an optional takeover
 * and redirect. Subcat nests other Subcat entries through cats, forming a tree. Suggestion is a
 * Parcelable pair of nullable strings, written and read back in a fixed order.
 */
package easy.co.il.easy3.screens.bizlist.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.ShareHelper
import easy.co.il.easy3.data.Takeover

object CatModel {

    data class CatDO(val bizlist: ListDO)

    /**
     * Every field has a default, so an entry built with no arguments has v 0, display true, an
     * empty child list and null text fields.
     */
    data class Subcat(
        val v                       : Int?                      =0,
        val cats                    : MutableList<Subcat>       =arrayListOf(),
        val expandedtitle           : String?                   =null,
        val type                    : String?                   =null,
        val kind                    : String?                   =null,
        val title                   : String?                   =null,
        val display                 : Boolean                   =true,
        val addtofilters            : Boolean                   =false,
        val greenlighton            : Boolean                   =false,
        val link                    : String?                   =null,
        val linktype                : String?                   =null,
        val text                    : String?                   =null,
        val selected                : Boolean                   =false,
        val icon                    : String?                   =null,
        val iconcolor               : String?                   =null
    )

    /**
     * Only takeover is a var, so it alone can change after construction; every other field is
     * fixed once built.
     */
    data class ListDO(
            val icon: String,
            val title: String,
            val pagelink: String,
            val sharelink: String = "",
            val sharetitle: String,
            val catid: Long?,
            val catparams: String,
            val breadcrumbs: List<Breadcrumb>,
            val jsonlistparams: String?,
            val countbiz: String,
            val cathasicons: Boolean,
            val searchedkeyword: String? = null,
            val subcats: List<Subcat>? = null,
            val showsubcats: Long,
            val timestamp: String,
            val filters: List<Filter>? = null,
            val ishistory: Boolean = false,
            val isfavorites: Boolean = false,
            val treelocation: String? = null,
            var takeover: Takeover? = null,
            val redirect: Redirect? = null,
            val prosteam: Boolean = false
        ) {

        // This getter has no backing field, so each read calls ShareHelper again with the current
        // sharelink and the "bizlist_share" tag.
        val shareListLink: String
            get() = ShareHelper.addUtmParams(sharelink, "bizlist_share")

        // Uses the same tag as shareListLink but builds the link through buildShareLink instead of
        // addUtmParams.
        val shareListWithLocLink: String
            get() = ShareHelper.buildShareLink(sharelink, "bizlist_share")
    }

    /**
     * Unlike Subcat, linktype here is non-null and defaults to "filter".
     */
    data class Filter(
        val title: String? = null,
        val link: String? = null,
        val type: String? = null,
        val linktype: String = "filter"
    )

    data class Redirect(
        val type: String,
        val loginrequired: Boolean,
        val overlay: Boolean,
        val link: String
    )

    data class Breadcrumb(val title: String, val link: String)

    data class Suggestion(var text: String? = null, var link: String? = null) : Parcelable {

        /**
         * Writes text before link; createFromParcel reads the two strings in that same order, so
         * any change must keep both sides matched.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            out.writeString(link)
        }

        /**
         * Returns 0, the Parcelable value for content with no special objects such as file
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR because Android looks up a Parcelable's creator by that
         * field name.
         */
        companion object CREATOR : Parcelable.Creator<Suggestion> {
            override fun createFromParcel(parcel: Parcel): Suggestion {
                return Suggestion(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Suggestion?> {
                // The array starts with every slot null, matching the nullable element type.
                return arrayOfNulls(size)
            }
        }
    }
}
