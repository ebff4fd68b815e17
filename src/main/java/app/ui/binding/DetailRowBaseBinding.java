package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Detail row views, all set once by the subclass constructor and never reassigned. There are no
 * child bindings, so nothing needs forwarding.
 */
public abstract class DetailRowBaseBinding extends ViewDataBinding {
    public final TextView keyText;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView valueText;
    public final TextView subtitleText;
    public final LinearLayout detailsLayout;
    protected DetailRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView keyText, ImageView iconView, ConstraintLayout rootLayout, TextView valueText,
        TextView subtitleText, LinearLayout detailsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyText = keyText;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
    }
}
