/*
 * Holds an icon view and a label view for a small layout, both set once by the constructor and
 * exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    public final ImageView badgeIcon;
    public final TextView labelText;

    protected IconLabelBinding(Object bindingComponent, View root, int localFieldCount, ImageView badgeIcon, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.badgeIcon = badgeIcon;
        this.labelText = labelText;
    }
}
