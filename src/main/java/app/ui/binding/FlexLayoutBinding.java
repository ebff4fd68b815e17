/*
 * Holds a FlexboxLayout and the nested binding of an included two-label section; subclasses supply
 * both already bound and pass the local field count through to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexLayoutBinding extends ViewDataBinding {

    public final FlexboxLayout flexLayout;

    public final TwoLabelBindingBase discountTitle;

    protected FlexLayoutBinding(Object obj, View view, int i, TwoLabelBindingBase discountTitleSectionBinding, FlexboxLayout flexboxLayout) {
        super(obj, view, i);
        this.discountTitle = discountTitleSectionBinding;
        this.flexLayout = flexboxLayout;
    }
}
