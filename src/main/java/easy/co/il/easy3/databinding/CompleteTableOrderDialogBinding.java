/*
 * Declares the view fields of layout/complete_table_order_dialog that a subclass fills. The
 * protected constructor takes each view in order and stores it in a final field. inflate and bind
 * create the concrete binding through DataBindingUtil's default component. Because the class is
 * abstract and the constructor protected, callers get an instance only through inflate or bind.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/complete_table_order_dialog: the views its users reach.
 */
public abstract class CompleteTableOrderDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView back;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;

    @NonNull
    public final android.widget.TextView completeOrder;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverImage;

    @NonNull
    public final android.widget.ImageView dateCheck;

    @NonNull
    public final android.widget.TextView dateTime;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialog;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dialogBack;

    @NonNull
    public final android.widget.FrameLayout dialogContent;

    /**
     * This field is typed as a class from app.ui.binding rather than as a view, so callers go
     * through that object to reach what it holds.
     */
    @NonNull
    public final app.ui.binding.FormBinding2 dinerDetailsScroller;

    @NonNull
    public final android.widget.TextView diners;

    @NonNull
    public final android.widget.ImageView dinersCheck;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;

    @NonNull
    public final android.widget.TextView info;

    @NonNull
    public final android.widget.TextView moveToListSearch;

    @NonNull
    public final android.widget.TextView talrivoDisclaimer;

    @NonNull
    public final android.widget.TextView orderTableDetailsUpdate;

    @NonNull
    public final android.widget.LinearLayout progressbar;

    @NonNull
    public final android.widget.TextView restaurantName;

    @NonNull
    public final app.ui.binding.ScrollableFormBinding seatSelectionScrollView;

    @NonNull
    public final android.webkit.WebView webview;

    /**
     * The views must arrive in exactly this order. A subclass that shifts one argument would store
     * a view in the wrong field.
     */
    protected CompleteTableOrderDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView back, androidx.constraintlayout.widget.Barrier barrier, android.widget.TextView completeOrder, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.appcompat.widget.AppCompatImageView coverImage, android.widget.ImageView dateCheck, android.widget.TextView dateTime, androidx.constraintlayout.widget.ConstraintLayout dialog, androidx.constraintlayout.widget.ConstraintLayout dialogBack, android.widget.FrameLayout dialogContent, app.ui.binding.FormBinding2 dinerDetailsScroller, android.widget.TextView diners, android.widget.ImageView dinersCheck, android.view.View divider, androidx.constraintlayout.widget.ConstraintLayout header, android.widget.TextView info, android.widget.TextView moveToListSearch, android.widget.TextView talrivoDisclaimer, android.widget.TextView orderTableDetailsUpdate, android.widget.LinearLayout progressbar, android.widget.TextView restaurantName, app.ui.binding.ScrollableFormBinding seatSelectionScrollView, android.webkit.WebView webview) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.barrier = barrier;
        this.completeOrder = completeOrder;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.dateCheck = dateCheck;
        this.dateTime = dateTime;
        this.dialog = dialog;
        this.dialogBack = dialogBack;
        this.dialogContent = dialogContent;
        this.dinerDetailsScroller = dinerDetailsScroller;
        this.diners = diners;
        this.dinersCheck = dinersCheck;
        this.divider = divider;
        this.header = header;
        this.info = info;
        this.moveToListSearch = moveToListSearch;
        this.talrivoDisclaimer = talrivoDisclaimer;
        this.orderTableDetailsUpdate = orderTableDetailsUpdate;
        this.progressbar = progressbar;
        this.restaurantName = restaurantName;
        this.seatSelectionScrollView = seatSelectionScrollView;
        this.webview = webview;
    }

    /**
     * With attachToRoot false and a non-null root, the root only supplies layout parameters, as it
     * does with LayoutInflater.inflate.
     */
    @NonNull
    public static CompleteTableOrderDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The layout id decides which concrete binding is created. The component passed in is the
        // default one that DataBindingUtil holds.
        return ViewDataBinding.inflateInternal(inflater, R.layout.complete_table_order_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompleteTableOrderDialogBinding bind(@NonNull View view) {
        // The view must be the root of a complete_table_order_dialog layout, because the layout id
        // passed here selects the binding class that the cast expects.
        return (CompleteTableOrderDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.complete_table_order_dialog);
    }
}
