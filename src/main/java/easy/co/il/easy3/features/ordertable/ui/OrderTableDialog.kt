/*
 * Hosts a full-screen table-reservation dialog that walks the user through diners, date and time,
 * and filters, then hands the search to the target fragment. newInstance stores the arguments in a
 * Bundle, and onViewCreated reads them back to build or restore the OrderTableData it shares with
 * OrderTableView. OrderTableView reports each choice through the IOrderTableViewListener
 * callbacks, which refresh the tab labels and move the content to the next step. setDialogContent
 * keeps tab selection, button visibility and the title in line with the current step. A search
 * locks the tabs until the target fragment calls showTryAgain, which logs the no-results event and
 * unlocks them.
 */
package easy.co.il.easy3.features.ordertable.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.model.BizOpenHours
import easy.co.il.easy3.databinding.OrderTableDialogBinding
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTableFilters
import easy.co.il.easy3.features.ordertable.model.ProviderFallback
import easy.co.il.easy3.features.ordertable.model.displayDate
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import easy.co.il.easy3.features.ordertable.model.fallbackDates
import easy.co.il.easy3.features.ordertable.model.getDisplayTime
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import easy.co.il.easy3.utils.KeyboardUtils
import java.text.SimpleDateFormat
import java.util.Date

class OrderTableDialog : DialogFragment(), IOrderTableViewListener, KeyboardUtils.Listener {

    companion object {
        /**
         * Packs every argument into the Bundle so the values survive fragment recreation. The data
         * is stored only when non-null, so onViewCreated falls back to defaults when it is absent;
         * entrance defaults to DINERS.
         */
        fun newInstance(
            orderTableData: OrderTableData?,
            bizId: String?,
            bizName: String?,
            source: String,
            entrance: DialogEntrance = DialogEntrance.DINERS,
        ): OrderTableDialog {
            val dialog = OrderTableDialog()
            val args = Bundle()
            orderTableData?.let {
                args.putParcelable(ORDER_TABLE_DATA_KEY, orderTableData)
            }
            args.putSerializable(ORDER_TABLE_DIALOG_ENTRANCE_KEY, entrance)
            args.putString(ORDER_TABLE_BIZ_ID_KEY, bizId)
            args.putString(ORDER_TABLE_BIZ_NAME_KEY, bizName)
            args.putString(ORDER_TABLE_SOURCE_KEY, source)
            dialog.arguments = args
            return dialog
        }

        /**
         * These keys are shared between newInstance and onViewCreated, so renaming one side alone
         * makes the value read back as null.
         */
        const val ORDER_TABLE_DATA_KEY = "odkey"
        const val ORDER_TABLE_BIZ_ID_KEY = "odperbizkey"
        const val ORDER_TABLE_BIZ_NAME_KEY = "odperbiznamekey"
        const val ORDER_TABLE_DIALOG_ENTRANCE_KEY = "oddialogkey"
        const val ORDER_TABLE_SOURCE_KEY = "source"
        /**
         * Used only when no OrderTableData was passed: a new search starts today at 20:00 for 2
         * diners.
         */
        const val DEFAULT_TIME = "20:00"
        const val DEFAULT_DINERS_COUNT = 2
    }

    private lateinit var binding: OrderTableDialogBinding
    /**
     * Set once in onViewCreated and handed to OrderTableView. The search, the analytics info and
     * the filter indicator read this field, not the viewData parameters the callbacks receive.
     */
    private lateinit var viewData: OrderTableData
    private var listener: IOrderTableListener? = null
    /**
     * Built in onViewCreated; setDialogContent dereferences it, so no content switch may run
     * before it exists.
     */
    private lateinit var dialogView: OrderTableView
    private var bizId: String? = null
    private var bizName: String? = null
    /**
     * Stays empty when no source was passed, and is forwarded with every listener call.
     */
    private var openDialogSource: String = ""


