package easy.co.il.easy3.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import easy.co.il.easy3.activities.BelroDorActivity
import easy.co.il.easy3.data.VelroRelItem
import easy.co.il.easy3.fragments.PicFragment

import java.util.ArrayList

/**
 * [pics] - An array list of media items from the biz object.
 *
 * Create [PicFragment] instances, adds to view pager.
 */
class GalleryInnerPagerAdapter(fragment: Fragment?, var activity: BelroDorActivity,
                               var pics: ArrayList<VelroRelItem>)
    : FragmentStateAdapter(fragment!!) {

    companion object {
        const val ARG_MEDIA_ITEM = "media_item"
    }

    /**
     * FragmentStateAdapter may call this again for a page after destroying its earlier fragment,
     * so each call builds a fresh one.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = PicFragment.newInstance(pics[position])
        return fragment
    }

    override fun getItemCount(): Int {
        return pics.size
    }
}
