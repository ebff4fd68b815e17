/*
 * Parcelable record of one list entry (id, name, business names, count and a selection flag), so
 * lists can travel through Bundles to the favourites fragments. Instances are built only from a
 * Parcel, and the read order matches writeToParcel field for field.
 */
package easy.co.il.easy3;

import android.os.Parcel;
import android.os.Parcelable;

public class TopFavList implements Parcelable
{
    String id;
    String name;
    String biznames;
    int counter;
    boolean selected;

    /**
     * Fields must be read in exactly the order writeToParcel writes them; changing one side alone
     * would assign values to the wrong fields.
     */
    protected TopFavList(Parcel in)
    {
        id = in.readString();
        name = in.readString();
        biznames = in.readString();
        counter = in.readInt();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(biznames);
        dest.writeInt(counter);
        // Parcel has no boolean write here, so the flag is stored as a byte 1 or 0, and any
        // nonzero value reads back as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays when a Bundle is read.
     */
    public static final Creator<TopFavList> CREATOR = new Creator<TopFavList>()
    {
        @Override
        public TopFavList createFromParcel(Parcel in)
        {
            return new TopFavList(in);
        }

        @Override
        public TopFavList[] newArray(int size)
        {
            return new TopFavList[size];
        }
    };
}
