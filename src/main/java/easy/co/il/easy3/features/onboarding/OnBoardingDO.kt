/*
 * Holds the onboarding show-again flag and its translations, parcelled by a hand-written Parceler.
 */
package easy.co.il.easy3.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnBoardingDO(val showagain: Boolean = false, val translations: Translations) :
    Parcelable {

    companion object : Parceler<OnBoardingDO> {
        /**
         * Reads in the same order that write uses, flag first and then translations; changing one
         * order without the other would misread the parcel.
         */
        override fun create(parcel: Parcel): OnBoardingDO {
            return OnBoardingDO(
                parcel.readBool(),
                parcel.readValue(Translations::class.java.classLoader) as Translations
            )
        }

        override fun OnBoardingDO.write(parcel: Parcel, flags: Int) {
            parcel.writeBool(showagain)
            parcel.writeValue(translations)
        }
    }
}
