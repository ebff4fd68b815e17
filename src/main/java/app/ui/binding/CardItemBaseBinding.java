/*
 * Holds the card, image and three text views of carousel_bizim_item for a data-binding subclass,
 * with a helper that binds a view already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base of carousel_bizim_item (written from MagazineCarouselAdapter, which binds it by
 * this name).
 */
public abstract class CardItemBaseBinding extends ViewDataBinding {

    public final CardView card;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final TextView info;

    protected CardItemBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView card,
            ImageView image, TextView title, TextView subtitle, TextView info) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.info = info;
    }

    public static CardItemBaseBinding bind(View view) {
        // Passes null as the binding component instead of DataBindingUtil's default, so this
        // binding carries no component. The cast relies on the view being the layout's root.
        return (CardItemBaseBinding) ViewDataBinding.bind(null, view, R.layout.carousel_bizim_item);
    }
}
