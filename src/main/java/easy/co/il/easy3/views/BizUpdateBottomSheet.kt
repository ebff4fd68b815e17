/*
 * Bottom sheet offering three business-update choices (open, closed or edit) and reporting the
 * choice to a Listener as an Int code. The listener is read from the target fragment on attach,
 * and click handlers are wired once the activity is created. Every choice reports to the listener
 * first and then dismisses the sheet.
 */
package easy.co.il.easy3.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import easy.co.il.easy3.R

class BizUpdateBottomSheet :
    BottomSheetDialogFragment() {

    private lateinit var listener: Listener

    /**
     * The listener is the target fragment, so the sheet can be re-created after a restore.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the target fragment is missing or does not implement Listener, this cast throws.
        listener = targetFragment as Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.biz_update_chooser, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view!!.findViewById<AppCompatTextView>(R.id.mark_as_open).setOnClickListener {
            listener.onPicked(OPEN)
            // This dismissal tolerates state loss, so a click that arrives after the host has
            // saved its state does not throw.
            dismissAllowingStateLoss()
        }

        view!!.findViewById<AppCompatTextView>(R.id.mark_as_closed).setOnClickListener {
            listener.onPicked(CLOSED)
            dismissAllowingStateLoss()
        }

        view!!.findViewById<AppCompatTextView>(R.id.edit).setOnClickListener {
            listener.onPicked(EDIT)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "BizUpdateBottomSheet"

        const val OPEN = 0
        const val CLOSED = 1
        const val EDIT = 2
    }

    interface Listener {
        fun onPicked(option: Int)
    }
}
