package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds five views, each set once in the constructor. There are no data variables and no inflate
 * or bind helpers.
 */
public abstract class AbstractCardListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconImage;

    protected AbstractCardListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, CardView cardView, TextView subtitleText, LinearLayout container, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.container = container;
        this.iconImage = iconImage;
    }
}
