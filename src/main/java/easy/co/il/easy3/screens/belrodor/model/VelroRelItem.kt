/*
 * Describes one media item of a business, such as a picture, video or social link, with its
 * caption texts, photographer details and optional button. itemType maps the free-text type onto
 * the TYPE_ constants, and VelroRel.insertMedia and removeMedia use those to pick a list. The
 * class and its inner classes are Serializable.
 */
package easy.co.il.easy3.screens.belrodor.model

import java.io.Serializable

class VelroRelItem : Serializable {

    var picSize: BelroDorModel.ImageSize? = null
    var pic: String? = null
    @JvmField
    var thumbnail: String? = null
    var link: String? = null
    @JvmField
    var texts: ImageTexts? = null
    var position: Int = 0
    var type: String? = null
    @JvmField
    var source: String? = null
    @JvmField
    var name: String? = null
    var actionValue: String? = null
    @JvmField
    var photographerName: String = ""
    var photographerActionValue: String? = null
    var button: ImageButton? = null
    var yetzia: String? = null
    var reviewId: Int = 0
    @JvmField
    var ratio: Float = 0.toFloat()


    @JvmField
    var photographerLink: String = ""
    @JvmField
    var tab: String? = null
    var preload: Boolean = false
    var photographerYetzia: String? = null
    @JvmField
    var photgrapherID: String = ""

    @JvmField
    var showLegal: Boolean = false


    constructor() {}

    /**
     * Sets only name and type; every other field keeps its default.
     */
    constructor(name: String?, type: String?) {
        this.name = name
        this.type = type
    }


    /**
     * Computed on each read by matching type, ignoring case, against VelroRel's constants, so
     * "Instagram" gives TYPE_SOCIAL. A null or unmatched type gives TYPE_UNKNOWN. Because the
     * result is not stored, changing type changes it.
     */
    val itemType: Int
        get() =
            if (type.equals(VelroRel.GALLERY, ignoreCase = true))
                TYPE_INTERNAL_PIC
            else if (type.equals(VelroRel.FACEBOOK, ignoreCase = true) || type.equals(VelroRel.INSTAGRAM, ignoreCase = true) || type.equals(VelroRel.GOOGLEMAPS, ignoreCase = true))
                TYPE_SOCIAL
            else if (type.equals(VelroRel.WEBVIEW, ignoreCase = true))
                TYPE_EXTERNAL_PIC
            else if (type.equals(VelroRel.VIDEO, ignoreCase = true))
                TYPE_VIDEO
            else if (type.equals(VelroRel.REVIEW, ignoreCase = true))
                TYPE_INTERNAL_PIC_REVIEW
            else if (type.equals(VelroRel.HEADER, ignoreCase = true))
                TYPE_HEADER
            else
                TYPE_UNKNOWN

    /**
     * Inner classes keep a reference to their enclosing VelroRelItem, so serializing one also
     * serializes its item.
     */
    inner class ImageButton : Serializable {
        var type: String? = null
        var link: String? = null
        var title: String? = null
        var yetzia: String? = null
    }

    inner class ImageTexts : Serializable {
        @JvmField
        var title: String? = null
        var description: String? = null
        @JvmField
        var price: String? = null
    }

    companion object {

        /**
         * VelroRel.insertMedia keeps lists only for internal, external, video and social types.
         */
        const val TYPE_UNKNOWN = -1
        const val TYPE_INTERNAL_PIC = 0
        const val TYPE_EXTERNAL_PIC = 1
        const val TYPE_VIDEO = 2
        const val TYPE_INTERNAL_PIC_REVIEW = 3
        const val TYPE_HEADER = 4
        const val TYPE_SOCIAL = 5
    }
}
