/*
 * Supplies ViewPager2 with one BelroDorFragment per list item, passing the item's extras Bundle as
 * the fragment's arguments. setItems replaces the whole list and triggers a full rebind, and each
 * created fragment is remembered by position so callers can reach the live page through
 * getFragment.
 */
package app.belrodor.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

import easy.co.il.easy3.screens.belrodor.BelroDorFragment

import java.lang.ref.WeakReference

/**
 * Pager adapter that creates one BelroDorFragment per item, keyed by position.
 */
class BelroDorSwipeAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    private val items = mutableListOf<BelroDorSwipeData>()
    /**
     * Weak references let the pager destroy fragments; getFragment returns null before a page is
     * created or after its fragment is collected.
     */
    private val fragmentRefs = mutableMapOf<Int, WeakReference<Fragment>>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val fragment = BelroDorFragment()
        fragmentRefs[position] = WeakReference(fragment)
        fragment.arguments = item.extras
        return fragment
    }

    fun getFragment(position: Int): Fragment? {
        return fragmentRefs[position]?.get()
    }

    fun setItems(newItems: List<BelroDorSwipeData>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
