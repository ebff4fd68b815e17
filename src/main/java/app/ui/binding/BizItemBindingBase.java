/*
 * Holds direct references to the views of a business list card, including two nested bindings, and
 * exposes the element and listener last handed to the subclass setters. The constructor only
 * stores what it is given, so a subclass decides which found view fills each field and how
 * setElement and setViewModel turn the two values into view updates.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;
import com.google.android.material.card.MaterialCardView;

import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.views.Bubble;

/**
 * Base for a business list item that wraps bizRowLayout and actionsLayout, two nested bindings for
 * included layouts. bizElement and viewModel hold the values passed to the abstract setters.
 */
public abstract class BizItemBindingBase extends ViewDataBinding {

    public final MaterialCardView cardView;

    public final Bubble bubble;

    public final BizListItemBinding bizRowLayout;

    public final LinearLayout infoLayout;

    public final ConstraintLayout mainLayout;

    public final RelativeLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final BizItemBinding actionsLayout;
    protected BizListModel.BizElement bizElement;
    protected BizRowListener viewModel;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * each view in this positional order or a view lands in the wrong field; localFieldCount goes
     * to ViewDataBinding unchanged.
     */
    protected BizItemBindingBase(Object bindingComponent, View view, int localFieldCount, BizItemBinding actionsLayout, Bubble bubble, RelativeLayout rootLayout, BizListItemBinding bizRowLayout, MaterialCardView cardView, LinearLayout infoLayout, TextView titleText, ConstraintLayout mainLayout, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.actionsLayout = actionsLayout;
        this.bubble = bubble;
        this.rootLayout = rootLayout;
        this.bizRowLayout = bizRowLayout;
        this.cardView = cardView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.mainLayout = mainLayout;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns whatever bizElement holds, which stays null until a subclass setter assigns it.
     */
    @Nullable
    public BizListModel.BizElement getElement() {
        return bizElement;
    }

    @Nullable
    public BizRowListener getViewModel() {
        return viewModel;
    }

    public abstract void setElement(BizListModel.BizElement bizElement);

    public abstract void setViewModel(BizRowListener bizRowListener);
}
