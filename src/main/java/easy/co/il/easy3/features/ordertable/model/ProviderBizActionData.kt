/*
 * Carries a text key and a type string through a Parcel as two strings in a fixed order.
 */
package easy.co.il.easy3.features.ordertable.model

import android.os.Parcel
import android.os.Parcelable

data class ProviderBizActionData( val textkey:String,
                                  val type:String):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(textkey)
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<ProviderBizActionData> {
        /**
         * Reads textkey then type, matching writeToParcel; a null in either slot throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel): ProviderBizActionData {
            return ProviderBizActionData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProviderBizActionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderBizActionData> = Creator()
    }
}
