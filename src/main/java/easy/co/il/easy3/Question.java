/*
 * Holds one question's text, trigger, choice type, bold word, topic, id and skip data name, and
 * can be passed through a Parcel. Only these eight strings are written and read, in one fixed
 * order; currentdata and answers are not carried.
 */
package easy.co.il.easy3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Question implements Parcelable{

    private final String LOG_TAG = Question.class.getSimpleName();
    String questiontext;
    String trigger;
    String triggervalue;
    String choicetype;
    String boldword;
    String topic;
    String questionid;
    String datanameskip;

    String currentdata;

    ArrayList<Answer> answers;

    /**
     * Must read the strings in exactly the order writeToParcel writes them, or the fields shift
     * into each other.
     */
    public Question(Parcel in) {
        this.questiontext = in.readString();
        this.trigger = in.readString();
        this.triggervalue = in.readString();
        this.choicetype = in.readString();
        this.boldword  = in.readString();
        this.topic = in.readString();
        this.questionid = in.readString();
        this.datanameskip = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questiontext);
        dest.writeString(this.trigger);
        dest.writeString(this.triggervalue);
        dest.writeString(this.choicetype);
        dest.writeString(this.boldword);
        dest.writeString(this.topic);
        dest.writeString(this.questionid);
        dest.writeString(this.datanameskip);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild Question objects, for example when a list
     * comes back from a Bundle.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
