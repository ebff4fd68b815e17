/*
 * Supplies three pages to a ViewPager2 (a home screen, an in-app web view and a profile screen)
 * and records the fragment it creates for each position so that getFragmentAt can reach a live
 * page.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import easy.co.il.easy3.screens.home.HomeMainFragment
import easy.co.il.easy3.screens.profile.ProfileFragment

class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

	/**
	 * Each createFragment call replaces the entry, so it holds the latest instance for each
	 * position.
	 */
	private val fragments: MutableMap<Int ,Fragment> = hashMapOf()
	private val tabCount = 3

	override fun getItemCount(): Int = tabCount

	override fun createFragment(position: Int): Fragment {
		return when (position) {
			0 -> {
				fragments[position] = HomeMainFragment()
				fragments[position]!!
			}
			1 -> {
				fragments[position] = WebViewFragment()
				fragments[position]!!
			}
			2 -> {
				fragments[position] = ProfileFragment.Factory.newInstance()
				fragments[position]!!
			}
			else -> HomeMainFragment()
		}
	}

	fun getFragmentAt(position: Int): Fragment? {
		return if (position in 0 until tabCount) fragments[position] else null
	}

	companion object
}
