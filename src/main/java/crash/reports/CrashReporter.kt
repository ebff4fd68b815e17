/*
 * Gathers stored error-log report files from the report directory, keeps those that report
 * themselves valid, and posts up to 1000 of them as one JSON array under "error_reports". Files
 * are deleted only when the callback gets a response whose b() is null and whose d() object has
 * "success" set to true, so a failed upload leaves them for a later run. Uploading returns at once
 * when DebugFlags reports reporting as disabled.
 */
package crash.reports

import app.cache.DebugFlags
import com.facebook.n_2
import com.facebook.o_2
import com.facebook.r_2
import reporting.AnrReportStore
import org.json.JSONArray
import org.json.JSONException
import q6.j_2
import Y5.m_2
import java.io.File
import java.io.FilenameFilter

object CrashReporter {
  @JvmStatic
  fun sendReportsIfEnabled() {
    if (n_2.j()) {
      uploadReports()
    }
  }

  private object ErrorLogFilter : FilenameFilter {
    override fun accept(file: File, str: String): Boolean {
      // Builds the pattern ^error_log_[0-9]+.json$ from the prefix and passes it and the file name
      // to j_2; the File argument is not used.
      return j_2(String.format("^%s[0-9]+.json$", "error_log_")).b(str)
    }
  }

  @JvmStatic
  fun getReportFiles(): Array<File> {
    val reportDirectory: File? = AnrReportStore.getReportDir()
    return if (reportDirectory != null) {
      reportDirectory.listFiles(ErrorLogFilter)
    } else arrayOf()
  }

  @JvmStatic
  fun saveLog(log: String?) {
    // Any failure while building or saving the report is swallowed, so saveLog never throws to its
    // caller.
    try {
      CrashReport(log).save()
    } catch (ignored: Exception) {
    }
  }

  @JvmStatic
  fun uploadReports() {
    if (DebugFlags.isReportingDisabled()) {
      return
    }
    val reportFiles = getReportFiles()
    val reports = ArrayList<CrashReport>()
    for (reportFile in reportFiles) {
      val report = CrashReport(reportFile)
      if (report.isValid()) {
        reports.add(report)
      }
    }

    m_2.t(reports, ReportComparator)
    val reportJsonArray = JSONArray()

    for (reportIndex in 0 until reports.size) {
      // Caps the payload at 1000 reports, and the delete loop below takes the same 1000, so only
      // reports that were sent get removed.
      if (reportIndex >= 1000) break
      reportJsonArray.put(reports[reportIndex])
    }

    AnrReportStore.postReports("error_reports", reportJsonArray, object : o_2.b_2 {
      override fun a(response: r_2) {
        try {
          if (response.b() == null) {
            val obj = response.d()
            if (obj != null && obj.getBoolean("success")) {
              for (report in reports.take(1000)) {
                report.delete()
              }
            }
          }
        } catch (ignored: JSONException) {
        }
      }
    })
  }

  private object ReportComparator : Comparator<CrashReport> {
    override fun compare(crashReport: CrashReport, t1: CrashReport): Int {
      return crashReport.compareTo(t1)
    }
  }
}
