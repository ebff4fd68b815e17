package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for an included layout: the views its users reach.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout removeReasonsLayout;

    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout removeReasonsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeReasonsLayout = removeReasonsLayout;
    }
}
