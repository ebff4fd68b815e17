/*
 * Shows a sequence of businesses one at a time and asks the user whether each is familiar. The
 * list arrives as a parcelable argument, and `position` is the single cursor shared by every
 * method. A yes or no answer is submitted for the current item, and the cursor then advances.
 * Meanwhile the questions for the next item are loaded through the view model into `questions`. A
 * yes answer with questions waiting opens a questions screen first and shows the next card a
 * second later. Each time a card is shown, the parent is told how many items remain.
 */
package easy.co.il.easy3.screens.profile

import app.profile.adapter.ProfileViewModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.ui.binding.MainContentBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.features.questions.model.Question
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.screens.profile.model.ProfileModel.DDataBizQuestions
import easy.co.il.easy3.screens.profile.model.ProfileModel.FamiliarItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.questions.ui.QuestionsFragment
import app.network.ResourceStatus
import app.ui.Analytics
import app.ui.AppTools
import app.ui.loadRounded

class FamiliarFragment : Fragment() {

    /**
     * Koin-provided view model; this fragment uses it for two calls: `loadProfileResource` fetches
     * questions and `loadDetails` submits an answer.
     */
    private val viewModel: ProfileViewModel by viewModel()

    // ====================================================
    //  Callback: informs the parent of the items remaining
    // ====================================================
    interface FamiliarCountListener {
        // Called from `showCurrentItem` with list size minus `position`, so it reports 0 once
        // every item has been answered.
        fun onRemainingChanged(count: Int)
    }

    // ====================================================
    // PROPERTIES
    // ====================================================

    private var position: Int = 0
    /**
     * Assigned once in `onViewCreated`; any method reached before then throws because the property
     * is `lateinit`.
     */
    private lateinit var familiarData: ArrayList<FamiliarItem>
    lateinit var binding: MainContentBinding
    /**
     * Questions for the item at position. Cleared to empty when its load starts, replaced when
     * the load succeeds with questions, and cleared to empty when the load errors.
     */
    private var questions = ArrayList<Question>()

    /**
     * Makes the slide-up animation run only for the first card shown by this fragment instance.
     */
    private var firstLoad: Boolean = true

    // ====================================================
    //  Lifecycle & Setup
    // ====================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()

        val items: ArrayList<FamiliarItem>? =
            args.getParcelableArrayList(EXTRA_FAMILIAR_ITEMS)
        // A missing argument fails fast here, so later code can index `familiarData` without null
        // checks.
        familiarData = items
            ?: throw IllegalStateException("must pass familiarData")

        binding = MainContentBinding.bind(view)

        // `subtitleView` is the "yes" button and `distanceView` is the "no" button.
        binding.subtitleView.setOnClickListener { onYesClicked(it) }
        binding.distanceView.setOnClickListener { onNoClicked(it) }

