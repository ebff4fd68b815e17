/*
 * Holds the six views of a card row: a CardView, an ImageView, a LinearLayout and three TextViews.
 * The constructor passes the binding component, root and local field count to ViewDataBinding,
 * then stores each view. CardItemBindingImpl2 finds these views by id and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding3 extends ViewDataBinding {

    /**
     * The card itself, which CardItemBindingImpl2 takes from slot 0 of its array, the layout root.
     */
    public final CardView card;

    public final ImageView imageView;

    public final LinearLayout container;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView priceView;

    protected CardItemBinding3(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CardView card,
            ImageView imageView,
            LinearLayout container,
            TextView titleView,
            TextView subtitleView,
            TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

}
