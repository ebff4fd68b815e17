/*
 * Walks the user through a list of businesses from the fragment arguments, one card at a time,
 * asking whether they know each one. currActionIndex is the shared cursor: a familiar or
 * unfamiliar tap reports the answer through the view model, advances the cursor, redraws the card
 * and fetches questions for the new item. On a familiar answer, if questions were already loaded
 * for that business, a QuestionsFragment is laid over the activity content first. A parent
 * fragment that implements ActionsListener gets the remaining count on each redraw, and after the
 * last item an empty state replaces the card.
 */
package easy.co.il.easy3.screens.profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Question
import easy.co.il.easy3.databinding.ActionsCardBinding
import easy.co.il.easy3.fragments.QuestionsFragment
import easy.co.il.easy3.network.Status
import easy.co.il.easy3.screens.profile.model.ProfileModel.FamiliarItem
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.displayImage
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActionsFragment : Fragment() {

    lateinit var binding: ActionsCardBinding
    private val viewModel: ProfileViewModel by viewModel()
    private lateinit var familiarData: ArrayList<FamiliarItem>
    /**
     * Position in familiarData of the card on screen; it only grows and may reach
     * familiarData.size, which selects the empty state.
     */
    var currActionIndex = 0
    /**
     * Questions for the item at currActionIndex, replaced by fetchQuestions and read by the
     * familiar button before the cursor moves.
     */
    var currBizQuestions = arrayListOf<Question>()
    /**
     * Limits the shake animation to the first card drawn.
     */
    private var shouldShake = true

    companion object {
        val EXTRA_FAMILIAR_ITEMS = "familiar_items"
        /**
         * Stores the items under EXTRA_FAMILIAR_ITEMS, where onViewCreated reads them back.
         */
        fun newInstance(familiarData: ArrayList<FamiliarItem>): ActionsFragment {
            val arguments = Bundle()
            arguments.putParcelableArrayList(EXTRA_FAMILIAR_ITEMS, familiarData)
            val fragment = ActionsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Implemented by the parent fragment to learn how many items are still unanswered.
     */
    interface ActionsListener {
        fun setActionsCounter(counter: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.actions_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // error throws IllegalStateException when the list is absent from the arguments.
        familiarData = requireArguments().getParcelableArrayList(EXTRA_FAMILIAR_ITEMS)
            ?: error("must pass familiarData")
        binding = ActionsCardBinding.bind(view)

        binding.bizFamiliar.setOnClickListener {
            // The answer is sent before the cursor moves, so sendBizFamiliar reports the business
            // now on screen.
            sendBizFamiliar(true)
            if (currBizQuestions.size > 0) {
                // Runs before the increment, so the questions fragment gets the name, logo and
                // address of the business just answered.
                showQuestionsFragment(currBizQuestions)
                currActionIndex += 1
                // The next card is drawn one second later, behind the questions overlay; the view
                // check skips the redraw if the fragment's view is gone by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (this@ActionsFragment.view != null) setUpView()
                }, 1000)
            } else {
                currActionIndex += 1
                setUpView()
            }
            // Loads questions for the item now current; currBizQuestions is emptied until this
            // succeeds.
            fetchQuestions()
            Analytics.getInstance(requireContext().applicationContext)
                .sendMixpanelEvent(
                    "profile",
                    arrayOf("title", "button-type", "button-value"),
                    arrayOf("actions", "familiar", "true")
                )
        }
        binding.bizUnfamiliar.setOnClickListener {
            sendBizFamiliar(false)
            currActionIndex += 1
            setUpView()
            fetchQuestions()
            Analytics.getInstance(requireContext())
                .sendMixpanelEvent(
                    "profile",
                    arrayOf("title", "button-type", "button-value"),
                    arrayOf("actions", "familiar", "false")
                )
        }

        setUpView()
        fetchQuestions()
    }

    private fun sendBizFamiliar(isFamiliar: Boolean) {
        // Reads the cursor as it stands, so callers must send before incrementing.
        val bizid = familiarData.get(currActionIndex).bizid
        viewModel
            .sendFamiliarBiz(requireContext(), bizid, isFamiliar)
            .observe(
                viewLifecycleOwner,
                Observer {
                    it ?: return@Observer
                    when (it.status) {
                        Status.SUCCESS -> {

                        }
                        Status.ERROR -> {

                        }
                        Status.LOADING -> {

                        }
                    }
                })
    }

    private fun fetchQuestions() {
        // Past the last item there is nothing to fetch; setUpView shows the empty state.
        if (familiarData.size > currActionIndex) {
            currBizQuestions = arrayListOf()
            viewModel
                .getBizQuestions(requireContext(), familiarData.get(currActionIndex).bizid)
                .observe(
                    viewLifecycleOwner,
                    Observer {
                        it ?: return@Observer
                        when (it.status) {
                            Status.SUCCESS -> {
                                // A response without questions leaves the list empty.
                                it.data?.questions?.let {
                                    currBizQuestions = it
                                }
                            }
                            Status.ERROR -> {

                            }
                            Status.LOADING -> {

                            }
                        }
                    })
        }
    }

    fun setUpView() {
        (parentFragment as? ActionsListener)?.setActionsCounter(familiarData.size - currActionIndex)
        // The first test covers an empty list, where the second would also fail since the cursor
        // starts at 0.
        if (familiarData.size > 0 && currActionIndex < familiarData.size) {
            val cornerSize = resources
                .getDimension(R.dimen.rounded_xlarge_image_corner)
                .toInt()

            displayImage(binding.bizLogo, familiarData.get(currActionIndex).image, cornerSize)
            binding.bizname.text = familiarData.get(currActionIndex).bizname
            binding.subcat.text = familiarData.get(currActionIndex).category
            binding.address.text = familiarData.get(currActionIndex).addressdisplay
            binding.actionsLayout.visibility = View.VISIBLE
            binding.noResults.visibility = View.GONE
            // The listener reads currActionIndex when tapped, not when set, so it opens the
            // business shown at that moment, passing extras such as "bizid=123".
            binding.cardLayout.setOnClickListener {
                val extras = "bizid=" + familiarData.get(
                    currActionIndex
                ).bizid
                AppTools.openBelroDor(requireActivity(), extras)

                Analytics.getInstance(requireContext())
                    .sendMixpanelEvent(
                        "profile",
                        arrayOf("title", "button-type"),
                        arrayOf("actions", "card")
                    )
            }

            if (shouldShake) {
                // Cleared before shake so later redraws leave the card still.
                shouldShake = false
                shake()
            }
        } else {
            setNoResults()
        }
    }

    private fun shake() {
        val shakeAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.actionsLayout.startAnimation(shakeAnim)
    }

    /**
     * Each call logs the no-results event, so every redraw past the end sends it again.
     */
    private fun setNoResults() {
        binding.actionsLayout.visibility = View.GONE
        binding.noResults.visibility = View.VISIBLE
        Analytics.getInstance(requireContext())
            .sendMixpanelEvent("profile", arrayOf("title", "no-results"), arrayOf("actions", "true"))
    }

    private fun showQuestionsFragment(questions: ArrayList<Question>) {
        // The same random tag names the transaction entry and is passed in the arguments as
        // "fragment_tag", so the questions fragment knows the tag it was added under.
        val fragmentTag = AppTools.randomString()
        val args = Bundle()
        args.putInt("num_of_questions", questions.size)
        args.putString("bizid", familiarData.get(currActionIndex).bizid)
        args.putString("biznanme", familiarData.get(currActionIndex).bizname)
        args.putString("logo", familiarData.get(currActionIndex).image)
        args.putString("address", familiarData.get(currActionIndex).addressdisplay)
        args.putParcelableArrayList("questions", questions)
        args.putString("fragment_tag", fragmentTag)

        val fragment = QuestionsFragment()
        fragment.arguments = args
        val fm = requireActivity().supportFragmentManager
        val t = fm.beginTransaction()
        // Fade in with delay on enter and on pop, fade out on exit and on pop.
        t.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout)
        // Added rather than replaced, so this fragment stays beneath the overlay and can redraw
        // after the delay.
        t.add(R.id.fragment_content, fragment, fragmentTag)
        // Back removes the questions overlay and returns to the cards.
        t.addToBackStack(null)
        t.commit()
    }
}
