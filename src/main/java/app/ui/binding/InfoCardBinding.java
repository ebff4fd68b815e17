/*
 * Holds five views of a card layout, an icon, a root ConstraintLayout and three text views, set
 * once by the constructor and exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {
    public final TextView detailText;
    public final TextView footerText;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * Parameter order differs from field order: iconImage comes first and footerText last, so
     * subclasses must follow this signature.
     */
    protected InfoCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText, ConstraintLayout rootLayout, TextView detailText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.detailText = detailText;
        this.footerText = footerText;
    }
}
