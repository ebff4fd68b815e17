package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the order detail screen. Fields typed as bindings are nested bindings for included
 * layouts, each with its own views. The rest are plain views of this layout.
 */
public abstract class OrderDetailBinding extends ViewDataBinding {

    public final BelroDorBinding2 header;
    public final FrameLayout leftPanel;
    public final FrameLayout rightPanel;
    public final ImageView thumbnail;
    public final CardView thumbnailCard;
    public final ItemDetailBinding actionsPanel;
    public final ItemTripleBinding statusPanel;
    public final CardView totalCard;
    public final BizListContentBinding itemsPanel;
    public final RelativeLayout priceRow;
    public final LinearLayout footerRow;
    public final MapScreenBinding notesPanel;
    public final NestedScrollView scrollContent;
    public final LinearLayout summaryRow;
    public final TopBarTabsBinding headerBar;
    public final LinearLayout bottomRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView quantityText;
    public final FrameLayout badgeFrame;
    public final TextView statusText;
    public final RelativeLayout statusRow;
    public final ConstraintLayout rootLayout;
    public final TextView totalText;
    public final View divider;
    public final CheckoutBaseBinding chipInclude;
    public final LinearLayout taxRow;
    public final TripleTextBinding leftBadge;
    public final TripleTextBinding rightBadge;
    public final RelativeLayout headerRow;
    public final RelativeLayout middleRow;
    public final LinearLayout extraRow;
    public final FrameLayout extraFrame;
    public final ConstraintLayout footerLayout;
    public final FrameLayout bottomFrame;
    public final LinearLayout bottomPanel;
    public final ShimmerPlaceholderBinding loadingBinding;

    /**
     * Thirty-eight views and nested bindings arrive in this fixed order. Neighbouring parameters
     * often share a type, such as leftPanel and rightPanel or leftBadge and rightBadge, so a swap
     * in a subclass compiles and binds the wrong view.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BelroDorBinding2 header, FrameLayout leftPanel, FrameLayout rightPanel, ImageView thumbnail
            , CardView thumbnailCard, ItemDetailBinding actionsPanel, ItemTripleBinding statusPanel
            , CardView totalCard, BizListContentBinding itemsPanel, RelativeLayout priceRow, LinearLayout footerRow
            , MapScreenBinding notesPanel, NestedScrollView scrollContent, LinearLayout summaryRow
            , TopBarTabsBinding headerBar, LinearLayout bottomRow, TextView titleText
            , TextView subtitleText, TextView priceText, TextView quantityText, FrameLayout badgeFrame
            , TextView statusText, RelativeLayout statusRow, ConstraintLayout rootLayout, TextView totalText
            , View divider, CheckoutBaseBinding chipInclude, LinearLayout taxRow, TripleTextBinding leftBadge
            , TripleTextBinding rightBadge, RelativeLayout headerRow, RelativeLayout middleRow, LinearLayout extraRow
            , FrameLayout extraFrame, ConstraintLayout footerLayout, FrameLayout bottomFrame, LinearLayout bottomPanel
            , ShimmerPlaceholderBinding loadingBinding) {
        // localFieldCount sizes the observable slots the base class tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.thumbnail = thumbnail;
        this.thumbnailCard = thumbnailCard;
        this.actionsPanel = actionsPanel;
        this.statusPanel = statusPanel;
        this.totalCard = totalCard;
        this.itemsPanel = itemsPanel;
        this.priceRow = priceRow;
        this.footerRow = footerRow;
        this.notesPanel = notesPanel;
        this.scrollContent = scrollContent;
        this.summaryRow = summaryRow;
        this.headerBar = headerBar;
        this.bottomRow = bottomRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.badgeFrame = badgeFrame;
        this.statusText = statusText;
        this.statusRow = statusRow;
        this.rootLayout = rootLayout;
        this.totalText = totalText;
        this.divider = divider;
        this.chipInclude = chipInclude;
        this.taxRow = taxRow;
        this.leftBadge = leftBadge;
        this.rightBadge = rightBadge;
        this.headerRow = headerRow;
        this.middleRow = middleRow;
        this.extraRow = extraRow;
        this.extraFrame = extraFrame;
        this.footerLayout = footerLayout;
        this.bottomFrame = bottomFrame;
        this.bottomPanel = bottomPanel;
        this.loadingBinding = loadingBinding;
    }

    /**
     * Uses no binding component, and the returned binding is typed to this layout.
     */
    public static OrderDetailBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * The cast assumes the view was inflated from this layout id.
     */
    public static OrderDetailBinding bind(View view, Object bindingComponent) {
        return (OrderDetailBinding) ViewDataBinding.bind(bindingComponent, view, 2131558511);
    }

}
