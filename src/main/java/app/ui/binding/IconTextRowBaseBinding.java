/*
 * Holds an AppCompatImageView, a LinearLayout and a TextView for an icon-and-label row as public
 * final fields, set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextRowBaseBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final LinearLayout rowLayout;
    public final TextView labelView;
    /**
     * Each parameter has a distinct type, so a misordered call fails to compile.
     */
    protected IconTextRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView iconView, LinearLayout rowLayout, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rowLayout = rowLayout;
        this.labelView = labelView;
    }
}
