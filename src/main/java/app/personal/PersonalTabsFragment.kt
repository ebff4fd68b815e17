/*
 * Hosts the personal tabs by giving the view pager a PersonalPagerAdapter and linking the tab
 * layout to it. The selection listener is added before the mediator attaches. As a result, tabs
 * from the mediator are restyled through the adapter whenever the selection changes. The mediator
 * gives each tab the adapter's custom view, and the first tab is then selected explicitly.
 */
package app.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabsBinding
import easy.co.il.easy3.R

class PersonalTabsFragment : Fragment() {

    lateinit var binding: TabsBinding

    lateinit var adapter: PersonalPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TabsBinding.bind(view)

        adapter = PersonalPagerAdapter(this)
        binding.viewPager.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                adapter.deselectTab(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.selectTab(tab)
            }

        })

        // autoRefresh true rebuilds the tabs when the adapter's data changes. smoothScroll false
        // makes a tab click jump to its page without animation.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager, true, false
        ) { tab: TabLayout.Tab, position ->
            configureTab(tab, position)
        }
        tabLayoutMediator.attach()

        // If tab 0 is already selected, TabLayout reports a reselect, which the listener ignores.
        val firstTab = binding.tabLayout.getTabAt(0)
        firstTab?.select()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(adapter.createTabView(position));
    }
}
