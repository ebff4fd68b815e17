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

/**
 * Base for a business list row. It owns three nested bindings plus the element and listener that
 * BizRowBinding forwards into them.
 */
public abstract class AbstractBizRowBinding extends ViewDataBinding {
    /**
     * BizRowBinding writes both of these in its setters before raising the matching flag. Null is
     * allowed and is passed on unchanged.
     */
    protected BizListModel.BizElement mBizElement;
    protected BizRowListener mListener;
    @NonNull
    public final BizItemBinding bizItem;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final BizListItemBinding bizListItem;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final BizListItemBinding3 actions;

    protected AbstractBizRowBinding(
            Object bindingComponent, View root, int localFieldCount
            , BizItemBinding bizItem
            , ConstraintLayout contentLayout
            , RelativeLayout containerLayout
            , BizListItemBinding bizListItem
            , MaterialCardView cardView
            , Barrier barrier
            , BizListItemBinding3 actions
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bizItem = bizItem;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.bizListItem = bizListItem;
        this.cardView = cardView;
        this.barrier = barrier;
        this.actions = actions;
    }

    /**
     * In BizRowBinding the value is only stored and flagged here. The children receive it in executeBindings().
     */
    public abstract void setBizElement(@Nullable BizListModel.BizElement bizElement);

    public abstract void setOrder(@Nullable BizRowListener order );
}
