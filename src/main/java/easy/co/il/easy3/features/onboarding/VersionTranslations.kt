/*
 * Holds versioned onboarding text and two nested stages of the same type, and moves it through an
 * Android Parcel. Four strings are written first. Then buttons, stage1 and stage2 each get an int
 * marker followed by their own data. Creator reads these back in the same order and recurses
 * through CREATOR for the stages.
 */
package easy.co.il.easy3.features.onboarding

import android.os.Parcel
import android.os.Parcelable

data class VersionTranslations(val version:String? = null,
                          val title:String? = null,
                          val text:String? = null,
                          val subtext:String? = null,
                          val buttons: Buttons? = null,
                          val stage1:VersionTranslations? = null,
                          val stage2:VersionTranslations? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
        out.writeString(title)
        out.writeString(text)
        out.writeString(subtext)
        // The marker is 0 for absent and 1 for present, so the reader knows whether nested data
        // follows before reading it.
        if (buttons == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            buttons.writeToParcel(out, flags)
        }
        if (stage1 == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            stage1.writeToParcel(out, flags)
        }
        if (stage2 == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            stage2.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<VersionTranslations> {
        override fun createFromParcel(parcel: Parcel): VersionTranslations {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // The Buttons branch rebuilds it from two consecutive strings.
            return VersionTranslations(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Buttons(parcel.readString(), parcel.readString()),
                    if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VersionTranslations?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
