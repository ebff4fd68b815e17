package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a card with a shaped thumbnail and four text views. Instances come from the
 * static bind methods.
 */
public abstract class ShapedCardBinding extends ViewDataBinding {

@NonNull
    public final androidx.cardview.widget.CardView cardView;
@NonNull
    public final com.google.android.material.imageview.ShapeableImageView thumbnail;
@NonNull
    public final android.widget.TextView titleText;
@NonNull
    public final android.widget.TextView subtitleText;
@NonNull
    public final android.widget.TextView priceText;
@NonNull
    public final android.widget.TextView badgeText;


    protected ShapedCardBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , com.google.android.material.imageview.ShapeableImageView thumbnail
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView priceText
        , android.widget.TextView badgeText
        ) {
        super(bindingComponent, root, localFieldCount);
// Four of these fields are TextViews, so the constructor's argument order alone decides which view
// lands in which field.
this.cardView = cardView;
this.thumbnail = thumbnail;
this.titleText = titleText;
this.subtitleText = subtitleText;
this.priceText = priceText;
this.badgeText = badgeText;
    }


    /**
     * Binds an already inflated view without a binding component.
     *
     * @param view The view to be bound.
     * @return the binding instance
     */
    @Nullable
    public static ShapedCardBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Binds with a null component.
        return bind(view, null);

    }

    /**
     * Binds an already inflated view with the given binding component.
     *
     * @param view          The view to be bound.
     * @param bindingComponent The binding component to use with this binding.
     * @return the binding instance
     */
    @Nullable
    public static ShapedCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result may be null, as the annotation allows. A view bound to another binding class
        // makes this cast throw ClassCastException.
        return (ShapedCardBinding)bind(bindingComponent, view, 2131558538);

    }
}
