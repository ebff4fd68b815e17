/*
 * Abstract data-binding holder for five LinearLayout rows, kept as public final fields that a
 * subclass fills through the constructor. It declares no bound variables and no binding logic of
 * its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rowFive;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowTwo;

    /**
     * Subclasses pass the rows in order one to five, whatever slot each row has in their mapped
     * layout.
     */
    protected ActionRowsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
    }
}
