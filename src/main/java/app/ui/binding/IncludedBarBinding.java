/*
 * Holds three image buttons for a bar (map, call and message) as final fields that a subclass
 * fills once.
 */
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
public abstract class IncludedBarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView mapBtn;

    @NonNull
    public final android.widget.ImageView callBtn;

    @NonNull
    public final android.widget.ImageView messageBtn;

    protected IncludedBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView mapBtn, android.widget.ImageView callBtn, android.widget.ImageView messageBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapBtn = mapBtn;
        this.callBtn = callBtn;
        this.messageBtn = messageBtn;
    }
}
