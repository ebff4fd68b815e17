/*
 * Feeds a ViewPager2 with one VelroRelFragment per VelroRelItem, and the page count equals the
 * list size. The fragment argument must be non-null, since it is asserted with !! when the
 * superclass is built.
 */
package app.belrodor.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.velrorel.VelroRelFragment
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem

class VelroRelPagerAdapter(fragment: Fragment?, activity: BelroDorActivity, pics: ArrayList<VelroRelItem?>) : FragmentStateAdapter(fragment!!) {
    private var activity: BelroDorActivity? = null
    private val pics: ArrayList<VelroRelItem?>
    /**
     * Builds a new fragment on every call, as FragmentStateAdapter expects. A null entry at the
     * requested position throws through !!.
     */
    override fun createFragment(position: Int): Fragment {

        // Return a NEW fragment instance in createFragment(int)
        return VelroRelFragment.Companion.newInstance(pics.get(position)!!)
    }

    override fun getItemCount(): Int {
        return pics.size
    }

    companion object {
        const val ARG_MEDIA_ITEM = "media_item"
    }

    init {
        this.activity = activity
        this.pics = pics
    }
}
