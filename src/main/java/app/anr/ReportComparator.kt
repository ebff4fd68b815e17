/*
 * Orders ANR reports by delegating each comparison to AnrReport.compareWith.
 */
package app.anr

import app.report.AnrReport

internal object ReportComparator : Comparator<AnrReport> {
    override fun compare(lhs: AnrReport, rhs: AnrReport) =
        lhs.compareWith(rhs)
}
