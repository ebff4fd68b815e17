/*
 * A Parcelable holder of four strings, written to and rebuilt from a Parcel; the Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package easy.co.il.easy3;

import android.os.Parcel;
import android.os.Parcelable;

public class Answer implements Parcelable {
    private final String LOG_TAG = Answer.class.getSimpleName();

    // The order of the parameters matters
    String dataname;
    String currentdata;
    String displaytext;
    String sign;

    public Answer(Parcel source){
        dataname = source.readString();
        currentdata = source.readString();
        displaytext = source.readString();
        sign = source.readString();
    }

    /**
     * Declared with the raw Creator type; Android uses it to rebuild Answer objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are stored, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataname);
        dest.writeString(currentdata);
        dest.writeString(displaytext);
        dest.writeString(sign);
    }
}
