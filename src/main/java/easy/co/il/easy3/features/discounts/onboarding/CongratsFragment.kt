/*
 * Shows the final onboarding summary with the number of available discounts and a confetti burst.
 * The count arrives as a preformatted string argument built by Factory.newInstance. In
 * onViewCreated the login state chooses which controls appear. A logged-in user sees a single
 * continue control that calls onNext. Other users see login and done controls, which call onLogin
 * and onNext through CongratsListener on the host activity.
 */
package easy.co.il.easy3.features.discounts.onboarding

import app.ui.binding.RewardDialogBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import easy.co.il.easy3.R
import easy.co.il.easy3.features.login.LoginManager
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class CongratsFragment : Fragment() {
    private var listener: CongratsListener? = null

    override fun onAttach(context: Context) {
        if (context is CongratsListener) listener = context
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_congrats, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty count, so the counter then reads only a leading space
        // and the label.
        val count = arguments?.getString(NUM_OF_DISCOUNTS) ?: ""
        val binding = RewardDialogBinding.bind(view)
        binding.counterText.text = "$count ${getString(R.string.discounts_available)}"
        // The login state is read once, when the view is created, so logging in while this screen
        // is showing does not switch the layout.
        when (LoginManager.isLoggedIn(requireContext())) {
            true -> {
                binding.actionsLayout.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.setOnClickListener(this::onContinueClicked)
            }
            false -> {
                binding.actionsLayout.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                binding.buttonText.setOnClickListener(this::onLoginClicked)
                binding.dateText.setOnClickListener(this::onDoneClicked)
            }
        }
        val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
        // The emitter releases at most 100 particles, spread over a 100 millisecond burst.
        val emitterConfig = Emitter(100L, TimeUnit.MILLISECONDS).max(100)
        // Relative coordinates place the origin halfway across the view and 30% of the way down.
        val centerOrigin = Position.Relative(0.5, 0.3)
        // A spread of 360 throws particles in every direction, with speeds from 0 to 30. A damping
        // of 0.9 slows them over time.
        binding.confettiView.start(Party(
                spread = 360,
                speed = 0f,
                maxSpeed = 30f,
                damping = 0.9f,
                colors = colors,
                position = centerOrigin,
                emitter = emitterConfig))
    }

    private fun onContinueClicked(view: View) {
        listener?.onNext()
    }

    private fun onLoginClicked(view: View) {
        listener?.onLogin()
    }

    private fun onDoneClicked(view: View) {
        listener?.onNext()
    }

    interface CongratsListener {
        fun onNext()
        fun onLogin()
    }

    companion object Factory {
        private const val NUM_OF_DISCOUNTS = "numOfDiscounts"

        fun newInstance(count: Int?): CongratsFragment {
            return CongratsFragment().apply {
                arguments = Bundle().apply {
                    // The count is formatted with the default locale's grouping, so 1234 becomes
                    // "1,234" in an English locale. A null count is stored as "" instead.
                    putString(NUM_OF_DISCOUNTS, count?.let { NumberFormat.getInstance().format(it) } ?: "")
                }
            }
        }
    }
}
