/*
 * A full-screen dialog where the user picks a diners count, a date and time, and filters for a
 * table booking, then hands the search to a listener and later shows a no-results or fallback
 * panel. onViewCreated reads the arguments that newInstance stores into viewData, bizId, bizName
 * and source, then builds an OrderTableOptionsView on that data. That view shows the option panels
 * and reports picks back through the OrderTableDisplay callbacks. showSection is the central
 * switch: it tells dialogView which panel to show and sets the selection and visibility of the
 * summary row, buttons and footer.
 */
package ordertable.ui

import com.google.android.material.color.MaterialColors
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui.DateHelper
import app.ui.KeyboardUtils
import app.ui.binding.MainContentBinding2
import easy.co.il.easy3.R
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.OrderTableFilters
import easy.co.il.easy3.features.ordertable.model.ProviderFallback
import easy.co.il.easy3.features.ordertable.model.displayDate
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import easy.co.il.easy3.features.ordertable.model.fallbackDates
import easy.co.il.easy3.features.ordertable.model.getDisplayTime
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import easy.co.il.easy3.screens.belrodor.model.BizOpenHours

class OrderTableDialog : DialogFragment(), OrderTableDisplay, KeyboardUtils.KeyboardListener {
    /**
     * value repeats each constant's name; the section itself travels in the arguments through
     * putSerializable, and onViewCreated uses it to pick the first panel shown.
     */
    enum class DialogSection(val value: String) {
        DINERS("DINERS"),
        DATETIME("DATETIME"),
        FILTERS("FILTERS"),
        SEARCH("SEARCH"),
        TRY_AGAIN("TRY_AGAIN")
    }

    /**
     * These three are set in onViewCreated, so any method reading them before the view exists
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainContentBinding2
    private lateinit var viewData: OrderTableData
    private lateinit var dialogView: OrderTableOptionsView

    /**
     * Set in onAttach from the target fragment; every call goes through ?. so it is skipped while
     * null.
     */
    private var listener: IOrderTableListener? = null
    private var bizId: String? = null
    private var bizName: String? = null
    /**
     * Passed unchanged as the source argument of every tracking and search call made here.
     */
    private var source: String = ""

    /**
     * True only when both filters are on; it hides the divider in updateStandbyVisibility.
     */
    private fun isPhoneCallStandby() = viewData.filters.isPhoneCall && viewData.filters.isStandby
    /**
     * Used when the arguments hold no OrderTableData: 2 diners at DEFAULT_TIME with default
     * filters.
     */
    private fun createDefaultViewData() = OrderTableData(
        date = DateHelper.getNextOccurrenceDate(45, 19),
        time = DEFAULT_TIME,
        dinersCount = 2,
        filters = OrderTableFilters()
    )

    /**
     * All three checks must pass. A null fallback or a null phonecall gives false, and
     * onCheckAvailability is asked only once bizId is non-null and phonecall is true, so the !!
     * follows the null check in the first operand.
     */
    private fun canUseFallbackCall(fallback: ProviderFallback?): Boolean {
        return bizId != null &&
            fallback?.phonecall == true &&
            listener?.onCheckAvailability(bizId!!) == true
    }

    private fun onSearchClick(view: View) = searchOrderTable()

    /**
     * It switches to the SEARCH panel with the search button hidden, and makes the three summary
     * views unclickable so options cannot change mid-search. showNoResults turns them back on.
     */
    private fun searchOrderTable() {
        showSection(DialogSection.SEARCH, needsUpdate = false)
        binding.valueText.isClickable = false
        binding.priceText.isClickable = false
        binding.tertiaryText.isClickable = false
        listener?.onRetrySearch(source, viewData, bizId, bizName, false)
    }

    /**
     * Unlike searchOrderTable, this passes null for bizId and bizName and true as the last
     * argument.
     */
    private fun onRefreshClick(view: View) {
        listener?.onRetrySearch(source, viewData, null, null, true)
    }

    /**
     * This is the try-again detailText button; it tracks the step and returns to the date and time
     * panel.
     */
    private fun onUpdateDetailsClick(view: View) {
        listener?.trackOrderTableStep("suggestions", "update_details", source, bizId, null)
        showSection(DialogSection.DATETIME, needsUpdate = true)
    }

