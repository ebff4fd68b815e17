/*
 * Holds per-version onboarding texts. They are written into a Parcel as a count followed by each
 * VersionTranslations in list order, and CREATOR reads them back in the same shape.
 */
package easy.co.il.easy3.features.onboarding

import android.os.Parcel
import android.os.Parcelable

data class Translations(val versions: List<VersionTranslations>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(versions.size)
        for (version in versions) {
            version.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Scans the list by exact string match and returns the first matching entry. Returns null when
     * nothing matches or the list is empty.
     */
    fun getVersion(versionStr: String): VersionTranslations? {
        for (version in versions) {
            if (version.version == versionStr) {
                return version
            }
        }
        return null
    }

    companion object CREATOR : Parcelable.Creator<Translations> {
        override fun createFromParcel(parcel: Parcel): Translations {
            val size = parcel.readInt()
            val versionsList = ArrayList<VersionTranslations>(size)
            for (i in 0 until size) {
                // Depends on VersionTranslations reading exactly the bytes its own writeToParcel
                // wrote; otherwise every later entry would be misread.
                val version = VersionTranslations.CREATOR.createFromParcel(parcel)
                versionsList.add(version)
            }
            return Translations(versionsList)
        }

        override fun newArray(size: Int): Array<Translations?> {
            return arrayOfNulls(size)
        }
    }

}
