/*
 * Holds the onboarding setup (an enabled flag, a show-again flag and three OnBoardingDO sections)
 * and flattens it into a Parcel so it can be passed between Android components. The companion
 * Parceler does the real reading and writing. writeToParcel hands off to its write extension, and
 * CREATOR hands off to create, so both directions share one field order.
 */
package easy.co.il.easy3.features.onboarding

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler

data class OnBoardingModel(
    val enabled: Boolean = true,
    val showagain: Boolean,
    val location: OnBoardingDO,
    val push: OnBoardingDO,
    val login: OnBoardingDO
) : Parcelable {

    /**
     * create must read the fields in exactly the order write puts them (enabled, showagain,
     * location, push, login). Swapping any two would assign values to the wrong fields.
     */
    companion object : Parceler<OnBoardingModel> {
        override fun create(parcel: Parcel): OnBoardingModel {
            val enabled = parcel.readBool()
            val showagain = parcel.readBool()
            val location = parcel.readValue(OnBoardingDO::class.java.classLoader) as OnBoardingDO
            val push = parcel.readValue(OnBoardingDO::class.java.classLoader) as OnBoardingDO
            val login = parcel.readValue(OnBoardingDO::class.java.classLoader) as OnBoardingDO
            return OnBoardingModel(enabled, showagain, location, push, login)
        }

        override fun OnBoardingModel.write(parcel: Parcel, flags: Int) {
            parcel.writeBool(enabled)
            parcel.writeBool(showagain)
            parcel.writeValue(location)
            parcel.writeValue(push)
            parcel.writeValue(login)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingModel> {
            override fun createFromParcel(parcel: Parcel): OnBoardingModel {
                return OnBoardingModel.create(parcel)
            }

            override fun newArray(size: Int): Array<OnBoardingModel?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(parcel, flags)
    }

    override fun describeContents() = 0
}


/**
 * Any positive byte reads as true. writeBool only ever writes 1 or 0.
 */
fun Parcel.readBool() = readByte() > 0

fun Parcel.writeBool(source: Boolean) = writeByte((if (source) 1 else 0).toByte())
