/*
 * Data classes for search autocomplete results, region lists and addresses, with no behaviour of
 * their own. SearchDO holds a list of ACItem and LocationDO a list of LocationItem, and both item
 * types may carry a Location. SearchItem pairs raw text with an optional AutocompleteItem.
 */
package easy.co.il.easy3.screens.search.model

import java.util.ArrayList

object SearchModel {

    /**
     * String values for an autocomplete entry's type; nothing here checks type fields against
     * them.
     */
    const val AUTOCOMPLETE_TYPE_CAT = "cat"
    const val AUTOCOMPLETE_TYPE_BIZ = "biz"
    const val AUTOCOMPLETE_TYPE_HISTORY = "history"
    const val AUTOCOMPLETE_TYPE_FREE_TEXT = "freetext"

    data class SearchDO constructor(
        val acresults : ArrayList<ACItem>? = null
    )

    /**
     * Every field has a default, so an ACItem can be built with no arguments. Its strings default
     * to null and its flags to false.
     */
    data class ACItem constructor(
        val type : String? = null,
        val displayname : String? = null,
        val branch : Boolean = false,
        val url : String? = null,
        val logourl : String? = null,
        val bizid : String? = null,
        val addressdisplay : String? = null,
        val location : Location? = null,
        val isgroup : Boolean = false,
        val actionbtnurl : String? = null,
        val ispromo : Boolean = false
    )

    /**
     * With the defaults, an unset Location reads as 0.0, 0.0, the same as a real point at that
     * spot.
     */
    data class Location constructor(
            var lat: Double = 0.0,
            var lng: Double = 0.0
    )

    data class LocationDO(
            var regs: ArrayList<LocationItem>? = null
    )

    data class LocationItem(
            var id : String? = null,
            var text : String? = null,
            var location : Location? = null
    )

    /**
     * Only text is required, so a SearchItem can hold typed text with no chosen entry.
     */
    data class SearchItem constructor(
            var text: String,
            var item: AutocompleteItem? = null
    )

    /**
     * Unlike ACItem, the fields are mutable, most strings default to "" rather than null, and the
     * coordinates are stored directly instead of in a Location.
     */
    data class AutocompleteItem constructor(
            var type: String = "",
            var displayname: String = "",
            var name: String = "",
            var wbranch: Boolean = false,
            var url: String = "",
            var logourl: String? = null,
            var bizid: String? = null,
            var addressdisplay: String? = null,
            var lat: Double = 0.0,
            var lng: Double = 0.0,
            var value: String = "", //autoComplete display value
            var actionBtnUrl:String? = null,
        var isFromHistory:Boolean = false,
        var isgroup: Boolean = false,
        var ispromo: Boolean = false
    )

    /**
     * All fields default to zero or empty, so an unset address has rad 0 and mapid 0.
     */
    data class AddressDO constructor(
            var address : String = "",
            var lat : Double = 0.0,
            var lng : Double = 0.0,
            var rad : Int = 0,
            var mapid : Int = 0
    )
}
