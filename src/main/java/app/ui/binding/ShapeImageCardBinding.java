/*
 * Adds a button text view to the business-card binding for a carousel event item. The constructor
 * forwards the six shared card views to the base and keeps the button itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import easy.co.il.easy3.R;

/**
 * The business card of AbstractBizCardBinding with one more text, the event's button.
 */
public abstract class ShapeImageCardBinding extends AbstractBizCardBinding {
    @NonNull
    public final TextView button;

    protected ShapeImageCardBinding(Object bindingComponent, View root, int localFieldCount, CardView card,
            ShapeableImageView image, TextView title, TextView subtitle, TextView location,
            TextView category, TextView button) {
        super(bindingComponent, root, localFieldCount, card, image, title, subtitle, location,
                category);
        this.button = button;
    }

    @NonNull
    public static ShapeImageCardBinding bind(@NonNull View view) {
        // A null binding component is passed; the cast fails with ClassCastException if that
        // layout's binding is not this type.
        return (ShapeImageCardBinding) ViewDataBinding.bind(null, view, R.layout.carousel_event_item);
    }
}
