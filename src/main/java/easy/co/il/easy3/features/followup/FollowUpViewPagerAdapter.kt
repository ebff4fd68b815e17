/*
 * Creates a FollowUpFragment per page and passes the card's original index rather than its current
 * page index, so callbacks still identify cards after earlier pages are removed.
 */
package easy.co.il.easy3.features.followup

import app.catalog.ui.RemovablePageAdapter
import androidx.fragment.app.Fragment
import java.util.ArrayList

class FollowUpViewPagerAdapter(fragment: Fragment, followUpData: ArrayList<FollowUpDO>) :
    RemovablePageAdapter(fragment, followUpData) {

    override fun createFragment(position: Int): Fragment {
        val followUpData = getItemAtPosition(position) as FollowUpDO
        return FollowUpFragment.newInstance(followUpData, getItemOriginalPosition(position))
    }
}
