/*
 * Holds the questions screen's arguments and current index across the fragment's view. It saves
 * answers through QuestionsRepository on the IO dispatcher, tagging each save with the 1-based
 * position and the total count.
 */
package app.questions.ui

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.questions.data.QuestionsRepository
import easy.co.il.easy3.features.questions.model.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.ArrayList

class QuestionsViewModel : ViewModel(), KoinComponent {
    /**
     * Set only by loadArguments; until then it stays 0, which makes the fragment close.
     */
    var numOfQuestions = 0
        private set

    var currentIndex: Int = 0
    lateinit var bizid: String
    lateinit var bizname: String
    lateinit var logo: String
    lateinit var address: String
    val questions = ArrayList<Question>()

    private val repository: QuestionsRepository by inject()

    /**
     * A missing string becomes empty and a missing count becomes 0; a missing list leaves
     * questions unchanged, and a present one is appended.
     */
    fun loadArguments(args: Bundle) {
        this.numOfQuestions = args.getInt(QuestionsFragment.NUM_OF_QUESTIONS)
        this.bizid = args.getString(QuestionsFragment.BIZID)?:""
        this.bizname = args.getString(QuestionsFragment.BIZNAME)?:""
        this.logo = args.getString(QuestionsFragment.LOGO)?:""
        this.address = args.getString(QuestionsFragment.ADDRESS)?:""
        args.getParcelableArrayList<Question>(QuestionsFragment.QUESTIONS)?.let(questions::addAll)
    }

    fun saveAnswer(c: Context, questionId: String, bizId: String, dataName: String, currentData: String, userData: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // currentIndex is read when the coroutine runs, not at the call, so a save made in
                // onPageSelected reports the new page's index plus one.
                repository.saveAnswer(c, questionId,  bizId, dataName, currentData, userData, currentIndex + 1, numOfQuestions)
            }
            catch (e: Exception) {
                // a failed save is silently ignored
            }

        }
    }
}
