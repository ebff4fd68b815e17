/*
 * Describes one follow-up card (type, closable flag, cid, title, optional subtitle and optional
 * buttons) and parcels it by hand. writeToParcel and createFromParcel must keep the same field
 * order. Each button is written inline through FollowUpBtn's own parcel methods rather than as a
 * nested Parcelable.
 */
package easy.co.il.easy3.features.followup

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FollowUpDO(
    val type: String,
    val closable: Boolean = false,
    val cid: Int,
    val title: String,
    val subtitle: String?,
    val buttons: ArrayList<FollowUpBtn>?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // closable travels as an int, 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (closable) 1 else 0)
        dest.writeInt(cid)
        dest.writeString(title)
        dest.writeString(subtitle)

        // A leading 0 marks a null list. Otherwise the writer puts 1, then the size, then each
        // button, so an empty list reads back as empty rather than null.
        if (buttons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttons.size)

            for (ia in buttons) {
                ia.writeToParcel(dest, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowUpDO> {
        override fun createFromParcel(p: Parcel): FollowUpDO {
            val type = p.readString()
            val closable = p.readInt() != 0
            val cid = p.readInt()
            val title = p.readString()
            val subtitle = p.readString()
            val buttons: ArrayList<FollowUpBtn>?

            // A presence flag precedes the button count and items
            if (p.readInt() == 0) {
                buttons = null
            } else {
                val buttonCount = p.readInt()
                buttons = ArrayList(buttonCount)

                for (i in 0 until buttonCount) {
                    buttons.add(i, FollowUpBtn.CREATOR.createFromParcel(p))
                }
            }

            return FollowUpDO(type!!, closable, cid, title!!, subtitle, buttons)
        }

        override fun newArray(size: Int): Array<FollowUpDO?> {
            return arrayOfNulls(size)
        }
    }
}
