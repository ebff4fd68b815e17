/*
 * Abstract data-binding base that holds final references to a CardView and an ImageView, assigned
 * once by the subclass constructor in that order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {

@NonNull
    public final androidx.cardview.widget.CardView cardView;
@NonNull
    public final android.widget.ImageView icon;


    /**
     * Stores both arguments exactly as given, with no null checks here.
     */
    protected CardImageBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView icon
        ) {
        super(bindingComponent, root, localFieldCount);
this.cardView = cardView;
this.icon = icon;
    }
}
