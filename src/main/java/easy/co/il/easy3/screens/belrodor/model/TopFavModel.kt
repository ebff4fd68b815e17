/*
 * Groups the data classes for business entries, lists of them and result wrappers; all but
 * Top5Delete get a generated Parcelable implementation from @Parcelize.
 */
package easy.co.il.easy3.screens.belrodor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

object TopFavModel {
    /**
     * remove is mutable and defaults to false, so an entry can be flagged after construction.
     */
    @Parcelize
    data class TopFavBiz(val bizid: String, val name: String, val address: String,
                         val category: String, val score: String, val logo: String,
                         var remove: Boolean = false
    ) : Parcelable
    @Parcelize
    data class TopFavList(val id: Int, val name: String, val biznames: String?,
                          val counter: Int, var selected: Boolean = false
        ) : Parcelable
    /**
     * Both fields are nullable, so readers must handle a missing result or list.
     */
    @Parcelize
    data class Top5Set(val result: String?, val list: ArrayList<TopFavBiz>?
    ) : Parcelable
    @Parcelize
    data class Top5Get(val lists: ArrayList<TopFavList>?
    ) : Parcelable
    /**
     * Unlike the others, this class is not Parcelable.
     */
    data class Top5Delete(val result: String)
}
