/*
 * Holds the logo image and the four text views of a business row. A subclass finds these views and
 * passes them to the constructor, and this class only stores them.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for an included layout: the views its users reach.
 */
public abstract class TopListsBizRowBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bizlogo;

    @NonNull
    public final android.widget.TextView bizname;

    @NonNull
    public final android.widget.TextView bestsubcat;

    @NonNull
    public final android.widget.TextView bizaddress;

    @NonNull
    public final android.widget.TextView easyRating;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of watched
     * observables from it. The five views are kept in final fields.
     */
    protected TopListsBizRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bizlogo, android.widget.TextView bizname, android.widget.TextView bestsubcat, android.widget.TextView bizaddress, android.widget.TextView easyRating) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bizlogo = bizlogo;
        this.bizname = bizname;
        this.bestsubcat = bestsubcat;
        this.bizaddress = bizaddress;
        this.easyRating = easyRating;
    }
}
