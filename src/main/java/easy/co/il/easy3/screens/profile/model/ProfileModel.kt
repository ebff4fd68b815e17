/*
 * Data classes for a user profile screen: the profile with its counters, badges, lists, reviews,
 * edits, pictures and familiar items, plus a wrapper pairing a uid with a list of questions.
 * ProfileItem, ReviewReply, FamiliarItem, ProfileList and ProfileListsBiz implement Parcelable.
 * Each one's writeToParcel emits its fields in a fixed order, and its Parcel constructor reads
 * them back in that same order. A nested ReviewReply is preceded by an int flag, 0 for null and 1
 * for present, and ProfileList writes its business count before the businesses. Profile, Badge and
 * the question wrappers are plain data classes without Parcel support.
 */
package easy.co.il.easy3.screens.profile.model

import android.os.Parcel
import android.os.Parcelable
import easy.co.il.easy3.features.questions.model.Question

object ProfileModel {
    /**
     * The badges, lists, reviews, edits and pics lists may be null, but familiar may not. The four
     * count fields are separate constructor values, so nothing here derives them from list sizes.
     */
    data class Profile(
        val username : String,
        val userimg : String,
        val usersince : String,
        val locked : Boolean,
        val score: Int,
        val badges: ArrayList<Badge>?,
        val lists: ArrayList<ProfileList>?,
        val reviews: ArrayList<ProfileItem>?,
        val edits: ArrayList<ProfileItem>?,
        val pics: ArrayList<ProfileItem>?,
        val familiar : ArrayList<FamiliarItem>,
        val reviewcount : Int,
        val editcount : Int,
        val piccount : Int,
        val listcount : Int,
    )

    data class Badge(
        val text: String,
        val level: Int,
        val progress: Int,
        val gained : Boolean,
    )

