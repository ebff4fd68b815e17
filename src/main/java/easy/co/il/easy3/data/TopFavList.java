/*
 * Passes a record of id, name and biznames strings, a counter and a selected flag between Android
 * components through a Parcel. The constructor must read the fields in the same order
 * writeToParcel writes them.
 */
package easy.co.il.easy3.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TopFavList implements Parcelable {

    public String id;
    public String name;
    public String biznames;
    public int counter;
    public boolean selected;

    protected TopFavList(Parcel in) {
        id = in.readString();
        name = in.readString();
        biznames = in.readString();
        counter = in.readInt();
        // The flag travels as a byte written as 1 or 0, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(biznames);
        dest.writeInt(counter);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopFavList> CREATOR = new Creator<TopFavList>() {
        @Override
        public TopFavList createFromParcel(Parcel in) {
            return new TopFavList(in);
        }

        @Override
        public TopFavList[] newArray(int size) {
            return new TopFavList[size];
        }
    };
}