    /**
     * statusText is made visible only by the fallback-call branch of TRY_AGAIN, so this runs only
     * after a no-results fallback that allows a call.
     */
    private fun onConfirmClick(view: View) {
        listener?.onCallClicked(bizId, bizName, source)
        dismiss()
    }

    private fun onCancelClick(view: View) = dismiss()

    /**
     * Tapping the diners summary while its panel is already selected does nothing; the filters tap
     * below behaves the same.
     */
    private fun onDinersClick(view: View) {
        if (!view.isSelected) {
            showSection(DialogSection.DINERS, needsUpdate = true)
        }
    }

    /**
     * Unlike diners and filters, this always refreshes the calendar and reshows the panel, even if
     * it is already selected.
     */
    private fun onDateTimeClick(view: View) {
        dialogView.refreshCalendar()
        showSection(DialogSection.DATETIME, needsUpdate = true)
    }

    private fun onFiltersClick(view: View) {
        if (!view.isSelected) {
            showSection(DialogSection.FILTERS, needsUpdate = true)
        }
    }

    /**
     * Each call first hides detailText and primaryText and shows countText and the footer, so only
     * TRY_AGAIN brings the buttons back. DINERS, DATETIME and FILTERS each select exactly one of
     * the three summary views; SEARCH and TRY_AGAIN select none.
     */
    private fun showSection(
        section: DialogSection,
        needsUpdate: Boolean = true,
        closeOption: Boolean = false,
        fromFallbackCall: Boolean = false
    ) {
        dialogView.showOption(section)
        binding.detailText.visibility = View.GONE
        binding.primaryText.visibility = View.GONE
        binding.countText.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.VISIBLE

        when (section) {
            DialogSection.DINERS -> {
                binding.valueText.isSelected = true
                binding.tertiaryText.isSelected = false
                binding.priceText.isSelected = false
            }
            DialogSection.DATETIME -> {
                binding.valueText.isSelected = false
                binding.tertiaryText.isSelected = true
                binding.priceText.isSelected = false
            }
            DialogSection.FILTERS -> {
                binding.valueText.isSelected = false
                binding.tertiaryText.isSelected = false
                binding.priceText.isSelected = true
            }
            DialogSection.SEARCH -> {
                binding.valueText.isSelected = false
                binding.tertiaryText.isSelected = false
                binding.priceText.isSelected = false
            }
            DialogSection.TRY_AGAIN -> {
                binding.valueText.isSelected = false
                binding.tertiaryText.isSelected = false
                binding.priceText.isSelected = false
                // With a usable fallback call, the confirm button is shown and the retry button is
                // restyled; otherwise the update-details button is shown.
                if (fromFallbackCall) {
                    binding.statusText.visibility = View.VISIBLE
                    binding.primaryText.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ordertable_orderbutton_ordercall_bg
                    )
                    binding.primaryText.setTextColor(
                        MaterialColors.getColor(requireContext(), R.attr.primaryTextColor, Color.GRAY)
                    )
                } else {
                    binding.detailText.visibility = View.VISIBLE
                }
                binding.primaryText.visibility = View.VISIBLE
                // closeOption is true when showNoResults got a fallback or open hours; the
                // subheader is then hidden.
                if (closeOption) {
                    binding.countText.visibility = View.GONE
                }
                binding.footerLayout.visibility = View.GONE
            }
        }

