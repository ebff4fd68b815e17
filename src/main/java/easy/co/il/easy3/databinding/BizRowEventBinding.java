/*
 * Gives typed access to the views of the biz_row_event layout and holds the two inputs that fill
 * them: a business element and a layout listener. The static inflate and bind methods create or
 * wrap that layout through the ViewDataBinding helpers and return an instance of the concrete
 * subclass, which receives every view through the constructor. Callers then set the element and
 * the listener. The subclass records each change and later writes the derived texts and
 * visibilities into these views during a rebind. bizRowActions and bizRowLayout are nested
 * bindings for included sub-layouts and are fed the same element.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.screens.bizlist.ui.IBizListLayoutListener;
import easy.co.il.easy3.views.Bubble;

public abstract class BizRowEventBinding extends ViewDataBinding {
    @NonNull
    public final Bubble bizListAd;

    @NonNull
    public final BizRowActionsBinding bizRowActions;

    @NonNull
    public final RelativeLayout bizRowEventLayout;

    @NonNull
    public final BizRowBinding bizRowLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView dayOfWeek;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView month;

    @NonNull
    public final TextView monthDay;

    @NonNull
    public final TextView place;

    @NonNull
    public final TextView price;

    @NonNull
    public final LinearLayout separatorFooter;

    @NonNull
    public final TextView separatorFooterText;

    @NonNull
    public final ConstraintLayout separatorHeader;

    @NonNull
    public final TextView separatorHeaderText;

    @NonNull
    public final TextView time;

    /**
     * Element whose fields fill the row. In the subclass a null element leaves every text null,
     * and because an empty value counts as absent it also hides place, price and time.
     */
    @Bindable
    protected BizListModel.BizElement mBiz;

    /**
     * Supplies the card's bottom padding and the separator visibility, and receives row clicks.
     * When it is null the padding falls to 0, both separators are hidden and clicks do nothing.
     */
    @Bindable
    protected IBizListLayoutListener mLayoutListener;

    /**
     * The local field count is the number of observed child objects; the subclass passes 2, one
     * for each nested binding. Views are stored exactly as passed, so the subclass must hand them
     * over in this parameter order.
     */
    protected BizRowEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Bubble bizListAd, BizRowActionsBinding bizRowActions, RelativeLayout bizRowEventLayout,
        BizRowBinding bizRowLayout, CardView cardView, TextView dayOfWeek, View divider,
        TextView month, TextView monthDay, TextView place, TextView price,
        LinearLayout separatorFooter, TextView separatorFooterText,
        ConstraintLayout separatorHeader, TextView separatorHeaderText, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bizListAd = bizListAd;
        this.bizRowActions = bizRowActions;
        this.bizRowEventLayout = bizRowEventLayout;
        this.bizRowLayout = bizRowLayout;
        this.cardView = cardView;
        this.dayOfWeek = dayOfWeek;
        this.divider = divider;
        this.month = month;
        this.monthDay = monthDay;
        this.place = place;
        this.price = price;
        this.separatorFooter = separatorFooter;
        this.separatorFooterText = separatorFooterText;
        this.separatorHeader = separatorHeader;
        this.separatorHeaderText = separatorHeaderText;
        this.time = time;
    }

    /**
     * The view update is deferred: the subclass only marks the element dirty and requests a
     * rebind, so the views change on the next binding pass, not inside this call.
     */
    public abstract void setBiz(@Nullable BizListModel.BizElement biz);

    @Nullable
    public BizListModel.BizElement getBiz() {
        return mBiz;
    }

    public abstract void setLayoutListener(@Nullable IBizListLayoutListener layoutListener);

    @Nullable
    public IBizListLayoutListener getLayoutListener() {
        return mLayoutListener;
    }

    /**
     * Inflates biz_row_event with the default binding component and passes root and attachToRoot
     * straight through.
     */
    @NonNull
    public static BizRowEventBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form, but with an explicit binding component; the default is used
     * when none is given.
     */
    @NonNull
    @Deprecated
    public static BizRowEventBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BizRowEventBinding>inflateInternal(inflater, R.layout.biz_row_event, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds the returned root view to a
     * hierarchy itself.
     */
    @NonNull
    public static BizRowEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BizRowEventBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<BizRowEventBinding>inflateInternal(inflater, R.layout.biz_row_event, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from biz_row_event, using the default component.
     */
    public static BizRowEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BizRowEventBinding bind(@NonNull View view, @Nullable Object component) {
        return (BizRowEventBinding)bind(component, view, R.layout.biz_row_event);
    }
}
