/*
 * Shows a full-screen progress dialog with a transparent background. Its title depends on a
 * request code passed through the arguments, and it later switches to a success or failure message
 * and closes itself. showMessage uses the view binding set in onViewCreated, so it may only be
 * called once the view exists. The paused and dismissRequested flags carry its delayed dismissal
 * over a pause, and onResume carries it out.
 */
package app.velrorel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.ProgressScreenBaseBinding
import easy.co.il.easy3.R

class StatusDialogFragment : DialogFragment() {

    companion object {

        @JvmField
        var REQUEST_CODE = "request_code"

        /**
         * Stores the code in the arguments under the REQUEST_CODE key, so onViewCreated can read
         * it back even after the fragment is recreated.
         */
        fun newInstance(requestCode: Int): StatusDialogFragment {
            val args = Bundle()
            args.putInt(REQUEST_CODE, requestCode)
            val fragment = StatusDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: ProgressScreenBaseBinding
    private var paused = false
    private var dismissRequested = false

    fun showMessage(message: String, success: Boolean) {
        binding.messageText.text = message
        if (success) {
            binding.iconView.setImageResource(R.drawable.ic_checked)
            binding.iconView.setBackgroundResource(R.drawable.round_icon_green)
        } else {
            binding.iconView.setImageResource(R.drawable.ic_warning)
            binding.iconView.setBackgroundResource(R.drawable.round_icon_red)
        }
        binding.iconView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        // The callback runs 2000 ms later on the main thread, so the pause check sees the
        // fragment's state at that moment rather than when the message was shown.
        Handler(Looper.getMainLooper()).postDelayed({
                                                        if (paused) {
                                                            // don't dismiss the fragment while paused; it is dismissed on resume
                                                            dismissRequested = true
                                                        } else {
                                                            dismiss()
                                                        }
                                                    }, 2000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (dismissRequested) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart(), once the dialog window has been shown, so the dialog
        // fills the screen instead of wrapping its content.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProgressScreenBaseBinding.bind(view)
        // With no arguments the code is -1; any value other than 2001 keeps the default progress
        // title.
        val requestCode: Int = arguments?.getInt(REQUEST_CODE) ?: -1
        var text = getString(R.string.upload_images_message_progress)
        if (requestCode == 2001) text = getString(R.string.upload_images_message_attach_to_post)
        view.findViewById<TextView>(R.id.progress_title).text = text
    }

}
