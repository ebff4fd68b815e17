/*
 * Holds plain data classes nested in one object: DDataDO wraps a Belrodor with a user id, a flag
 * and user preferences, and Belrodor gathers opening hours, questions, banners, geo notification
 * and navigation warning records. No logic runs here; each class gets generated equals, hashCode,
 * toString and copy.
 */
package easy.co.il.easy3.screens.belrodor.model

import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.features.questions.model.Question
import easy.co.il.easy3.screens.bizlist.model.BizListModel

object BelroDorDDataModel {
    data class DDataDO(
        val uid: String?,
        val belrodor: Belrodor,
        val easyoffice: Boolean,
        val userprefs: BizListModel.UserPref?
    )

    /**
     * Parameters with defaults may be omitted; all others must be passed, even nullable ones.
     * Reassigning a var property changes equals and hashCode results.
     */
    data class Belrodor(
        val fav: Boolean,
        val openstr: String,
        val questions: List<Question>?,

        val bdclientid: Int,
        val bdid: String?,
        val banners: ArrayList<BizListModel.BizElement>?,
        val tokens: Map<String, String>?,
        val dynamicopenhours: Boolean?,
        val top5selected: Boolean = false,
        val openhours: Openhours?,
        var myreview: BelroDorModel.MyReview?,
        val geonotification: GeoNotification?,
        val interactions: Interactions? = null,
        var similarBizim: List<BizListModel.BizElement>? = null,
        var onPhoneQuestions: ArrayList<Question>?,
        var onActionQuestions: ArrayList<Question>?,
        var onDemandQuestions: ArrayList<Question>?,
        var navwarning: NavigationWarning?,
        val takeover: Takeover?,
        val theowner: Boolean = false,
    )

    data class Openhours(val nextevent: NextEvent, val items: List<DayOpenHours>?)

    /**
     * All defaults, so Interactions() means both flags false and no likes list.
     */
    data class Interactions(
        val bizopen: Boolean = false,
        val bizclose: Boolean = false,
        val reviewlikes: ArrayList<String>? = null
    )

    /**
     * Every parameter has a default, so GeoNotification() yields null texts, sound off and zero
     * radius, seconds in location and page type.
     */
    data class GeoNotification(
        var title: String? = null,
        var subtitle: String? = null,
        var allowsound: Boolean = false,
        var url: String? = null,
        var action: String? = null,
        var notificationtrigger: String? = null,
        var radiusmeters: Int = 0,
        var secondsinlocation: Int = 0,
        var pagetype: Int = 0,
    )

    data class DayOpenHours(val day: String?, val hours: ArrayList<String>?)
    data class NextEvent(val day: Int, val month: Int, val time: String)
    data class NavigationWarning(var text: String, var key: String, val behavior: String)
}
