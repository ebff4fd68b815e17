/*
 * Holds a table-reservation request (date, time, diner count, filters) and flattens it into an
 * Android Parcel. writeToParcel and the Parcel constructor must keep one field order, with the
 * filters' fields written inline last.
 */
package easy.co.il.easy3.features.ordertable.model

import android.os.Parcel
import android.os.Parcelable

data class OrderTableData (
    var date: String,
    var time: String,
    var dinersCount: Int,
    var filters: OrderTableFilters
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a null date or time string throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        OrderTableFilters.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(time)
        parcel.writeInt(dinersCount)
        filters.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderTableData> {
        override fun createFromParcel(parcel: Parcel): OrderTableData {
            return OrderTableData(parcel)
        }

        override fun newArray(size: Int): Array<OrderTableData?> {
            return arrayOfNulls(size)
        }
    }
}
