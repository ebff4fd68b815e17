/*
 * Supplies the three pages of the home screen's ViewPager2 and keeps each page fragment it creates
 * in a map keyed by position. Other code can then reach a live page through getItem once the pager
 * has built it.
 */
package easy.co.il.easy3.screens.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import easy.co.il.easy3.screens.profile.ProfileFragment

import java.util.HashMap

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        const val MAIN_TAB_POSITION = 0
        const val MESSAGES_TAB_POSITION = 1
        const val PROFILE_TAB_POSITION = 2
    }

    private val TABS_COUNT = 3

    private val fragmentHashMap: HashMap<Int, Fragment> = HashMap()

    /**
     * Returns null for positions outside 0..2 and for any page the pager has not yet created.
     */
    fun getItem(position: Int): Fragment? {
        if (position >= 0 && position <= PROFILE_TAB_POSITION)
            return fragmentHashMap.get(position)

        return null
    }

    /**
     * Each call replaces the stored fragment for that position. Any other position gets a
     * HomeMainFragment that is not stored.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                fragmentHashMap[position] = HomeMainFragment()
                fragmentHashMap[position]!!
            }
            1 -> {
                fragmentHashMap[position] = MessagesFragment()
                fragmentHashMap[position]!!
            }
            2 -> {
                fragmentHashMap[position] = ProfileFragment.newInstance()
                fragmentHashMap[position]!!
            }
            else -> HomeMainFragment()
        }
    }

    override fun getItemCount(): Int {
        return TABS_COUNT
    }

}
