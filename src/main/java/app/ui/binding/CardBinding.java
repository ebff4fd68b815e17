/*
 * Abstract holder for a card with an image, a thumbnail and a title. Its static helpers attach it
 * to an existing view inflated from carousel_lists_small_item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView title;

    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ImageView image, ImageView thumbnail, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @NonNull
    public static CardBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return CardBinding.bind(view, null);
    }

    @NonNull
    public static CardBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardBinding) ViewDataBinding.bind(component, view, R.layout.carousel_lists_small_item);
    }
}
