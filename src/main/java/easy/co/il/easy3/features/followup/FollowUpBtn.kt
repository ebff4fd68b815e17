/*
 * Holds one follow-up button's title and params string and parcels both strings in a fixed order,
 * which createFromParcel reads back.
 */
package easy.co.il.easy3.features.followup

import android.os.Parcel
import android.os.Parcelable

data class FollowUpBtn(
    val title: String,
    val params: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(params)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowUpBtn> {
        override fun createFromParcel(p: Parcel): FollowUpBtn {
            // Reads must follow the write order, title then params, and a null string read here
            // throws.
            return FollowUpBtn(p.readString()!!, p.readString()!!)
        }

        override fun newArray(size: Int): Array<FollowUpBtn?> {
            return arrayOfNulls(size)
        }
    }
}
