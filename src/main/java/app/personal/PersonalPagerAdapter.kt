/*
 * Supplies the two favorites pages and their tab views for a ViewPager2 and TabLayout.
 * createFragment builds a FavoritesFragment whose position equals the page index, so page 0 is biz
 * and page 1 is categories. This matches the title order in tabTitles. createTabView inflates a
 * custom tab holding its title. selectTab and deselectTab restyle that view's title and border, so
 * they rely on tabs made by createTabView.
 */
package app.personal

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import easy.co.il.easy3.R

class PersonalPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        private const val NUM_PAGES = 2
    }

    /**
     * Read once at construction through the fragment's getString, so the fragment must be attached
     * when the adapter is built.
     */
    private val tabTitles = arrayOf(
        fragment.getString(R.string.personal_tab_biz),
        fragment.getString(R.string.personal_tab_categories)
    )

    override fun getItemCount(): Int = NUM_PAGES

    override fun createFragment(position: Int): Fragment {
        val favoritesFragment = FavoritesFragment.newInstance(position)
        return favoritesFragment
    }

    fun createTabView(position: Int): View {
        val tabView = LayoutInflater.from(fragment.context).inflate(R.layout.base_tab_view, null)
        val tabText = tabView.findViewById<TextView>(R.id.tab_title)
        tabText.setText(tabTitles[position])

        return tabView
    }

    fun selectTab(tab: TabLayout.Tab) {
        (tab.customView?.findViewById<View>(R.id.tab_title) as TextView).let {
            it.setTextColor(fragment.resources.getColor(R.color.black))
            it.setTypeface(Typeface.create(it.typeface, Typeface.BOLD));
        }

        tab.customView?.findViewById<View>(R.id.tab_border)?.setVisibility(View.VISIBLE)
    }

    fun deselectTab(tab: TabLayout.Tab) {
        (tab.customView?.findViewById<View>(R.id.tab_title) as TextView).let {
            it.setTextColor(fragment.resources.getColor(R.color.dark_gray_text))
            it.setTypeface(Typeface.create(it.typeface, Typeface.NORMAL));
        }

        tab.customView?.findViewById<View>(R.id.tab_border)?.setVisibility(View.GONE)
    }
}
