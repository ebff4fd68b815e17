/*
 * Wraps one data class with three nullable strings, a nullable list of BizListModel.BizElement,
 * and two required strings, bdid and uid.
 */
package easy.co.il.easy3.screens.bizlist.model

import java.util.ArrayList

object ProsTeamModel {

    data class ProsTeamDO(
            val footertitle: String?,
            val excludefromlist: String?,
            val service_decleration_link: String?,
            val list: ArrayList<BizListModel.BizElement>?,
            val bdid : String,
            val uid : String
    )
}
