/*
 * Groups personal data into one value, reusing follow-up and business-list preference types.
 */
package easy.co.il.easy3.data

import easy.co.il.easy3.features.followup.FollowUpDO
import easy.co.il.easy3.screens.bizlist.model.BizListModel

/**
 * Nullable properties lack defaults, so null must be passed explicitly; the val lists remain
 * mutable.
 */
data class Personal(
    val error: String,
    val uid: String,
    val favorites: Favorites?,
    val bgimage: String,
    val history: ArrayList<PersonalItem>?,
    val bizowner: Boolean,
    val showownermessages: Boolean,
    val showusermessages: Boolean,
    val ownermessagescounter: Int,
    val usermessagescounter: Int,
    val coordsdensityid: Int,
    val takeover:Takeover?,
    val followups : ArrayList<FollowUpDO>?,
    val userprefs : BizListModel.UserPref?
)
