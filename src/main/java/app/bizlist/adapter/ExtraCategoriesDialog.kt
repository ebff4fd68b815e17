/*
 * Shows the view model's extra category groups in a bottom sheet list, caps selections at five and
 * passes each accepted change to the target fragment, which must implement CategoryListener. The
 * adapter reports chip taps back through onCategoryChanged; each accepted tap stores the pending
 * category and enables the Done button that onDialogShow pins to the bottom of the sheet. Done,
 * Cancel and dismissal decide whether the target gets onCategoryConfirmed or onSelectionCleared.
 * buttonBinding is only assigned in the show listener, so the click handlers, onCategoryChanged
 * and onDismiss need the sheet to have been shown first. updateList and showError hide
 * emptyContainer again after a change or confirmation made it visible.
 */
package app.bizlist.adapter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.bizlist2.CategoryListener
import app.ui.binding.DualItemBinding
import app.ui.binding.RecyclerListBaseBinding
import app.ui.showSnackbar
import bizlist.viewmodel.BizListViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryData
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryTitleData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExtraCategoriesDialog : BottomSheetDialogFragment(),CategoryListener{

    private lateinit var binding: RecyclerListBaseBinding
    private val viewModel : BizListViewModel by sharedViewModel()
    private lateinit var adapter: ExtraCategoryAdapter
    private lateinit var buttonBinding: DualItemBinding
    private var targetListener: CategoryListener? = null
    private var selectedCategory: ExtraCategoryData? = null
    /**
     * Running total checked against the cap, seeded from viewModel.linkCount in onViewCreated so
     * links that already exist count too.
     */
    private var selectedCount: Int = 0
    /**
     * Set by Cancel so that onDismiss takes the clearing branch instead of confirming the pending
     * category.
     */
    private var confirmed: Boolean = false
    // Allows at most 5 selections; shows a toast and unchecks the chip when exceeded
    private fun tryIncrementSelection(data: ExtraCategoryData, chip: Chip?): Boolean =
        if(data.isGreenLightOn) {
            // With isGreenLightOn set, the tap is treated as a release: the count drops by one and
            // the call always succeeds.
            selectedCount--
            true
        } else if(++selectedCount > 5)  {
            chip?.isChecked = false
            selectedCount--
            val toastLayout = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let {
                    val inflater = it as LayoutInflater
                    inflater.inflate(R.layout.delete_favorite_toast_layout, binding.root as ViewGroup, false)
                }
            toastLayout.findViewById<TextView>(R.id.titleText).text = getString(R.string.too_many_selections)
            toastLayout.findViewById<TextView>(R.id.contentText).text = getString(R.string.may_choose_up_to_5_options)
            val toast =
                Toast.makeText(requireContext(), "", Toast.LENGTH_SHORT)
            // The custom layout replaces the toast's own view, so the empty text passed to
            // makeText is never shown.
            toast.view = toastLayout
            toast.show()
            false
        } else
            true
    override fun onCategoryConfirmed(cat: ExtraCategoryData, chip: Chip?) {
        // A null chip comes from the Done button and skips the count check, because that category
        // was already counted when it was changed.
        if(chip == null || tryIncrementSelection(cat, chip)) {
            targetListener?.onCategoryConfirmed(cat, chip)
            binding.emptyContainer.visibility = View.VISIBLE
        }
    }
    private fun onDialogShow(di: DialogInterface) {
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // A new button row is inflated and added each time the sheet is shown.
        buttonBinding = DualItemBinding.inflate(LayoutInflater.from(requireContext()))
        val buttonParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        bottomSheet?.addView(buttonBinding.root, buttonParams)
        // Done stays disabled until onCategoryChanged accepts a selection.
        buttonBinding.rightItem.itemText.isEnabled = false
        buttonBinding.rightItem.itemText.text = getString(R.string.done)
        buttonBinding.rightItem.root.setOnClickListener { onConfirmClicked(it) }
        buttonBinding.leftItem.itemText.text = getString(R.string.cancel)
        buttonBinding.leftItem.root.setOnClickListener { onCancelClicked(it) }
    }
    private fun onConfirmClicked(view: View) {
        buttonBinding.rightItem.itemText.isEnabled = false
        // Does nothing when no category has been changed yet.
        onCategoryConfirmed(selectedCategory?: return, null)
    }
    private fun onCancelClicked(view: View) {
        confirmed = true
        dismiss()
    }

    override fun onSelectionCleared() {
        targetListener?.onSelectionCleared()
    }
    override fun onCategoryChanged(cat: ExtraCategoryData, chip: Chip?) {
        if(tryIncrementSelection(cat, chip)) {
            this.selectedCategory = cat
            binding.emptyContainer.visibility = View.VISIBLE
            buttonBinding.rightItem.itemText.isEnabled = true
            targetListener?.onCategoryChanged(cat, chip)
        }
    }

    fun showError() {
        requireView().showSnackbar(getString(R.string.something_went_wrong))
        binding.emptyContainer.visibility = View.GONE
    }
    fun updateList(data: ArrayList<ExtraCategoryTitleData>) {
        adapter.items.clear()
        adapter.items.addAll(data)
        adapter.notifyDataSetChanged()
        binding.emptyContainer.visibility = View.GONE
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view!!
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time unless the target fragment implements CategoryListener, so every
        // later forward has a receiver.
        targetListener = targetFragment as? CategoryListener ?: throw IllegalArgumentException("parent fragment should implement IExtraCategoriesSelectedListener")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener is what creates the button row, so it has to be registered before the
        // dialog is displayed.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { onDialogShow(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        return inflater.inflate(R.layout.bizlist_extra_categories_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A pending selection that is still enabled, such as one left when the sheet is swiped
        // away, is confirmed on dismissal. Pressing Done disables the button, and Cancel sets
        // confirmed, so in both of those cases the target gets onSelectionCleared.
        if(!confirmed &&
            selectedCategory != null &&
            buttonBinding.rightItem.itemText.isEnabled) {
            super.onDismiss(dialog)
            // The elvis return is only there because selectedCategory is a mutable property and
            // cannot be smart-cast after the null check.
            targetListener?.onCategoryConfirmed(selectedCategory ?:
                                                    return, null)
            confirmed = true
        } else {
            super.onDismiss(dialog)
            targetListener?.onSelectionCleared()
        }

    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RecyclerListBaseBinding.bind(view)
        adapter = ExtraCategoryAdapter(
            arrayListOf<ExtraCategoryTitleData>().apply { addAll(viewModel.extraCategories) },
            requireContext(),
            this
        )
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
        selectedCount = viewModel.linkCount
    }

    companion object {
        fun newInstance() : ExtraCategoriesDialog {
            val dialog = ExtraCategoriesDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

}
