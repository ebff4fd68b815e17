/*
 * Abstract holder for a layout with a linear layout, four text views and a discount icon.
 * Subclasses map the views and pass them here in this order. Once ViewDataBinding is set up, the
 * constructor stores each view in a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextsBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ImageView discountIcon;

    protected LinearTextsBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                                     @NonNull LinearLayout linearLayout,
                                     @NonNull TextView titleText,
                                     @NonNull TextView subtitleText,
                                     @NonNull TextView detailText,
                                     @NonNull TextView captionText,
                                     @NonNull ImageView discountIcon
    ) {
        // The superclass receives the local field count. ConstraintLinearTextsBinding passes 0, so
        // it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.discountIcon = discountIcon;
    }

}
