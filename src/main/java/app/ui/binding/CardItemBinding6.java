/*
 * Abstract holder for a card layout's five views, each stored once in a final field by the
 * protected constructor; no binding variables are declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding6 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleView;

    protected CardItemBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText, AppCompatImageView iconView, CardView cardView
            , ConstraintLayout rootLayout, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
    }

}
