/*
 * Declares an ImageView and a TextView for a two-view layout, with nothing else besides the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Same two fields as ItemTitleIconItemBinding, set once at construction by a subclass.
 */
public abstract class IconLabelBaseBinding2 extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    /**
     * Arguments are stored as given; a null view is kept as is and only fails when a caller uses
     * the field.
     */
    protected IconLabelBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
