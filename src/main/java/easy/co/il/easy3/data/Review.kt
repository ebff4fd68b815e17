/*
 * Mutable holder of review fields in which every property has a default, so a no-argument
 * construction yields nulls, false and zeros.
 */
package easy.co.il.easy3.data

import easy.co.il.easy3.screens.belrodor.model.BelroDorModel

/**
 * All properties except button and yetzia are var and can be reassigned after construction, while
 * those two stay fixed once built. The generated copy is shallow, so nested reply, pics, icons and
 * button objects stay shared.
 */
data class Review(
    var name: String? = null,
    var score: String? = null,
    var type: String? = null,
    var count: String? = null,
    var pic: String? = null,
    var date: String? = null,
    var text: String? = null,
    var link: String? = null,
    var peek: Boolean = false,
    var numofreviews: String? = null,
    var reviewid: String? = null,
    var publicid: String? = null,
    var numoflikes: Int = 0,
    var reply: ReviewReply? = null,
    var badgeicon: String? = null,
    var badgetext: String? = null,
    var badgelevel: Int = 0,
    var top5category: String? = null,
    var translate: String? = null,
    var pics: ArrayList<Image>? = null,
    var icons: BelroDorModel.BadgeIcon? = null,
    val button : ReviewButton? = null,
    val yetzia : String? = null
)
