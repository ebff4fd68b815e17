package easy.co.il.easy3.screens.belrodor.model

import android.util.Pair

class VelroRel {

    var facebookID: String = ""
    var instagramID: String = ""
    var googlemapsID: String = ""
    var videoSrc: String = ""
    @JvmField
    var picsInternal = ArrayList<VelroRelItem>()
    @JvmField
    var picsExternal = ArrayList<VelroRelItem>()
    var picsSocial = ArrayList<VelroRelItem>()
    @JvmField
    var videos = ArrayList<VelroRelItem>()
    var tabs = ArrayList<Pair<String, String>>()

    /**
     * Items whose itemType is review, header or unknown match no branch and are not stored.
     */
    fun insertMedia(velroRelItem: VelroRelItem) {
        when (velroRelItem.itemType) {
            VelroRelItem.TYPE_INTERNAL_PIC -> picsInternal.add(velroRelItem)
            VelroRelItem.TYPE_VIDEO -> videos.add(velroRelItem)
            VelroRelItem.TYPE_EXTERNAL_PIC -> picsExternal.add(velroRelItem)
            VelroRelItem.TYPE_SOCIAL -> picsSocial.add(velroRelItem)
        }
    }

    /**
     * VelroRelItem does not override equals, so only the same instance is removed. The list is
     * picked from the current type, so changing type after insert looks in the wrong list.
     */
    fun removeMedia(velroRelItem: VelroRelItem) {
        when (velroRelItem.itemType) {
            VelroRelItem.TYPE_INTERNAL_PIC -> picsInternal.remove(velroRelItem)
            VelroRelItem.TYPE_VIDEO -> videos.remove(velroRelItem)
            VelroRelItem.TYPE_EXTERNAL_PIC -> picsExternal.remove(velroRelItem)
            VelroRelItem.TYPE_SOCIAL -> picsSocial.remove(velroRelItem)
        }
    }

    companion object {

        /**
         * These are vars, so reassigning one changes how VelroRelItem.itemType classifies items.
         */
        private val tag = "easy.co.il.VelroRel"
        @JvmField
        var GALLERY = "gallery"
        @JvmField
        var HEADER = "header"
        @JvmField
        var WEBVIEW = "webview"
        @JvmField
        var FACEBOOK = "facebook"
        @JvmField
        var INSTAGRAM = "instagram"
        @JvmField
        var GOOGLEMAPS = "googlemaps"
        @JvmField
        var REVIEW = "review"

        @JvmField
        var VIDEO = "video"
    }

}
