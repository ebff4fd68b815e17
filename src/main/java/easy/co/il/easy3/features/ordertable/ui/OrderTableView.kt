/*
 * Builds the content panels of a table-ordering dialog and swaps them inside one host FrameLayout:
 * a diner-count button grid, two filter checkboxes, a date/time picker, a searching panel and a
 * try-again panel. Every panel is created once, when the object is constructed. User input on any
 * panel is written straight into the shared OrderTableData before the matching
 * IOrderTableViewListener callback receives it. setDialogContent shows one panel at a time.
 * setTryAgainSubTitle fills the try-again panel with an error, suggested dates or opening hours,
 * and tapping a suggested date moves the picker and starts a new search.
 */
package easy.co.il.easy3.features.ordertable.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import easy.co.il.easy3.R
import ordertable.ui.OrderTableDialog
import easy.co.il.easy3.adapters.CheckboxAdapter
import easy.co.il.easy3.adapters.CheckboxAdapterListener
import easy.co.il.easy3.screens.belrodor.model.BizOpenHours
import easy.co.il.easy3.databinding.OrderTableOpenHourBinding
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.displayDate
import easy.co.il.easy3.features.ordertable.model.getDisplayTime
import easy.co.il.easy3.features.ordertable.model.ProviderFallback
import easy.co.il.easy3.features.ordertable.model.ProviderFallbackDate
import app.ui.AppTools
import easy.co.il.easy3.utils.TimeUtils
import easy.co.il.easy3.views.Bubble
import easy.co.il.easy3.views.DateTimePickerListener
import easy.co.il.easy3.views.DateTimePickerView

import java.text.SimpleDateFormat
import java.util.Calendar

