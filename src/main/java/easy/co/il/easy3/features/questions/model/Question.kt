/*
 * Carries one question, with its display and trigger strings and an optional list of Answer
 * objects, as a Parcelable so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel use one layout: the nine strings in declaration order, then a 0/1 flag,
 * the answer count and each Answer.
 */
package easy.co.il.easy3.features.questions.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import easy.co.il.easy3.screens.belrodor.model.Answer

@Keep
data class Question(
    val questiontext: String?,
    val trigger: String?,
    val triggervalue: String?,
    val choicetype: String?,
    val boldword: String?,
    val topic: String?,
    val questionid: String?,
    val currentdata: String? = null,
    val datanameskip: String?,
    val answers: ArrayList<Answer>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(questiontext)
        out.writeString(trigger)
        out.writeString(triggervalue)
        out.writeString(choicetype)
        out.writeString(boldword)
        out.writeString(topic)
        out.writeString(questionid)
        out.writeString(currentdata)
        out.writeString(datanameskip)

        if (answers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(answers.size)

            answers.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = Creator()
    }

    class Creator : Parcelable.Creator<Question> {
        override fun createFromParcel(source: Parcel): Question {
            return with(source) {
                // Arguments are positional, so the nine readString calls must stay in the same
                // order as the constructor parameters and the writes. A reordered field would
                // silently swap values.
                Question(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        // For example, two answers written as 1, 2 are read back by calling
                        // Answer.CREATOR twice.
                        val size = readInt()
                        ArrayList<Answer>(size).apply {
                            repeat(size) {
                                add(Answer.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
