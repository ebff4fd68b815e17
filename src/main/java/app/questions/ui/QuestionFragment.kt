/*
 * Shows one question about a business, with its logo, name and address, and one tappable button
 * per answer. newInstance puts the question index, the business fields and the parcelable Question
 * into the arguments bundle, and onCreateView reads them back, fills the views and wires the
 * clicks. onCreate requires the parent fragment to implement Listener; answer taps and detail
 * requests go to that parent along with the index and business id. Analytics logs a load event
 * each time the view is built and another event for each answer tap.
 */
package app.questions.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.Analytics
import app.ui.AppTools
import app.ui.loadCircular
import easy.co.il.easy3.R
import easy.co.il.easy3.features.questions.model.Question
import easy.co.il.easy3.screens.belrodor.model.Answer
import easy.co.il.easy3.views.Bubble
import org.apmem.tools.layouts.FlowLayout

class QuestionFragment : Fragment() {

    /**
     * Each callback carries questionIndex and bizId along with the question, so a parent hosting
     * several of these fragments can tell which one raised the event.
     */
    interface Listener {
        fun onAnswerSelected(question: Question, questionIndex: Int, bizId: String, answer: Answer)
        fun onViewDetails(question: Question, questionIndex: Int, bizId: String)
    }

    companion object {
        private const val QUESTION_INDEX = "question_index"
        private const val QUESTION = "question"
        private const val LOGO = "logo"
        private const val ADDRESS = "address"
        private const val BIZID = "bizid"
        private const val BIZNAME = "biznanme"

        // Sign type
        private const val POSITIVE = "positive"
        private const val NEGATIVE = "negative"
        private const val NEUTRAL = "neutral"

        /**
         * The values go into the arguments bundle, not fields, because arguments are restored when
         * the system recreates the fragment, and onCreateView rebuilds everything from them.
         */
        fun newInstance(questionIndex: Int, bizId: String, bizName: String, logo: String, address: String,
                        questionToShow: Question): QuestionFragment {
            val fragment = QuestionFragment()
            val args = Bundle()
            args.putInt(QUESTION_INDEX, questionIndex)
            args.putString(BIZID, bizId)
            args.putString(BIZNAME, bizName)
            args.putString(LOGO, logo)
            args.putString(ADDRESS, address)
            args.putParcelable(QUESTION, questionToShow)

            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var listener: Listener

    /**
     * Stays 0 until onCreateView reads the arguments; the click lambdas read these fields only
     * after that.
     */
    private var questionIndex = 0
    private lateinit var bizId: String
    private lateinit var questionToShow: Question

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the parent fragment is checked, not the activity, so adding this fragment directly
        // to an activity throws here before any view is built.
        if (parentFragment !is Listener) {
            throw IllegalArgumentException("QuestionFragment parent fragment should implement QuestionFragment.IListener")
        } else {
            listener = parentFragment as Listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_question, container, false)

        // Get the data
        arguments?.let { it ->
            questionIndex = it.getInt(QUESTION_INDEX)
            val logoUrl = it.getString(LOGO)
            val bizName = it.getString(BIZNAME)
            val address = it.getString(ADDRESS)
            // bizId and the question are asserted non-null, so a fragment built without
            // newInstance fails here; logo, name and address may be null.
            bizId = it.getString(BIZID)!!
            questionToShow = it.getParcelable<Parcelable>(QUESTION)!! as Question

            // Get views
            val logoImageView = view.findViewById<ImageView>(R.id.logoImageView)
            val bizNameTextView = view.findViewById<TextView>(R.id.bizNameTextView)
            val addressTextView = view.findViewById<TextView>(R.id.addressTextView)
            val questionTextView = view.findViewById<Bubble>(R.id.questionTextView)
            val answersFlowLayout = view.findViewById<FlowLayout>(R.id.answersFlowLayout)
            val detailsButton = view.findViewById<TextView>(R.id.detailsButton)

            // Set the data
            logoImageView!!.loadCircular(logoUrl)
            bizNameTextView.text = bizName
            addressTextView.text = address

            // Fills two placeholders, then renders the text as HTML: with name "Cafe" and boldword
            // "clean", "Was $bizname$ $bold$?" becomes "Was Cafe <b>clean</b>?", with "clean"
            // shown bold.
            questionToShow.questiontext?.let {
                questionTextView.text = AppTools.fromHtml(it.replace("\$bizname\$", bizName ?: "").replace("\$bold\$", "<b>${questionToShow.boldword}</b>"))
            }

            questionToShow.answers?.forEach { answer ->
                val answerRow = inflater.inflate(R.layout.answer_view, container, false) as LinearLayout
                val answerButton = answerRow.findViewById<TextView>(R.id.answerButton)
                answerButton.text = answer.displaytext
                // The when has no else branch, so a null or unrecognised sign keeps the background
                // that answer_view sets.
                answer.sign?.let {
                    when (it) {
                        POSITIVE -> {
                            answerButton.setBackgroundResource(R.drawable.answer_background_positive)
                        }
                        NEGATIVE -> {
                            answerButton.setBackgroundResource(R.drawable.answer_background_negative)
                        }
                        NEUTRAL -> {
                            answerButton.setBackgroundResource(R.drawable.answer_background_neutral)
                        }
                    }
                }

                // Each lambda captures its own answer, so a tap reports exactly that answer; the
                // listener is called before the event is logged.
                answerButton.setOnClickListener {
                    listener.onAnswerSelected(questionToShow, questionIndex, bizId, answer)

                    // The two arrays are matched by position, so each key pairs with the value at
                    // the same index and both must keep the same length and order.
                    Analytics.getInstance(activity!!.applicationContext).trackMixpanelArrays(
                        "question",
                        arrayOf("bizname", "bizid", "question-type", "button-type", "answer-text"),
                        arrayOf(bizName, bizId, questionToShow.topic, "answer", answer.displaytext)
                    )
                }

                // Buttons are added in the order of the answers list, and FlowLayout wraps them
                // onto new rows as needed.
                answersFlowLayout.addView(answerRow)
            }

            detailsButton.setOnClickListener {
                listener.onViewDetails(questionToShow, questionIndex, bizId)
            }

            // Runs on every onCreateView, so a view rebuilt after returning from the back stack
            // logs the load event again.
            Analytics.getInstance(activity!!.applicationContext).trackMixpanelArrays(
                "question",
                arrayOf("bizname", "bizid", "question-type", "loaded"),
                arrayOf(bizName, bizId, questionToShow.topic, "true")
            )
        }

        return view
    }
}