        binding.root.invalidate()
        // dateText is the search button; needsUpdate decides whether it shows, so SEARCH and
        // TRY_AGAIN leave it hidden.
        binding.dateText.visibility = if (needsUpdate) View.VISIBLE else View.GONE
    }

    private fun updateStandbyVisibility() {
        binding.dividerView.visibility = if (isPhoneCallStandby()) View.GONE else View.VISIBLE
    }

    override fun showDateText(viewData: OrderTableData) {
        // The summary text is the date, one space, then the time; setViewData and onViewCreated
        // build it the same way.
        binding.tertiaryText.text = viewData.displayDate(requireContext()) + " " + viewData.getDisplayTime()
    }

    override fun onViewDataChanged(viewData: OrderTableData) = updateStandbyVisibility()

    /**
     * The two try-again buttons are disabled before the search starts, and showNoResults enables
     * them again.
     */
    override fun onDateSelected(viewData: OrderTableData) {
        listener?.trackOrderTableStep("suggestions", "date", source, bizId, null)
        setViewData(viewData, false)
        binding.primaryText.isEnabled = false
        binding.detailText.isEnabled = false
        searchOrderTable()
    }

    override fun setViewData(viewData: OrderTableData, logChange: Boolean) {
        // The date is tracked only when logChange is true; onDateSelected passes false and tracks
        // its own step instead.
        binding.tertiaryText.text = viewData.displayDate(requireContext()) + " " + viewData.getDisplayTime()
        binding.root.invalidate()

        if (logChange) {
            listener?.trackOrderTableStep("date", viewData.displayDate(requireContext()), source, bizId, null)
        }
    }

    override fun onKeyboardOpened() {
        binding.secondaryText.visibility = View.GONE
    }

    override fun onKeyboardClosed() {
        binding.secondaryText.visibility = View.VISIBLE
    }

    /**
     * It builds a tracking label from the reservation info, then ", " and the fallback dates when
     * a fallback is given. ", open_hours" is added only when open hours are given and there is no
     * fallback or its dates are empty. For example, no fallback plus open hours gives "<info>,
     * open_hours".
     */
    fun showNoResults(
        isSearchError: Boolean,
        fallback: ProviderFallback? = null,
        openHours: BizOpenHours? = null
    ) {
        listener?.trackOrderTableStep(
            "no_results",
            buildString {
                append(viewData.reservationInfo())
                if (fallback != null) append(", ").append(fallback.fallbackDates())
                if (openHours != null && (fallback == null || fallback.fallbackDates().isEmpty())) {
                    append(", ").append("open_hours")
                }
            },
            source,
            bizId,
            if (isSearchError) "search error" else null
        )

        // The options view shows the fallback content, then TRY_AGAIN is shown without the search
        // button and with the confirm-call variant only when canUseFallbackCall allows it.
        dialogView.showFallback(isSearchError, fallback, openHours)
        showSection(
            section = DialogSection.TRY_AGAIN,
            needsUpdate = false,
            closeOption = fallback != null || openHours != null,
            fromFallbackCall = canUseFallbackCall(fallback)
        )

        // This re-enables the three summary views that searchOrderTable disabled while the search
        // ran, and the two try-again buttons that onDateSelected disabled.
        binding.valueText.isClickable = true
        binding.priceText.isClickable = true
        binding.tertiaryText.isClickable = true
        binding.primaryText.isEnabled = true
        binding.detailText.isEnabled = true
    }

    /**
     * Picking a diners count moves straight on to the date and time panel.
     */
    override fun onDinersSelected(viewData: OrderTableData, dinerStr: String) {
        binding.valueText.text = dinerStr
        showSection(DialogSection.DATETIME, needsUpdate = true)
        listener?.trackOrderTableStep("diners", dinerStr, source, bizId, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window animation is set here, where the dialog's window already exists.
        dialog?.window?.attributes?.windowAnimations = R.style.OrderTableDialog_AnimationFullscreen
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background, so the layout's own views
        // form the whole visible dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Keyboard events are observed on the target fragment's root view, if it has one. The
        // target must implement IOrderTableListener; otherwise, including when there is no target,
        // this throws IllegalArgumentException.
        targetFragment?.view?.rootView?.let { KeyboardUtils.observeKeyboard(it, listOf(this)) }
        val target = targetFragment
        if (target is IOrderTableListener) {
            listener = target
        } else {
            throw IllegalArgumentException("parent fragment should implement IOrderTableListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.order_table_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = MainContentBinding2.bind(view)

        // The key strings here match the companion constants, so renaming a constant needs the
        // same change to these literals.
        val existingViewData = arguments?.getParcelable<OrderTableData>(ORDER_TABLE_DATA_KEY)
        bizId = arguments?.getString("odperbizkey")
        bizName = arguments?.getString("odperbiznamekey")
        // The default of "" covers a missing key and ?: "" covers a stored null, so source is
        // never null.
        source = arguments?.getString("source", "") ?: ""
        binding.dateText.text = arguments?.getString("searchBtnText", "") ?: ""

        // A missing entrance reads as null and falls to the else branch below.
        val entranceSection = arguments?.getSerializable(ORDER_TABLE_DIALOG_ENTRANCE_KEY) as DialogSection?
        viewData = existingViewData ?: createDefaultViewData()
        // dialogView must exist before showSection or searchOrderTable run, since both call into
        // it.
        dialogView = OrderTableOptionsView(requireContext(), viewData, binding.frameContainer, this)

        binding.valueText.text = viewData.displayDinersCount(requireContext())
        binding.valueText.setOnClickListener { onDinersClick(it) }
        binding.tertiaryText.text = viewData.displayDate(requireContext()) + " " + viewData.getDisplayTime()
        binding.tertiaryText.setOnClickListener { onDateTimeClick(it) }
        binding.priceText.setOnClickListener { onFiltersClick(it) }
        binding.dateText.setOnClickListener { onSearchClick(it) }
        binding.primaryText.setOnClickListener { onRefreshClick(it) }
        binding.detailText.setOnClickListener { onUpdateDetailsClick(it) }
        binding.statusText.setOnClickListener { onConfirmClick(it) }

        // The subheader includes bizName when given, otherwise it uses the default string.
        bizName?.let {
            binding.countText.text = String.format(resources.getString(R.string.ordertable_sub_header), it)
        } ?: run {
            binding.countText.text = requireContext().getString(R.string.ordertable_sub_header_default)
        }

        // TRY_AGAIN or no entrance calls neither showSection nor searchOrderTable, so the layout
        // keeps its inflated state; SEARCH starts a search at once.
        when (entranceSection) {
            DialogSection.DINERS -> showSection(DialogSection.DINERS, needsUpdate = true)
            DialogSection.DATETIME -> showSection(DialogSection.DATETIME, needsUpdate = true)
            DialogSection.FILTERS -> showSection(DialogSection.FILTERS, needsUpdate = true)
            DialogSection.SEARCH -> searchOrderTable()
            else -> {}
        }

        // setOnClickListener marks the view clickable even with null, so taps on the header are
        // consumed there; a tap on contentLayout dismisses the dialog.
        binding.headerLayout.setOnClickListener(null)
        binding.contentLayout.setOnClickListener(::onCancelClick)
    }

    companion object {
        const val ORDER_TABLE_DATA_KEY = "odkey"
        const val ORDER_TABLE_DIALOG_ENTRANCE_KEY = "oddialogkey"
        const val ORDER_TABLE_BIZ_ID_KEY = "odperbizkey"
        const val ORDER_TABLE_BIZ_NAME_KEY = "odperbiznamekey"
        const val ORDER_TABLE_SOURCE_KEY = "source"
        const val SEARCH_BTN_TEXT_KEY = "searchBtnText"
        /**
         * Used only as the time of the default data from createDefaultViewData.
         */
        const val DEFAULT_TIME = "20:00"

        /**
         * viewData is stored only when non-null, so a null makes onViewCreated use the default
         * data; the entrance is always stored, and bizId, bizName and source may be stored as
         * null.
         */
        fun newInstance(
            viewData: OrderTableData?,
            bizId: String?,
            bizName: String?,
            source: String?,
            searchBtnText: String,
            entrance: DialogSection
        ): OrderTableDialog {
            return OrderTableDialog().apply {
                arguments = Bundle().apply {
                    viewData?.let { putParcelable(ORDER_TABLE_DATA_KEY, it) }
                    putSerializable(ORDER_TABLE_DIALOG_ENTRANCE_KEY, entrance)
                    putString(ORDER_TABLE_BIZ_ID_KEY, bizId)
                    putString(ORDER_TABLE_BIZ_NAME_KEY, bizName)
                    putString(ORDER_TABLE_SOURCE_KEY, source)
                    putString(SEARCH_BTN_TEXT_KEY, searchBtnText)
                }
            }
        }
    }
}
