package easy.co.il.easy3.screens.belrodor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

// Nested data holder classes for image sizes, image texts, images, items, last-updated details,
// link items, links and media.
class BelroDorModel {

    data class Media(
            val bigpic: String?,
            val alttext: String,
            val images: List<Images>?,
            val videos: List<Video>?,
            val facebookid: String?,
            val googlemapsid: String?,
            val instagramid: String?)

    /**
     * Serializing this also writes full and thumb, so Size must be Serializable or writing throws
     * NotSerializableException.
     */
    data class ImageSize(
            val full: Size,
            val thumb: Size
    ) : Serializable

    /**
     * Not a data class, so equals compares references and the fields stay mutable.
     */
    class ImageTexts(
            var title: String? = null,
            var description: String? = null,
            var price: String? = null
    )

    data class Images(
            val title: String,
            val titletranslated: String,
            val displaylegalintab: Boolean,
            val type: String,
            val images: List<Image>?,
            val items: List<Image>?)


    /**
     * Parcelize builds the Parcel code from the constructor, so Bizlinks must also be parcelable;
     * a null list comes back as null.
     */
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
}
