/*
 * Holds the six views of the leave_review_success_dialog layout for a data-binding subclass and
 * offers two ways to get one: inflate builds the layout from an inflater, and bind attaches to a
 * view that already holds it. Both pass DataBindingUtil's default binding component, so any
 * component set there applies.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/leave_review_success_dialog: the views its users reach.
 */
public abstract class BubbleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView shareBtn;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final easy.co.il.easy3.views.Bubble bubble;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAction;

    @NonNull
    public final android.widget.TextView continueBtn;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * The base ViewDataBinding constructor takes the component, root and count of observed fields
     * first. Each view passed by the subclass is then kept in a final field, so the fields point
     * at the same views for the life of the binding.
     */
    protected BubbleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView shareBtn, android.widget.ImageView iconImage, easy.co.il.easy3.views.Bubble bubble, androidx.constraintlayout.widget.ConstraintLayout layoutAction, android.widget.TextView continueBtn, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareBtn = shareBtn;
        this.iconImage = iconImage;
        this.bubble = bubble;
        this.layoutAction = layoutAction;
        this.continueBtn = continueBtn;
        this.titleText = titleText;
    }

    @NonNull
    public static BubbleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // ViewDataBinding inflates leave_review_success_dialog under root, attaches it only when
        // attachToRoot is true, and returns the binding it builds for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.leave_review_success_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BubbleBinding bind(@NonNull View view) {
        // The cast relies on the view being the root of leave_review_success_dialog, since the
        // binding is looked up by that layout id.
        return (BubbleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.leave_review_success_dialog);
    }
}
