/*
 * Turns yyyy-MM-dd strings and Calendar values into display text: formatDate parses into a
 * Calendar for formatCalendar, which may substitute a today or yesterday label and prefix a
 * weekday name. Other helpers find the next day an hour and minute falls on, pad clock times and
 * render relative spans from UTC timestamps.
 */
package app.ui

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import easy.co.il.easy3.R

object DateHelper {
    /**
     * Months in the string are 1-based and Calendar's are 0-based, hence the minus one; hour,
     * minute and second keep the current time. Fewer than three parts, or non-numeric parts,
     * throw.
     */
    fun formatDate(date: String, pattern: String, context: Context, showGivenLabel: Boolean = true, showDayOfWeek: Boolean = true): String {
        val parts = date.split("-");
        val year = parts.get(0).toInt();
        val month = parts.get(1).toInt() - 1;
        val day = parts.get(2).toInt();
        val calendar = Calendar.getInstance();
        calendar.set(year, month, day)
        return formatCalendar(calendar, pattern, context, showGivenLabel, showDayOfWeek)
    }

    fun formatCalendar(cal: Calendar, pattern: String, context: Context, showGivenLabel: Boolean = true, showDayOfWeek: Boolean = true): String {
        // The label checks run before the pattern, so today or yesterday returns only the label
        // and skips the weekday prefix too.
        if (showGivenLabel) {
            if (DateUtils.isToday(cal.time.time)) return context.getString(R.string.today);
            if (isYesterday(cal)) return context.getString(R.string.yesterday);
        }
        val sdf = SimpleDateFormat(pattern);
        var format = sdf.format(cal.time.time);
        if (showDayOfWeek) {
            var dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            val week_days: Array<String> = context.resources.getStringArray(R.array.week_days)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so week_days must hold seven names starting
            // with Sunday; Sunday reads index 0.
            val day = week_days.get(dayOfWeek - 1)
            format = "$day $format";
        }
        return format;
    }

    fun toCalendar(date: String, _minute: Int, _hour: Int): Calendar{
       val parts = date.split("-");
       val year = parts.get(0).toInt();
        val month = parts.get(1).toInt() - 1;
        val day = parts.get(2).toInt();
        val calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        calendar.set(Calendar.MINUTE, _minute)
        calendar.set(Calendar.HOUR_OF_DAY, _hour)
        return calendar;
    }

    fun getNextOccurrenceDate(_minute: Int, _hour: Int): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var date = sdf.format(Date());
        val cal = toCalendar(date, _minute, _hour);
        val now = Calendar.getInstance();
        // Seconds and milliseconds in cal come from an instant just before now, so a target equal
        // to the current minute counts as passed; hour 9 checked at 14:30 gives tomorrow's date.
        if (cal.timeInMillis <= now.timeInMillis) {
            now.add(Calendar.DAY_OF_MONTH, 1)
            date = sdf.format(now.time)
        }
        return date
    }

    fun formatTime(hourOfDay: Int, minute: Int): String
    {
        var aTime = ""
        // Each part is padded to two digits: 9 and 5 give 09:05, while 14 and 30 stay 14:30.
        if (hourOfDay < 10) {
            aTime += '0'
        }
        aTime += hourOfDay.toString() + ":"
        if (minute < 10) aTime += "0"
        return aTime + minute;
    }

    fun getRelativeTime(timestampStr: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("GMT")
        var returnDate = "";
        try {
            val date = format.parse(timestampStr)
            returnDate = DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return returnDate;
    }

    fun formatNow(pattern: String): String {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(cal.time)
    }

    fun isYesterday(cal: Calendar): Boolean = DateUtils.isToday(cal.time.time + DateUtils.DAY_IN_MILLIS);
}
