/*
 * Provides a base dialog for typing and sending a discount suggestion of up to 60 characters.
 * onViewCreated first lets the subclass bind its views through initViews. It then wires the clear
 * button, a character counter, the send button and a drag gesture that hides the keyboard. Sending
 * hands the text to BizListViewModel and follows the returned result until SUCCESS, when the
 * subclass's onSuggestionLoaded runs. A context implementing SuggestionListener is told when a
 * suggestion is submitted.
 */
package app.bizlist

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import app.catalog.ui.BaseDialogFragment
import app.network.ResourceStatus
import app.ui.KeyboardUtils
import app.ui.binding.SearchBarBaseBinding
import app.ui.showSnackbar
import easy.co.il.easy3.R
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class SuggestionFragment : BaseDialogFragment() {

    private val viewModel: BizListViewModel by viewModel()

    /**
     * root, progressBar, editTextBinding, sendBtn and scroll must all be assigned in initViews,
     * because onViewCreated uses them right after calling it; an unassigned one throws on first
     * access.
     */
    protected lateinit var root: View
    protected lateinit var progressBar: View
    protected lateinit var editTextBinding: SearchBarBaseBinding
    protected lateinit var sendBtn: TextView

    protected lateinit var scroll: ScrollView

    /**
     * Y position of the last ACTION_DOWN, compared against the following ACTION_UP in onTouch.
     */
    private var touchStartY = 0f


    private var listener: SuggestionListener? = null

    abstract fun onSuggestionLoaded()

    // If the given context implements the listener, store it
    override fun onContextAttached(context: Context) {
        // Only a context implementing SuggestionListener is kept; otherwise listener stays null
        // and every notification is skipped.
        if (context is SuggestionListener) {
            listener = context
        }
    }

    // Helper function to safely access the listener in subclasses
    protected fun getListener(): SuggestionListener? = listener

    // Inflates the suggestion layout
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.include_no_search_suggestion, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Ensure the dialog is adjusting when the keyboard shows/hides
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Abstract: Initialize views (to be implemented by subclasses)
        initViews(view)

        editTextBinding.clearButton.visibility = View.GONE
        editTextBinding.clearButton.setOnClickListener(::onClearClick)

        // The filter and the counter share the 60-character limit, so the counter never goes past
        // 60/60.
        editTextBinding.suggestionEditText.filters = arrayOf(InputFilter.LengthFilter(60))
        editTextBinding.counterText.text =  "0/" + "60"
        // Text watcher to update the counter, the clear button and the send button state
        editTextBinding.suggestionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Example: typing "abc" shows 3/60, reveals the clear button and enables send;
            // deleting back to empty shows 0/60 and disables send.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    editTextBinding.counterText.text =  "0/" + "60"
                    editTextBinding.clearButton.visibility = View.GONE
                    sendBtn.isEnabled = false
                } else {
                    editTextBinding.counterText.text =  s.length.toString() + "/" + "60"
                    editTextBinding.clearButton.visibility = View.VISIBLE
                    sendBtn.isEnabled = true
                }
            }
        })

        // Send button click listener
        sendBtn.setOnClickListener(::onSendClick)

        // Open keyboard
        KeyboardUtils.showKeyboard(requireContext(), editTextBinding.suggestionEditText)

        // Setup touch listener to close keyboard on drag
        setupTouchListener()
    }

    // Clears the suggestion text
    private fun onClearClick(view: View) {
        editTextBinding.suggestionEditText.text.clear()
    }

    // Abstract function to initialize views (to be implemented by subclasses)
    abstract fun initViews(view: View)

    private fun onSendClick(view: View) {
        val binding = editTextBinding

        val suggestion = binding.suggestionEditText.text.toString()

        KeyboardUtils.hideKeyboard(requireActivity(), root)
        // Send stays disabled after this, even after an error, until the text changes and the
        // watcher re-enables it, which blocks duplicate submissions.
        sendBtn.isEnabled = false

        // The listener is notified before the request finishes, so it cannot rely on the outcome.
        getListener()?.onSuggestionSubmitted()
        // Observing with viewLifecycleOwner ends the observation when the fragment's view is
        // destroyed. The progress bar shows during LOADING and is hidden on both ERROR and
        // SUCCESS.
        viewModel.sendDiscountSuggestion(suggestion).observe(
            viewLifecycleOwner
        ) {
            when (it.status) {
                ResourceStatus.ERROR -> {
                    progressBar.visibility = View.GONE
                    root.showSnackbar(getString(R.string.server_error_message))
                }
                ResourceStatus.LOADING -> {
                    progressBar.visibility = View.VISIBLE
                }
                ResourceStatus.SUCCESS -> {
                    onSuggestionLoaded()
                    progressBar.visibility = View.GONE
                }
            }
        }

    }

    // Setup touch listener to detect a drag and close the keyboard
    private fun setupTouchListener() {
        scroll.setOnTouchListener { v, event -> onTouch(v, event) }
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
            }

            MotionEvent.ACTION_UP -> {

                val touchEndY = event.y
                // Only vertical travel counts. A press at y 100 released at 95 moves 5 and leaves
                // the keyboard open, while a release at 130 moves 30 and hides it.
                val movementDistance = abs(touchStartY - touchEndY)

                if (movementDistance > 10) {  // Sensitivity threshold
                    KeyboardUtils.hideKeyboard(requireContext(), view)
                }
            }
        }

        // Every event also triggers performClick and is then handed to the scroll view's own
        // handling, so scrolling keeps working.
        view.performClick()

        return view.onTouchEvent(event)
    }

    companion object

    // Listener interface to notify the Activity
    interface SuggestionListener {
        fun onSuggestionsOpened() {}
        fun onSuggestionSubmitted()
        fun onSuggestionsDismissed() {}
        fun onSuggestionsCleared()
    }

}
