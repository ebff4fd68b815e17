/*
 * Holds the frame container, icon and title views of the card_base layout for a data-binding
 * subclass, with inflate and bind helpers that use DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/card_base: the views its users reach.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameContainer;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The subclass supplies the three views it mapped from the layout. The base constructor takes
     * the component, root and count of observed fields before they are stored.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameContainer, android.widget.ImageView iconImage, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    public static CardBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates card_base under root, attaches it only when attachToRoot is true, and returns
        // the binding made for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_base, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardBaseBinding bind(@NonNull View view) {
        return (CardBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_base);
    }
}
