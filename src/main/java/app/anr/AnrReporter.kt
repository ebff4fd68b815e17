/*
 * Uploads stored ANR reports and starts ANR detection. start runs its body once: it uploads
 * pending reports only when automatic app-event logging is on, then starts AnrDetector.
 * sendAnrReports loads the stored files, keeps the valid reports in ReportComparator order and
 * posts up to five under "anr_reports". Each method hands any Throwable to ErrorReporter instead
 * of throwing it.
 */
package app.anr

import app.cache.DebugFlags
import app.error.ErrorReporter
import app.report.AnrReport
import app.report.AnrReportStore
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReporter {

    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (ErrorReporter.isDisabled(AnrReporter::class.java)) {
            return
        }

        try {
            // getAndSet returns the old value, so any later call returns here. The flag is set
            // before the upload and detector start, so it stays set even if AnrDetector.start
            // throws.
            if (started.getAndSet(true)) {
                return
            }

            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendAnrReports()
            }
            AnrDetector.start()
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        if (ErrorReporter.isDisabled(AnrReporter::class.java)) {
            return
        }

        try {
            if (DebugFlags.isRestricted()) {
                return
            }

            val reportFiles = AnrReportStore.listReportFiles()
            val mappedReports = reportFiles.map { path ->
                AnrReport.Loader.load(path)
            }

            // Invalid reports are dropped here and are not cleared by this method.
            val reports = mappedReports
                .filter { it.isValid() }
                .sortedWith(ReportComparator)

            val sentReports = JSONArray()
            // Only send up to five reports
            for (i in 0 until min(reports.size, 5)) {
                val data = reports[i]
                sentReports.put(data)
            }

            AnrReportStore.sendReports("anr_reports", sentReports) { response ->
                try {
                    if (response.error != null) {
                        return@sendReports
                    }
                    val result = response.jsonObject ?: return@sendReports
                    if (!result.getBoolean("success")) {
                        return@sendReports
                    }
                } catch (ignored: JSONException) {
                    return@sendReports
                }
                // This runs only when the response had no error, carried a JSON object and had
                // success set to true. A JSONException, such as a missing success key, leaves
                // every report stored.
                for (report in reports) {
                    report.clear()
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.handleThrowable(e, AnrReporter::class.java)
        }
    }
}
