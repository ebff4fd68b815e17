/*
 * Shows a transparent dialog with two photo options and a cancel button, and reports the chosen
 * option to the host through Listener. The host must implement Listener, which onAttach checks,
 * because the view setup and every choice call into it. The fragment type passed to newInstance
 * decides which action code each option reports: 10 gives 2003 and 2002, 2001 gives 2004 and 2005,
 * and any other value gives 0 for both. A choice calls onOptionChosen with the option's label and
 * code and then dismisses the dialog, while cancel only dismisses it.
 */
package app.velrorel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.UploadImageOverlayBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.model.Biz

class UploadImageOverlayFragment : DialogFragment() {

    interface Listener {
        fun onOverlayReady()
        fun onOptionChosen(text: String, action: Int)
        fun getBiz(): Biz?
    }


    /**
     * Assigned in onAttach, which runs before onCreateView reads it.
     */
    private lateinit var listener: Listener
    private lateinit var binding: UploadImageOverlayBinding


    /**
     * The listener is notified before the dialog is dismissed.
     */
    private fun dismissWithResult(text: String, action: Int) {
        listener.onOptionChosen(text, action)
        dismiss()
    }


    private fun onFirstOptionSelected(view: View) {
        val label = getString(R.string.label_take_photo)
        dismissWithResult(label, 2003)
    }


    private fun onSecondOptionSelected(view: View) {
        val label = getString(R.string.label_select_photo)
        dismissWithResult(label, 2002)
    }


    /**
     * Uses the same labels as the first two options, but reports the codes used for fragment type
     * 2001.
     */
    private fun onThirdOptionSelected(view: View) {
        val label = getString(R.string.label_take_photo)
        dismissWithResult(label, 2004)
    }


    private fun onFourthOptionSelected(view: View) {
        val label = getString(R.string.label_select_photo)
        dismissWithResult(label, 2005)
    }


    /**
     * Both options of the fallback type report 0, so only the label tells them apart.
     */
    private fun onFifthOptionSelected(view: View) {
        val label = getString(R.string.label_take_photo)
        dismissWithResult(label, 0)
    }


    private fun onSixthOptionSelected(view: View) {
        val label = getString(R.string.label_select_photo)
        dismissWithResult(label, 0)
    }


    private fun onCancelClick(view: View) {
        dismiss()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Listener) {
            listener = context
            return
        }

        throw IllegalArgumentException(
            "Activity should implement UploadImageOverlayFragment.IListener"
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which is why it sits in onCreate rather than in the
        // view callbacks.
        setStyle(STYLE_NORMAL, R.style.TransparentDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.upload_image_overlay, container,
            false
        )

        // With no Biz the dialog dismisses itself and returns no view, so onViewCreated does not
        // run and onOverlayReady is never sent.
        if (listener.getBiz() == null) {
            dismiss()
            return null
        }

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.UploadOverlayAnimation
        binding = UploadImageOverlayBinding.bind(view)

        // A missing arguments bundle yields null, which falls to the else branch just like an
        // unknown type.
        val fragmentType = arguments?.getInt(FRAGMENT_TYPE_KEY, 0)

        when (fragmentType) {
            10 -> {
                binding.optionOne.setOnClickListener { onFirstOptionSelected(it) }
                binding.optionTwo.setOnClickListener { onSecondOptionSelected(it) }

            }

            2001 -> {
                binding.optionOne.setOnClickListener { onThirdOptionSelected(it) }
                binding.optionTwo.setOnClickListener { onFourthOptionSelected(it) }

            }

            else -> {
                binding.optionOne.setOnClickListener { onFifthOptionSelected(it) }
                binding.optionTwo.setOnClickListener { onSixthOptionSelected(it) }
            }
        }


        binding.cancelButton.setOnClickListener {
            onCancelClick(it)
        }

        // Signals the host only after all click listeners are wired.
        listener.onOverlayReady()
    }


    companion object Factory {
        private const val FRAGMENT_TYPE_KEY = "fragment_type"
        /**
         * Stores the type in the arguments, so it is read again if the fragment is recreated.
         */
        fun newInstance(
            fragmentType: Int
        ): UploadImageOverlayFragment {

            val args = Bundle()
            args.putInt(FRAGMENT_TYPE_KEY, fragmentType)

            val dialog = UploadImageOverlayFragment()
            dialog.arguments = args
            return dialog
        }
    }

}
