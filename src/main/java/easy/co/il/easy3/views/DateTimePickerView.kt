/*
 * Builds a combined date and time picker from a data-bound layout and keeps three views in step: a
 * calendar view, a swipeable strip of day labels and a 24-hour time picker. Picking a day on the
 * calendar or swiping the strip moves the other view and reports the day to the
 * DateTimePickerListener as a "yyyy-MM-dd" string. It also recomputes the earliest allowed time
 * for that day. Time changes go to the same listener, including ones forced when today's floor
 * moves the hour. A private status tracks which panel is shown; show steps through it and
 * resetStatus returns it to the start.
 */
package easy.co.il.easy3.views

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
import easy.co.il.easy3.R
import easy.co.il.easy3.databinding.DateTimePickerBinding
import app.ui.AppTools
import easy.co.il.easy3.utils.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class DateTimePickerView(context: Context,
                         defaultDateTime: Calendar,
                         viewContainer: ViewGroup,
                         listener: DateTimePickerListener) {

    val context: Context = context
    val binding: DateTimePickerBinding
    val listener: DateTimePickerListener = listener

    /**
     * Only records which panel is up. show reads it to choose the next panel, and the switch
     * methods set it after their fades.
     */
    private var status: Status
    /**
     * One entry per selectable day, built once in initDisplayDates and read by the strip's adapter
     * through the same list.
     */
    private val displayDates: ArrayList<DisplayDate>

    init{

        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.date_time_picker, viewContainer, false)

        status = Status.INVISIBLE
        displayDates = ArrayList()
        binding.datePicker.setOnDateChangeListener(object : CalendarView.OnDateChangeListener {
            override fun onSelectedDayChange(
                calendarView: CalendarView,
                year: Int,
                month: Int,
                dayOfMonth: Int
            ) {
                // The selection is turned into the shared "yyyy-MM-dd" key. If this moves the
                // strip, its page callback runs and reports the same day with false before this
                // code reports it with true.
                val cal = Calendar.getInstance()
                cal.set(year, month, dayOfMonth)
                val format = SimpleDateFormat("yyyy-MM-dd")
                val s: String = format.format(cal.time)
                setCurrentDateSwitcher(s)
                listener.onDateChanged(s, true)
                // Runs after the date report so the time floor matches the new day before the time
                // panel appears.
                setMinTime(cal)
                switchToTimePicker()
            }

        })
        // The calendar allows from now until the same moment two months later, and the default
        // date is applied only after both bounds are set.
        val date = Date()
        binding.datePicker.setMinDate(date.time)
        date.setMonth(date.month + 2)
        binding.datePicker.setMaxDate(date.time)
        binding.datePicker.setDate(defaultDateTime.time.time)
        // The strip length is the whole days between the bounds plus one, so a 61-day span yields
        // 62 entries.
        val rangeMillis = binding.datePicker.maxDate - binding.datePicker.minDate
        initDisplayDates(TimeUnit.MILLISECONDS.toDays(rangeMillis).toInt() + 1, defaultDateTime)

        binding.timePicker.setIs24HourView(true)
        // Runs after the strip exists and sets the time floor for the default day.
        setCurrentDateTime(defaultDateTime)
        binding.timePicker.setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
            override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
                listener.onTimeChanged(hourOfDay, minute)
            }
        })
        binding.switchToTimeTxt.setOnClickListener {
            switchToTimePicker()
        }
    }

    // Re-sets the current hour so the picker redraws with its current limits
    private fun refreshTimePicker() {
        val currentHour: Int = binding.timePicker.currentHour
        binding.timePicker.setCurrentHour(currentHour - 1)
        binding.timePicker.setCurrentHour(currentHour)
    }

    private fun initDisplayDates(numOfDays: Int, currentCal: Calendar) {
        // Starts from the current day rather than from currentCal, so entry 0 is today, matching
        // the calendar's lower bound.
        val cal = Calendar.getInstance()
        for (i in 0 until numOfDays) {
            val displayDate = TimeUtils.getDateByPattern(cal, "dd/MM", context)
            val format = SimpleDateFormat("yyyy-MM-dd")
            val s = format.format(cal.time)
            displayDates.add(DisplayDate(s,displayDate))
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        binding.dateSwitcher.adapter = DateSwitcherAdapter(displayDates, object : DateSwitcherAdapter.Listener{
            override fun onDateClicked() {
                switchToDatePicker()
            }

        })
        // Swiping to a page makes it the selected day. The calendar follows, the listener gets
        // false as its second argument, and the time floor is recomputed.
        binding.dateSwitcher.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val dateCalendar = TimeUtils.getDateCalendar(displayDates[position].date, 1, 1)
                binding.datePicker.setDate(dateCalendar.time.time)
                listener.onDateChanged(displayDates[position].date, false)
                setMinTime(dateCalendar)
            }
        })

        // Page order follows the locale's reading direction, while the arrows below still step by
        // list index.
        binding.dateSwitcher.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE)
        binding.endArrow.setOnClickListener {
            val i = binding.dateSwitcher.currentItem + 1
            // The bounds check keeps the index inside the list, so tapping at the last day does
            // nothing; the start arrow does the same at index 0.
            if (i < displayDates.size) {
                binding.dateSwitcher.setCurrentItem(i, true)
            }
        }

        binding.startArrow.setOnClickListener {
            val i = binding.dateSwitcher.currentItem - 1
            if (i >= 0) {
                binding.dateSwitcher.setCurrentItem(i, true)
            }
        }

        binding.switchToDateTxt.setOnClickListener {
            switchToDatePicker()
        }

        // This runs after the page callback is registered, so if it changes the page the listener
        // is notified and the time floor is set. A default day outside the list leaves the strip
        // unchanged.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = format.format(currentCal.time)
        setCurrentDateSwitcher(currentDate)
    }

    /**
     * Linear search by the "yyyy-MM-dd" key, jumping without animation. A date not in the list
     * leaves the strip where it is.
     */
    private fun setCurrentDateSwitcher(date: String) {
        for(i in 0 until displayDates.size){
            if(displayDates[i].date == date){
                binding.dateSwitcher.setCurrentItem(i, false)
                break
            }
        }
    }

    /**
     * Moves the calendar and the strip to the day of dateTime. If the strip moves, its page
     * callback runs just as it does for a swipe.
     */
    fun updateDate(dateTime: Calendar){
        binding.datePicker.date = dateTime.timeInMillis
        val format = SimpleDateFormat("yyyy-MM-dd")
        val date = format.format(dateTime.time)
        setCurrentDateSwitcher(date)
    }

    private fun setCurrentDateTime(dateTime: Calendar) {
        // From API 23 the hour and minute properties are used, and older versions use currentHour
        // and currentMinute. In both branches the minute is set before the hour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.timePicker.minute = dateTime[Calendar.MINUTE]
            binding.timePicker.hour = dateTime[Calendar.HOUR_OF_DAY]
        } else {
            binding.timePicker.currentMinute = dateTime[Calendar.MINUTE]
            binding.timePicker.currentHour = dateTime[Calendar.HOUR_OF_DAY]
        }
        // Applied after the fields, so on today a time at or before the current hour is pushed
        // forward by setMinTime.
        setMinTime(dateTime)
    }

    fun getView(): View{
        return binding.root
    }

    private fun setMinTime(defaultDateTime: Calendar) {
        // Only today gets a floor taken from the clock. Any other day sets minHour to -1 and
        // minMinute to 0.
        if (DateUtils.isToday(defaultDateTime.timeInMillis)) {
            val date = Date()
            binding.timePicker.minHour = date.hours
            binding.timePicker.minMinute = date.minutes
            // Moves a passed or current hour forward by one, at most 23, and keeps the minute, so
            // 14:10 at 14:40 becomes 15:10; the listener is told because this was not a user change.
            if(binding.timePicker.currentHour <= date.hours) {
                binding.timePicker.currentHour = minOf(date.hours + 1, 23)
                listener.onTimeChanged(binding.timePicker.currentHour, binding.timePicker.currentMinute)
            }
        } else {
            binding.timePicker.minHour = -1
            binding.timePicker.minMinute = 0

        }
        refreshTimePicker()
    }

    /**
     * Loads dateTime into the time picker first, then switches panels without a fade. From
     * INVISIBLE or DATE it shows the time panel, and from TIME it shows the date panel, so two
     * calls starting from INVISIBLE end on the date panel.
     */
    fun show(dateTime: Calendar) {
        setCurrentDateTime(dateTime)

        when (status) {
            Status.INVISIBLE -> {
                binding.datePickerContainer.visibility = View.GONE
                binding.timePickerContainer.visibility = View.VISIBLE
                status = Status.TIME
            }
            Status.TIME -> {
                binding.datePickerContainer.visibility = View.VISIBLE
                binding.timePickerContainer.visibility = View.GONE
                status = Status.DATE
            }
            Status.DATE -> {
                binding.datePickerContainer.visibility = View.GONE
                binding.timePickerContainer.visibility = View.VISIBLE
                status = Status.TIME
            }
        }
    }

    /**
     * After this, the next show call opens the time panel, whatever panel was visible last.
     */
    fun resetStatus() {
        status = Status.INVISIBLE
    }

    /**
     * Unlike show, these fade the panels through AppTools. The redraw leaves the picker's hour as
     * it was.
     */
    private fun switchToTimePicker() {
        AppTools.fadeOut(binding.datePickerContainer, context)
        AppTools.fadeIn(binding.timePickerContainer, context)
        status = Status.TIME
        refreshTimePicker()
    }

    private fun switchToDatePicker() {
        AppTools.fadeOut(binding.timePickerContainer, context)
        AppTools.fadeIn(binding.datePickerContainer, context)
        status = Status.DATE
    }

    /**
     * Each page shows one entry of the shared list, and the item count is that list's size.
     */
    class DateSwitcherAdapter(private val displayDates: ArrayList<DisplayDate>, private val listener: Listener) : RecyclerView.Adapter<DateSwitcherAdapter.DateViewHolder>() {

        class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val dateTextView: TextView = itemView.findViewById(R.id.dateSwitcher)


        }

        interface Listener{
            fun onDateClicked()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            val textViewItemView: View = layoutInflater.inflate(
                R.layout.date_switcher_textview,
                parent, false
            )

            return DateViewHolder(textViewItemView)
        }

        /**
         * Tapping any label opens the date panel. The click listener is set again on every bind,
         * so a recycled view holds only the latest one.
         */
        override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
            holder.dateTextView.text = displayDates[position].displayDate
            holder.dateTextView.setOnClickListener {
                listener.onDateClicked()
            }
        }

        override fun getItemCount(): Int {
            return displayDates.size
        }
    }

    private enum class Status{
        INVISIBLE, TIME, DATE
    }

    /**
     * date is the "yyyy-MM-dd" key used for matching and reporting. displayDate is the "dd/MM"
     * label from TimeUtils shown on the strip.
     */
    data class DisplayDate(val date: String, val displayDate: String)

 }
