/*
 * Declares the view fields of the order_table_dialog layout together with static factories that
 * inflate it or bind an already-inflated view. The layout has no binding variables, so the class
 * only exposes thirteen final view references. All of them are set once by the constructor from
 * arguments a subclass supplies. Factories without a component argument pass the library's default
 * component to their deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds views only; there are no bindable variables or setters to drive them.
 */
public abstract class OrderTableDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout dialog;
    /**
     * The implementation fills this from slot 0, the layout's root view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogBack;
    @NonNull
    public final android.widget.FrameLayout dialogContent;
    /**
     * Typed as a plain View, unlike the TextViews around it, so only general View calls such as
     * setVisibility apply without a cast.
     */
    @NonNull
    public final View filterIndicator;
    @NonNull
    public final android.widget.LinearLayout filtersBtnsLayout;
    @NonNull
    public final android.widget.TextView moveToListSearch;
    @NonNull
    public final android.widget.TextView talrivoTM;
    @NonNull
    public final android.widget.TextView orderTableDateTime;
    @NonNull
    public final android.widget.TextView orderTableDetailsUpdate;
    @NonNull
    public final android.widget.TextView orderTableDinersCount;
    @NonNull
    public final android.widget.TextView orderTableFilters;
    @NonNull
    public final android.widget.TextView orderTableSearch;
    @NonNull
    public final android.widget.TextView title;
    /**
     * Every argument is stored as given. _localFieldCount counts the observable fields the
     * subclass tracks, and the implementation passes 0.
     */
    protected OrderTableDialogBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.LinearLayout dialog
        , androidx.constraintlayout.widget.ConstraintLayout dialogBack
        , android.widget.FrameLayout dialogContent
        , View filterIndicator
        , android.widget.LinearLayout filtersBtnsLayout
        , android.widget.TextView moveToListSearch
        , android.widget.TextView talrivoTM
        , android.widget.TextView orderTableDateTime
        , android.widget.TextView orderTableDetailsUpdate
        , android.widget.TextView orderTableDinersCount
        , android.widget.TextView orderTableFilters
        , android.widget.TextView orderTableSearch
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialog = dialog;
        this.dialogBack = dialogBack;
        this.dialogContent = dialogContent;
        this.filterIndicator = filterIndicator;
        this.filtersBtnsLayout = filtersBtnsLayout;
        this.moveToListSearch = moveToListSearch;
        this.talrivoTM = talrivoTM;
        this.orderTableDateTime = orderTableDateTime;
        this.orderTableDetailsUpdate = orderTableDetailsUpdate;
        this.orderTableDinersCount = orderTableDinersCount;
        this.orderTableFilters = orderTableFilters;
        this.orderTableSearch = orderTableSearch;
        this.title = title;
    }
    /**
     * Inflates with the default component; attachToRoot decides whether the root view is added to
     * root.
     */
    @NonNull
    public static OrderTableDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderTableDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding the library builds for the inflated root, cast to this type through
        // the type argument.
        return ViewDataBinding.<OrderTableDialogBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.order_table_dialog, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must add the returned root to a view hierarchy.
     */
    @NonNull
    public static OrderTableDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static OrderTableDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OrderTableDialogBinding>inflateInternal(inflater, easy.co.il.easy3.R.layout.order_table_dialog, null, false, component);
    }
    /**
     * Binds a view already inflated from order_table_dialog, using the default component.
     */
    public static OrderTableDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OrderTableDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for the view, and the result is
        // cast to this type.
        return (OrderTableDialogBinding)bind(component, view, easy.co.il.easy3.R.layout.order_table_dialog);
    }
}
