/*
 * Carries two reservation filter flags, both on by default, and writes them to a Parcel as 1 or 0
 * integers, standby first and then phone call.
 */
package easy.co.il.easy3.features.ordertable.model

import android.os.Parcel
import android.os.Parcelable

data class OrderTableFilters(
    var isStandby: Boolean = true,
    var isPhoneCall: Boolean = true)
: Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isStandby) 1 else 0)
        parcel.writeInt(if (isPhoneCall) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTableFilters> {
            override fun createFromParcel(parcel: Parcel): OrderTableFilters = OrderTableFilters(parcel)
            override fun newArray(size: Int): Array<OrderTableFilters?> = arrayOfNulls(size)
        }
    }
}
