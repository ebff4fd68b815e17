/*
 * Abstract binding for a business list row. It exposes the row's label, container and options
 * views as final fields and holds two binding variables, bizElement and presenter.
 * BizListItemBindingImpl's setters store these variables and then schedule a rebind. The getters
 * return the protected fields as they stand, so each is null until its setter runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

public abstract class BizListItemBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView labelView;

    protected BizListItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , TextView labelView, ConstraintLayout containerLayout, LinearLayout optionsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.containerLayout = containerLayout;
        this.optionsContainer = optionsContainer;
        // talrivoButton is the very same TextView as labelView, so text or visibility set through
        // one shows through the other.
        this.talrivoButton = labelView;
    }

    /**
     * Written by the subclass setters; read back by the getters here and by executeBindings in
     * BizListItemBindingImpl.
     */
    protected BizListModel.BizElement bizElement;
    protected BizRowListener presenter;

    @Nullable
    public BizListModel.BizElement getBizElement() {
        return bizElement;
    }

    @Nullable
    public BizRowListener getPresenter() {
        return presenter;
    }

    public abstract void setBizElement(@Nullable BizListModel.BizElement bizElement);
    public abstract void setPresenter(@Nullable BizRowListener presenter);

    /**
     * The row's root; BizListItemBindingImpl sets its visibility from presenter.isAd(bizElement).
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    /** The row's time slots (time_options_layout); the label is the button that orders with none. */
    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final TextView talrivoButton;

}
