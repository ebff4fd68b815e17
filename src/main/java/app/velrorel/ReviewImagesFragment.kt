package app.velrorel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.belrodor.adapters.VelroRelPagerAdapter
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem

/**
 * Full-screen pager over one set of the page's pictures, opened at ARG_IDX: a review's pictures
 * when reviewid is given, otherwise the pictures of the tab tab_name ("all", "web" or a media tab).
 */
class ReviewImagesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = activity as BelroDorActivity
        val reviewId = arguments?.getString("reviewid")
        val tab = arguments?.getString("tab_name") ?: "all"
        val index = arguments?.getInt("ARG_IDX") ?: 0
        val velroRel = activity.getBizIfLoaded()?.velroRel
        val pics: List<VelroRelItem> = when {
            velroRel == null || !reviewId.isNullOrEmpty() -> activity.getReviewPics(reviewId).orEmpty().filterIsInstance<VelroRelItem>()
            tab == "all" -> velroRel.picsInternal + velroRel.picsExternal + velroRel.videos
            tab == "web" -> velroRel.picsExternal
            else -> velroRel.picsInternal.filter { it.tab == tab }
        }
        if (index >= pics.size) {
            parentFragmentManager.popBackStack()
            return null
        }
        val pager = ViewPager2(requireContext())
        pager.adapter = VelroRelPagerAdapter(this, activity, ArrayList<VelroRelItem?>(pics))
        pager.setCurrentItem(index, false)
        return pager
    }
}
