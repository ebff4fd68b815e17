/*
 * Abstract base of a list row binding that fixes the row's views and three child bindings as final
 * fields. It holds the two row variables, a BizElement and a BizRowListener, that subclasses set.
 * The setters are abstract, so a subclass such as BizRowBinding can store each value, mark it
 * dirty and pass it to the children during its binding pass. The getters here just return what was
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;

import com.google.android.material.card.MaterialCardView;

import easy.co.il.easy3.screens.bizlist.model.BizListModel;

public abstract class ListItemBinding extends ViewDataBinding {
    /**
     * Set by the subclass setter and read during its binding pass; null until a setter runs.
     */
    protected BizListModel.BizElement mBizElement;
    /**
     * Stored by setOrder despite the different name, and returned by getOrder.
     */
    protected BizRowListener mListener;
    @NonNull
    public final BizItemBinding actionsLayout;
    @NonNull
    public final ConstraintLayout optionsParent;
    @NonNull
    public final RelativeLayout frame;
    @NonNull
    public final BizListItemBinding bizRowLayout;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final BizListItemBinding3 talrivoBar;

    protected ListItemBinding(
            Object bindingComponent, View root, int localFieldCount
            , BizItemBinding actionsLayout
            , ConstraintLayout optionsParent
            , RelativeLayout frame
            , BizListItemBinding bizRowLayout
            , MaterialCardView cardView
            , Barrier barrier
            , BizListItemBinding3 talrivoBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionsLayout = actionsLayout;
        this.optionsParent = optionsParent;
        this.frame = frame;
        this.bizRowLayout = bizRowLayout;
        this.cardView = cardView;
        this.barrier = barrier;
        this.talrivoBar = talrivoBar;
    }

    /**
     * In BizRowBinding the value is only stored and flagged here. The children receive it in executeBindings().
     */
    @Nullable
    public BizListModel.BizElement getBizElement() {
        return mBizElement;
    }

    @Nullable
    public BizRowListener getOrder() {
        return mListener;
    }

    public abstract void setBizElement(@Nullable BizListModel.BizElement bizElement);

    public abstract void setOrder(@Nullable BizRowListener order );
}
