/*
 * Display helpers that format a fallback date with the dd/MM pattern and return a marker string
 * only when fallback dates exist.
 */
package easy.co.il.easy3.features.ordertable.model

import android.content.Context
import app.ui.DateHelper

fun ProviderFallbackDate.displayDate(context: Context) : String {
    return DateHelper.formatDate(date, "dd/MM", context)
}

fun ProviderFallback.fallbackDates() : String {
    return if (dates != null) "fallback_dates" else ""
}
