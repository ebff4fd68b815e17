/*
 * Turns date and time data into display strings and Calendar objects. GMT timestamps in the
 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form become relative spans such as minutes ago. Strings in
 * yyyy-MM-dd form become calendars, and calendars become text in a given pattern, optionally
 * replaced by the localized today string or prefixed with a weekday name. The string overload of
 * getDateByPattern parses its input into a Calendar and hands it to the Calendar overload.
 * getFormattedTime builds a zero-padded hours-and-minutes string.
 */
package easy.co.il.easy3.utils

import android.content.Context
import android.text.format.DateUtils

import easy.co.il.easy3.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

object TimeUtils {

    fun getRelativeTime(timestampStr: String): String {
        //Creating DateFormat for converting time from local timezone (GMT in our case) to millis
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")

        // Stays empty when parsing fails, so callers get an empty string instead of an exception.
        var relativeTimeStr = ""
        try {
            val timestamp = dateFormat.parse(timestampStr)
            // With a minimum resolution of one minute, the span is never given in seconds.
            relativeTimeStr = DateUtils.getRelativeTimeSpanString(timestamp.time,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return relativeTimeStr
    }

    fun getDateByPattern(date: String, pattern: String, context: Context, showToday: Boolean = true, showDayOfWeek: Boolean = true): String {
        val dateParts = date.split("-")
        val year = dateParts[0].toInt()
        // Calendar months are zero-based, so a month part of 03 becomes 2.
        val month = dateParts[1].toInt() -1
        val day = dateParts[2].toInt()
        val calendar = Calendar.getInstance()
        // Only year, month and day are set, so hour, minute and second keep the current time from
        // getInstance.
        calendar.set(year, month, day)
        return getDateByPattern(calendar, pattern, context, showToday, showDayOfWeek)
    }


    fun getDateByPattern(
        cal: Calendar,
        pattern: String,
        context: Context,
        showToday: Boolean = true,
        showDayOfWeek: Boolean = true
    ): String {
        if (showToday && DateUtils.isToday(cal.time.time)) {
            return context.getString(R.string.today)
        }
        val simpleDateFormat = SimpleDateFormat(pattern)
        val res = simpleDateFormat.format(cal.time.time)
        if (showDayOfWeek) {
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 makes the weekdays array's
            // index 0 the Sunday entry.
            return context.resources.getStringArray(R.array.weekdays)[dayOfWeek-1] + " " + res
        }
        return res
    }

    fun getDateCalendar(date: String, minute: Int, hour: Int): Calendar {
        val dateParts = date.split("-")
        val year = dateParts[0].toInt()
        val month = dateParts[1].toInt() -1
        val day = dateParts[2].toInt()
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        return calendar
    }

    fun getFormattedTime(hourOfDay: Int, minute: Int) : String {
        var formattedTime = ""
        // Pads single digits, so hour 9 and minute 5 give "09:05".
        if (hourOfDay < 10) {
            formattedTime += "0"
        }
        formattedTime += "$hourOfDay:"
        if (minute < 10) {
            formattedTime += "0"
        }
        return formattedTime+"$minute"
    }
}
