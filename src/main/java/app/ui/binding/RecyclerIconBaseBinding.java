/*
 * Holds a RecyclerView and an ImageView as public final fields, set once by a subclass
 * constructor; unlike RecyclerListBaseBinding, it has no empty container field and no bind
 * methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerIconBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ImageView iconView;
    protected RecyclerIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.iconView = iconView;
    }
}
