/*
 * Keeps the empty-state layout, the Bubble view, an avatar image, a message text and a
 * RecyclerView of one layout as final fields, set once by the protected constructor after
 * ViewDataBinding's own setup. The static bind methods attach an already inflated view. The
 * one-argument form passes a null component on, and the two-argument form resolves the binding by
 * the profile_section layout id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public abstract class AbstractBubbleListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout emptyState;
    @NonNull
    public final Bubble bubbleView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RecyclerView profileRecycler;

    protected AbstractBubbleListBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout emptyState, Bubble bubbleView, ImageView avatarImage, TextView messageText, RecyclerView profileRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.emptyState = emptyState;
        this.bubbleView = bubbleView;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
        this.profileRecycler = profileRecycler;
    }
    public static AbstractBubbleListBinding bind(@NonNull View root) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static AbstractBubbleListBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // A returned binding of any other type makes this cast fail with ClassCastException.
        return (AbstractBubbleListBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.profile_section);
    }
}
