/*
 * Discount screen data models: several classes are Parcelable, each with a hand-written
 * writeToParcel and a CREATOR.createFromParcel that must read fields in exactly the order they
 * were written. Nested Parcelable objects are written inline by calling the child's writeToParcel
 * and read back through the child's CREATOR. Lists are written as a count followed by each
 * element. Nullable objects and numbers are preceded by a 0/1 presence flag. The other data
 * classes are not Parcelable, and getStyle maps style strings to the DiscountStyle enum.
 */
package easy.co.il.easy3.features.discounts.model

import android.os.Parcel
import android.os.Parcelable

object DiscountsModel {

    /**
     * Not Parcelable; userdiscounts defaults to null when absent, so callers must handle a missing
     * list separately from an empty one.
     */
    data class DiscountsPerBizim(val count: Int, val usercount: Int, val bizim: ArrayList<DiscountsPerBizimDO>, val userdiscounts: ArrayList<UserDiscount> ?= null)

    /**
     * The categories are written inline inside this object's parcel, so a DiscountCat format
     * change also changes this format. cats and isTabSelected are var and can be changed after
     * construction.
     */
    data class DiscountCRNDO (val id: Int,
                              val title: String?,
                              var cats: ArrayList<DiscountCat>,
                              var type: Int = 1,
                              val tab: String?,
                              var isTabSelected: Boolean = false): Parcelable {

        /**
         * Builds a new list holding a data-class copy of each category, so changing isSelected on
         * the result leaves the original's categories untouched. isTabSelected is not passed, so
         * the result always starts with the default false.
         */
        fun copy(): DiscountCRNDO {
            val cats = ArrayList<DiscountCat>()

            for (cat in this.cats) {
                cats.add(cat.copy())
            }

            return DiscountCRNDO(this.id, this.title, cats, this.type, this.tab )
        }

        /**
         * Write order is id, title, category count, each category, type, tab, then the selection
         * flag as 1 or 0; createFromParcel reads in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(title)
            parcel.writeInt(cats.size)
            for (dis in cats) {
                dis.writeToParcel(parcel, flags)
            }
            parcel.writeInt(type)
            parcel.writeString(tab)
            parcel.writeInt(if (isTabSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * unpacking looks up.
         */
        companion object CREATOR : Parcelable.Creator<DiscountCRNDO> {

            /**
             * Kotlin evaluates constructor arguments left to right, so the reads run in write
             * order. For two categories the parcel holds the int 2 followed by two DiscountCat
             * records.
             */
            override fun createFromParcel(parcel: Parcel): DiscountCRNDO {
                return DiscountCRNDO(
                    parcel.readInt(),
                    parcel.readString(),
                    ArrayList<DiscountCat>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            this.add(DiscountCat.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DiscountCRNDO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only title is non-nullable; the reader applies !! to it, so a parcel holding a null title
     * throws on unpacking.
     */
    data class DiscountCat(val id: Int, val title: String, val icon: String?, var isSelected: Boolean = false): Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(title)
            out.writeString(icon)
            // Booleans travel as ints; the reader turns any nonzero value into true.
            out.writeInt(if (isSelected) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DiscountCat> {
            override fun createFromParcel(parcel: Parcel): DiscountCat {
                return DiscountCat(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DiscountCat?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class DiscountsPerBizimDO(val bizid: Int, val discounts: ArrayList<DiscountDO>)

    /**
     * Recursive: items can hold further DiscountDO objects, and both parcel methods recurse into
     * them. cattitle and title are read back with !!, so they must be non-null.
     */
    data class DiscountDO (
        val cattitle: String,
        val title: String,
        val content: String?,
        val userhas: Boolean = false,
        val button: DiscountUrl?,
        val icon: String?,
        val id: Int ?= null,
        val style: String ?= null,
        val items: ArrayList<DiscountDO> ?= null,
        val label: String ?= null,
        val deals: Boolean = false,
        var isExpanded: Boolean = false): Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cattitle)
            out.writeString(title)
            out.writeString(content)
            out.writeInt(if (userhas) 1 else 0)
            // Nullable values are preceded by a 0/1 flag telling whether the value follows
            if (button == null) out.writeInt(0) else {
                out.writeInt(1)
                button.writeToParcel(out, flags)
            }
            out.writeString(icon)
            // Example: id 5 writes 1 then 5; a null id writes only 0, and the reader reads the
            // second int only after seeing a nonzero flag.
            if (id == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(id)
            }
            out.writeString(style)
            // A null list writes just 0. An empty list writes 1 then 0, so the reader can tell
            // null and empty apart.
            if (items == null ) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(items.size)
                for (di in items) {
                    di.writeToParcel(out, flags)
                }
            }
            out.writeString(label)
            out.writeInt(if (deals) 1 else 0)
            out.writeInt(if (isExpanded) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DiscountDO> {
            override fun createFromParcel(parcel: Parcel): DiscountDO {
                // Each argument mirrors one write step above. Reordering either side shifts every
                // later read onto the wrong field.
                return DiscountDO(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else DiscountUrl.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // Reads the element count, then unpacks that many nested discounts
                        // recursively. Each nested one carries its own flags and its own items
                        // list.
                        val items = ArrayList<DiscountDO>()
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            items.add(DiscountDO.createFromParcel(parcel))
                        }
                        items
                    } else null,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<DiscountDO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The counts travel as plain ints ahead of the sections; every section, and every discount
     * inside it, is written inline after the section count.
     */
    data class BizDiscounts (val count: Int, val usercount: Int, val discountsections: ArrayList<DiscountSection>) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(count)
            out.writeInt(usercount)
            out.writeInt(discountsections.size)
            for (dis in discountsections) {
                dis.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BizDiscounts> {
            /**
             * Reads count and usercount in write order, then the section count, then that many
             * sections through DiscountSection's CREATOR.
             */
            override fun createFromParcel(parcel: Parcel): BizDiscounts {
                return BizDiscounts(
                        parcel.readInt(),
                        parcel.readInt(),
                        ArrayList<DiscountSection>().apply {
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                this.add((DiscountSection.createFromParcel(parcel)))
                            }
                        })
            }

            override fun newArray(size: Int): Array<BizDiscounts?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * title and subtitle may be null, but style is read back with !! and must be present.
     */
    data class DiscountSection (val title: String ?= null, val subtitle: String ?= null, val style: String, val discounts: ArrayList<DiscountDO>) : Parcelable {

        /**
         * The discount list has no presence flag, because discounts is non-nullable and always
         * gets a size, even 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(subtitle)
            out.writeString(style)
            out.writeInt(discounts.size)
            for (dis in discounts) {
                dis.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DiscountSection> {
            override fun createFromParcel(parcel: Parcel): DiscountSection {
                return DiscountSection(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()!!,
                        ArrayList<DiscountDO>().apply {
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                this.add((DiscountDO.createFromParcel(parcel)))
                            }
                        })
            }

            override fun newArray(size: Int): Array<DiscountSection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * url and type are required; the reader applies !! to both, while yetzia and title may
     * round-trip as null.
     */
    data class DiscountUrl (val url: String, val yetzia: String?, val type: String, val title: String?) : Parcelable {

        /**
         * All four fields are written as strings with no flags, because writeString already
         * handles null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
            out.writeString(yetzia)
            out.writeString(type)
            out.writeString(title)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DiscountUrl> {
            override fun createFromParcel(parcel: Parcel): DiscountUrl {
                return DiscountUrl(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<DiscountUrl?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Not Parcelable; holds only a count.
     */
    data class DiscountsCounter (val count: Int)

    /**
     * available defaults to true at construction, but the parcel always carries its actual value,
     * so unpacking keeps a false.
     */
    data class UserDiscount (val icon: String, val link: DiscountUrl?, val available: Boolean = true) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(icon)
            // Same 0/1 presence flag as DiscountDO.button; the reader builds a DiscountUrl only
            // after a nonzero flag.
            if (link == null) out.writeInt(0) else {
                out.writeInt(1)
                link.writeToParcel(out, flags)
            }
            out.writeInt(if (available) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserDiscount> {
            override fun createFromParcel(parcel: Parcel): UserDiscount {
                return UserDiscount(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else DiscountUrl.createFromParcel(parcel),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<UserDiscount?> {
                return arrayOfNulls(size)
            }
        }

    }


    /**
     * The banner models are not Parcelable; every field of BannerDO, BannerDiscounts and
     * BannerOnboarding may be null.
     */
    data class BannerDO (val onboardingbanner: BannerOnboarding ?= null, val banner: BannerDiscounts ?= null)
    data class BannerDiscounts (val title: String ?= null, val sections: ArrayList<BannerSection> ?= null)
    data class BannerSection(val title: String ?= null,
                             val type: String ?= null,
                             val items: ArrayList<BannerDiscountsItem> ?= null) {
        /**
         * Exact, case-sensitive match; a null or different type gives false.
         */
        fun isMyCardsType() =  type == "mycards"
    }

    data class BannerDiscountsItem(val title: String, val link: String, val linktype: String, val icon: String?)
    data class BannerOnboarding(val title: String ?= null, val button: String ?= null)

    /**
     * These strings match the keys that getStyle turns into USER_ONBOARDING, USER_EDIT,
     * USER_EDIT_NO_RESULTS and BIZ_OWNER.
     */
    const val DISCOUNT_STYLE_USER_ONBOARDING = "onboarding"
    const val DISCOUNT_STYLE_USER_EDIT = "useredit"
    const val DISCOUNT_STYLE_USER_EDIT_NO_RESULTS = "usereditnoresults"
    const val DISCOUNT_STYLE_BIZ_OWNER = "bizowner"




    /**
     * Has one constant for each string that getStyle recognizes.
     */
    enum class DiscountStyle {
        DISCOUNT,
        VOUCHER,
        COUPON,
        EXPAND,
        USER_ONBOARDING,
        USER_EDIT,
        USER_EDIT_NO_RESULTS,
        BIZ_OWNER
    }


    /**
     * Exact, case-sensitive match: "voucher" gives VOUCHER, but "Voucher", null or any unknown
     * string gives null, so callers must handle a null style.
     */
    fun getStyle(title: String?): DiscountStyle? {
        return when (title) {
            "discount" -> DiscountStyle.DISCOUNT
            "voucher" -> DiscountStyle.VOUCHER
            "coupon" -> DiscountStyle.COUPON
            "expand" -> DiscountStyle.EXPAND
            "onboarding" -> DiscountStyle.USER_ONBOARDING
            "useredit" -> DiscountStyle.USER_EDIT
            "usereditnoresults" -> DiscountStyle.USER_EDIT_NO_RESULTS
            "bizowner" -> DiscountStyle.BIZ_OWNER
            else -> null
        }
    }
}
