package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Abstract view holder for the discount_chooser_item layout: an image and a text inside a frame.
 */
public abstract class FrameItemBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final ImageView discountChooserItemImage;

    public final TextView textView;

    /**
     * The argument order (image, frame, text) differs from the field order, and subclasses must
     * follow it.
     */
    protected FrameItemBinding(Object obj, View view, int i, ImageView discountChooserItemImage, FrameLayout frameLayout, TextView textView) {
        super(obj, view, i);
        this.discountChooserItemImage = discountChooserItemImage;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    public static FrameItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static FrameItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Inflates discount_chooser_item. It is attached to viewGroup only when z is true; otherwise viewGroup
        // supplies layout parameters.
        return (FrameItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.discount_chooser_item, viewGroup, z, obj);
    }
}
