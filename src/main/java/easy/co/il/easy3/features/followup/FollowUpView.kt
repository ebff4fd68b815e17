/*
 * Builds a pager of follow-up cards into layoutParent and keeps it in step as cards are dismissed.
 * The constructor keeps cards of only one type, pros if any exist, else review. It hides
 * layoutParent when neither type is present.
 */
package easy.co.il.easy3.features.followup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.PagerBaseBinding
import easy.co.il.easy3.R
import app.ui.setupPagerPadding
import java.util.ArrayList

class FollowUpView(
    fm: Fragment,
    context: Context,
    layoutParent: ViewGroup,
    followUps: ArrayList<FollowUpDO>
) {

    companion object {
        const val PROS_TYPE = "pros"
        const val REVIEW_TYPE = "review"

        private const val SIDE_OFFSET = 40
        private const val BETWEEN_OFFSET = 5
    }

    private val binding: PagerBaseBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pager_base, layoutParent, true)
    private var pageAdapter: FollowUpViewPagerAdapter? = null
    /**
     * Stays empty when no card matched, and getMixpanelType then returns null.
     */
    var type: String = ""

    init {
        val prosData = ArrayList<FollowUpDO>()
        val reviewData = ArrayList<FollowUpDO>()

        // Cards of any other type are dropped here.
        followUps.forEach { curFollowUp ->
            when (curFollowUp.type) {
                PROS_TYPE -> prosData.add(curFollowUp)
                REVIEW_TYPE -> reviewData.add(curFollowUp)
            }
        }

        // Pros wins, so with two pros cards and three review cards, only the two pros cards are
        // shown.
        if (prosData.isNotEmpty()) {
            type = PROS_TYPE
            pageAdapter = FollowUpViewPagerAdapter(fm, prosData)
        } else if (reviewData.isNotEmpty()) {
            type = REVIEW_TYPE
            pageAdapter = FollowUpViewPagerAdapter(fm, reviewData)
        }

        pageAdapter?.let { adapter ->
            binding.viewPager.adapter = adapter
            binding.viewPager.setupPagerPadding(SIDE_OFFSET, SIDE_OFFSET, BETWEEN_OFFSET)
        } ?: run {
            layoutParent.visibility = View.GONE
        }
    }

    /**
     * position is the card's original index, as passed to each fragment. Once the last page is
     * removed the pager root is hidden; otherwise requestTransform is called to refresh page
     * transforms.
     */
    fun dismissFollowUpAtPosition(position: Int) {
        pageAdapter?.deletePageAtOriginalPosition(position)

        if (pageAdapter?.isEmpty() == true) {
            binding.root.visibility = View.GONE
        } else {
            binding.viewPager.requestTransform()
        }
    }

    fun getMixpanelType(): String? {
        return when (type) {
            PROS_TYPE -> "fix_user_request"
            REVIEW_TYPE -> "leave_review"
            else -> null
        }
    }

    /**
     * Returns zero when no adapter was created.
     */
    fun getSize() = pageAdapter?.itemCount ?: 0
}
