package easy.co.il.easy3.screens.belrodor.model

import easy.co.il.easy3.data.Review
import java.io.Serializable

data class BelroDorModel(
        val header: ArrayList<String>,
) {

    data class Snippet(
        val title: String,
        val image: String
    )

    /**
     * Only Size is Serializable, so it alone of these nested types can go through Java
     * serialization.
     */
    data class Size(
        val width: Int,
        val height: Int
    ) : Serializable

    /**
     * Ratings and counts are nullable strings but the counters are non-null Ints, so a missing
     * rating is distinct from a zero counter.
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

    data class Tags(
        val name: String,
        val id: String,
        val counter: Int,
        val color: String?,
        val icons : BadgeIcon? = null
    )

    /**
     * Title, link and thumbnail can be reassigned after construction; yetzia cannot.
     */
    data class Video(
        var title: String? = null,
        var link: String? = null,
        var thumbnail: String? = null,
        val yetzia: String? = null
    )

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

    data class Top5(
        val enabled: Boolean,
        val badge: Badge?
    )
}
