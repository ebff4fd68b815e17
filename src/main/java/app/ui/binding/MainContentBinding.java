/*
 * Binding for the actions_card layout. It has fourteen public view fields, a constructor that
 * stores them, and static bind methods for a view tree that is already inflated. bind(view) passes
 * a null component to bind(view, component), which calls ViewDataBinding.bind with
 * R.layout.actions_card and casts the result. The view is therefore expected to be the root of
 * that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public abstract class MainContentBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final LinearLayout container;

    public final TextView subtitleView;

    public final ImageView avatarView;

    public final TextView distanceView;

    public final TextView priceView;

    public final CardView cardView;

    public final RelativeLayout topPanel;

    public final RelativeLayout bottomPanel;

    /**
     * Typed as the app's Bubble view, so the view in the matching slot must be that class for the
     * cast in MainContentBindingImpl to succeed.
     */
    public final Bubble bubbleView;

    public final ImageView arrowView;

    public final TextView labelView;

    public final TextView badgeView;

    /**
     * The parameter order must match the argument order in MainContentBindingImpl. Many parameters
     * share a type, so a swap would still compile and put views in the wrong fields.
     */
    protected MainContentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout,
            TextView titleView,
            LinearLayout container,
            TextView subtitleView,
            ImageView avatarView,
            TextView distanceView,
            TextView priceView,
            CardView cardView,
            RelativeLayout topPanel,
            RelativeLayout bottomPanel,
            Bubble bubbleView,
            ImageView arrowView,
            TextView labelView,
            TextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.distanceView = distanceView;
        this.priceView = priceView;
        this.cardView = cardView;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.bubbleView = bubbleView;
        this.arrowView = arrowView;
        this.labelView = labelView;
        this.badgeView = badgeView;
    }

    public static MainContentBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static MainContentBinding bind(View view, Object bindingComponent) {
        return (MainContentBinding)bind(bindingComponent, view, R.layout.actions_card);
    }
}
