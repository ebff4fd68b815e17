/*
 * Describes a seating area with its options and writes it to an Android Parcel, storing the list
 * as a count followed by each option's record. writeToParcel and the Parcel constructor must keep
 * one field order.
 */
package easy.co.il.easy3.features.ordertable.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ProviderArea(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val priority: Int,
    val options: ArrayList<ProviderAreaOption>,
    val isexactoption: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        ArrayList<ProviderAreaOption>().apply {
            // The count is read once, when the range is built, and that many option records
            // follow; for two options the parcel holds 2 and then two records.
            for (i in 0 until parcel.readInt()) add(
                ProviderAreaOption.CREATOR.createFromParcel(
                    parcel
                )
            )
        },
        parcel.readInt() != 0
    ) {
    }

    val copy: ProviderArea
        get() {
            // Builds a new area over a fresh list filled with each option's copy, so changes to
            // the returned list leave this one untouched.
            return ProviderArea(id, title, subtitle, priority,
                ArrayList<ProviderAreaOption>().apply {
                    options.forEach {
                        add(it.copy)
                    }
                }, isexactoption
            )
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(priority)
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isexactoption) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProviderArea> {
        override fun createFromParcel(parcel: Parcel): ProviderArea {
            return ProviderArea(parcel)
        }

        override fun newArray(size: Int): Array<ProviderArea?> {
            return arrayOfNulls(size)
        }
    }
}
