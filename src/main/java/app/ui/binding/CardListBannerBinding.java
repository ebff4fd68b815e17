/*
 * Keeps the text, card, button text, container and icon views of a banner for a data-binding
 * subclass, which supplies them from its own view mapping.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds five views, each set once in the constructor. There are no data variables and no inflate
 * or bind helpers.
 */
public abstract class CardListBannerBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;

    /**
     * localFieldCount goes to the base ViewDataBinding, which keeps one listener slot per observed
     * field. A subclass with no observed fields passes 0.
     */
    protected CardListBannerBinding(Object bindingComponent, View root, int localFieldCount, TextView text, CardView cardView, TextView buttonText, LinearLayout container, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
        this.cardView = cardView;
        this.buttonText = buttonText;
        this.container = container;
        this.icon = icon;
    }
}
