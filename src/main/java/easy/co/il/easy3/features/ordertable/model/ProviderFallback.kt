/*
 * Groups isopennow, dayofchange, timeofchange, delta, an optional list of ProviderFallbackDate and
 * phonecall, with a deep copy and Parcel transport. The nullable booleans and the date list are
 * written behind an int presence flag, while the nullable strings and delta rely on the Parcel's
 * own null handling. Creator must read back exactly the sequence writeToParcel produces.
 */
package easy.co.il.easy3.features.ordertable.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ProviderFallback(
    val isopennow:Boolean?,
    val dayofchange:String?,
    val timeofchange:String?,
    val delta:Number?,
    val dates: ArrayList<ProviderFallbackDate>? = null,
    val phonecall:Boolean?
) : Parcelable {

    val copy: ProviderFallback get() {
        // Rebuilds the list with a fresh copy of each date, so the copy's list can change without
        // touching this one; delta and the strings are passed by reference.
        val copyDates:ArrayList<ProviderFallbackDate>? =dates?.let{ orginalDates ->
            ArrayList<ProviderFallbackDate>().apply {
                orginalDates.forEach {
                    this.add(it.copy())
                }
            }
        }
        return ProviderFallback(isopennow,dayofchange,timeofchange,delta,copyDates,phonecall)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes a single 0.
        isopennow.let {
            if(it == null) {
                out.writeInt(0)
            }
            else{
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        out.writeString(dayofchange)
        out.writeString(timeofchange)
        // Because delta goes through writeSerializable, the concrete Number subtype comes back on
        // read.
        out.writeSerializable(delta)
        dates.let {
            if(it == null) {
                out.writeInt(0)
            }
            else{
                out.writeInt(1)
                // Each date is written inline after the count as its time and then its date
                // string, so two dates give 1, 2, then four strings.
                out.writeInt(it.size)
                for(date in it){
                    date.writeToParcel(out,flags)
                }
            }
        }
        phonecall.let {
            if(it == null) {
                out.writeInt(0)
            }
            else{
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
    }

    class Creator : Parcelable.Creator<ProviderFallback> {
        override fun createFromParcel(parcel: Parcel): ProviderFallback {
            // Nullable values are preceded by a presence flag
            return ProviderFallback(
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Number?,
                if(parcel.readInt() == 0) null else List(parcel.readInt()){ _ ->
                    ProviderFallbackDate.CREATOR.createFromParcel(
                        parcel
                    )
                } as ArrayList<ProviderFallbackDate>?
                ,
                if(parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProviderFallback?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderFallback> = Creator()
    }
}
