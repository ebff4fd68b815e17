/*
 * View binding for a reward dialog layout with a ConstraintLayout root, including a KonfettiView
 * from the konfetti library. The bind method looks up thirteen children by id in field order,
 * stops at the first missing one and reports its resource name in a NullPointerException. On
 * success the private constructor stores every reference in final public fields. Here each field
 * name matches the id it is filled from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import easy.co.il.easy3.R;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class RewardDialogBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Both buttons are AppCompatImageView, so a plain ImageView under either id fails the cast in
     * bind.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView shareButton;
    @NonNull
    public final android.widget.FrameLayout confettiFrame;
    /**
     * The layout must declare this exact class under confettiView, because bind casts to it.
     */
    @NonNull
    public final nl.dionsegijn.konfetti.xml.KonfettiView confettiView;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView buttonText;
    @NonNull
    public final android.widget.LinearLayout actionsLayout;
    @NonNull
    public final android.widget.TextView counterText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.LinearLayout footerLayout;

    /**
     * Private, so bind is the way to obtain an instance. The five TextView parameters mean that
     * swapping two of them compiles but binds the wrong views.
     */
    private RewardDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
        @NonNull androidx.appcompat.widget.AppCompatImageView closeButton,
        @NonNull androidx.appcompat.widget.AppCompatImageView shareButton,
        @NonNull android.widget.FrameLayout confettiFrame,
        @NonNull nl.dionsegijn.konfetti.xml.KonfettiView confettiView,
        @NonNull androidx.cardview.widget.CardView cardView,
        @NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
        @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView messageText,
        @NonNull android.widget.TextView buttonText,
        @NonNull android.widget.LinearLayout actionsLayout,
        @NonNull android.widget.TextView counterText, @NonNull android.widget.TextView dateText,
        @NonNull android.widget.LinearLayout footerLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.confettiFrame = confettiFrame;
        this.confettiView = confettiView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
        this.actionsLayout = actionsLayout;
        this.counterText = counterText;
        this.dateText = dateText;
        this.footerLayout = footerLayout;
    }

    /**
     * Requires an inflated ConstraintLayout holding every id below. Lookups go in field order and
     * the first miss is the one reported, so a layout lacking both closeButton and dateText names
     * only closeButton.
     */
    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Any break lands at the exception after this block; the return is the only normal exit.
        missingId: {
            id = R.id.closeButton;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.confetti_frame;
            FrameLayout confettiFrame = ViewBindings.findChildViewById(rootView, id);
            if (confettiFrame == null) {
                break missingId;
            }

            id = R.id.confettiView;
            // The cast to KonfettiView happens at this assignment, so a different view class under
            // confettiView throws ClassCastException rather than the missing-view error.
            KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
            if (confettiView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.buttonText;
            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups succeed, so a wrong root type
            // surfaces here as ClassCastException.
            return new RewardDialogBinding((ConstraintLayout) rootView, closeButton, shareButton,
                    confettiFrame, confettiView, cardView, contentLayout, titleText, messageText,
                    buttonText, actionsLayout, counterText, dateText, footerLayout);
        }
        // id holds whichever lookup failed. For example, with dateText absent and every earlier
        // view present, the message names the resource of dateText.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, which keeps the @NonNull result of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
