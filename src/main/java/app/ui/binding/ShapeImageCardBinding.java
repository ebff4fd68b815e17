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
    public final TextView dateText;

    protected ShapeImageCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView,
            ShapeableImageView photoImage, TextView nameText, TextView subtitleText, TextView priceText,
            TextView ratingText, TextView dateText) {
        super(bindingComponent, root, localFieldCount, cardView, photoImage, nameText, subtitleText, priceText,
                ratingText);
        this.dateText = dateText;
    }
}
