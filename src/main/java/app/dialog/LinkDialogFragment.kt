/*
 * Shows the banner layout as a full-screen dialog with a transparent background. The close button,
 * a tap on the root view, or a touch outside the dialog all dismiss it. The link comes in as a
 * fragment argument set by Factory.newInstance and is linkified into text2 once the view exists.
 * The window is configured in steps across the lifecycle: onCreate sets the style, onCreateView
 * sets the window features and inflates the layout, onActivityCreated sets the animation, and
 * onStart sizes the window.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.ui.binding.BannerBinding
import easy.co.il.easy3.R
import app.ui.ShareHelper

class LinkDialogFragment : DialogFragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var binding: BannerBinding


    private fun onCloseButtonClick(v: View) {
        dismiss()
    }

    /**
     * Dismisses the dialog when the root view is clicked.
     */
    private fun onDismissButtonClick(v: View) {
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        with(dialog?.window?.attributes) {
            this?.windowAnimations = R.style.DialogAnimation
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.banner, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen both ways, so the root view covers the whole
        // area and a tap anywhere on it dismisses the dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BannerBinding.bind(view)

        binding.closeButton.setOnClickListener { v -> onCloseButtonClick(v) }
        binding.root.setOnClickListener { v -> onDismissButtonClick(v) }

        // With no link argument, text2 is left as the layout defines it.
        arguments?.getString(LINK)?.let { link ->
            ShareHelper.linkifyExternal(requireActivity(),
                binding.text2,
                getString(R.string.call_title),
                R.color.app_bar_text,
                link)
        }

    }

    companion object Factory {
        private const val LINK = "link"
        /**
         * Stores the link under the LINK key, and onViewCreated reads it back from there.
         */
        fun newInstance(link: String): LinkDialogFragment = LinkDialogFragment().apply {
            arguments = Bundle().apply {
                putString(LINK, link)
            }
        }
    }

}
