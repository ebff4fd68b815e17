/*
 * Shows a business's questions one per page in a ViewPager2, tracks progress, and records answers,
 * skips and exits through QuestionsViewModel.saveAnswer. onCreateView loads the arguments built by
 * newInstance into the view model, then setupPager wires up the pager, the progress bar and the
 * exit controls. Answering or viewing details saves and moves the pager to position 1. Once
 * scrolling goes idle, the page at position 0 is removed, so the answered page leaves the adapter.
 * The view model's currentIndex is shared state: onPageSelected sets it, and exitQuestions reads
 * it to tag the exit with the question on screen.
 */
package app.questions.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.ui.AppTools
import app.ui.binding.GalleryPagerBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.features.questions.model.Question
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.belrodor.model.Answer
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.HashMap

class QuestionsFragment : Fragment(), QuestionFragment.Listener {

    /**
     * QuestionsViewModel.loadArguments reads the public keys back by these same names, so renaming
     * one here changes both sides.
     */
    companion object Factory {
        const val NUM_OF_QUESTIONS = "num_of_questions"
        const val BIZID = "bizid"
        const val BIZNAME = "biznanme"
        const val LOGO = "logo"
        const val ADDRESS = "address"
        const val QUESTIONS = "questions"
        private const val EXIT_QUESTIONS = "exit-questions"

        /**
         * Packs every argument into the fragment's Bundle so they survive recreation;
         * putParcelableArrayList requires the question list to hold Parcelable items.
         */
        fun newInstance(
            numOfQuestions: Int,
            bizId: String,
            bizName: String,
            logo: String,
            address: String,
            questionsToShow: ArrayList<Question>
        ): QuestionsFragment {
            val fragment = QuestionsFragment()
            val args = Bundle()
            args.putInt(NUM_OF_QUESTIONS, numOfQuestions)
            args.putString(BIZID, bizId)
            args.putString(BIZNAME, bizName)
            args.putString(LOGO, logo)
            args.putString(ADDRESS, address)
            args.putParcelableArrayList(QUESTIONS, questionsToShow)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: GalleryPagerBinding

    private val viewModel: QuestionsViewModel by viewModel()
    /**
     * Despite its name, this holds the last ViewPager2 scroll state, not a page index;
     * onPageScrollStateChanged compares it with the new state to spot transitions.
     */
    private var currentPage: Int = 0
    /**
     * True only from the moment a drag turns into settling until that settle reaches idle, so a
     * setCurrentItem call, which raises no dragging state, does not set it.
     */
    private var saveOnSwipe = false
    private lateinit var questionsPagerAdapter: QuestionsPagerAdapter

    private fun setupPager() {
        // Progress is 1-based: with 5 questions, the bar starts at 1 of 5 and the text reads 1/5.
        binding.questionsProgress.max = viewModel.numOfQuestions
        binding.questionsProgress.progress  = 1
        binding.questionsProgressText.text = "1/${viewModel.numOfQuestions}"
        binding.questionsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // Each time scrolling settles, page 0 is dropped if the pager has moved
                        // off it, which removes the page just answered or swiped past.
                        deletePageIfStale(0)
                    }
                }

                // A drag followed by settling marks a user swipe; the flag is cleared when that
                // settle ends, after onPageSelected, which fires during the settle, has read it.
                if (currentPage == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                    saveOnSwipe = true
                } else if (currentPage == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE) {
                    saveOnSwipe = false
                }

                currentPage = state
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Adapter positions shift as pages are deleted, so the original index into
                // viewModel.questions is looked up; skippedIndex is the page being left, read
                // before currentIndex is overwritten.
                val questionIndex = questionsPagerAdapter.getItemOriginalPosition(position)
                val skippedIndex = viewModel.currentIndex

                // For example, landing on the third question of 5 sets progress to 3 and the text
                // to 3/5.
                binding.questionsProgress.progress = questionIndex + 1
                binding.questionsProgressText.text = "${questionIndex + 1}/${viewModel.numOfQuestions}"
                viewModel.currentIndex = questionIndex
                // Landing on the first question records nothing.
                if (questionIndex != 0) {
                    // A swipe saves the datanameskip of the question swiped away from, with its
                    // currentdata sent as both current and user data.
                    if (saveOnSwipe) {
                        viewModel.saveAnswer(
                            requireContext(),
                            viewModel.questions[skippedIndex].questionid ?: "",
                            viewModel.bizid, viewModel.questions[skippedIndex].datanameskip ?: "",
                            viewModel.questions[skippedIndex].currentdata ?: "",
                            viewModel.questions[skippedIndex].currentdata ?: "",
                            )
                    }
                }
            }

        })

        // The adapter is built from the view model's list, so loadArguments must have run first,
        // as onCreateView ensures.
        questionsPagerAdapter = QuestionsPagerAdapter(this, viewModel.questions,
            viewModel.bizid, viewModel.bizname, viewModel.logo, viewModel.address)

        binding.questionsPager.adapter = questionsPagerAdapter
        binding.closeButton.setOnClickListener {
            exitQuestions()
        }

        // Tapping the root view exits the same way as the close button and the back key.
        binding.root.setOnClickListener {
            exitQuestions()
        }

        // The root must be focusable and focused to receive the back key through the key listener
        // below.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()

        binding.root.setOnKeyListener { view, keyCode, event ->
            when (keyCode) {
                // Back exits and records the exit; any other key returns false, so normal handling
                // continues.
                KeyEvent.KEYCODE_BACK -> {
                    exitQuestions()
                    return@setOnKeyListener true //consume
                }
                else -> {}
            }

            false
        }

        binding.titleText.setOnClickListener {
            // The back stack is popped immediately, before the branch, so this fragment is gone
            // when the host either returns to its list or opens a mistake report for this bizid.
            val hostActivity = activity!!
            hostActivity.supportFragmentManager.popBackStackImmediate()

            if (hostActivity is BelroDorActivity) {
                hostActivity.onBackToList()
            }
            else {
                val belroDorData = HashMap<String, String>()
                belroDorData["url"] = "bizid=${viewModel.bizid}"
                belroDorData["action"] = "reportmistake"
                AppTools.openBelroDorFromMap(hostActivity, belroDorData)
            }
        }

    }

    private fun deletePageIfStale(position: Int) {
        // Does nothing while the fragment is hidden; page 0 is removed only if it exists and the
        // pager is not showing it.
        if (!isVisible) return
            if (questionsPagerAdapter.itemCount > position) {
                if (binding.questionsPager.currentItem != position) {
                    questionsPagerAdapter.deletePage(position)
                }
            }
    }


    private fun exitQuestions() {
        val questionIndex = viewModel.currentIndex
        // The exit is recorded against the question on screen, with the literal data name
        // exit-questions and empty current and user data.
        viewModel.saveAnswer(requireContext(),viewModel.questions[questionIndex].questionid ?: "", viewModel.bizid, "exit-questions", "", "")

        val fm: FragmentManager =  activity!!.supportFragmentManager
        fm.popBackStack()
    }

    private fun finishWithToast() {
        requireActivity().supportFragmentManager.popBackStack()

        Toast.makeText(requireContext(), getString(R.string.questions_extra_answers), Toast.LENGTH_SHORT).show()
    }

    private fun advanceOrFinish(position: Int) {
        // position is compared with the last original index. With 5 questions, position 4 ends the
        // flow with a toast, and any other position moves the pager to adapter position 1, the
        // page after the answered one at 0.
        if (position == viewModel.numOfQuestions - 1) {
            finishWithToast()
        }
        else {
            binding.questionsPager.setCurrentItem(1)
        }
    }

    override fun onAnswerSelected(question: Question, position: Int, bizId: String, answer: Answer) {
        // Saves the chosen answer's data name, sending its current data as both current and user
        // data.
        viewModel.saveAnswer(requireContext(),question.questionid ?: "", viewModel.bizid, answer.dataname ?: "", answer.currentdata ?: "", answer.currentdata ?: "")
        advanceOrFinish(position)
    }

    override fun onViewDetails(question: Question, position: Int, bizId: String) {
        // Viewing details counts as a skip: the question's datanameskip is saved, as on a swipe,
        // and the pager advances.
        viewModel.saveAnswer(requireContext(),question.questionid ?: "", bizId, question.datanameskip ?: "", question.currentdata ?: "", question.currentdata ?: "")
        advanceOrFinish(position)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Arguments are loaded on each view creation; the view model appends the question list
        // rather than replacing it.
        arguments?.let(viewModel::loadArguments)

        // With no questions, a zero count or a blank bizid, the fragment pops itself and returns
        // no view, so setupPager never runs and binding stays uninitialized.
        if (viewModel.questions.size == 0 || viewModel.numOfQuestions == 0 || TextUtils.isEmpty(viewModel.bizid)) {
            parentFragmentManager.popBackStack()
            return null
        }

        // Inflated without attaching; the fragment framework adds the returned root to container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.gallery_pager, container, false)

        setupPager()

        // A BelroDorActivity host is told its list has stopped while the questions are shown.
        if (activity is BelroDorActivity) {
            (activity as BelroDorActivity).onListStopped()
        }

        // Hides any open soft keyboard, using the token of the activity window's decor view.
        val imm = activity!!.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity!!.window.decorView.windowToken, 0)

        return binding.root
    }
}
