/*
 * Runs discount onboarding as a four-step flow layered over the shared card chooser. Step is a
 * small state machine: onExit moves from CHOOSER to ADD_CARD, onSuggest to SUGGESTION, and
 * relayCongratsCount to CONGRATS. Each forward move pushes a fragment back-stack entry, and
 * onBackPressed pops one entry and restores the earlier step. The letSuggest flag records whether
 * the congrats screen was reached through the suggestions dialog, which decides the step that back
 * returns to.
 */
package easy.co.il.easy3.features.discounts.onboarding

import discounts.DiscountsChooserActivity
import dialogs.SuggestionsDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bizlist.SuggestionFragment.SuggestionListener
import app.network.ResourceStatus
import app.ui.binding.LinearContainerBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import easy.co.il.easy3.features.discounts.onboarding.ChooserFragment.ChooserListener
import easy.co.il.easy3.features.discounts.onboarding.CongratsFragment.CongratsListener
import app.ui.AppTools.requireLogin

class DiscountsOnboardingActivity : DiscountsChooserActivity(), ChooserListener, SuggestionListener, CongratsListener {
    private var step = Step.CHOOSER
    /**
     * This flag is set by onSuggest and cleared by onSkip, and back from CONGRATS reads it.
     */
    private var letSuggest = false
    private var chooserFragment: ChooserFragment? = null
    private var suggestionDialog: SuggestionsDialog? = null
    private var congratsFragment: CongratsFragment? = null

    override fun createHeaderView(parent: ViewGroup): View {
        val binding = LinearContainerBinding.inflateWithAttach(LayoutInflater.from(parent.context), parent, false)
        return binding.root
    }

    override fun onExit() {
        trackEvent("cards", "submit", "onboarding")
        // The chooser's actions bar is hidden while later steps are shown. Back from ADD_CARD
        // makes it visible again.
        binding.actionsBar.root.visibility = View.GONE
        val fragment = ChooserFragment().also { chooserFragment = it }
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fragment_in_enter, R.anim.fragment_in_exit, R.anim.fragment_out_enter, R.anim.fragment_out_exit)
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(R.id.fragment_container, fragment, ChooserFragment::class.java.simpleName)
            }
            addToBackStack(ChooserFragment::class.java.simpleName)
            // The cards list is hidden rather than removed, so popping this entry brings it back
            // unchanged.
            if (cardsFragment.isAdded) hide(cardsFragment)
            commit()
        }
        // The step is set only after the transaction is queued, so that back from here pops
        // exactly this chooser entry.
        step = Step.ADD_CARD
    }

    override fun onBackPressed() {
        when (step) {
            // At the first step, back is handed to the base class instead of popping the back
            // stack.
            Step.CHOOSER -> handleBack()
            Step.ADD_CARD -> {
                binding.actionsBar.root.visibility = View.VISIBLE
                supportFragmentManager.popBackStack()
                step = Step.CHOOSER
            }
            Step.SUGGESTION -> {
                supportFragmentManager.popBackStack()
                step = Step.ADD_CARD
            }
            Step.CONGRATS -> {
                supportFragmentManager.popBackStack()
                step = when (letSuggest) {
                    true -> Step.SUGGESTION
                    false -> Step.ADD_CARD
                }
            }
        }
    }

    override fun onSuggest() {
        letSuggest = true
        val dialog = SuggestionsDialog().also { suggestionDialog = it }
        // The back-stack entry and the dialog both use the suggestions dialog's tag
        val tag = SuggestionsDialog::class.java.simpleName
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fragment_in_enter, R.anim.fragment_in_exit, R.anim.fragment_out_enter, R.anim.fragment_out_exit)
            chooserFragment?.let { hide(it) }
            addToBackStack(tag)
            // DialogFragment.show with a transaction adds the dialog and commits that transaction
            // itself, so the hide and back-stack entry above take effect without an explicit
            // commit.
            dialog.show(this, tag)
        }
        step = Step.SUGGESTION
        trackEvent("suggestions", "suggest", "onboarding")
    }

    override fun onSkip() {
        trackEvent("suggestions", "skip", "onboarding")
        letSuggest = false
        observeDiscountsCount()
    }

    override fun onSuggestionsCleared() {
        observeDiscountsCount()
    }

    override fun onSuggestionsDismissed() {
        // Dismissing the dialog is treated as pressing back, so it pops the dialog's entry and
        // returns to ADD_CARD.
        onBackPressed()
    }

    override fun onSuggestionsOpened() {
        // Opening suggestions also loads the counter, and that leads to the congrats screen once
        // loading finishes.
        observeDiscountsCount()
    }

    override fun onSuggestionSubmitted() {
        trackEvent("suggestions", "submit", "onboarding")
    }

    override fun onLogin() {
        trackEvent("summary", "login", "onboarding")
        // The login request is started before this activity finishes, so onboarding ends whatever
        // the login outcome.
        requireLogin(this, "mishtalem_onboarding")
        finish()
    }

    override fun onNext() {
        trackEvent("summary", "next", "onboarding")
        finish()
    }

    private fun observeDiscountsCount() {
        // Each call registers another observer tied to this activity's lifecycle. Every SUCCESS or
        // ERROR it receives pushes a congrats screen.
        viewModel.loadDiscountCounter().observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    binding.loadingView.visibility = View.GONE
                    // Data of a type other than DiscountsCounter would fail this cast, and SUCCESS
                    // with null data shows no congrats screen.
                    resource.data?.let { relayCongratsCount((it as DiscountsModel.DiscountsCounter).count) }
                }
                ResourceStatus.ERROR -> {
                    binding.loadingView.visibility = View.GONE
                    // On error the congrats screen still appears, with an empty count in place of
                    // a number.
                    relayCongratsCount(null)
                }
                ResourceStatus.LOADING -> {
                    binding.loadingView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun relayCongratsCount(count: Int?) {
        val fragment = CongratsFragment.Factory.newInstance(count).also { congratsFragment = it }
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fragment_in_enter, R.anim.fragment_in_exit, R.anim.fragment_out_enter, R.anim.fragment_out_exit)
            if (fragment.isAdded) {
                show(fragment)
            } else {
                add(R.id.fragment_container, fragment, CongratsFragment::class.java.simpleName)
            }
            addToBackStack(CongratsFragment::class.java.simpleName)
            // The open suggestions dialog is dismissed in the same step, so it does not stay over
            // the congrats screen.
            suggestionDialog?.dismiss()
            this@DiscountsOnboardingActivity.chooserFragment?.let { hide(it) }
            commit()
        }
        step = Step.CONGRATS
    }

    enum class Step {
        CHOOSER, ADD_CARD, SUGGESTION, CONGRATS
    }
}
