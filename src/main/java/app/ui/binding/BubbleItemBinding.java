package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the views of a bubble row. It declares no bound variables and no static bind
 * or inflate helpers.
 */
public abstract class BubbleItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final TextView priceText;

    /**
     * Parameters are not in field declaration order, so subclasses must pass views in this order.
     * Swapping same-typed views, such as the three TextViews, would still compile.
     */
    protected BubbleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView, TextView titleText, ImageView imageView, RelativeLayout rootLayout, ImageView arrowImage, TextView subtitleText, LinearLayout tagsLayout, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.subtitleText = subtitleText;
        this.tagsLayout = tagsLayout;
        this.priceText = priceText;
    }
}
