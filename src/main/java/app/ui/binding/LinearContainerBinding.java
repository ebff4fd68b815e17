/*
 * Abstract holder for a layout whose root is a single LinearLayout. Its static helpers inflate
 * discount_onboarding_explanation and return the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class LinearContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    protected LinearContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static LinearContainerBinding inflateWithAttach(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return LinearContainerBinding.inflateWithComponent(inflater, container, attachToParent, null);
    }

    @NonNull
    public static LinearContainerBinding inflateWithComponent(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent, @Nullable final Object component) {
        return (LinearContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.discount_onboarding_explanation, container, attachToParent, component);
    }
}
