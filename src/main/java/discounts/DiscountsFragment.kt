/*
 * Shows a two-column grid of discount titles and items, with a horizontal tab strip that follows
 * it. When the shared view model reports a successful load, setupTabsAdapter builds the tabs and
 * then setupDiscountsAdapter builds the grid and three position maps; the reverse map reads the
 * tab count, so the tabs must come first. Tapping a tab smooth-scrolls the grid to that tab's item
 * through tabToIt. Scrolling down selects a tab through itToTab, and any other scroll uses
 * revItToTab. Item clicks update the view model's selectedIds and are passed on to the host
 * activity when it implements DiscountCallbacks.
 */
package discounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.bizlist.BizListViewModel
import app.ui.ShareHelper
import app.ui.binding.RecyclerHostBindingBase
import app.network.ResourceStatus

import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DiscountsFragment : Fragment() {


    /**
     * Scoped to the activity, so selectedIds is the same set the activity and its other fragments
     * see.
     */
    private val viewModel by activityViewModel<BizListViewModel>()

    /**
     * Set only in onAttach and only when the host implements the interface, so every use goes
     * through a null-safe call.
     */
    private var callbacks: DiscountCallbacks? = null
    // list position of a selectable item -> its tab
    private lateinit var itToTab: HashMap<Int, Int>
    // tab -> list position of its selectable item
    private lateinit var tabToIt: HashMap<Int, Int>
    // last list position of each section -> its tab, used while scrolling up
    private lateinit var revItToTab: HashMap<Int, Int>
    private var selectionChanged: Boolean = false



    private lateinit var discountsAdapter: DiscountChooserAdapter
    private lateinit var tabsAdapter: CrnTabsAdapter


    private lateinit var binding: RecyclerHostBindingBase


    private fun setupDiscountsAdapter() {

        //get an adoter and add top header view it
        val cats = ShareHelper.collectDiscountTitles()
        // This extra first entry comes before every title, so each position stored in the maps
        // counts it.
        cats.add(0, "TOP_HEADER")


        discountsAdapter = DiscountChooserAdapter(
            cats,
            object : DiscountChooserAdapter.DiscountChooserListener {
                override fun createHeaderView(parent: ViewGroup): View {
                    // Falls back to an empty plain View when there is no callback or the callback
                    // returns null.
                    return callbacks?.createHeaderView(parent) ?: View(requireContext())
                }

                override fun onDiscountClicked(discount: DiscountsModel.DiscountCat) {
                    // The id set follows the item's isSelected flag as it stands when the click
                    // arrives.
                    if (discount.isSelected) {
                        viewModel.selectedIds.add(discount.id)
                    } else {
                        viewModel.selectedIds.remove(discount.id)
                    }

                    callbacks?.onDiscountChanged(discount)  /// just announce selection change

                    selectionChanged = true

                }
            })


        // Tabs are numbered in the order their selectable positions appear. For example, with
        // selectable items at positions 1 and 4, itToTab becomes {1→0, 4→1} and tabToIt becomes
        // {0→1, 1→4}.
        var itemIndex = 0
        var tabIndex = 0

        for (cat in cats) {
            if (discountsAdapter.isSelectableItem(itemIndex)) {
                itToTab[itemIndex] = tabIndex
                tabToIt[tabIndex] = itemIndex
                tabIndex++
            }

            itemIndex++
        }

        // Starts from the last tab and the last list position. This pairs sections with tabs
        // correctly only when the tab count equals the number of selectable items.
        tabIndex = tabsAdapter.getItemCount() - 1
        itemIndex = cats.size - 1

        // walk backwards: each section ends right before the next selectable item
        for (i in cats.size - 1 downTo 0) {

            // Worked example with 7 entries and selectable items at 1 and 4: at i=4 the walk sets
            // revItToTab[6]=1 and the end becomes 3; at i=1 it sets revItToTab[3]=0. Each
            // section's last position then points to its tab.
            if (discountsAdapter.isSelectableItem(i)) {
                revItToTab[itemIndex] = tabIndex
                itemIndex = i - 1
                tabIndex--
            }

        }


        val grid = GridLayoutManager(requireContext(), 2)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {


                // titles take the full row, items half of it
                return if (position < discountsAdapter.data.size) {

                    if (discountsAdapter.data.get(position) is String) {
                        2
                    } else {
                        1
                    }

                } else {
                    2
                }
            }

        }


        binding.recyclerView.layoutManager = grid
        binding.recyclerView.addOnScrollListener(DiscountsScrollListener(grid, this))

        binding.recyclerView.adapter = discountsAdapter






    }

    private fun setupTabsAdapter() {

        val discounts = ShareHelper.cloneDiscounts()
        if (discounts != null) {
            if (discounts.size > 0) {
                discounts[0].isTabSelected = true
            }

            // One scroller instance is reused for every tab tap; each tap only changes its target
            // position.
            val smoothScroller = TabSmoothScroller(context)

            val tabsRecyclerView = binding.tabsHeader.tabsRecyclerView
            tabsRecyclerView.layoutManager =
                LinearLayoutManager(tabsRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            // The adapter gets per-element copies of a fresh clone, with the first tab marked
            // selected.
            val source = ShareHelper.cloneDiscounts()
            if (source != null) {
                // the tabs work on copies of the discounts
                val copies = ArrayList<DiscountsModel.DiscountCRNDO>()
                for (crndo in source) {
                    copies.add(crndo.copy())
                }
                if (copies.size > 0) {
                    copies[0].isTabSelected = true
                }

                tabsAdapter = CrnTabsAdapter(
                    copies,
                    object : CrnTabsAdapter.OnTabSelectedListener {
                        override fun onTabSelected(tab: Int) {

                            // A tab with no mapped item position does nothing when tapped.
                            val itemIndex = tabToIt[tab]
                            if (itemIndex != null) {
                                smoothScroller.targetPosition = itemIndex

                                (binding.recyclerView.layoutManager as GridLayoutManager).startSmoothScroll(smoothScroller)

                            }


                        }
                    })
                tabsRecyclerView.adapter = tabsAdapter
            }
        }


    }


    private class DiscountsScrollListener(
        private val manager: GridLayoutManager,
        private val fragment: DiscountsFragment
    ) : RecyclerView.OnScrollListener() {
        /**
         * Both branches read the top visible position. When that position is not a key, they try
         * the next one, so a title row at the top still resolves. For example, going down with
         * position 3 at the top and 4 selectable selects tab 1. A dy of 0 takes the upward branch.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val position: Int

            if (dy > 0) {
                position = manager.findFirstVisibleItemPosition()

                val tabPosition = fragment.itToTab[position]
                if (tabPosition != null) {
                    fragment.tabsAdapter.selectTab(tabPosition)
                } else {
                    val probPosition = fragment.itToTab[position + 1]
                    if (probPosition!= null) {
                        fragment.tabsAdapter.selectTab(probPosition)
                    }

                }
            } else {
                position = manager.findFirstVisibleItemPosition()
                // Keys here are section end positions, so while scrolling up the tab changes as
                // soon as a section's last row reaches the top.
                val tabPosition = fragment.revItToTab[position]
                if (tabPosition != null) {
                    fragment.tabsAdapter.selectTab(tabPosition)

                } else {
                    val probPosition = fragment.revItToTab[position + 1]
                    if (probPosition != null) {
                        fragment.tabsAdapter.selectTab(probPosition)

                    }
                }
            }
        }
    }




    private class TabSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // -1 is LinearSmoothScroller.SNAP_TO_START, so the tapped tab's item lines up with the
            // top of the grid.
            return -1
        }
    }


    interface DiscountCallbacks {
        fun onDiscountChanged(discount: DiscountsModel.DiscountCat)

        fun createHeaderView(parent: ViewGroup): View?  /// create header view
    }


    override fun onAttach(context: Context) {

        // The check runs before super.onAttach. Hosts that do not implement the interface still
        // work, but nothing is notified and the default header is used.
        if (context is DiscountCallbacks) {
            callbacks = context
        }


        super.onAttach(context)
    }

    companion object Factory {
        private const val DATA = "data"


        fun newInstance(selectedIds: ArrayList<Int>?): DiscountsFragment {
            val f = DiscountsFragment()
            // When ids are null no arguments are stored. onViewCreated then reads null, and
            // loadDiscounts leaves viewModel.selectedIds as it is.
            if (selectedIds != null) {
                val args = Bundle();

                args.putIntegerArrayList(DATA, selectedIds);
                f.arguments = args;
            }
            return f;
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.discount_chooser_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RecyclerHostBindingBase.bind(view)


        // Reads the list stored by newInstance under the same DATA key.
        val selectedIds  = arguments?.getIntegerArrayList(DATA)

        loadDiscounts(selectedIds)


    }


    private fun loadDiscounts(selectedIds: ArrayList<Int>?) {


        if (selectedIds != null) {

            // Replaces the existing set rather than merging into it.
            viewModel.selectedIds.clear()
            viewModel.selectedIds.addAll(selectedIds)
        }


        val loading = viewModel.loadCrnDiscounts(selectedIds)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each SUCCESS
        // emission runs both setups again.
        loading.observe(viewLifecycleOwner, Observer { res ->

            when (res.status) {

                ResourceStatus.SUCCESS -> {


                    // rootLayout is visible only in the LOADING state and hidden on SUCCESS or
                    // ERROR.
                    binding.rootLayout.visibility = View.GONE

                    // Must run first: setupDiscountsAdapter reads tabsAdapter's item count, and
                    // the scroll listener calls tabsAdapter.selectTab.
                    setupTabsAdapter()
                    setupDiscountsAdapter()



                }

                ResourceStatus.ERROR -> {
                    binding.rootLayout.visibility = View.GONE
                }

                ResourceStatus.LOADING -> {
                    binding.rootLayout.visibility = View.VISIBLE
                }
            }

        })

    }




    /**
     * Runs at construction, so the three lateinit maps exist before any setup, tap or scroll
     * callback reads them.
     */
    init {

        itToTab = HashMap()
        tabToIt = HashMap()
        revItToTab = HashMap()
    }


}
