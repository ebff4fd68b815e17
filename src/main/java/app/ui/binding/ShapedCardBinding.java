package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

/**
 * Base binding for a card with a shaped image and four text views. Instances come from the
 * static bind methods.
 */
public abstract class ShapedCardBinding extends ViewDataBinding {

@NonNull
    public final androidx.cardview.widget.CardView card;
@NonNull
    public final com.google.android.material.imageview.ShapeableImageView image;
@NonNull
    public final android.widget.TextView title;
@NonNull
    public final android.widget.TextView subtitle;
@NonNull
    public final android.widget.TextView ad;
@NonNull
    public final android.widget.TextView label;


    protected ShapedCardBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView card
        , com.google.android.material.imageview.ShapeableImageView image
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , android.widget.TextView ad
        , android.widget.TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
// Four of these fields are TextViews, so the constructor's argument order alone decides which view
// lands in which field.
this.card = card;
this.image = image;
this.title = title;
this.subtitle = subtitle;
this.ad = ad;
this.label = label;
    }


    /**
     * Binds an already inflated view without a binding component.
     *
     * @param view The view to be bound.
     * @return the binding instance
     */
    @NonNull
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
        return (ShapedCardBinding)bind(bindingComponent, view, R.layout.carousel_lists_item);

    }
}
