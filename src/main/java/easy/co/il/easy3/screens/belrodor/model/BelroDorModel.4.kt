package easy.co.il.easy3.screens.belrodor.model

class BelroDorModel {
    /**
     * selected is a constructor var, so toggling it changes equals and hashCode.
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
        fun isEmptyDescription(): Boolean {
            // Empty only when all four are absent; an empty text or features string counts as
            // absent, but any non-null link or button makes it non-empty.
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

    data class DiscountRibbon(
        val ribbon: String,
        val text: String
    )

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
}
