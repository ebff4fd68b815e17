/*
 * Routes web view events to CompleteTableOrderDialog: a finished load hides the progress bar and
 * disclaimer and swaps the content for the web view, any navigation away dismisses the dialog, and
 * completion tracks an "order_completed" step, then notifies the dialog's listener.
 */
package easy.co.il.easy3.features.ordertable.ui

import android.view.View

import androidx.lifecycle.lifecycleScope

import easy.co.il.easy3.features.ordertable.model.reservationInfo
import app.ui.AppTools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogWebViewListener(private val dialog: CompleteTableOrderDialog) : IWebViewListener {
    override fun onWebPageLoadingFinished() {
        dialog.binding.progressbar.visibility = View.GONE
        dialog.binding.talrivoDisclaimer.visibility = View.GONE

        AppTools.fadeOut(dialog.binding.contentLayout, dialog.context)
        AppTools.fadeIn(dialog.binding.webview, dialog.context)
    }

    override fun onWebPageNavigation() {
        dialog.dismiss()
    }

    override fun onWebPageComplete() {
        // JavascriptInterface calls arrive off the main thread, so the dialog work is switched to
        // Main.
        dialog.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                dialog.listener.trackOrderTableStep(
                    "order_completed",
                    dialog.orderTableData.reservationInfo(),
                    dialog.openDialogSource, dialog.bizId, null)

                dialog.listener.onOrderCompleted()
            }
        }
    }
}
