package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding an icon and a label; each reference is assigned once in the constructor.
 */
public abstract class IconLabelBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView labelText;

    protected IconLabelBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
