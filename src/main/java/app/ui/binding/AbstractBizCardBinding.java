package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for the business card layout. The six views are public final and set once; BizCardBinding
 * fills them from slots 0 to 5.
 */
public abstract class AbstractBizCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ShapeableImageView photoImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView ratingText;

    protected AbstractBizCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ShapeableImageView photoImage, TextView nameText, TextView subtitleText, TextView priceText, TextView ratingText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.photoImage = photoImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.ratingText = ratingText;
    }
    /**
     * Takes an existing view, not an inflater. The component passed to bind is always null here.
     */
    public static AbstractBizCardBinding bind(@NonNull View root) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * Throws ClassCastException if h returns a binding of another type.
     */
    public static AbstractBizCardBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (AbstractBizCardBinding) ViewDataBinding.bind(bindingComponent, root, 2131558536);
    }
}
