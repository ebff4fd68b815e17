/*
 * Runs a two-step date-range picker. The start-date dialog dismisses itself on submit and opens a
 * second instance for the end date, which passes the arguments' url plus a daterange parameter to
 * the listener. The end instance gets the start as a year-month-day string, which init parses into
 * yy, mm and dd to seed the picker and its minimum date. The DatePicker's change callback keeps
 * those fields and dateStr in step with the shown date. onDateSet and populateSetDate form a
 * separate path that builds unpadded, labelled strings and shows a toast.
 */
package easy.co.il.easy3.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.ui.ISelectDateFragmentListener
import easy.co.il.easy3.utils.Trace
import java.util.Calendar

class SelectDateFragment(val fragmentContext: Context?, private val datePosition: Int, var dateStart: String?, private val listener: ISelectDateFragmentListener?) :
    DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * The framework re-creates a shown dialog with this after a rotation or a restore. That copy
     * has no listener, so onCreate closes it.
     */
    constructor() : this(null, DATE_RANGE_START, "", null)

    val LOG_TAG = SelectDateFragment::class.java.simpleName
    var yy: Int = 0
    var mm: Int = 0
    var dd: Int = 0
    /**
     * Zero-padded year-month-day text of the current selection; the start instance forwards it as
     * the end instance's dateStart.
     */
    var dateStr: String? = null
    var url:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.date_picker, container, false)
        val title = rootView.findViewById<View>(R.id.title) as TextView
        val bundle = arguments
        if(bundle != null) url = bundle.getString("url")
        val mDatePicker = rootView.findViewById<View>(R.id.date_picker) as DatePicker
        val calendar = Calendar.getInstance()
        // The start picker opens on today and cannot go before it; dateStr is filled now, so
        // submitting without touching the picker still yields today.
        if (datePosition == DATE_RANGE_START) {
            title.text = "תאריך התחלה"
            yy = calendar[Calendar.YEAR]
            mm = calendar[Calendar.MONTH]
            dd = calendar[Calendar.DAY_OF_MONTH]
            mDatePicker.minDate = calendar.timeInMillis - 100
            var mmStr = (mm + 1).toString()
            // mm is zero-based, so indexes 0 to 8 are months 1 to 9 and get a leading zero, e.g.
            // index 2 gives "03"; days up to 9 are padded the same way.
            if (mm < 9) mmStr = "0$mmStr"
            var ddStr = dd.toString()
            if (dd <= 9) ddStr = "0$ddStr"
            dateStr = "$yy-$mmStr-$ddStr"
        } else {
            title.text = "תאריך סיום"
            // The year is only moved forward; a start year earlier than the current one leaves the
            // year unchanged.
            val yearOffset = yy - calendar[Calendar.YEAR]
            if (yearOffset >= 0) calendar.add(Calendar.YEAR, yearOffset)

            // Move the calendar to the start date so the end date
            // can't be earlier than it
            calendar.add(Calendar.MONTH, mm - calendar[Calendar.MONTH])
            calendar.add(Calendar.DATE, dd - calendar[Calendar.DAY_OF_MONTH])
            mDatePicker.minDate = calendar.timeInMillis - 100
        }
        mDatePicker.init(
            yy,
            mm,
            dd
        ) { view, year, monthOfYear, dayOfMonth ->
            yy = year
            mm = monthOfYear
            dd = dayOfMonth
            var mmStr = (monthOfYear + 1).toString()
            if (mm < 9) mmStr = "0$mmStr"
            var ddStr = dayOfMonth.toString()
            if (dd <= 9) ddStr = "0$ddStr"
            dateStr = "$year-$mmStr-$ddStr"
        }
        val sb = rootView.findViewById<View>(R.id.submit)
        sb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (datePosition == DATE_RANGE_START) {
                    Trace.d(LOG_TAG, "dateStr:$dateStr")
                    dismiss()
                    // Show the picker for the end date
                    val fragment: DialogFragment = SelectDateFragment(fragmentContext, DATE_RANGE_END, dateStr,listener)
                    // Passing the same arguments carries the url on to the end instance.
                    fragment.arguments = getArguments()
                    fragment.show(requireFragmentManager(), "DatePicker")
                } else {
                    // Append start date and end date to url
                    listener!!.onSubmitClicked("$url&daterange=$dateStart,$dateStr")
                    dismiss()
                }
            }
        })
        val cb = rootView.findViewById<View>(R.id.cancel)
        cb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        return rootView
    }

    /**
     * Calendar months arrive zero-based, so one is added before formatting.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        Trace.d(LOG_TAG, "onDateSet")
        populateSetDate(year, month + 1, day)
    }

    fun populateSetDate(year: Int, month: Int, day: Int) {
        // Unlike the picker callback, this text is not zero-padded, and for the start position it
        // gets a label prefix before the end picker opens with it.
        dateStr = "$year-$month-$day"
        if (datePosition == DATE_RANGE_START) {
            dateStr = "START: $dateStr"
            val fragment =
                SelectDateFragment(fragmentContext, DATE_RANGE_END, dateStr,listener)
            fragment.show(requireFragmentManager(), "DatePicker")
        } else dateStr = "END: $dateStr"
        Toast.makeText(fragmentContext!!.applicationContext, dateStr, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DATE_RANGE_START = 0
        const val DATE_RANGE_END = 1
    }

    init {
        // Runs after the fields above are initialised, so the parsed values overwrite their zero
        // defaults. Splitting "Y-03-05" on hyphens gives mm 2 after the decrement and dd 5,
        // matching Calendar's zero-based months. The no-argument constructor passes "", which
        // skips parsing.
        if (!dateStart.equals("", ignoreCase = true)) {
            var d = Regex("-").split(dateStart!!, 0).toTypedArray()
            yy = d[0].toInt()
            mm = d[1].toInt()
            mm -= 1
            dd = d[2].toInt()
            dateStr = dateStart
        }
    }
}
