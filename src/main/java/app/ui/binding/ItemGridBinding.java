/*
 * Holds the views of the profile_lists_item layout: title and footer texts, six images and three
 * nested LabelledImageBindingBase bindings for the included rows. It offers two ways to get an
 * instance. inflate builds the view tree and its binding from the layout resource, and bind
 * attaches a binding to a tree that already exists. Both go through the library's default binding
 * component, and the library picks the concrete subclass for that layout id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/profile_lists_item: the views its users reach.
 */
public abstract class ItemGridBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView footerText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * firstBiz, secondBiz and thirdBiz are bindings of included layouts, not views, so their own
     * views are reached through them.
     */
    @NonNull
    public final app.ui.binding.LabelledImageBindingBase firstBiz;

    @NonNull
    public final android.widget.ImageView img1;

    @NonNull
    public final android.widget.ImageView img2;

    @NonNull
    public final android.widget.ImageView img3;

    @NonNull
    public final android.widget.ImageView img4;

    @NonNull
    public final android.widget.ImageView img5;

    @NonNull
    public final android.widget.ImageView iconSix;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final app.ui.binding.LabelledImageBindingBase secondBiz;

    @NonNull
    public final app.ui.binding.LabelledImageBindingBase thirdBiz;

    protected ItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView footerText, androidx.constraintlayout.widget.ConstraintLayout rootLayout, app.ui.binding.LabelledImageBindingBase firstBiz, android.widget.ImageView img1, android.widget.ImageView img2, android.widget.ImageView img3, android.widget.ImageView img4, android.widget.ImageView img5, android.widget.ImageView iconSix, android.widget.TextView titleText, app.ui.binding.LabelledImageBindingBase secondBiz, app.ui.binding.LabelledImageBindingBase thirdBiz) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerText = footerText;
        this.rootLayout = rootLayout;
        this.firstBiz = firstBiz;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.img5 = img5;
        this.iconSix = iconSix;
        this.titleText = titleText;
        this.secondBiz = secondBiz;
        this.thirdBiz = thirdBiz;
    }

    @NonNull
    public static ItemGridBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_lists_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridBinding bind(@NonNull View view) {
        return (ItemGridBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.profile_lists_item);
    }
}
