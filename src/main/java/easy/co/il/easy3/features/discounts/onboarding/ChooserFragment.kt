/*
 * Shows the first onboarding choice, either suggesting more discounts or skipping. Both buttons
 * forward to the hosting activity through ChooserListener. The host is picked up in onAttach, so
 * the callbacks are wired before any click can happen.
 */
package easy.co.il.easy3.features.discounts.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.ItemHeaderBinding
import easy.co.il.easy3.R

class ChooserFragment : Fragment() {
    private var listener: ChooserListener? = null

    override fun onAttach(context: Context) {
        // A host that does not implement ChooserListener leaves the listener null, and both
        // buttons then do nothing.
        if (context is ChooserListener) listener = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.discount_onboarding_suggestion_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view binding is built over the already inflated layout, and the click handlers are
        // attached once the view exists.
        val binding = ItemHeaderBinding.inflate(view)
        binding.suggestButton.setOnClickListener(this::onSuggestClicked)
        binding.skipButton.setOnClickListener(this::onSkipClicked)
    }

    private fun onSuggestClicked(view: View) {
        listener?.onSuggest()
    }

    private fun onSkipClicked(view: View) {
        listener?.onSkip()
    }

    interface ChooserListener {
        fun onSkip()
        fun onSuggest()
    }
}
