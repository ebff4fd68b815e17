/*
 * Shows one follow-up card inside a pager page and reports taps back to its parent fragment.
 * newInstance packs the card data and its position into arguments, and onCreate requires the
 * parent to implement IListener. onCreateView picks a layout by card type, and onViewCreated fills
 * that layout and wires buttons, close and rating faces to the listener. Every callback passes
 * fragmentPosition, the position given at creation, so the parent can tell which card was acted
 * on.
 */
package easy.co.il.easy3.features.followup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.BaseFrameTextBinding
import app.ui.binding.ListHeaderBinding
import easy.co.il.easy3.R
import app.review.ReviewFaceSetView
import app.ui.AppTools

class FollowUpFragment : Fragment() {
    /**
     * Set in onCreate from the parent fragment, and every click handler calls it.
     */
    private lateinit var listener: IListener
    private var fragmentPosition = 0
    private var prosBinding: ListHeaderBinding? = null
    private var reviewBinding: BaseFrameTextBinding? = null

    companion object {
        private const val POSITION_KEY = "position"
        private const val DATA_KEY = "data"

        private const val RATING_ICON_WIDTH = 44
        private const val RATING_ICON_HEIGHT = 39

        fun newInstance(data: FollowUpDO, position: Int): FollowUpFragment {
            val arguments = Bundle().apply {
                putParcelable(DATA_KEY, data)
                putInt(POSITION_KEY, position)
            }

            return FollowUpFragment().apply {
                this.arguments = arguments
            }
        }
    }

    interface IListener {
        fun onFollowUpBtnClicked(btn: FollowUpBtn, position: Int)

        fun onFollowUpCloseBtnClicked(followUpData: FollowUpDO, position: Int)

        fun onFollowUpRatingBtnClicked(followUpData: FollowUpDO, btn: String, position: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Failing here means a fragment hosted without an IListener parent crashes at creation
        // instead of at the first tap.
        if (parentFragment !is FollowUpFragment.IListener) {
            throw IllegalArgumentException("FollowUpFragment parent fragment should implement FollowUpFragment.IListener")
        } else {
            listener = parentFragment as FollowUpFragment.IListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments fall back to position 0 and null data, and null data takes the
        // follow_up_pros branch below.
        fragmentPosition = arguments?.getInt(POSITION_KEY) ?: 0
        val followUpData = arguments?.getParcelable<FollowUpDO>(DATA_KEY)

        // Only the review type gets base_frame_text. Any other type, and missing data, gets
        // follow_up_pros.
        if (followUpData?.type == FollowUpView.REVIEW_TYPE) {
            reviewBinding =
                DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.base_frame_text, container, false)
            return reviewBinding?.root
        } else {
            prosBinding =
                DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.follow_up_pros, container, false)
            return prosBinding?.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pros and review data are bound. Another type inflates follow_up_pros but leaves it
        // unfilled.
        val followUpData = arguments?.getParcelable<FollowUpDO>(DATA_KEY) ?: return

        if (followUpData.type == FollowUpView.PROS_TYPE) {
            val binding = prosBinding ?: return

            // The card title goes into subtitleText and the subtitle into titleText, and a null
            // subtitle hides titleText.
            binding.subtitleText.text = followUpData.title
            if (followUpData.subtitle != null) {
                binding.titleText.text = followUpData.subtitle
            } else {
                binding.titleText.visibility = View.GONE
            }

            val inflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Each button becomes a chip, inflated against the container for its layout params but
            // attached by addView below. Chips after the first get a start margin from dpToPx(8),
            // so with three buttons only the second and third are spaced from the one before.
            followUpData.buttons?.forEachIndexed { index, curBtn ->
                val chipView = inflater.inflate(
                    R.layout.pros_view_more_btn_layout,
                    binding.container,
                    false
                ) as TextView
                if (index != 0) {
                    (chipView.layoutParams as LinearLayout.LayoutParams).apply {
                        marginStart = AppTools.dpToPx(resources, 8)
                    }
                }

                chipView.text = curBtn.title
                // The listener receives this chip's own FollowUpBtn, not the whole card.
                chipView.setOnClickListener {
                    listener.onFollowUpBtnClicked(curBtn, fragmentPosition)
                }

                binding.container.addView(chipView)
            }
        } else if (followUpData.type == FollowUpView.REVIEW_TYPE) {
            val binding = reviewBinding ?: return

            binding.titleText.setText(followUpData.title)

            if (followUpData.subtitle != null) {
                binding.subtitleText.setText(followUpData.subtitle)
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            // Only closable cards show and wire the close button. Otherwise it is hidden and gets
            // no click handler here.
            if (followUpData.closable) {
                binding.closeBtn.visibility = View.VISIBLE
                binding.closeBtn.setOnClickListener {
                    listener.onFollowUpCloseBtnClicked(followUpData, fragmentPosition)
                }
            } else {
                binding.closeBtn.visibility = View.GONE
            }

            // The face set is built into ratingContainer. A face selection reports its index as a
            // string, so the face at index 2 sends "2" as btn, while the edit callback does
            // nothing.
            ReviewFaceSetView(requireContext(), binding.ratingContainer, object : ReviewFaceSetView.ReviewFaceSetListener {
                override fun onReviewFaceSetOn(index: Int) {
                    listener.onFollowUpRatingBtnClicked(
                        followUpData,
                        index.toString(),
                        fragmentPosition
                    )
                }

                override fun onReviewFacesEditBtnClicked(face: Int) {}
            }, false).also { view ->
                view.setupChips()
                // Width and height come from the 44 and 39 constants, and the third argument
                // reuses the height value as a float.
                view.setChipSize(
                    AppTools.dpToPx(resources, RATING_ICON_WIDTH),
                    AppTools.dpToPx(resources, RATING_ICON_HEIGHT),
                    AppTools.dpToPx(resources, RATING_ICON_HEIGHT).toFloat()
                )
            }
        }
    }
}
