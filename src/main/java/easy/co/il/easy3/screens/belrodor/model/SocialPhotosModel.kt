/*
 * Data classes model a social photos payload: optional media holds optional image groups, each
 * with a type and items giving thumbnail, source, size and an optional photographer.
 */
package easy.co.il.easy3.screens.belrodor.model

object SocialPhotosModel {

    data class SocialPhotosDO(
        val media: Media?
    )

    data class Media(
        val images: List<Images>?
    )

    data class Images(
        val type: String,
        val items: List<Items>,
        val link: String?,
        val yetzia: String?
    )

    data class Items(
        val thumbnail: String,
        val source: String,
        val photographer: Photographer?,
        val size: BelroDorModel.ImageSize
    )

    data class Photographer(
        val name: String,
        val link: String,
        val publicid: String?,
        val yetzia : String? = null,
        val type : String? = null
    )
}
