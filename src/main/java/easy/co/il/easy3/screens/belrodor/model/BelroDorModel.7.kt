package easy.co.il.easy3.screens.belrodor.model

// Nested data holders for business page details: extra info rows, reviews, official links,
// opening hours, photographers and map position.
class BelroDorModel {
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
         * Exact, case-sensitive match on action. A null or any other value makes all three checks
         * false, and at most one of them can be true.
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
     * Every field has a default, so a bare MyReview() has rating 0 and no story, date, status or
     * review id.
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
            const val REJECTED_STATUS = "rejected"
            const val WAITING_DELETE_STATUS = "delete"
        }
    }

    data class OpenHoursTempClose(val title: String)

    /**
     * items and tempclosed may be null. estimated is false unless given.
     */
    data class Openhours(
        val title: String,
        val items: List<DayOpenHours>?,
        val estimated: Boolean = false,
        val tempclosed: OpenHoursTempClose?
    )

}
