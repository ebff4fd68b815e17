/*
 * Holds one review and its optional reply as mutable records whose fields start as null, zero or
 * false, so a partly filled review is a valid state; the companion constants spell the three type
 * values also listed beside type.
 */
package easy.co.il.easy3.features.review.model

import easy.co.il.easy3.data.ReviewButton
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel

open class BizReview {
    var publicid: String? = null
    var reviewid: String? = null
    var name: String? = null
    var pic: String? = null
    var date: String? = null
    var score: String? = null
    var text: String? = null
    var translate: String? = null
    var link: String? = null
    var icons: BelroDorModel.BadgeIcon? = null
    var type: String? = null // "site", "critic", "easy"
    var pics: ArrayList<VelroRelItem>? = null
    var reply: BizReviewReply? = null
    /**
     * Starts at zero and false; nothing here keeps the count and the liked flag in step.
     */
    var numOfLikes: Int = 0
    var liked: Boolean = false
    var button: ReviewButton? = null
    var badgeText: String? = null
    var badgeIcon: String? = null
    var badgeLevel: Int = 0
    var topFavCategory: String? = null
    var yetzia: String? = null
    var numofreviews: String? = null

    class BizReviewReply {
        var date: String? = null
        var name: String? = null
        var pic: String? = null
        var text: String? = null
    }

    companion object {
        const val REVIEW_TYPE_SITE = "site"
        const val REVIEW_TYPE_CRITIC = "critic"
        const val REVIEW_TYPE_EASY = "easy"
    }
}
