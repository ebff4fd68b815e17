/*
 * Holds the card, image and four text views of one card layout as final fields, and gives static
 * bind methods that attach an already inflated view to its binding. A subclass such as
 * BizCardBinding maps the views and passes them up through the protected constructor. That
 * constructor only stores them, after ViewDataBinding's own setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import easy.co.il.easy3.R;

public abstract class AbstractBizCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView location;
    @NonNull
    public final TextView category;

    protected AbstractBizCardBinding(Object bindingComponent, View root, int localFieldCount, CardView card, ShapeableImageView image, TextView title, TextView subtitle, TextView location, TextView category) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.category = category;
    }
    /**
     * Passes a null binding component on to the two-argument overload.
     */
    public static AbstractBizCardBinding bind(@NonNull View root) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static AbstractBizCardBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Looks the binding up by the carousel_experts_item layout id and casts it. The cast
        // throws ClassCastException if the returned binding is not of this type.
        return (AbstractBizCardBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.carousel_experts_item);
    }
}
