/*
 * Holds one selectable time option for a provider area, derives a lookup key and an action kind
 * from its raw fields, renders its display time as styled HTML, and passes through a Parcel.
 * writeToParcel and Creator.createFromParcel must use the same field order, because the Parcel
 * carries no field names.
 */
package easy.co.il.easy3.features.ordertable.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import app.ui.isDarkMode

data class ProviderAreaOption(
    val time: String,
    val displaytime:String,
    val text:String? = null,
    val action:String,
    val priority:Int,
    val isexactoption:Boolean,
    val id: String
)  : Parcelable {
    /**
     * Plain concatenation with no separator, so id "7" with time "19:30" gives "719:30".
     */
    val areaKey:String
    get() : String{
        return "$id$time"
    }
    val areaAction:ProviderAreaAction
    get(){
// Only "callback", "seat" and "standby" give an active action; "walkin", "disabled" and any
// unknown string all map to DISABLED.
return when(action){
    "callback"->ProviderAreaAction.CALLBACK
    "seat"->ProviderAreaAction.SEAT
    "standby"->ProviderAreaAction.STANDBY
    "walkin"->ProviderAreaAction.DISABLED
    "disabled"->ProviderAreaAction.DISABLED
    else->ProviderAreaAction.DISABLED
}
    }
    val copy: ProviderAreaOption get()=ProviderAreaOption(time,displaytime,text,action,priority,isexactoption,id)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(time)
        out.writeString(displaytime)
        out.writeString(text)
        out.writeString(action)
        out.writeInt(priority)
        // The boolean travels as an int and is read back as true for any nonzero value.
        out.writeInt(if(isexactoption) 1 else 0)
        out.writeString(id)

    }
    fun getStyledDisplayTime(context: Context):Spanned{
        val logo :String = if(context.isDarkMode){
            "#FFFFFF"
        }
        else{
            "#40474A"
        }

        return when{
            // This case is checked first, so a disabled option is struck through in grey even when
            // isexactoption is true.
            areaAction== ProviderAreaAction.DISABLED -> Html.fromHtml("<strike><font color='#748A92'>$displaytime</font></strike>")
            isexactoption -> Html.fromHtml("<b><font color='$logo'>$displaytime</font></b>")
            else -> Html.fromHtml("<font color=$logo>$displaytime</font>")

        }
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProviderAreaOption> {
        override fun createFromParcel(parcel: Parcel): ProviderAreaOption {
            // Reads the slots in the order writeToParcel wrote them; each !! read throws if its
            // slot held null, and only text may be null.
            return ProviderAreaOption(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProviderAreaOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProviderAreaOption> = Creator()
    }
}
