/*
 * Shows one business from the parent fragment's map list as a single row. newInstance stores only
 * a list index; onCreate requires the parent fragment to implement IListener, and onCreateView
 * resolves the index against that parent's mapBizListArray before inflating the event or regular
 * row layout. The fragment serves as its own row layout listener: it answers false to every
 * visibility query it overrides and sends row clicks back to the parent with a source tag.
 */
package easy.co.il.easy3.screens.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.databinding.BizListRowBinding
import easy.co.il.easy3.databinding.BizRowBinding
import easy.co.il.easy3.databinding.BizRowEventBinding
import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener
import easy.co.il.easy3.utils.displayCircleImage

class BizRowMapFragment : Fragment(), IBizListLayoutListener {

    companion object {
        private const val BIZ_ELEMENT_KEY = "BIZ_ELEMENT"

        /**
         * Only the index travels in the arguments; the element itself is looked up later in
         * onCreateView against the parent's current list.
         */
        fun newInstance(bizIndex: Int): BizRowMapFragment {
            val fragment = BizRowMapFragment()

            val bundle = Bundle()
            bundle.putInt(BIZ_ELEMENT_KEY, bizIndex)
            fragment.arguments = bundle

            return fragment
        }
    }

    interface IListener {
        val mapBizListArray: List<BizListModel.BizElement>?
        fun onMapBizRowClicked(biz: BizListModel.BizElement, linkType: String)
    }

    private lateinit var binding: ViewDataBinding
    private lateinit var biz: BizListModel.BizElement
    private var listener: IListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also fails when the fragment is attached directly to an activity, since only the parent
        // fragment is checked.
        if (parentFragment !is IListener) {
            throw IllegalArgumentException()
        }
        listener = parentFragment as IListener?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws a NullPointerException when arguments are absent; a bundle without the key yields
        // index 0.
        val bizIndex = arguments?.getInt(BIZ_ELEMENT_KEY)!!
        this.biz = listener?.mapBizListArray?.let {
            // With a list of 3 and index 3, this branch reports the mismatch and returns null, so
            // the fallback below also runs and reports again before using an empty element.
            if (bizIndex < it.size) {
                it[bizIndex]
            } else {
                FirebaseCrashlytics.getInstance().recordException(Exception("list size is ${it.size}, biz index is $bizIndex"))
                null
            }
        } ?: kotlin.run {
            // Fall back to an empty element so the row can still be shown
            FirebaseCrashlytics.getInstance().recordException(Exception("list is empty, biz index is $bizIndex"))
            BizListModel.BizElement()
        }

        // initViews casts the binding to exactly one of these two types, so any other layout here
        // would fail at the cast.
        this.binding = if (this.biz.isEvent) {
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.biz_row_event, container, false)
        } else {
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.biz_list_row, container, false)
        }

        initViews()
        return binding.root
    }

    private fun initViews() {
        this.binding.root.setBackgroundColor(
            ContextCompat.getColor(requireActivity().applicationContext, android.R.color.transparent))

        val bizRowLayout: BizRowBinding
        if (binding is BizListRowBinding) {

            val binding = binding as BizListRowBinding
            binding.biz = biz
            binding.layoutListener = this

            // Text is cleared first so a null prop leaves the row empty; titles "A", "B", "C"
            // become "A <bullet> B <bullet> C", with spaces around each bullet.
            var propString = ""
            binding.propText.text = propString
            biz.prop?.let {
                for (i in it.indices) {
                    propString += it[i].title
                    if (i + 1 < it.size) {
                        propString += " ${requireContext().getString(R.string.bullet)} "
                    }
                }
                binding.propText.text = propString
            }
            bizRowLayout = binding.bizRowLayout

        } else {
            val binding = binding as BizRowEventBinding
            binding.biz = biz
            binding.layoutListener = this
            bizRowLayout = binding.bizRowLayout
        }

        bizRowLayout.bizname.maxLines = 1
        // The logo is reset to transparent before displayCircleImage loads biz.logo into it.
        bizRowLayout.bizlogo.setImageResource(android.R.color.transparent)
        bizRowLayout.bizlogo.displayCircleImage(biz.logo)
    }

    override fun onBizRowClicked(biz: BizListModel.BizElement) {
        // Promoted rows whose linktype is "adintro" (case-insensitive) report "adintro"; other
        // promoted rows, including a null linktype, report "bizpagepromoted"; all others report
        // "belrodor".
        val from = when {
            biz.isPromoted -> if (biz.linktype?.equals("adintro", true) == true) "adintro" else "bizpagepromoted"
            else -> "belrodor"
        }
        // The listener is set in onCreate, so after that it is non-null here.
        listener?.onMapBizRowClicked(biz, from)
    }

    /**
     * The queries that return false here hide order-table, separator, action, response-time, promo
     * and snippet parts for every element on the map.
     */
    override fun isOrderTableLayoutVisible(biz: BizListModel.BizElement): Boolean {
        return false
    }

    /**
     * Left empty because the order-table layout is never reported visible.
     */
    override fun onOrderTableBtnClicked(biz: BizListModel.BizElement, isFromBanner: Boolean, selectedOption: ProviderAreaOption?) {
    }

    override fun isSeparatorHeaderVisible(): Boolean {
        return false
    }

    override fun isSeparatorFooterVisible(): Boolean {
        return false
    }

    override fun isActionLayoutVisible(biz: BizListModel.BizElement): Boolean {
        return false
    }

    override fun getContentPaddingBottom(biz: BizListModel.BizElement): Int {
        // Uses 8dp when rating props show and 47dp otherwise, scaled by density and truncated; at
        // density 2.0 that gives 16 or 94 px.
        val bottomPadding = if (isRatingPropsVisible(biz)) 8f else 47f
        return (bottomPadding * requireContext().resources.displayMetrics.density).toInt()
    }

    override fun isResponseTimeVisible(biz: BizListModel.BizElement): Boolean {
        return false
    }

    override fun isPromoTextVisible(biz: BizListModel.BizElement): Boolean {
        return false
    }

    override fun isSnippetVisible(biz: BizListModel.BizElement): Boolean {
        return false
    }

}
