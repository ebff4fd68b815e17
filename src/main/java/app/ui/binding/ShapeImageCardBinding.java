package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The business card of AbstractBizCardBinding with one more text, the event's date.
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
}
