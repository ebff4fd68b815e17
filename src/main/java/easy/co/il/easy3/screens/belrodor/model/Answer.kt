/*
 * Carries four nullable strings across Android components through Parcel. writeToParcel and
 * createFromParcel must use the same field order, so change them together.
 */
package easy.co.il.easy3.screens.belrodor.model

import android.os.Parcel
import android.os.Parcelable

data class Answer(var dataname: String?, var currentdata: String?,var displaytext: String?, var sign: String?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dataname)
        out.writeString(currentdata)
        out.writeString(displaytext)
        out.writeString(sign)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {

            override fun createFromParcel(parcel: Parcel): Answer {
                return Answer(parcel.readString(), parcel.readString(),  parcel.readString(),parcel.readString())
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }

        }
    }
}
