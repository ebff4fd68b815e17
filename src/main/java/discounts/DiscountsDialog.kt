/*
 * Shows a business page's discount sections in a bottom sheet. newInstance packs the all, mine and
 * selected lists into the arguments, and onCreateView reads them back and fills one
 * DiscountsAdapter, starting with mine. Switching tabs swaps the adapter's list and tells the
 * target fragment which tab is showing. Each row callback except the terms link reports either to
 * the target fragment or to the shared view model, and then dismisses the sheet.
 */
package discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bizlist.BizListViewModel
import app.network.NetworkUtils
import app.ui.AppTools
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import discounts.adapter.DiscountsAdapter
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * A business page's discounts in a sheet with two tabs: the ones that match the user's cards, and
 * all of them. What the user picks goes back to the target fragment.
 */
class DiscountsDialog : BottomSheetDialogFragment(), DiscountsAdapter.DiscountListener {

    interface Listener {
        fun onDiscountTabSelected(selected: Boolean)
        fun onDiscountsOpened(items: ArrayList<*>?)
        fun onEditList(list: ArrayList<*>)
        fun onOwnerEditClicked()
    }

    /**
     * This is evaluated on every access, so the cast to Listener happens only when a callback uses
     * it, and the target fragment has to implement Listener by then.
     */
    private val listener get() = targetFragment as Listener
    /**
     * The view model is scoped to the activity, so a discount chosen here is seen by other
     * fragments of the same activity that use BizListViewModel.
     */
    private val discountsModel: BizListViewModel by activityViewModel()
    /**
     * This is null when newInstance got null for selected. onActionClick turns that into an empty
     * list, while onVoucherClick passes it on as null.
     */
    private val selected get() = arguments?.getIntegerArrayList(SELECTED_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.discounts_dialog, container, false)
        // A missing section list falls back to an empty one, so the sheet opens with no rows
        // instead of failing.
        val mine = requireArguments().getParcelableArrayList<DiscountsModel.DiscountSection>(MINE_KEY) ?: arrayListOf()
        val all = requireArguments().getParcelableArrayList<DiscountsModel.DiscountSection>(ALL_KEY) ?: arrayListOf()
        val adapter = DiscountsAdapter(requireContext(), this)
        // The first fill uses mine, so the list matches tab 0 before any tab event arrives.
        adapter.setDiscounts(mine)
        view.findViewById<RecyclerView>(R.id.discounts_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        view.findViewById<TabLayout>(R.id.discounts_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // For example, tapping position 1 shows all and reports true, and going back to
                // position 0 shows mine and reports false; any position other than 0 shows all.
                adapter.setDiscounts(if (tab.position == 0) mine else all)
                listener.onDiscountTabSelected(tab.position == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        return view
    }

    override fun onDiscountSelected(discount: DiscountsModel.DiscountDO) {
        discountsModel.selectDiscount(discount)
        // The sheet closes only after the choice is recorded in the view model.
        dismiss()
    }

    // The owner's row
    override fun onCouponClick() {
        listener.onOwnerEditClicked()
        dismiss()
    }

    // The row that asks a user with no cards to choose them
    override fun onVoucherClick() {
        listener.onDiscountsOpened(selected)
        dismiss()
    }

    // The rows that let the user edit the cards chosen
    override fun onActionClick() {
        listener.onEditList(selected ?: arrayListOf<Int>())
        dismiss()
    }

    override fun onTermsLinkClick() {
        // This opens the terms without dismissing the sheet.
        AppTools.openWebViewLink(requireActivity(), NetworkUtils.getTermsUrl())
    }

    companion object {
        private const val ALL_KEY = "all_sections"
        private const val MINE_KEY = "user_sections"
        private const val SELECTED_KEY = "selected_discounts"

        /**
         * The Bundle keys are private, so the arguments must be built through this factory for
         * onCreateView and selected to find them.
         */
        fun newInstance(
            all: ArrayList<DiscountsModel.DiscountSection>,
            mine: ArrayList<DiscountsModel.DiscountSection>,
            selected: ArrayList<Int>?,
        ): DiscountsDialog = DiscountsDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ALL_KEY, all)
                putParcelableArrayList(MINE_KEY, mine)
                putIntegerArrayList(SELECTED_KEY, selected)
            }
        }
    }
}
