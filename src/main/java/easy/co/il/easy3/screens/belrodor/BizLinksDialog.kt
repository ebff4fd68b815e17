/*
 * Full-screen dialog that lists a business's links and passes a tapped link to its host activity.
 * newInstance stores the name and the parcelable links in the fragment arguments, and
 * onViewCreated reads them back and builds a BizLinksAdapter with this dialog as its listener.
 * Window styling is spread over onCreate, onCreateView, onActivityCreated and onStart, because
 * each step needs the dialog or its window at a different stage. Tapping the title row closes the
 * dialog.
 */
package easy.co.il.easy3.screens.belrodor

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import easy.co.il.easy3.R
import app.ui.binding.RecyclerListBinding
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import app.ui.Analytics

class BizLinksDialog : DialogFragment(), BizLinksAdapter.LinkClickListener {

    private lateinit var binding: RecyclerListBinding

    private var links: BelroDorModel.Links? = null
    private var bizName: String? = null

    companion object {
        private const val BIZ_NAME = "bizname"
        private const val BIZ_LINKS = "bizlinks"

        /**
         * Use this rather than the constructor, since onViewCreated reads the name and links only
         * from the arguments, and a dialog without them shows an empty list.
         */
        fun newInstance(bizLinks: BelroDorModel.Links, bizName: String): BizLinksDialog {
            val bizLinksDialog = BizLinksDialog()
            val args = Bundle()
            args.putString(BIZ_NAME, bizName)
            args.putParcelable(BIZ_LINKS, bizLinks)
            bizLinksDialog.arguments = args
            return bizLinksDialog
        }
    }

    /**
     * Sets the open/close animation style on the window attributes. Nothing happens if the dialog
     * or its window is still null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val params = dialog?.window?.attributes
        params?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Theme 0 keeps the default dialog theme and only removes the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_bizlinks_list,
            container,
            false
        )
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window is shown by then, and sizing it earlier would
        // not make it fill the screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = RecyclerListBinding.bind(view)

        bizName = arguments?.getString(BIZ_NAME)

        // Missing arguments fall back to an empty Links, so links is never null after this point.
        links = arguments?.getParcelable<BelroDorModel.Links>(BIZ_LINKS)
            ?: BelroDorModel.Links(ArrayList())

        val layoutManager = LinearLayoutManager(activity)

        binding.recyclerView.layoutManager = layoutManager

        val linksList = links?.bizlinks

        // When bizlinks is null, no adapter is attached and the list stays blank.
        if (linksList != null) {
            val linksAdapter = BizLinksAdapter(this, linksList)
            binding.recyclerView.adapter = linksAdapter
        }

        val act = requireActivity()

        // Tracking and link actions only happen when the host is BelroDorActivity. Any other host
        // gets neither.
        if (act is BelroDorActivity) {
            Analytics.getInstance(act).setTrackerUser("bizlinks", act.getSourceName())
        }

        // The title view doubles as the close control.
        binding.titleView.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Forwards the link as an "external" action tagged "bizlinks". Ignored when the host is not
     * BelroDorActivity.
     */
    override fun onLinkClicked(link: BelroDorModel.Bizlinks) {
        val act = requireActivity()

        if (act is BelroDorActivity) {
            act.onActionClicked("external", link.link, "bizlinks", link.title, "bizlinks", false)
        }
    }
}
