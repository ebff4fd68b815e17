/*
 * Formats an OrderTableData for display, tests its filters and serializes it to JSON.
 */
package easy.co.il.easy3.features.ordertable.model

import android.content.Context
import easy.co.il.easy3.R
import app.ui.DateHelper
import com.google.gson.Gson

fun OrderTableData.displayDate(context: Context): String {
    return DateHelper.formatDate(date, "dd/MM", context)
}

fun OrderTableData.displayDate(context: Context, includingYear: Boolean): String {
    return DateHelper.formatDate(date, "dd/MM", context, true, includingYear)
}

fun OrderTableData.getDisplayTime(): String {
    // An index above zero means the time already has a colon; otherwise it is read as four digits,
    // so "1930" becomes "19:30".
    if (time.indexOf(":") > 0) {
        // already formatted
        return time
    }
    val hours = time.substring(0, 2)
    val min = time.substring(2,4)
    return "$hours:$min"
}

fun OrderTableData.displayDateTime(context: Context): String {
    return "${displayDate(context)} ${getDisplayTime()}"
}

fun OrderTableData.displayDateTime(context: Context, includingYear: Boolean): String {
    return "${displayDate(context, includingYear)} ${getDisplayTime()}"
}

fun OrderTableData.displayDinersCount(context: Context): String {
    // A count of 1 takes the array's first entry, so the count must lie between 1 and the array
    // size.
    return context.resources.getStringArray(R.array.option_diners_count)[dinersCount - 1]
}

fun OrderTableData.isFilterOn(): Boolean {
    // True unless both flags are set, as they are by default.
    return !(filters.isPhoneCall && filters.isStandby)
}

fun OrderTableData.reservationInfo(): String {
    return Gson().toJson(this)
}
