/*
 * Feeds the question list, copied into an ArrayList<Any>, to a RemovablePageAdapter and builds a
 * QuestionFragment for each page. Each fragment gets its question's original index, so numbering
 * stays fixed after earlier pages are deleted.
 */
package app.questions.ui

import androidx.fragment.app.Fragment
import app.catalog.ui.RemovablePageAdapter
import easy.co.il.easy3.features.questions.model.Question
import java.util.ArrayList

class QuestionsPagerAdapter(fragment: Fragment, questionsToShow: ArrayList<Question>,
private val bizId: String, private val bizName: String, private val logo: String, private val address: String
) : RemovablePageAdapter(fragment, ArrayList<Any>(questionsToShow)) {
    override fun createFragment(position: Int): Fragment {
        val questionIndex = getItemOriginalPosition(position)
        return QuestionFragment.newInstance(questionIndex, bizId, bizName, logo, address, getItemAtPosition(position) as Question)
    }
}
