/*
 * Holds an ImageView and a TextView as public final fields, set once by the constructor of a
 * subclass such as IconLabelContentBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTitleIconItemBinding extends ViewDataBinding {
    public final ImageView homeItemImage;
    public final TextView labelView;
    protected ItemTitleIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView homeItemImage, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeItemImage = homeItemImage;
        this.labelView = labelView;
    }
}
