/*
 * Pairs a time string with a date string and sends them through a Parcel; ProviderFallback writes
 * these fields inline within its own Parcel data.
 */
package easy.co.il.easy3.features.ordertable.model

import android.os.Parcel
import android.os.Parcelable

data class ProviderFallbackDate(
    val time: String,
    val date: String
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(time)
        out.writeString(date)
    }

    class Creator : Parcelable.Creator<ProviderFallbackDate> {
        override fun createFromParcel(parcel: Parcel): ProviderFallbackDate {
            // Reads time then date to match writeToParcel; if either slot holds null, the !!
            // throws.
            return ProviderFallbackDate(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProviderFallbackDate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderFallbackDate> = Creator()
    }
}
