/*
 * Holds two text views of a suggestion row, one for the new result and one for the original text,
 * for a subclass that maps them.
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
public abstract class DidYouMeanBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView newResultText;

    @NonNull
    public final android.widget.TextView originalText;

    /**
     * Both parameters are TextViews, so their order must match the subclass's slots 1 and 2.
     */
    protected DidYouMeanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView newResultText, android.widget.TextView originalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newResultText = newResultText;
        this.originalText = originalText;
    }
}
