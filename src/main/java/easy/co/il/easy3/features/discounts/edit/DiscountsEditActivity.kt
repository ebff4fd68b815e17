/*
 * Edits the user's chosen discount cards on top of the shared chooser screen. A header with an
 * edit button opens a suggestions dialog. When the dialog reports that suggestions were cleared, a
 * snackbar confirms it and the dialog closes. Leaving the screen logs an event and finishes the
 * activity.
 */
package easy.co.il.easy3.features.discounts.edit

import discounts.DiscountsChooserActivity
import dialogs.SuggestionsDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TitledItemBinding
import easy.co.il.easy3.R
import app.bizlist.SuggestionFragment.SuggestionListener
import app.ui.showSnackbar

class DiscountsEditActivity : DiscountsChooserActivity(), SuggestionListener {
    /**
     * Keeps the last dialog opened so that onSuggestionsCleared can dismiss it; it stays null
     * until the edit button is pressed.
     */
    private var dialog: SuggestionsDialog? = null

    override fun createHeaderView(parent: ViewGroup): View {
        val binding = TitledItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.editButton.setOnClickListener(this::onEditClicked)
        return binding.root
    }

    private fun onEditClicked(view: View) {
        // A new dialog is created and stored on each tap, so only the most recent one is dismissed
        // later.
        dialog = SuggestionsDialog().apply { show(supportFragmentManager, SuggestionsDialog::class.java.simpleName) }
    }

    override fun onExit() {
        trackEvent("cards", "submit", "edit")
        finish()
    }

    override fun onBackPressed() {
        // Back is left entirely to the base class's handleBack, so this screen has no steps of its
        // own to unwind.
        handleBack()
    }

    override fun onSuggestionsCleared() {
        binding.root.showSnackbar(
            getString(R.string.suggestion_cleared_snackbar),
            getString(R.string.suggestion_cleared_snackbar_text)
        )
        dialog?.dismiss()
    }

    override fun onSuggestionsDismissed() {
        super.onSuggestionsDismissed()
    }

    override fun onSuggestionsOpened() {
        super.onSuggestionsOpened()
    }

    override fun onSuggestionSubmitted() {
        trackEvent("suggestions", "submit", "edit")
    }
}
