/*
 * Holds the views of a detail row as public final fields: three TextViews, an ImageView, a
 * ConstraintLayout and a LinearLayout. A subclass constructor passes them in once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailRowBaseBinding extends ViewDataBinding {
    public final TextView reviewName;
    public final ImageView reviewNetIcon;
    public final ConstraintLayout rootLayout;
    public final TextView reviewText;
    public final TextView reviewScore;
    public final LinearLayout detailsLayout;
    /**
     * Three TextView parameters share a type, so an argument-order slip compiles and silently
     * wires the wrong view.
     */
    protected DetailRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView reviewName, ImageView reviewNetIcon, ConstraintLayout rootLayout, TextView reviewText,
        TextView reviewScore, LinearLayout detailsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewName = reviewName;
        this.reviewNetIcon = reviewNetIcon;
        this.rootLayout = rootLayout;
        this.reviewText = reviewText;
        this.reviewScore = reviewScore;
        this.detailsLayout = detailsLayout;
    }
}