    /**
     * Serves both as the entrance passed to newInstance and as the content step to show. TRY_AGAIN
     * is reached through showTryAgain; passed as an entrance it triggers nothing.
     */
    enum class DialogEntrance {
        DINERS, DATETIME, FILTERS,SEARCH, TRY_AGAIN,
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireView throws if the target fragment has no view yet, so the dialog must attach
        // after its target's view exists. The keyboard listener is registered on that fragment's
        // root view.
        targetFragment?.requireView()?.rootView?.let {
            KeyboardUtils.addKeyboardListener(it, listOf(this))
        }
        // Fails fast when there is no target fragment implementing IOrderTableListener, since
        // every result and analytics event goes through it.
        if (targetFragment !is IOrderTableListener) {
            throw IllegalArgumentException("parent fragment should implement IOrderTableListener")
        }
        listener = targetFragment as IOrderTableListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment

        return inflater.inflate(
            R.layout.order_table_dialog,
            container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen and clears its background, so only the layout's
        // own backdrop is drawn.
        this.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = OrderTableDialogBinding.bind(view)
        val orderTableData =
            arguments?.getParcelable<OrderTableData>(ORDER_TABLE_DATA_KEY)
        bizId = arguments?.getString(ORDER_TABLE_BIZ_ID_KEY)
        bizName = arguments?.getString(ORDER_TABLE_BIZ_NAME_KEY)
        openDialogSource =
            arguments?.getString(ORDER_TABLE_SOURCE_KEY, "") ?: ""
        val dialogEntrance = arguments?.getSerializable(
            ORDER_TABLE_DIALOG_ENTRANCE_KEY
        ) as DialogEntrance?
        val filters = OrderTableFilters()
        // Passed data wins. Otherwise a fresh search is built from today's date formatted as
        // yyyy-MM-dd, the defaults and empty filters.
        if (orderTableData != null) {
            viewData = orderTableData
        } else {
            val formatDate = SimpleDateFormat("yyyy-MM-dd")
            viewData = OrderTableData(
                formatDate.format(Date()),
                DEFAULT_TIME,
                DEFAULT_DINERS_COUNT,
                filters
            )
        }
        // Must be created before any setDialogContent call below, including the entrance handling.
        dialogView =
            OrderTableView(requireContext(), viewData, binding.dialogContent, this)
        val countStr = displayDinersCount(viewData, requireContext())
        binding.apply {
            orderTableDinersCount.text = countStr
            orderTableDinersCount.setOnClickListener {
                // Ignored when the diners step is already selected, so repeat taps do not reset
                // the content.
                if (!it.isSelected) {
                    setDialogContent(DialogEntrance.DINERS)
                }
            }
        }
        val dateStr =
            "${displayDate(viewData, requireContext())} ${getDisplayTime(viewData)}"
        binding.orderTableDateTime.text = dateStr
        binding.orderTableDateTime.setOnClickListener {
            // Unlike the other tabs, this runs on every tap, even when the date-time step is
            // already selected.
            dialogView.showDateTimeView()
            setDialogContent(DialogEntrance.DATETIME)
        }
        binding.orderTableFilters.setOnClickListener {
            if (!it.isSelected) {
                setDialogContent(DialogEntrance.FILTERS)
            }
        }

        binding.orderTableSearch.setOnClickListener {
            onSearchBtnClicked()
        }

        binding.moveToListSearch.setOnClickListener {
            // Passes null for the business id and name and true as the last argument;
            // onSearchBtnClicked passes the business and false.
            listener?.onSearchBtnClicked(
                openDialogSource,
                viewData,
                null,
                null,
                true
            )
        }
        // Logs the tap, then jumps straight to the date-time step, which also hides the two
        // try-again buttons.
        binding.orderTableDetailsUpdate.setOnClickListener {
            listener?.sendOrderTableDialogMixpanel(
                "suggestions",
                "update_details",
                openDialogSource,
                bizId,
                null
            )
            setDialogContent(DialogEntrance.DATETIME)
        }
        // With a business name the prefixed title is formatted around it; otherwise the generic
        // title is used.
        bizName?.let {
            binding.title.text =
                String.format(resources.getString(R.string.order_table_title_prefix), it)
        } ?: run {
            binding.title.text = requireContext().getString(R.string.order_table_title)
        }
        // Runs after all listeners and labels are set. SEARCH starts a search at once, while
        // TRY_AGAIN or a missing entrance leaves the content as OrderTableView built it.
        dialogEntrance?.let {
            when (it) {
                DialogEntrance.FILTERS -> setDialogContent(DialogEntrance.FILTERS)
                DialogEntrance.DINERS -> setDialogContent(DialogEntrance.DINERS)
                DialogEntrance.DATETIME -> setDialogContent(DialogEntrance.DATETIME)
                DialogEntrance.SEARCH -> onSearchBtnClicked()
                else -> {}
            }
        }


        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // panel are consumed there.
        binding.dialog.setOnClickListener(null)
        binding.dialogBack.setOnClickListener { dismiss() }

    }

