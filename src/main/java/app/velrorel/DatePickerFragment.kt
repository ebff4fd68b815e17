/*
 * Lets the user choose a date range in two dialog steps and hands the result to a SearchListener
 * as a search string. A mode-0 instance offers today as the earliest choice and keeps the tapped
 * day in selectedDate. Its continue button dismisses it and shows a mode-1 instance, which gets
 * that start date as its date string and a copy of the arguments holding the base url. The mode-1
 * instance parses the start date into year, month and day and makes it the calendar's earliest
 * day. On continue it appends the start and end dates to the url and calls onSearch. The year,
 * month and day fields are shared by init, onCreateView and the calendar callback, with month
 * counted from 0.
 */
package app.velrorel

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CalendarView
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.bizlist2.SearchListener
import app.ui.AppLogger
import easy.co.il.easy3.R
import java.util.Calendar

class DatePickerFragment(context:Context?, mode:Int, dateStr:String?, listener:SearchListener?) : DialogFragment(),
    DatePickerDialog.OnDateSetListener {
    /**
     * The framework re-creates a shown picker with this after a rotation or a restore. That copy
     * has no listener, so onCreate closes it.
     */
    constructor() : this(null, 0, "", null)

    private var url: String? = null
    private val pickerMode: Int
    private val context: Context?
    private val dateListener: SearchListener?
    private val logTag = DatePickerFragment::class.java.simpleName

    /**
     * Calendar fields of the date being shown. Month is counted from 0, as in java.util.Calendar
     * and CalendarView, so every string form adds 1 back.
     */
    private var year = 0
    private var month = 0

    private var dateStr : String? = null
    private var day = 0
    /**
     * Date the continue button uses. In mode 1 it starts equal to the start date, so continuing
     * without tapping a day gives a range whose start and end are the same day.
     */
    private var selectedDate: String? = null


    init {
        this.context = context
        dateListener = listener
        pickerMode = mode
        this.dateStr = dateStr
        // an initial date arrives as year-month-day
        dateStr.let {
            if (!it.equals("",true)) {
                val parts: Array<String> = it!!.split("-".toRegex()).toTypedArray()
                year =  Integer.parseInt(parts[0])
                // Subtracting 1 turns the written month into Calendar's 0-based index: a month
                // part of 05 becomes 4.
                month = Integer.parseInt(parts[1])-1
                day = Integer.parseInt(parts[2])
                selectedDate = dateStr
            }
        }
    }

    /**
     * Expects a month already counted from 1. In mode 0 it prefixes START and opens a mode-1
     * instance with that prefixed string as its date string. In mode 1 it only prefixes END.
     * Either way the prefixed string is shown in a toast.
     */
    fun onDatePicked(year: Int, month: Int, day: Int) {
        selectedDate = "$year-$month-$day"
        if (pickerMode == 0) {
            selectedDate = "START: $selectedDate"
            DatePickerFragment(context, 1, selectedDate, dateListener).show(
                requireFragmentManager(),
                "DatePicker"
            )
        } else {
            selectedDate = "END: $selectedDate"
        }
        Toast.makeText(context!!.applicationContext, selectedDate, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_date_picker, container, false)
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }



        val dateHeader: TextView = view.findViewById(R.id.date_header)
        val arg = arguments
        if (arg != null) {
            url = arg.getString("url")
        }
        val calendar: CalendarView = view.findViewById(R.id.calendar)
        val cal = Calendar.getInstance()
        if (pickerMode == 0) {
            // picking from
            dateHeader.text = getString(R.string.from_date)
            year = cal[Calendar.YEAR]
            month = cal[Calendar.MONTH]
            day = cal[Calendar.DAY_OF_MONTH]
            // The earliest selectable instant is set 100 ms before the current time, which keeps
            // earlier days out of reach.
            calendar.minDate = cal.timeInMillis - 100
            val strMonth = "${month + 1}"
            val strDay = "$day"
            // The default start is today, zero-padded: month index 2 and day 7 give -03-07 after
            // the year.
            selectedDate =
                "$year-" + (if (month + 1 <= 9) "0" else "") + strMonth + "-" + (if (day <= 9) "0" else "") + strDay
        } else {
            dateHeader.text = "תאריך סיום"
            // Moves cal from now to the start date. The year only moves forward, so a start year
            // before the current one leaves the year unchanged. Month and day are then shifted by
            // their differences: current month index 2 and start month 4 add 2 months.
            var diffYear = year - cal[Calendar.YEAR]
            if (diffYear < 0) diffYear = 0
            cal.add(Calendar.YEAR, diffYear)
            cal.add(Calendar.MONTH, month - cal[Calendar.MONTH])
            cal.add(Calendar.DAY_OF_MONTH, day - cal[Calendar.DAY_OF_MONTH])
            calendar.minDate = cal.timeInMillis - 100
        }
        calendar.setOnDateChangeListener { _, year, month, dayOfMonth ->
            this.year = year
            this.month = month
            day = dayOfMonth
            // CalendarView reports the month from 0, so month 8 and day 5 become -09-05.
            val strMonth = "${this@DatePickerFragment.month + 1}"
            val strDay = "${dayOfMonth}"
            selectedDate =
                "$year-" + (if (this@DatePickerFragment.month + 1 <= 9) "0" else "") + strMonth + "-" + (if (day <= 9) "0" else "") + strDay
        }
        val contiueBtn = view.findViewById<View>(R.id.select_from_date_btn)
        contiueBtn.setOnClickListener (View.OnClickListener {
            if (pickerMode == 0) {
                AppLogger.logDebug(logTag, "dateStr:$selectedDate")

                this@DatePickerFragment.dismiss()
                val dp = DatePickerFragment(context, 1, selectedDate, dateListener)
                // Passing the same Bundle carries the url argument into the second step, which
                // reads it in onCreateView.
                dp.arguments = this@DatePickerFragment.arguments
                dp.show(
                    this@DatePickerFragment.requireFragmentManager(),
                    "DatePicker"
                )
            } else {
                // dateStr is the start date received from the first step, so the result is the
                // base url followed by &daterange=start,end.
                val search = "$url&daterange=$dateStr,$selectedDate"
                dateListener!!.onSearch(search)
                this@DatePickerFragment.dismiss()
            }
        })
        val closeBtn = view.findViewById<View>(R.id.close_btn)
        closeBtn.setOnClickListener {
            this@DatePickerFragment.dismiss()
        }



        return view
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        AppLogger.logDebug(logTag, "onDateSet")
        // DatePicker months count from 0, while onDatePicked expects them from 1.
        onDatePicked(year, month + 1, day)
    }
}
