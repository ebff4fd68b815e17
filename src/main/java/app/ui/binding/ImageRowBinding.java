/*
 * Holds an image view and a ConstraintLayout root for a row layout, both set once by the
 * constructor and exposed as final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final AppCompatImageView discountIcon;
    public final ConstraintLayout rootLayout;

    /**
     * Subclasses pass the image first and the layout second.
     */
    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView discountIcon, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discountIcon = discountIcon;
        this.rootLayout = rootLayout;
    }
}
