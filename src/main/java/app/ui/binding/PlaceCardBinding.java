/*
 * Abstract holder for a place card's views: name, image, price, detail and status views plus their
 * CardView, each stored once in a final field. No binding variables are declared, so nothing here
 * fills the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final CardView cardView;

    /**
     * Argument order decides which view lands in which field, and PlaceCardBindingImpl passes its
     * casts in this order.
     */
    protected PlaceCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView nameView, ImageView imageView, TextView priceView, TextView detailView
            , TextView statusView, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.cardView = cardView;
    }

}