        // The first card is shown before its questions load, so `questions` stays empty until the
        // result arrives.
        showCurrentItem()
        loadBizQuestions(position)
    }

    private fun loadBizQuestions(position: Int) {
        // Past the end of the list there is nothing to load, so this returns instead of indexing
        // out of bounds. showCurrentItem shows the empty state.
        if (familiarData.size <= position) {
            return
        }
        setQuestions(ArrayList())
        val data = familiarData[position]
        // Observing with `viewLifecycleOwner` detaches the observer when the view is destroyed, so
        // results cannot reach a dead view.
        viewModel.loadProfileResource(requireContext(), data.bizid)
            .observe(viewLifecycleOwner, ResultObserver())
    }

    /**
     * A success without data, belrodor or questions leaves the list empty.
     * Statuses other than SUCCESS and ERROR are ignored.
     */
    inner class ResultObserver : (Resource<*>?) -> Unit {
        override fun invoke(result: Resource<*>?) {

            result?.let {

                when (result.status) {
                    ResourceStatus.SUCCESS -> {
                        // The unchecked cast assumes this resource always carries
                        // `DDataBizQuestions`; `as` with a nullable type lets a null payload pass.
                        val data: DDataBizQuestions? = result.data as DDataBizQuestions?
                        data?.let {
                            data.belrodor?.let { belrodor ->
                                belrodor.questions?.let { questions ->
                                    setQuestions(questions)
                                }
                            }
                        }
                    }
                    ResourceStatus.ERROR -> {
                        setQuestions(ArrayList())
                    }
                    else -> {}
                }

            }

        }
    }

    private fun setQuestions(questions: ArrayList<Question>) {
        this.questions = questions
    }

    // ====================================================
    //  User interactions
    // ====================================================

    private fun onYesClicked(view: View) {
        // The answer must be submitted before `position` moves, because `submitAnswer` reads the
        // bizid at the current position.
        submitAnswer(true)

        if (questions.size > 0) {
            // Opened before the increment, so `openQuestionsScreen` reads the details of the item
            // just answered.
            openQuestionsScreen(questions)
            position += 1
            // The next card appears after 1000 ms while the questions screen slides in; the view
            // check skips the update if the view was destroyed during the delay.
            Handler(Looper.getMainLooper()).postDelayed({
                if (this@FamiliarFragment.view != null) showCurrentItem()
            }, 1000)
        } else {
            position += 1
            showCurrentItem()
        }

        // Loads questions for the new position. Past the last item this does nothing.
        loadBizQuestions(position)

        Analytics.getInstance(requireContext().applicationContext).trackMixpanelArrays(
            "profile",
            arrayOf("title", "button-type", "button-value"),
            arrayOf("actions", "familiar", "true")
        )
    }

    private fun onNoClicked(view: View) {
        submitAnswer(false)

        // A "no" answer advances at once, with no questions screen.
        position += 1
        showCurrentItem()

        loadBizQuestions(position)

        Analytics.getInstance(requireContext()).trackMixpanelArrays(
            "profile",
            arrayOf("title", "button-type", "button-value"),
            arrayOf("actions", "familiar", "false")
        )
    }

    private fun showEmptyState() {
        // Hides the card and shows the bottom panel that replaces it once the list is finished.
        binding.rootLayout.visibility = View.GONE
        binding.bottomPanel.visibility = View.VISIBLE

        Analytics.getInstance(requireContext()).trackMixpanelArrays(
            "profile",
            arrayOf("title", "no-results"),
            arrayOf("actions", "true")
        )
    }

    private fun showCurrentItem() {
        // Local copy captured by the card click lambda below.
        val familiarData = familiarData

        // Notify the parent of the remaining items
        val remaining = familiarData.size - position
        (parentFragment as? FamiliarCountListener)?.onRemainingChanged(remaining)

        // Handle completion – no more items
        if (familiarData.size <= 0 || position >= familiarData.size) {
            showEmptyState()
            return
        }

        // Display the current item
        val cornerDimension = resources.getDimension(R.dimen.corner_size).toInt()
        binding.avatarView.loadRounded(
            familiarData[position].image,
            cornerDimension
        )
        binding.priceView.text = familiarData[position].bizname
        binding.badgeView.text = familiarData[position].category
        binding.titleView.text = familiarData[position].addressdisplay
        binding.rootLayout.visibility = View.VISIBLE
        binding.bottomPanel.visibility = View.GONE
        // The listener is set again on every display; `onCardClicked` reads `position` when
        // tapped, so the tap opens the item shown at that moment.
        binding.cardView.setOnClickListener { v ->
            onCardClicked(familiarData, this, v)
        }

        // Animate entrance only on first display
        if (firstLoad) {
            firstLoad = false
            playEntranceAnimation()
        }
    }

    private fun onCardClicked(
        familiarData: ArrayList<FamiliarItem>,
        familiarFragment: FamiliarFragment,
        v: View
    ) {
        // Builds a query-style string from the current item's bizid for `openBelroDor`.
        val uri = "bizid=" + familiarData[familiarFragment.position].bizid
        AppTools.openBelroDor(familiarFragment.requireActivity(), uri)
        Analytics.getInstance(familiarFragment.requireContext()).trackMixpanelArrays(
            "profile",
            arrayOf("title", "button-type"),
            arrayOf("actions", "card")
        )
    }

    // ====================================================
    //  UI / Animation
    // ====================================================

    private fun playEntranceAnimation() {
        val animIn = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up)
        binding.rootLayout.startAnimation(animIn)
    }

    private fun openQuestionsScreen(question: ArrayList<Question>) {
        val count = question.size
        val bizid = familiarData[position].bizid
        val bizname = familiarData[position].bizname
        val image = familiarData[position].image
        val addressdisplay = familiarData[position].addressdisplay
        val fragment = QuestionsFragment.newInstance(
            count, bizid, bizname, image,
            addressdisplay, question
        )
        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_right, R.anim.slide_out_to_left
            )
            // A random tag keeps each added questions screen distinct, and `add` keeps this
            // fragment underneath it.
            add(R.id.container, fragment, AppTools.randomString())
            // Going back pops the questions screen and returns to this fragment at its advanced
            // position.
            addToBackStack(null)
            commit()
        }
    }

    /**
     * The result of submitting an answer needs no handling.
     */
    private object NoopResourceObserver : (Resource<*>?) -> Unit {
        override fun invoke(result: Resource<*>?) {
            onStatusChanged(result)
        }

        private fun onStatusChanged(result: Resource<*>?) {
            when (result?.status) {
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR,
                null -> {}
                else -> {}
            }
        }
    }

    private fun submitAnswer(isYs: Boolean) {
        // Reads the current position, so every caller runs this before advancing the cursor.
        val bizid = familiarData[position].bizid
        viewModel
            .loadDetails(requireContext(), bizid, isYs)
            .observe(viewLifecycleOwner, NoopResourceObserver)
    }

    companion object {
        val EXTRA_FAMILIAR_ITEMS = "familiar_items"

        /**
         * The only way shown to supply the required item list; `onViewCreated` throws without it.
         */
        fun newInstance(familiarData: ArrayList<FamiliarItem>): FamiliarFragment {
            val bundle = Bundle().apply {
                putParcelableArrayList(EXTRA_FAMILIAR_ITEMS, familiarData)
            }
            val fragment = FamiliarFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
