/*
 * Carries a question's text, trigger, choice type, topic and id strings between Android components
 * by writing them to a Parcel and reading them back. Only eight strings travel this way:
 * currentdata and answers are not written, so they come back null after a round trip.
 */
package easy.co.il.easy3.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Question implements Parcelable {
    public String questiontext;
    public String trigger;
    public String triggervalue;
    public String choicetype;
    public String boldword;
    public String topic;
    public String datanameskip;
    public String questionid;
    public String currentdata;
    public ArrayList<Answer> answers;

    /**
     * Reads the fields in exactly the order writeToParcel writes them, with questionid before
     * datanameskip; any mismatch would shift every later value into the wrong field.
     */
    public Question(Parcel in) {
        questiontext = in.readString();
        trigger = in.readString();
        triggervalue = in.readString();
        choicetype = in.readString();
        boldword = in.readString();
        topic = in.readString();
        questionid = in.readString();
        datanameskip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questiontext);
        dest.writeString(trigger);
        dest.writeString(triggervalue);
        dest.writeString(choicetype);
        dest.writeString(boldword);
        dest.writeString(topic);
        dest.writeString(questionid);
        dest.writeString(datanameskip);
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator CREATOR = new Creator() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