    /**
     * Every field has a default, so an item can be built with no arguments. The strings default to
     * empty rather than null, which matters because the Parcel constructor asserts each string
     * with !!.
     */
    data class ProfileItem(
        val bizid : String ="",
        val date : String = "",
        val rating : Float = 0.0F,
        val bizname : String = "",
        val address : String = "",
        val text : String = "",
        val numoflikes: Int = 0,
        val icon: String ="",
        val bgndcolor : String = "",
        val image : String = "",
        val reply : ReviewReply? = null,
    ): Parcelable {
        /**
         * Reads must follow the exact order of writeToParcel, because a Parcel has no field names.
         * Reading any field out of place would misread every later field. The last value is the
         * reply flag, and a ReviewReply is parsed only when it is non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ReviewReply.createFromParcel(parcel)) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bizid)
            dest.writeString(date)
            dest.writeFloat(rating)
            dest.writeString(bizname)
            dest.writeString(address)
            dest.writeString(text)
            dest.writeInt(numoflikes)
            dest.writeString(icon)
            dest.writeString(bgndcolor)
            dest.writeString(image)
            // The flag lets a null reply round-trip. A 0 means nothing follows, and a 1 means the
            // reply's four strings follow inline.
            if (reply == null)
                dest.writeInt(0);
            else{
                dest.writeInt(1)
                // The reply is written straight into the same parcel, so the reader must call
                // ReviewReply.createFromParcel at exactly this position.
                reply.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, which is the name Android's Parcelable mechanism looks
         * up. createFromParcel delegates to the Parcel constructor, and newArray returns an array
         * of nulls of the requested size.
         */
        companion object CREATOR : Parcelable.Creator<ProfileItem> {
            override fun createFromParcel(parcel: Parcel): ProfileItem {
                return ProfileItem(parcel)
            }

            override fun newArray(size: Int): Array<ProfileItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The four strings are written and read in declaration order: name, pic, date, text. Each
     * defaults to empty, so each reads back non-null.
     */
    data class ReviewReply(
        val name: String = "",
        val pic: String ="",
        val date : String = "",
        val text : String = "",
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(pic)
            dest.writeString(date)
            dest.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReviewReply> {
            override fun createFromParcel(parcel: Parcel): ReviewReply {
                return ReviewReply(parcel)
            }

            override fun newArray(size: Int): Array<ReviewReply?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class FamiliarItem(
        val bizid: String = "",
        val bizname : String = "",
        val link: String = "",
        val image: String = "",
        val category: String = "",
        val easyrating : String = "",
        val tintimage : Boolean = false,
        val linktype : String =  "",
        val addressdisplay : String =  "",
        val reply: ReviewReply? = null,
    ): Parcelable{
        /**
         * Same order as writeToParcel: six strings, then tintimage decoded from an int where any
         * non-zero value is true, then two strings, and finally the reply flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()!= 0,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ReviewReply.createFromParcel(parcel)) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bizid)
            dest.writeString(bizname)
            dest.writeString(link)
            dest.writeString(image)
            dest.writeString(category)
            dest.writeString(easyrating)
            // The boolean is stored as 1 or 0 and decoded by comparing against zero.
            dest.writeInt(if (tintimage) 1 else 0)
            dest.writeString(linktype)
            dest.writeString(addressdisplay)
            if (reply == null)
                dest.writeInt(0)
            else{
                dest.writeInt(1)
                reply.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FamiliarItem> {
            override fun createFromParcel(parcel: Parcel): FamiliarItem {
                return FamiliarItem(parcel)
            }

            override fun newArray(size: Int): Array<FamiliarItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * name is the only nullable field, and selected is the only mutable one.
     */
    data class ProfileList(
        val id: String,
        val name:String?,
        val type : String,
        val count : String,
        val bizim : ArrayList<ProfileListsBiz>,
        var selected : Boolean,
    ) : Parcelable {
        /**
         * name is read without !! because writeString(null) reads back as null, while the other
         * strings are asserted non-null. The nested list is read between count and selected,
         * matching the write order.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
        ArrayList<ProfileListsBiz>().apply {
            // Reads the size prefix written by writeToParcel. For a list with 2 businesses the
            // parcel holds 2, then two six-string records, then the selected int, so the loop runs
            // for i = 0 and 1 before the flag is read.
            val bizsize = parcel.readInt()
            for(i in 0 until bizsize){
                add(ProfileListsBiz.createFromParcel(parcel))
            }
        },
        parcel.readInt()!= 0
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeString(type)
            dest.writeString(count)
            // The count must come before the items so the reader knows how many records to consume
            // before reaching selected.
            dest.writeInt(bizim.size)
            for(i in bizim)
                i.writeToParcel(dest, flags)
            dest.writeInt(if (selected) 1 else 0)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProfileList> {
            override fun createFromParcel(parcel: Parcel): ProfileList {
                return ProfileList(parcel)
            }

            override fun newArray(size: Int): Array<ProfileList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * score defaults to the string "0". All six strings are written in declaration order, and the
     * reader asserts each one is non-null.
     */
    data class ProfileListsBiz(
        val bizid: String,
        val bizname:String,
        val address: String,
        val category: String,
        val score: String ="0",
        val logo:String,

        ) : Parcelable{
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(bizid)
            dest.writeString(bizname)
            dest.writeString(address)
            dest.writeString(category)
            dest.writeString(score)
            dest.writeString(logo)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ProfileListsBiz> {
            override fun createFromParcel(parcel: Parcel): ProfileListsBiz {
                return ProfileListsBiz(parcel)
            }

            override fun newArray(size: Int): Array<ProfileListsBiz?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Pairs a uid with an optional BizQuestions, both defaulting to empty or null. This class is
     * not Parcelable.
     */
    data class DDataBizQuestions(
        val uid: String ="",
        val belrodor: BizQuestions? = null,
    )
    /**
     * questions defaults to null, which is distinct from an empty list.
     */
    data class BizQuestions(
        val questions: ArrayList<Question>? = null,
    )

}