    /**
     * Hides the search button and locks the three tabs so the query cannot change while the target
     * fragment searches. Only showTryAgain makes them clickable again.
     */
    private fun onSearchBtnClicked() {
        setDialogContent(DialogEntrance.SEARCH,false)
        binding.orderTableDinersCount.isClickable = false
        binding.orderTableFilters.isClickable = false
        binding.orderTableDateTime.isClickable = false
        listener?.onSearchBtnClicked(openDialogSource, viewData, bizId, bizName, false)
    }

    fun showTryAgain(
        isError: Boolean,
        fallback: ProviderFallback? = null,
        openHours: BizOpenHours? = null
    ) {
        // The error string is sent only when the search failed; otherwise it is null.
        var errorStr: String? = null
        if (isError) {
            errorStr = "search error"
        }
        // The payload is reservationInfo, then the fallback dates when a fallback exists, then
        // open_hours only when there is no fallback or its dates render empty. For example, no
        // fallback with openHours gives "<info>, open_hours", and a fallback with empty dates plus
        // openHours gives "<info>, , open_hours".
        val buffer = StringBuffer()
        buffer.append(reservationInfo(viewData))
        if (fallback != null) {
            buffer.append(", ").append(fallbackDates(fallback))
        }
        if (openHours != null) {
            if (fallback == null || (fallbackDates(fallback)) == "") {
                buffer.append(", ").append("open_hours")
            }
        }
        listener?.sendOrderTableDialogMixpanel(
            "no_results",
            buffer.toString(),
            openDialogSource,
            bizId,
            errorStr
        )
        dialogView.setTryAgainSubTitle(isError, fallback, openHours)
        // The title is hidden whenever a fallback or open hours are shown, and the search button
        // stays hidden.
        setDialogContent(DialogEntrance.TRY_AGAIN, false, (fallback != null || openHours != null))
        // Undoes the locks set by onSearchBtnClicked and onSuggestionSearch.
        binding.orderTableDinersCount.isClickable = true;
        binding.orderTableFilters.isClickable = true;
        binding.orderTableDateTime.isClickable = true;
        binding.moveToListSearch.isEnabled = true
        binding.orderTableDetailsUpdate.isEnabled = true

    }

    /**
     * First resets the shared views to their defaults (extra buttons hidden, title and tab bar
     * shown), then applies the step's tab selection. Each call therefore fully defines the layout
     * whatever the previous step was. isTitleInvisible takes effect only for TRY_AGAIN.
     */
    private fun setDialogContent(
        option: DialogEntrance,
        isSearchBtnVisible: Boolean = true,
        isTitleInvisible: Boolean = false
    ) {
        dialogView.setDialogContent(option)
        binding.orderTableDetailsUpdate.visibility = View.GONE
        binding.moveToListSearch.visibility = View.GONE
        binding.title.visibility = View.VISIBLE
        binding.filtersBtnsLayout.visibility = View.VISIBLE
        when (option) {
            DialogEntrance.DINERS -> {
                binding.orderTableDinersCount.isSelected = true
                binding.orderTableDateTime.isSelected = false
                binding.orderTableFilters.isSelected = false
            }
            DialogEntrance.SEARCH -> {
                binding.orderTableDinersCount.isSelected = false
                binding.orderTableDateTime.isSelected = false
                binding.orderTableFilters.isSelected = false
            }
            DialogEntrance.FILTERS -> {
                binding.orderTableDinersCount.isSelected = false
                binding.orderTableDateTime.isSelected = false
                binding.orderTableFilters.isSelected = true
            }
            DialogEntrance.DATETIME -> {
                binding.orderTableDinersCount.isSelected = false
                binding.orderTableDateTime.isSelected = true
                binding.orderTableFilters.isSelected = false
            }
            // Only this step shows the update and list-search buttons and hides the tab bar.
            DialogEntrance.TRY_AGAIN -> {
                binding.orderTableDinersCount.isSelected = false
                binding.orderTableDateTime.isSelected = false
                binding.orderTableFilters.isSelected = false
                binding.orderTableDetailsUpdate.visibility = View.VISIBLE
                binding.moveToListSearch.visibility = View.VISIBLE
                if (isTitleInvisible) {
                    binding.title.visibility = View.GONE
                }
                binding.filtersBtnsLayout.visibility = View.GONE

            }
        }
        binding.root.invalidate()
        if (isSearchBtnVisible) {
            binding.orderTableSearch.visibility = View.VISIBLE
        } else {
            binding.orderTableSearch.visibility = View.GONE
        }
    }

