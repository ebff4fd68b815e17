/*
 * Gives typed access to the biz_row_topfav views: the name, address, best subcategory and rating
 * texts, the logo and delete images, and their two containers. The class has no variable setters,
 * so callers fill these views directly after getting an instance from one of the static inflate or
 * bind methods. Those methods create or wrap the layout through the ViewDataBinding helpers.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class BizRowTopfavBinding extends ViewDataBinding {
    @NonNull
    public final TextView bestsubcat;

    @NonNull
    public final TextView bizaddress;

    @NonNull
    public final ImageView bizlogo;

    @NonNull
    public final RelativeLayout bizlogoLayout;

    @NonNull
    public final TextView bizname;

    @NonNull
    public final ImageView deleteImg;

    @NonNull
    public final TextView easyRating;

    @NonNull
    public final RelativeLayout logoAndRating;

    /**
     * The local field count tells the base class how many child objects are observed. Views are
     * stored exactly as passed, in this parameter order.
     */
    protected BizRowTopfavBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bestsubcat, TextView bizaddress, ImageView bizlogo, RelativeLayout bizlogoLayout,
        TextView bizname, ImageView deleteImg, TextView easyRating, RelativeLayout logoAndRating) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bestsubcat = bestsubcat;
        this.bizaddress = bizaddress;
        this.bizlogo = bizlogo;
        this.bizlogoLayout = bizlogoLayout;
        this.bizname = bizname;
        this.deleteImg = deleteImg;
        this.easyRating = easyRating;
        this.logoAndRating = logoAndRating;
    }

    /**
     * Inflates biz_row_topfav with the default binding component and passes root and attachToRoot
     * straight through.
     */
    @NonNull
    public static BizRowTopfavBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with an explicit binding component.
     */
    @NonNull
    @Deprecated
    public static BizRowTopfavBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BizRowTopfavBinding>inflateInternal(inflater, R.layout.biz_row_topfav, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static BizRowTopfavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BizRowTopfavBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<BizRowTopfavBinding>inflateInternal(inflater, R.layout.biz_row_topfav, null, false, component);
    }

    /**
     * Wraps a view already inflated from biz_row_topfav, using the default component.
     */
    public static BizRowTopfavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BizRowTopfavBinding bind(@NonNull View view, @Nullable Object component) {
        return (BizRowTopfavBinding)bind(component, view, R.layout.biz_row_topfav);
    }
}
