/*
 * Describes one swipeable page: business id, link, display fields, flags and the Bundle of
 * arguments handed to its fragment. It is made Parcelable by hand, so the read order in the Parcel
 * constructor must match writeToParcel field for field.
 */
package app.belrodor.swipe

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

// RecyclerView list model
data class BelroDorSwipeData(
    val bizid: String? = null,
    val link: String? = null,
    val name: String? = null,
    val image: String? = null,
    val rating: String? = null,
    val isAdv: Boolean? = false,
    val linkType: String? = null,
    val isSelected: Boolean = false,
    var userInteractionSent: Boolean = false,
    val extras: Bundle? = null,
    var isTakeoverDismissed: Boolean = false
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a new field must go in the same spot in
     * both, or every later value shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Explicitly keep nullable for Boolean
        when (parcel.readInt()) {
            // A leading 0 means null with no second int; otherwise a second int holds the value.
            // For example true is written as 1, 1 and read back as true.
            0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readBundle(BelroDorSwipeData::class.java.classLoader),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bizid)
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(rating)
        // Preserve nullability in Boolean with sentinel int
        if (isAdv == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAdv) 1 else 0)
        }
        parcel.writeString(linkType)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (userInteractionSent) 1 else 0)
        parcel.writeBundle(extras)
        parcel.writeInt(if (isTakeoverDismissed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BelroDorSwipeData> {
        override fun createFromParcel(parcel: Parcel): BelroDorSwipeData {
            return BelroDorSwipeData(parcel)
        }

        override fun newArray(size: Int): Array<BelroDorSwipeData?> {
            return arrayOfNulls(size)
        }
    }
}