    /**
     * The indicator signals a narrowed search: it is visible unless every filter option is on.
     */
    private fun setFilterIndicator() {
        if (areAllFiltersChosen()) {
            binding.filterIndicator.visibility = View.GONE
        } else {
            binding.filterIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * True only when both isPhoneCall and isStandby are set, so turning off either one shows the
     * indicator.
     */
    private fun areAllFiltersChosen(): Boolean {
        return viewData.filters.let {
            if (it.isPhoneCall && it.isStandby) return true else return false
        }
    }


    /**
     * Choosing diners advances to date-time; onDateTimeClosed continues this order by moving on to
     * filters.
     */
    override fun onDinersChosen(viewData: OrderTableData, dinerStr: String) {
        binding.orderTableDinersCount.text = dinerStr
        setDialogContent(
            DialogEntrance.DATETIME,
        )
        listener?.sendOrderTableDialogMixpanel("diners", dinerStr, openDialogSource, bizId, null)

    }

    override fun onFilterChosen(viewData: OrderTableData) {
        setFilterIndicator()
    }

    /**
     * byUser is false for programmatic changes such as suggestion chips, which skips the date
     * analytics event.
     */
    override fun onDateChosen(viewData: OrderTableData, byUser: Boolean) {
        binding.apply {
            val dateStr = "${displayDate(viewData, requireContext())} ${getDisplayTime(viewData)}"
            orderTableDateTime.text = dateStr
        }
        binding.root.invalidate()
        if (byUser) {
            listener?.sendOrderTableDialogMixpanel(
                "date",
                displayDate(viewData, requireContext()),
                openDialogSource,
                bizId,
                null
            )
        }
    }

    /**
     * Only the label changes here; no analytics event is sent for time changes.
     */
    override fun onTimeChanged(viewData: OrderTableData) {
        binding.apply {
            val dateStr = "${displayDate(viewData, requireContext())} ${getDisplayTime(viewData)}"
            orderTableDateTime.text = dateStr
        }
    }

    /**
     * Closing the date-time picker moves the dialog on to the filters step.
     */
    override fun onDateTimeClosed(viewData: OrderTableData) {
        setDialogContent(
            DialogEntrance.FILTERS
        )
    }

    /**
     * Logs the suggestion tap and updates the label without a second date event. It then disables
     * the two try-again buttons and starts a search; showTryAgain re-enables them.
     */
    override fun onSuggestionSearch(viewData: OrderTableData) { //click event from chips of suggestions date
        listener?.sendOrderTableDialogMixpanel(
            "suggestions",
            "date",
            openDialogSource,
            bizId,
            null
        )
        onDateChosen(viewData,false)
        binding.moveToListSearch.isEnabled = false
        binding.orderTableDetailsUpdate.isEnabled = false
        onSearchBtnClicked()


    }

    /**
     * Hides talrivoTM while the keyboard is up and shows it again when the keyboard closes.
     */
    override fun onKeyboardUp() {
        binding.talrivoTM.visibility = View.GONE
    }

    override fun onKeyboardDown() {
        binding.talrivoTM.visibility = View.VISIBLE
    }

}
