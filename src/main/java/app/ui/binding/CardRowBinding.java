/*
 * Holds the image, info layout, value text, label text and card view of a card row for a
 * data-binding subclass that maps them from its layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for an included layout: the views its users reach.
 */
public abstract class CardRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.widget.LinearLayout infoLayout;

    @NonNull
    public final android.widget.TextView valueText;

    @NonNull
    public final android.widget.TextView labelText;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    /**
     * The parameters arrive in the order the subclass reads them from its bindings array, image
     * first and card view last. valueText and labelText share a type, so swapping them still
     * compiles but points each field at the other view.
     */
    protected CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.LinearLayout infoLayout, android.widget.TextView valueText, android.widget.TextView labelText, androidx.cardview.widget.CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.infoLayout = infoLayout;
        this.valueText = valueText;
        this.labelText = labelText;
        this.cardView = cardView;
    }
}
