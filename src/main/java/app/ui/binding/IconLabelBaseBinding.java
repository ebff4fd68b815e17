package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes an icon and a label, both fixed at construction by the subclass.
 */
public abstract class IconLabelBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView labelView;
    protected IconLabelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