class OrderTableView(val context: Context,
                     val viewData: OrderTableData,
                     val dialogContent: FrameLayout,
                     val listener: IOrderTableViewListener) {

    /**
     * Initializers run in declaration order while the object is built. createFiltersView therefore
     * calls listener.onFilterChosen once before the constructor returns, and the picker starts at
     * the date and time already held in viewData.
     */
    private var dinersView: View = createDinersView()
    private var pickerView: DateTimePickerView = createDateTimeView(getCurrentCalender())
    private var filterView: View = createFiltersView()
    private var searchingView: View = LayoutInflater.from(context).inflate(R.layout.order_table_searching, dialogContent, false)
    private var tryAgainView: View = LayoutInflater.from(context).inflate(R.layout.order_table_try_again, dialogContent, false)

    private fun getCurrentCalender(): Calendar {
        // The display time must be "hour:minute", for example "19:30", which splits to ["19",
        // "30"] and gives minute 30 and hour 19. A string without a colon makes timeParts[1]
        // throw, and a non-numeric part makes parseInt throw NumberFormatException.
        val timeParts = viewData.getDisplayTime().split(Regex(":"))
        // Minute is passed before hour, so timeParts[1] comes first.
        return TimeUtils.getDateCalendar(viewData.date, Integer.parseInt(timeParts[1]), Integer.parseInt(timeParts[0]))
    }

    // Diners
    private fun createDinersView(): View {
        val layout = LayoutInflater.from(context).inflate(R.layout.bizlist_order_table_diners, dialogContent, false) as FlexboxLayout
        // Each entry of the string array becomes one button, in array order.
        context.resources.getStringArray(R.array.order_table_diners).forEachIndexed { index, dinerStr ->
            LayoutInflater.from(context).inflate(R.layout.bizlist_order_table_diners_btn, dialogContent, false)?.let { v ->
                v.findViewById<TextView>(R.id.diner_btn)?.let {
                    it.text = dinerStr
                    it.setOnClickListener {
                        // The count is the entry's position plus one, so the array must list
                        // counts from 1 upward; tapping the third entry sets dinersCount to 3.
                        viewData.dinersCount = index+1
                        listener.onDinersChosen(viewData, dinerStr)
                    }
                }
                layout.addView(v)
            }
        }
        return layout
    }

    // Filters
    private fun createFiltersView(): View {
        val filterLayout = LayoutInflater.from(context).inflate(R.layout.bizlist_order_table_filters, dialogContent, false)
        val filterList = filterLayout.findViewById<RecyclerView>(R.id.filterList)     // list of filters
        val filters = context.resources.getStringArray(R.array.order_table_filters)

        val checkboxAdapter = CheckboxAdapter(filters, BooleanArray(filters.size).apply {
            // The filter array needs at least two entries. Index 0 mirrors isPhoneCall and index 1
            // mirrors isStandby when the checkboxes are first drawn.
            this[0] = viewData.filters.isPhoneCall  // allow phone call
            this[1] = viewData.filters.isStandby
        }, object : CheckboxAdapterListener {
            override fun onItemChecked(isChecked: Boolean, position: Int) {
                // Any position other than 0 is treated as the standby filter.
                if (position == 0) viewData.filters.isPhoneCall = isChecked
                else viewData.filters.isStandby = isChecked
                listener.onFilterChosen(viewData)
            }
        })
        // Reports the starting filter state once, before the user has touched anything.
        listener.onFilterChosen(viewData)
        filterList.layoutManager = LinearLayoutManager(context)
        filterList.adapter = checkboxAdapter
        return filterLayout
    }

    fun showDateTimeView() {
        pickerView.show(getCurrentCalender())
    }

    private fun areAllFiltersChosen(): Boolean {
        return viewData.filters.isPhoneCall && viewData.filters.isStandby
    }

    // Date Time Picker
    private fun createDateTimeView(defaultDateTime: Calendar): DateTimePickerView {
        // The picker's callbacks copy the chosen date and time into viewData and then forward the
        // updated data to the listener.
        return DateTimePickerView(context, defaultDateTime, dialogContent, object : DateTimePickerListener {

            override fun onDateChanged(date: String, sendMixpanel: Boolean) {
                viewData.date = date
                listener.onDateChosen(viewData, sendMixpanel)
            }

            override fun onTimeChanged(hourOfDay: Int, minute: Int) {
                // Stores the picked time in viewData as a formatted string before notifying the
                // listener.
                viewData.time = TimeUtils.getFormattedTime(hourOfDay, minute)
                listener.onTimeChanged(viewData)
            }

            override fun closeTimeDatePicker() {
                listener.onDateTimeClosed(viewData)
            }
        })
    }

    fun setDialogContent(option: OrderTableDialog.DialogSection) {
        dialogContent.removeAllViews()
        // This starting value never survives, because every branch of the exhaustive when assigns
        // its own panel; that is also why the later !! cannot fail.
        var contentView: View? = dinersView
        when (option) {
            OrderTableDialog.DialogSection.DINERS -> {
                contentView = dinersView
                // Every section except DATETIME resets the picker, so leaving the picker clears
                // its state while showing it keeps that state.
                pickerView.resetStatus()
            }
            OrderTableDialog.DialogSection.FILTERS -> {
                contentView = filterView
                pickerView.resetStatus()
            }
            OrderTableDialog.DialogSection.DATETIME -> {
                contentView = pickerView.binding.root
            }
            OrderTableDialog.DialogSection.SEARCH -> {
                contentView = searchingView
                pickerView.resetStatus()
            }
            OrderTableDialog.DialogSection.TRY_AGAIN -> {
                contentView = tryAgainView
                pickerView.resetStatus()
            }
        }

        dialogContent.addView(contentView)
        // Hidden first so AppTools.fadeIn reveals it from a hidden state.
        contentView!!.visibility = View.GONE
        AppTools.fadeIn(contentView, context)
    }

    /**
     * Checks in priority order: an error first, then suggested fallback dates, then closed-now
     * with opening hours, and the generic retry message last.
     */
    fun setTryAgainSubTitle(isError: Boolean, fallback: ProviderFallback?, openHours: BizOpenHours?) {
        val snipTxt = tryAgainView.findViewById<Bubble>(R.id.snippet_txt)
        val openHoursLayout = tryAgainView.findViewById<LinearLayout>(R.id.openHoursLayout)
        val datesLayout = tryAgainView.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.datesLayout)
        val title = tryAgainView.findViewById<TextView>(R.id.title)
        val error = tryAgainView.findViewById<View>(R.id.image)
        // Hides every optional part first, so content left over from an earlier call does not stay
        // visible.
        datesLayout.visibility = View.GONE
        title.visibility = View.GONE
        openHoursLayout.visibility = View.GONE
        error.visibility = View.GONE
        if (isError) {
            snipTxt.setText(R.string.order_table_try_again_error)
            error.visibility = View.VISIBLE
            return
        } else if (fallback != null) {
            val fdates = fallback.dates
            if (fdates != null) {
                title.visibility = View.VISIBLE
                title.text = context.getString(R.string.no_availability)
                snipTxt.setText(R.string.other_options)
                val datesView = createDatesView(datesLayout, fdates)
                // createDatesView always returns the layout. Any non-null dates list therefore
                // ends here, even an empty one, and the open-hours branch runs only when dates is
                // null.
                if (datesView != null) return
            }

            // Only an explicit false takes this path; null or true falls through to the generic
            // message.
            if (fallback.isopennow == false) {
                snipTxt.setText(R.string.uavailable_check_open_hours)
                title.text = context.getString(R.string.out_of_order)
                openHours?.let {
                    addOpenHoursView(openHoursLayout, it)
                    openHoursLayout.isSelected = true
                    title.visibility = View.VISIBLE
                } ?: run {
                    error.visibility = View.VISIBLE
                }
            } else {
                snipTxt.setText(R.string.order_table_try_again_msg)
                error.visibility = View.VISIBLE
            }
            return
        }

        snipTxt.setText(R.string.order_table_try_again_msg)
        error.visibility = View.VISIBLE
    }

    private fun createDatesView(layout: FlexboxLayout, dates: List<ProviderFallbackDate>): View? {
        // Clears the buttons from any earlier call, so repeated results do not stack up.
        layout.removeAllViews()
        layout.visibility = View.VISIBLE
        dates.forEach { fallbackable ->
            LayoutInflater.from(context).inflate(R.layout.order_table_suggestion_date, layout, false)?.let { v ->
                v.findViewById<TextView>(R.id.suggestion_btn)?.let {
                    it.text = fallbackable.displayDate(context)
                    it.setOnClickListener {
                        // viewData keeps the raw date string. The same string is then parsed as
                        // yyyy-MM-dd only to move the picker, and parse throws if the string has
                        // another format.
                        viewData.date = fallbackable.date
                        val date = SimpleDateFormat("yyyy-MM-dd").parse(fallbackable.date)!!
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        pickerView.updateDate(calendar)
                        // The search starts only after viewData and the picker both show the
                        // suggested date.
                        listener.onSuggestionSearch(viewData)
                    }
                }
                layout.addView(v)
            }
        }

        layout.invalidate()
        return layout
    }

    private fun addOpenHoursView(openHoursLayout: LinearLayout, openHours: BizOpenHours) {
        openHoursLayout.removeAllViews()
        openHoursLayout.visibility = View.VISIBLE
        for (openHour in openHours.openHoursDetails) {
            // Inflating with a null parent means the row's root layout parameters from XML are not
            // applied; the row takes openHoursLayout's default parameters when added.
            val binding = OrderTableOpenHourBinding.bind(View.inflate(context, R.layout.order_table_open_hour, null))
            binding.openHourDay.text = openHour.day

            var hoursTxt = ""
            for (hours in openHour.hours) {
                // Every time range is followed by six spaces, the last one included;
                // ["09:00-13:00", "16:00-20:00"] gives "09:00-13:00      16:00-20:00      ".
                hoursTxt += hours + "      "
            }
            binding.openHours.text = hoursTxt
            // The hours of closed days are drawn in red; all other days use the mono black color.
            if (openHour.isClosed) {
                binding.openHours.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
            } else {
                binding.openHours.setTextColor(ContextCompat.getColor(context, R.color.mono_black))
            }

            openHoursLayout.addView(binding.root)
        }
    }
}
