package dialogs

import android.content.DialogInterface
import android.view.View
import androidx.databinding.DataBindingUtil
import app.bizlist.SuggestionFragment
import app.ui.binding.SearchBarBaseBinding
import easy.co.il.easy3.R

/**
 * The discount suggestion dialog: the suggestion form with its views. A sent suggestion clears
 * the form through the listener; a dialog cancelled by the user is reported as dismissed.
 */
class SuggestionsDialog : SuggestionFragment() {

    override fun initViews(view: View) {
        root = view
        progressBar = view.findViewById(R.id.progressBar)
        editTextBinding = DataBindingUtil.bind<SearchBarBaseBinding>(view.findViewById(R.id.searchBar))!!
        sendBtn = view.findViewById(R.id.sendButton)
        scroll = view.findViewById(R.id.scroll)
    }

    override fun onSuggestionLoaded() {
        getListener()?.onSuggestionsCleared()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        getListener()?.onSuggestionsDismissed()
    }
}
