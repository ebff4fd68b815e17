/*
 * Declares the title and icon fields of a voucher item's data binding, which a subclass fills
 * through the protected constructor. inflate and bind both use the default binding component and
 * return the binding registered for the voucher layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/discout_biz_voucher: the views its users reach.
 */
public abstract class VoucherItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.ImageView voucherIcon;

    protected VoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.ImageView voucherIcon) {
        // _localFieldCount sizes the base's observers for observable fields; the views are stored
        // after super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.voucherIcon = voucherIcon;
    }

    @NonNull
    public static VoucherItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.discout_biz_voucher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoucherItemBinding bind(@NonNull View view) {
        // The base bind returns ViewDataBinding, hence the cast to this type.
        return (VoucherItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.discout_biz_voucher);
    }
}
