/*
 * Holds the four views of an item card, two texts, an icon and a RelativeLayout container, set
 * once by the constructor and exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final RelativeLayout container;

    /**
     * Subclasses pass views in this order, titleText first and container last.
     */
    protected ItemCardBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage, TextView subtitleText, RelativeLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.container = container;
    }
}
