/*
 * Full-screen dialog shown for an empty result, drawn in one of two layouts chosen by the TYPE
 * argument. newInstance packs the type, snippet, suggestions and order-table data into arguments.
 * onCreateView inflates the matching layout and keeps it in regularView or orderTableBinding, and
 * onViewCreated reads the arguments again to fill that layout. Suggestions become tappable chips
 * in a flexbox. Taps, retry and suggestion choices go to the target fragment, which onAttach
 * requires to implement IListener.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.flexbox.FlexboxLayout
import app.ui.binding.OrderTableBindingBase
import easy.co.il.easy3.R
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.screens.bizlist.model.CatModel
import ordertable.OrderTableActions

class NoResultsView : DialogFragment() {

    /**
     * Assigned in onAttach from targetFragment, so it is available before any view callback runs.
     */
    private lateinit var listener: IListener

    // Root of the regular (non-order-table) layout, kept for onViewCreated.
    private var regularView: View? = null

    // Binding of the order-table layout, kept for onViewCreated.
    private var orderTableBinding: OrderTableBindingBase? = null

    interface IListener {
        fun openSearchBy()
        fun openBannerCategory(catUrl: String, catText: String, orderTable: Boolean)
    }

    companion object {
        /**
         * Argument keys. Only the two TYPE_ values are public, for callers of newInstance.
         */
        private const val SUGGESTIONS = "data"
        private const val SNIPPET = "snippet"
        private const val ORDER_TABLE_DATA = "ordertabledata"
        private const val TYPE = "type"
        const val TYPE_REGULAR = "regular"
        const val TYPE_ORDER_TABLE = "ordertable"

        fun newInstance(
            type: String,
            suggestions: List<CatModel.Suggestion>?,
            snippet: String,
            orderTableData: OrderTableData?
        ): NoResultsView {
            val dialog = NoResultsView()
            val args = Bundle()
            args.putString(TYPE, type)
            args.putString(SNIPPET, snippet)
            // putParcelableArrayList needs an ArrayList, so the list is copied. Null suggestions
            // or order-table data simply leave their keys out.
            suggestions?.let { sugs ->
                val list = ArrayList<CatModel.Suggestion>()
                list.addAll(sugs)
                args.putParcelableArrayList(SUGGESTIONS, list)
            }
            orderTableData?.let { args.putParcelable(ORDER_TABLE_DATA, it) }
            dialog.arguments = args
            return dialog
        }
    }

    override fun onAttach(context: Context) {
        // Fails at attach time if the target fragment cannot receive callbacks, rather than
        // failing later on a click.
        if (targetFragment !is IListener) {
            throw IllegalArgumentException("targetFragment should implement NoResultsView.IListener")
        }
        listener = targetFragment as IListener
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The background is made transparent so the layout's own shape shows, and tapping outside
        // does not dismiss the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)

        // Any type other than TYPE_ORDER_TABLE, including a missing one, falls back to the regular
        // layout.
        val type = arguments?.getString(TYPE)
        return if (type == TYPE_ORDER_TABLE) {
            orderTableBinding = DataBindingUtil.inflate<OrderTableBindingBase>(
                inflater, R.layout.order_table_no_results, container, false
            )
            orderTableBinding!!.root
        } else {
            // Plain layout; kept for onViewCreated.
            regularView = inflater.inflate(
                R.layout.layout_no_result, container, false
            )
            regularView!!
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, after super.onStart has shown the dialog, so it fills
        // the screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The popup animation style is applied to the window's attributes.
        dialog?.window?.attributes?.windowAnimations = R.style.Popup_Animation
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val data = arguments?.getParcelableArrayList<CatModel.Suggestion>(SUGGESTIONS)
        val snippet = arguments?.getString(SNIPPET) ?: ""
        val type = arguments?.getString(TYPE)
        // The same TYPE check as in onCreateView, so each bind method finds the view its layout
        // inflated.
        if (type == TYPE_ORDER_TABLE) {
            bindOrderTableView(data, snippet)
        } else {
            bindRegularView(data, snippet)
        }
    }

    private fun bindOrderTableView(data: List<CatModel.Suggestion>?, snippet: String) {
        // Without a binding, as when the regular layout was inflated, nothing is bound.
        val binding = orderTableBinding ?: return
        arguments?.getParcelable<OrderTableData>(ORDER_TABLE_DATA)
            ?.let { binding.setOrderTable(it) }
        // The banner's texts and taps come from the host's order-table actions.
        (listener as? OrderTableActions)?.let { binding.setViewModel(it) }
        val container = binding.extraActionsPlaceHolder
        // A null or empty suggestion list hides the placeholder entirely.
        if (data != null && !data.isEmpty()) {
            container.visibility = View.VISIBLE
            container.addView(createSuggestionChips(requireContext(), container, data))
        } else {
            container.visibility = View.GONE
        }
        binding.bubble.text = snippet
    }

    private fun bindRegularView(data: List<CatModel.Suggestion>?, snippet: String) {
        val root = regularView ?: return
        root.visibility = View.VISIBLE

        // The cast throws ClassCastException if foods_container is not a FrameLayout.
        val foodLayout = root.findViewById<View>(R.id.foods_container) as FrameLayout
        if (data != null && !data.isEmpty()) {
            foodLayout.addView(createSuggestionChips(requireContext(), foodLayout, data))
            foodLayout.visibility = View.VISIBLE
        } else {
            foodLayout.visibility = View.GONE
        }

        root.findViewById<TextView>(R.id.txt_retry).setOnClickListener(::onRetryClick)
        root.findViewById<TextView>(R.id.close_button).setOnClickListener(::onCloseClick)

        val bubble = root.findViewById<TextView>(R.id.txt_bubble)
        bubble.text = snippet
    }

    private fun onRetryClick(v: View) {
        listener.openSearchBy()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onSuggestionClick(sug: CatModel.Suggestion, v: View) {
        // Suggestions without a link do nothing. The orderTable flag repeats the dialog's type so
        // the host knows which layout the tap came from.
        if (sug.link != null) listener.openBannerCategory(sug.link ?: "", sug.text ?: "", arguments?.getString(TYPE) == TYPE_ORDER_TABLE)
    }

    private fun createSuggestionChips(
        context: Context,
        container: ViewGroup,
        suggestions: List<CatModel.Suggestion>
    ): View {
        val foodsView =
            LayoutInflater.from(context).inflate(R.layout.layout_foods, container, false) as FlexboxLayout
        // Removes any children the layout_foods layout declares, so only the generated chips
        // remain.
        foodsView.removeAllViews()
        for (i in suggestions.indices) {
            val sug = suggestions[i]
            // Each item is inflated against container for its layout params but not attached
            // there. It is added to the flexbox on the next step.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_foods_item, container, false)
            val txtBubble = view?.findViewById<TextView>(R.id.suggestion_bubble)
            txtBubble?.text = sug.text
            txtBubble?.setOnClickListener { v -> onSuggestionClick(sug, v) }
            foodsView.addView(view)
        }
        foodsView.invalidate()
        return foodsView
    }
}
