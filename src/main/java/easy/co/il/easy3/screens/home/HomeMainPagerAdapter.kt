/*
 * Supplies the three home-screen tabs to a ViewPager2: an explore tab that receives `coordsId`,
 * then two personal tabs created with the arguments 0 and 1. Each tab fragment it builds is
 * remembered by position, so callers can later reach a live tab through `getItem`.
 */
package easy.co.il.easy3.screens.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import easy.co.il.easy3.screens.home.explore.ExploreFragment
import easy.co.il.easy3.screens.home.personal.PersonalFragment

/**
* @coordsId - coordinates id passed to the explore tab
* */
class HomeMainPagerAdapter(fragment: Fragment, val coordsId: Int): FragmentStateAdapter(fragment) {
    private val TABS_COUNT : Int = 3
    /**
     * Maps each position to the last fragment `createFragment` built for it; it stays empty until
     * the pager asks for that page.
     */
    private val fragmentHashMap = HashMap<Int, Fragment>()

    override fun getItemCount(): Int {
        return TABS_COUNT
    }


    fun getItem(position: Int): Fragment?{
        // The bound 2 is the last index of the three tabs. Even for an index in range, the result
        // is null until that tab has been created.
        if (position < 0 || 2 < position)
            return null
        return fragmentHashMap[position]
    }
    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> {
                // Storing the fragment before returning it is what lets `getItem` find it later.
                fragmentHashMap[position] = ExploreFragment().newInstance(coordsId)
                return fragmentHashMap[position]!!
            }
            1 -> {
                // Positions 1 and 2 use the same fragment class and differ only in the argument
                // passed in, 0 or 1.
                fragmentHashMap[position] = PersonalFragment().newInstance(0)
                return fragmentHashMap[position]!!
            }
            2 -> {
                fragmentHashMap[position] = PersonalFragment().newInstance(1)
                return fragmentHashMap[position]!!
            }
            else ->
                return ExploreFragment()
        }
    }

}
