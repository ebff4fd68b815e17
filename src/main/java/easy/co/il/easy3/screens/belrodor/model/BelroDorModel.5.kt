package easy.co.il.easy3.screens.belrodor.model

// This file shows part 5 of 8 of the BelroDorModel class. This part holds the nested
// model classes for image texts, header and image buttons, highlights and images.
// Used here, declared in other parts:
//   class BadgeIcon
//   class ImageSize : java.io.Serializable
//   class Photographer
class BelroDorModel {

    data class HeaderButton (
        val type : String,
        val title : String,
        val yetzia : String,
        val link: String,
        val icons : BadgeIcon
    )

    class ImageButton (
        var title : String? = null,
        var type : String? = null,
        var yetzia : String? = null,
        var link : String? = null
    )

    /**
     * token has no default, so callers must pass it, even as null; the three flags default to
     * false.
     */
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
     * Every parameter has a default, so Image() builds an empty instance. Its equals compares
     * texts and button by reference, since those are plain classes. size, yetzia and linktype are
     * val and cannot change after construction.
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
     * Not a data class, so equality is by identity.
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
}
