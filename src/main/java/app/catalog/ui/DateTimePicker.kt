/*
 * Shows a date and time chooser inside the given container, with a swipeable strip of days, a
 * calendar and a 24-hour time picker. The days offered run from today to the calendar's upper
 * limit two months ahead. Each day is keyed by a yyyy-MM-dd string that ties the strip, the
 * calendar and the listener together. Day changes reach the SelectionListener through
 * onItemChecked, and time changes reach it through onItemMoved. Whenever the day changes, the
 * picker's minimum time is recomputed, and for today it is set 15 minutes from now. The mode field
 * tracks which panel is showing, and toggleView flips between the panels.
 */
package app.catalog.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.AppTools
import app.ui.DateHelper
import app.ui.binding.CalendarPanelBaseBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import easy.co.il.easy3.R

/**
 * The binding is inflated with viewContainer only as its layout parent and is not attached, so the
 * caller must add getRootView() to its layout.
 */
class DateTimePicker(private val context: Context, defaultDateTime : Calendar, viewContainer : ViewGroup, val listener : SelectionListener) {

    private enum class PickerMode {
        INVISIBLE, TIME, DATE
    }

    /**
     * Starts as INVISIBLE and is updated by the panel switches. reset() puts it back to INVISIBLE
     * but changes no view visibility.
     */
    private var mode : PickerMode = PickerMode.INVISIBLE
    val binding : CalendarPanelBaseBinding
    /**
     * Filled once by setupDays and shared with the adapter, so list order matches pager positions.
     */
    private val displayDates = ArrayList<DisplayDate>()

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.calendar_panel_base, viewContainer, false)
        binding.calendarView.setOnDateChangeListener { calendarView: CalendarView, year: Int, month: Int, dayOfMonth: Int -> onDateChanged(calendarView, year, month, dayOfMonth)}
        // The calendar allows dates from now up to the same moment two months later. The Date is
        // changed in place between the two reads.
        val today = Date()
        binding.calendarView.minDate = today.time
        today.month = today.month + 2
        binding.calendarView.maxDate = today.time

        binding.calendarView.date = defaultDateTime.time.time

        // The number of pager days is the whole days between the limits plus one for today.
        // Starting on 10 January in a non-leap year, the maximum is 10 March, 59 days apart, which
        // gives 60 entries.
        val daysToMaxMillis = binding.calendarView.getMaxDate() - binding.calendarView.getMinDate()
        val daysBetweenMillis = TimeUnit.MILLISECONDS.toDays(daysToMaxMillis)
        setupDays(daysBetweenMillis.toInt() + 1, defaultDateTime)

        // The time is set before the time listener is attached, so the initial value reaches the
        // listener only through updateMinimumTime.
        binding.timePicker.setIs24HourView(true)
        setTime(defaultDateTime)
        binding.timePicker.setOnTimeChangedListener{ timePicker: TimePicker, hour: Int, minute: Int -> onTimeChanged(timePicker, hour, minute)}

        binding.timeButton.setOnClickListener { v: View -> onTimeButtonClicked(v) }
    }

    private fun showTimeView() {
        AppTools.fadeOut(binding.dateLayout, context)
        AppTools.fadeIn(binding.timeLayout, context)

        mode = PickerMode.TIME

        refreshHour()
    }

    private fun onDateChanged(v : CalendarView, year : Int, month : Int, dayOfMonth: Int) {
        val selectedDate = Calendar.getInstance()
        selectedDate.set(year, month, dayOfMonth)
        // Uses the same yyyy-MM-dd key as the displayDates entries, so selectDate can find the
        // matching pager page.
        val dayString = SimpleDateFormat("yyyy-MM-dd").format(selectedDate.time)
        // If the page changes here, onPageSelected first reports this same day with false, and the
        // next line then reports it with true.
        selectDate(dayString)
        listener.onItemChecked(dayString, true)

        updateMinimumTime(selectedDate)

        // Picking a calendar day moves straight on to the time panel.
        showTimeView()
    }

    private fun onTimeChanged(view : TimePicker, hour: Int, minute : Int) {
        listener.onItemMoved(hour, minute)
    }

    private fun onTimeButtonClicked(v : View) {
        showTimeView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDays(daysCount : Int, startDate : Calendar) {
        // The strip always starts at the current day, not at startDate; startDate only chooses the
        // page selected at the end.
        val c : Calendar = Calendar.getInstance()

        for (i in 0 until daysCount) {
            val displayDate = DateHelper.formatCalendar(c, "dd/MM", context)
            val queryDate = SimpleDateFormat("yyyy-MM-dd").format(c.time)

            val dd = DisplayDate(queryDate, displayDate)
            displayDates.add(dd)

            c.add(Calendar.DATE, 1);
        }

        binding.datePager.adapter = DateListAdapter(displayDates, object : DateListAdapter.DayClickListener {
            override fun onDayClick() {
                showDateView()
            }
        })
        // Any page change, whether from a swipe or from setCurrentItem, syncs the calendar,
        // reports the day with false (calendar taps report true) and recomputes the time minimum.
        binding.datePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val selectedDate = DateHelper.toCalendar(displayDates[position].date, 1, 1)
                binding.calendarView.date = selectedDate.time.time
                listener.onItemChecked(displayDates[position].date, false)
                updateMinimumTime(selectedDate)
            }
        })
        binding.datePager.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        binding.nextDayButton.setOnClickListener { v: View -> onNextDayClicked(v) }
        binding.previousDayButton.setOnClickListener { v: View -> onPreviousDayClicked(v) }
        binding.dateButton.setOnClickListener { v: View -> onDateButtonClicked(v) }

        // The callback is already registered, so this selection is reported like a swipe. If
        // startDate is outside the listed days, no page matches and the pager stays on its first
        // page.
        val firstDay = SimpleDateFormat("yyyy-MM-dd").format(startDate.time)
        selectDate(firstDay)
    }

    /**
     * Bounds checks keep the pager inside displayDates; at either end the tap does nothing, just
     * as in onPreviousDayClicked.
     */
    private fun onNextDayClicked(v : View) {
        val nextDayPosition = binding.datePager.currentItem + 1
        if (nextDayPosition < displayDates.size) {
            binding.datePager.setCurrentItem(nextDayPosition, true)
        }
    }

    private fun onPreviousDayClicked(v : View) {
        val previousDayPosition = binding.datePager.currentItem - 1
        if (previousDayPosition >= 0) {
            binding.datePager.setCurrentItem(previousDayPosition, true)
        }
    }

    private fun onDateButtonClicked(v : View) {
        showDateView()
    }

    /**
     * Writes a different hour and then the original one back, so the final value is unchanged but
     * the hour is actually set again rather than left as a no-op.
     */
    private fun refreshHour() {
        val currentHour : Int = binding.timePicker.currentHour

        binding.timePicker.currentHour = currentHour - 1
        binding.timePicker.currentHour = currentHour
    }

    /**
     * A linear search by key, where the first match wins and no match leaves the page as it is.
     * The jump is not animated.
     */
    private fun selectDate(dateString : String) {
        for (i in 0 until displayDates.size) {
            if (displayDates[i].date == dateString) {
                binding.datePager.setCurrentItem(i, false)
                break
            }
        }
    }

    /**
     * On SDK M and later, the hour and minute setters are used; older versions use currentHour and
     * currentMinute. In both branches the minute is set before the hour.
     */
    private fun setTime(dateTime : Calendar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.timePicker.minute = dateTime.get(Calendar.MINUTE)
            binding.timePicker.hour = dateTime.get(Calendar.HOUR_OF_DAY)
        } else {
            binding.timePicker.currentMinute = dateTime.get(Calendar.MINUTE)
            binding.timePicker.currentHour = dateTime.get(Calendar.HOUR_OF_DAY)
        }

        updateMinimumTime(dateTime)
    }

    private fun updateMinimumTime(selectedDate : Calendar) {
        if (DateUtils.isToday(selectedDate.timeInMillis)) {
            val now = Date()
            // The limit is 15 minutes from now. At 14:50 it is 15:05, which gives minHour 15 and
            // minMinute 5.
            val futureLimit = Date(now.time + 1000L * 60L * 15L)
            binding.timePicker.minHour = futureLimit.hours
            binding.timePicker.minMinute = futureLimit.minutes

            val currentHour = binding.timePicker.currentHour
            // An hour at or before the limit hour is pushed to the next hour, at most 23, and the minute is
            // kept. With a 15:05 limit, a chosen 15:30 becomes 16:30, and the listener is told.
            if (currentHour <= futureLimit.hours) {
                binding.timePicker.currentHour = minOf(futureLimit.hours + 1, 23)
                listener.onItemMoved(binding.timePicker.currentHour, binding.timePicker.currentMinute)
            }
        } else {
            // Other days overwrite today's bounds with these fixed values.
            binding.timePicker.minHour = -1
            binding.timePicker.minMinute = 0
        }
        // refreshHour runs in both branches, after the bounds are set.
        refreshHour()
    }

    /**
     * Mirrors showTimeView, but leaves the time picker untouched.
     */
    private fun showDateView() {
        AppTools.fadeOut(binding.timeLayout, context)
        AppTools.fadeIn(binding.dateLayout, context)

        mode = PickerMode.DATE
    }

    /**
     * Moves the calendar and the strip to the given day without changing the time picker. A
     * resulting page change still goes through onPageSelected.
     */
    fun setDateTime(dateTime : Calendar) {
        binding.calendarView.date = dateTime.timeInMillis
        val dayText = SimpleDateFormat("yyyy-MM-dd").format(dateTime.time)
        selectDate(dayText)
    }

    fun reset() {
        mode = PickerMode.INVISIBLE
    }

    /**
     * date is the yyyy-MM-dd key, and displayDate is the dd/MM label from DateHelper.
     */
    data class DisplayDate(val date : String, val displayDate : String)

    /**
     * Binds each day's label. A click on any day calls the single DayClickListener without a
     * position, and DateTimePicker answers by showing the calendar panel.
     */
    class DateListAdapter(private val days : ArrayList<DisplayDate>, private val clickListener: DayClickListener) : RecyclerView.Adapter<DateListAdapter.DateViewHolder>() {

        interface DayClickListener {
            fun onDayClick()
        }

        class DateViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
            val dateText: TextView

            init {
                dateText = itemView.findViewById<View>(R.id.dateText) as TextView
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            val rowItem: View = inflater.inflate(R.layout.selector_date_layout, parent, false)

            return DateViewHolder(rowItem)
        }

        override fun getItemCount(): Int {
            return days.size
        }

        override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
            bindDate(holder, position)
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun bindDate(holder: DateViewHolder, position: Int) {
            holder.dateText.text = days[position].displayDate

            holder.dateText.setOnClickListener { v: View -> onItemClicked(v) }
        }

        private fun onItemClicked(v : View) {
            clickListener.onDayClick()
        }
    }

    fun getRootView() : View {
        return binding.root
    }

    /**
     * Reapplies the given time and its minimum first, then swaps panels at once, without the fade
     * used by showTimeView and showDateView. INVISIBLE is treated like TIME, so the first call
     * shows the date panel.
     */
    fun toggleView(currentCalendar: Calendar) {
        setTime(currentCalendar)

        when (mode) {
            PickerMode.TIME, PickerMode.INVISIBLE -> {
                //Set the opposite view
                binding.dateLayout.visibility = View.VISIBLE
                binding.timeLayout.visibility = View.GONE
                mode = PickerMode.DATE
            }
            PickerMode.DATE -> {
                //Set the opposite view
                binding.dateLayout.visibility = View.GONE
                binding.timeLayout.visibility = View.VISIBLE
                mode = PickerMode.TIME
            }
        }
    }

    companion object {

    }
}
