/*
 * Shows one segment, read from the "segment" argument, as a two-column grid of items followed by
 * its action buttons. Taps on an item or a button open its link through AppTools and log an
 * analytics event under "homepage".
 */
package app.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.Analytics
import app.ui.AppTools
import app.ui.binding.ScrollRecyclerBaseBinding
import app.ui.dpToPx
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Segment
import easy.co.il.easy3.data.SegmentActionButton
import easy.co.il.easy3.data.SegmentItem

class SegmentFragment : Fragment(), SegmentAdapter.SegmentClickListener {


    private lateinit var binding: ScrollRecyclerBaseBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as onCreateView requires; the binding root
        // becomes the fragment's view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.scroll_recycler_base,
            container,
            false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Requests a new layout pass each time the fragment resumes, so its measured size is
        // refreshed.
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        // The arguments must hold a Serializable Segment under "segment"; a missing bundle or key
        // throws here.
        val segment: Segment = arguments!!.getSerializable("segment") as Segment
        // This fragment is passed as the click listener, so item taps arrive in onSegmentClick.
        binding.segmentItemsRecycler2.adapter = SegmentAdapter(segment.items, this)
        setupActionButtons(segment)
    }


    private fun setupRecycler() {
        val recycler = binding.segmentItemsRecycler2
        recycler.layoutManager = GridLayoutManager(requireContext(), 2)
    }

    private fun setupActionButtons(segment: Segment?) {
        val actionButtons: ArrayList<SegmentActionButton>? = segment?.actionbuttons

        // A segment without action buttons adds nothing.
        if (actionButtons == null) return

        for (i in actionButtons.indices) {
            val btnData: SegmentActionButton = actionButtons[i]

            // The first button uses the start layout and the rest use the center layout. Inflating
            // against binding.root without attaching gives the button layout params from the root,
            // and the cast below expects those to be LinearLayout params.
            val button: ExtendedFloatingActionButton = LayoutInflater.from(context).inflate(
                if ((i == 0)) R.layout.layout_fab_start else R.layout.layout_fab_center,
                binding.root as ViewGroup,
                false
            ) as ExtendedFloatingActionButton

            button.text = btnData.title

            button.setOnClickListener { v: View -> onActionButtonClick(btnData, v) }

            val params = button.layoutParams as LinearLayout.LayoutParams
            // Margins are given in dp and converted to pixels; they apply because addView keeps
            // the button's existing params.
            params.topMargin = dpToPx(8)
            params.bottomMargin = dpToPx(16)
            params.marginStart = dpToPx(8)

            // Buttons are appended after the existing children of contentLayout, in list order.
            binding.contentLayout.addView(button)
        }
    }

    /**
     * Opens the button's link, then logs its title as the "cat-action-button" value.
     */
    private fun onActionButtonClick(btnData: SegmentActionButton, view: View?) {
        AppTools.openLink(
            requireActivity(),
            btnData.link, btnData.linktype
        )
        Analytics.getInstance(requireContext())
            .trackMixpanelProperty("homepage", "cat-action-button", btnData.title)
    }


    override fun onSegmentClick(item: SegmentItem) {
        // Opens the tapped item's link and logs its text as a "bubble" event.
        AppTools.openLink(requireActivity(), item.link, item.linktype)
        Analytics.getInstance(requireContext())
            .trackMixpanelProperty("homepage", "bubble", item.text)
    }
}
