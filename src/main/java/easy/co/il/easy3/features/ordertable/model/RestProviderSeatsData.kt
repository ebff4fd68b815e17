/*
 * Holds one provider's seating availability and passes it between Android components as a
 * Parcelable. On construction the init block drops every area whose options are all disabled, so
 * areasdata, bestOption, copies and unparcelled instances see only the remaining areas. getCopy
 * builds a new instance from per-element copies. writeToParcel and Creator.createFromParcel share
 * one field order that must stay in step.
 */
package easy.co.il.easy3.features.ordertable.model

import android.os.Parcel
import android.os.Parcelable

data class RestProviderSeatsData(
    val providerid: String,
    val type: String,
    var availabilityid: String?,
    val piccover: String? = null,
    var areasdata: ArrayList<ProviderArea>?,
    var bizaction: ProviderBizActionData?,
    val fallbackdata: ProviderFallback? = null,
    val bestoptions: ArrayList<ProviderAreaOption>?,
) : Parcelable {

    /**
     * This runs for every constructor call, including getCopy and createFromParcel, so the filter
     * is applied again each time. A null list stays null, and a fresh ArrayList replaces the one
     * passed in.
     */
    init {
        areasdata = areasdata?.filter {
            !areAllAreaOptionsDisable(it)
        }?.let { ArrayList(it) }
    }

    /**
     * The area whose times are offered first: the first area left after the filter.
     */
    val bestOption: ProviderArea? get() = areasdata?.firstOrNull()

    /**
     * Returns true when no option differs from DISABLED, which includes an area with an empty
     * options list. The first option that is not DISABLED ends the loop with false.
     */
    private fun areAllAreaOptionsDisable(area: ProviderArea): Boolean {
        area.options.forEach { option ->
            if (option.areaAction != ProviderAreaAction.DISABLED)
                return false
        }

        return true
    }

    /**
     * Goes through the constructor, so the init filter runs again on the copied areas, while
     * bestoptions is passed through unfiltered.
     */
    fun getCopy() = RestProviderSeatsData(
        providerid = this.providerid,
        type = this.type,
        availabilityid = this.availabilityid,
        piccover = this.piccover,
        areasdata = this.areasdata?.map {
            it.copy
        }?.let { ArrayList(it) },
        bizaction = this.bizaction?.copy(),
        fallbackdata = this.fallbackdata?.copy,
        bestoptions = this.bestoptions?.map {
            it.copy
        }?.let { ArrayList(it) }
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is four strings, then a 0/1 presence int for each nullable object, with lists writing
     * their size before their items. createFromParcel reads in exactly this order, so any change
     * here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(providerid)
        out.writeString(type)
        out.writeString(availabilityid)
        out.writeString(piccover)
        if (areasdata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, two areas are written as 1, 2, followed by each area's own fields.
            out.writeInt(areasdata!!.size)

            areasdata?.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (bizaction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bizaction!!.writeToParcel(out, flags)
        }
        if (fallbackdata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fallbackdata.writeToParcel(out, flags)
        }
        if (bestoptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bestoptions!!.size)
            bestoptions.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestProviderSeatsData> = Creator()
    }

    class Creator : Parcelable.Creator<RestProviderSeatsData> {
        /**
         * Any nonzero presence flag is read as present. providerid and type are asserted non-null
         * with !!, so a parcel holding null for either one throws.
         */
        override fun createFromParcel(source: Parcel): RestProviderSeatsData {
            return with(source) {
                RestProviderSeatsData(
                    providerid = readString()!!,
                    type = readString()!!,
                    availabilityid = readString(),
                    piccover = readString(),
                    areasdata = when (readInt()) {
                        0 -> {
                            null
                        }
                        else -> {
                            // The size read here sets the ArrayList's capacity and also counts how
                            // many areas are read next.
                            val size = readInt()
                            ArrayList<ProviderArea>(size).apply {
                                repeat(size) {
                                    val area = ProviderArea.CREATOR.createFromParcel(source)
                                    add(area)
                                }
                            }
                        }
                    },
                    bizaction = if (readInt() == 0) {
                        null
                    } else {
                        ProviderBizActionData.CREATOR.createFromParcel(source)
                    },
                    fallbackdata = if (readInt() == 0) {
                        null
                    } else {
                        ProviderFallback.CREATOR.createFromParcel(source)
                    },
                    bestoptions = when (readInt()) {
                        0 -> {
                            null
                        }
                        else -> {
                            val size = readInt()
                            ArrayList<ProviderAreaOption>(size).apply {
                                repeat(size) {
                                    add(ProviderAreaOption.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<RestProviderSeatsData?> {
            return arrayOfNulls(size)
        }
    }

}
