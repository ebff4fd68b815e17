/*
 * Holds an image view and a text view that a subclass passes in already bound, adding no behavior
 * beyond ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding2 extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView labelView;

    protected IconTextBinding2(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.labelView = textView;
    }
}
