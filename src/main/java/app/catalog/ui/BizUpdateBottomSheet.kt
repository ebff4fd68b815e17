/*
 * Shows a full-screen, untitled dialog with three tappable options and reports the chosen one to
 * the fragment that opened it. The host must be set as targetFragment and implement Listener
 * before attach. onViewCreated then wires the price, subtitle and total views to indexes 0, 1 and
 * 2, and each of these reports to the listener and dismisses. A tap on the surrounding root layout
 * just closes the dialog.
 */
package app.catalog.ui

import app.ui.binding.SummaryCardBinding
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import easy.co.il.easy3.R

class BizUpdateBottomSheet : DialogFragment() {
    private lateinit var binding: SummaryCardBinding
    private lateinit var listener: Listener

    /**
     * Receives 0, 1 or 2 for a tap on the price, subtitle or total view respectively.
     */
    interface Listener {
        fun onOptionSelected(option: Int)
    }

    private fun onFirstOptionClick(view: View) {
        listener.onOptionSelected(0)
        // Dismissing with state loss allowed means a tap that lands after the host saved its state
        // still closes the dialog instead of throwing.
        dismissAllowingStateLoss()
    }

    private fun onSecondOptionClick(view: View) {
        listener.onOptionSelected(1)
        dismissAllowingStateLoss()
    }

    private fun onThirdOptionClick(view: View) {
        listener.onOptionSelected(2)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(view: View) {
        // Closes without calling the listener, so the host sees no selection.
        dismiss()
    }

    override fun onAttach(context: Context) {
        // Checked before super.onAttach, so a host that is missing or does not implement Listener
        // fails at once with IllegalArgumentException.
        if (targetFragment is Listener) {
            listener = targetFragment as Listener
        } else {
            throw IllegalArgumentException("targetFragment should implement BizUpdateBottomSheet.Listener")
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A colour of 0 is fully transparent, so only the inflated layout shows. The title feature
        // is requested here, before the content view is set, as the window requires.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.summary_card, container, false)
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // Applied after super.onStart has shown the dialog, so the window spans the whole
            // screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SummaryCardBinding.bind(view)
        // Keeps layout changes inside the root from animating its parent views.
        binding.rootLayout.layoutTransition.setAnimateParentHierarchy(false)
        binding.price.setOnClickListener { onFirstOptionClick(it) }
        binding.subtitle.setOnClickListener { onSecondOptionClick(it) }
        binding.total.setOnClickListener { onThirdOptionClick(it) }
        binding.rootLayout.setOnClickListener { onCloseClick(it) }
    }

    companion object {
        const val TAG = "BizUpdateBottomSheet"
    }
}
