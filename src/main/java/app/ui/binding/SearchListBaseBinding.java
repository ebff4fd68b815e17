/*
 * Holds an included layout's BizTitleBinding child binding, an ImageView and a TextView as public
 * final fields, set once by a subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchListBaseBinding extends ViewDataBinding {
    public final BizTitleBinding actionBtn;
    public final ImageView img;
    public final TextView titleView;
    /**
     * actionBtn is a binding, not a view.
     */
    protected SearchListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BizTitleBinding actionBtn, ImageView img, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBtn = actionBtn;
        this.img = img;
        this.titleView = titleView;
    }
}
