/*
 * Connects the views and nested layout bindings of one inflated layout to the fields declared by
 * OrderDetailBinding, then forwards every rebind request to eight included child bindings. The
 * public constructor has ViewDataBinding.mapBindings walk the view tree once and use the two
 * static tables to fill a 53-slot array. The private constructor casts those slots into the
 * superclass fields and registers the includes as children. Its own state is one dirty-flag word
 * guarded by the instance lock. invalidateAll, hasPendingBindings and executeBindings each visit
 * the same eight children, so a new include has to be added to all three.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public class BelroDorBinding extends OrderDetailBinding {
  /**
   * Tells mapBindings which slot views host include layouts and where each include's binding goes.
   * For example, the include inside the slot 1 view is stored as a binding in slot 9.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Id-to-slot lookup for views found by id rather than by tag. For example, the view with id
   * rvBizList lands in slot 6, which the private constructor wraps with
   * BizListContentBinding.bind.
   */
  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout rootLayout2;

  /**
   * Starts at -1 (every bit set), so the binding reports pending work from the moment it exists.
   * Only zero versus non-zero is ever tested.
   */
  private long dirtyFlags = -1L;

  static {
    // Sized to the same 53 slots passed to mapBindings below, so every slot used here must stay
    // under 53.
    sIncludes = new ViewDataBinding.IncludedLayouts(53);
    // The single include under slot 1 becomes the binding in slot 9, which is later cast to
    // MapScreenBinding.
    sIncludes.setIncludes(1, new String[] {"belrodor_map"}, new int[] {9},
        new int[] {R.layout.belrodor_map});
    sIncludes.setIncludes(2, new String[] {"belrodor_top_bar"}, new int[] {10},
        new int[] {R.layout.belrodor_top_bar});
    // Two includes of the same layout under slot 3 get separate bindings in slots 14 and 52. Each
    // is passed to the superclass as its own CheckoutBaseBinding.
    sIncludes.setIncludes(3, new String[] {"belrodor_extra_details", "belrodor_extra_details"}, new int[] {14, 52},
        new int[] {R.layout.belrodor_extra_details, R.layout.belrodor_extra_details});
    // The three arrays are read position by position, so entries at the same index describe one
    // include. Here they fill slots 11, 12 and 13.
    sIncludes.setIncludes(4, new String[] {"belrodor_biz_card", "order_table_belrodor_banner", "order_table_belrodor_banner"}, new int[] {11, 12, 13},
        new int[] {R.layout.belrodor_biz_card, R.layout.order_table_belrodor_banner, R.layout.order_table_belrodor_banner});
    sIncludes.setIncludes(5, new String[] {"belrodor_tabs"}, new int[] {15},
        new int[] {R.layout.belrodor_tabs});
    // Slots 1 to 5 appear only as include hosts and slot 0 is the root, so mapBindings can place
    // those views only through their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvBizList, 6);
    sViewsWithIds.put(R.id.shimmerView, 7);
    sViewsWithIds.put(R.id.lyShowLocationMap, 8);
    sViewsWithIds.put(R.id.lyUnRead, 16);
    sViewsWithIds.put(R.id.lySwipedView, 17);
    sViewsWithIds.put(R.id.SwipeLayout, 18);
    sViewsWithIds.put(R.id.llContactBiz, 19);
    sViewsWithIds.put(R.id.tvCall, 20);
    sViewsWithIds.put(R.id.tvSendSMS, 21);
    sViewsWithIds.put(R.id.tvShowPricing, 22);
    sViewsWithIds.put(R.id.tvBookOnline, 23);
    sViewsWithIds.put(R.id.lyPriceSelector, 24);
    sViewsWithIds.put(R.id.tvAlready, 25);
    sViewsWithIds.put(R.id.tvApprox, 26);
    sViewsWithIds.put(R.id.lyPriceSummary, 27);
    sViewsWithIds.put(R.id.lyFinalPrice, 28);
    sViewsWithIds.put(R.id.llDiscount, 29);
    sViewsWithIds.put(R.id.llTotalPrice, 30);
    sViewsWithIds.put(R.id.llTotal, 31);
    sViewsWithIds.put(R.id.lyBookingInfo, 32);
    sViewsWithIds.put(R.id.tvFooterDate, 33);
    sViewsWithIds.put(R.id.llFooterBooking, 34);
    sViewsWithIds.put(R.id.tvToralPaid, 35);
    sViewsWithIds.put(R.id.llFooterSendMoney, 36);
    sViewsWithIds.put(R.id.tvApplePay, 37);
    sViewsWithIds.put(R.id.ivApplePay, 38);
    sViewsWithIds.put(R.id.app_header_layout, 39);
    sViewsWithIds.put(R.id.spacer, 40);
    sViewsWithIds.put(R.id.review_list_layout, 41);
    sViewsWithIds.put(R.id.about_section, 42);
    sViewsWithIds.put(R.id.media_section, 43);
    sViewsWithIds.put(R.id.details, 44);
    sViewsWithIds.put(R.id.extra_details, 45);
    sViewsWithIds.put(R.id.questions, 46);
    sViewsWithIds.put(R.id.temp_close_layout, 47);
    sViewsWithIds.put(R.id.closed_biz_layout, 48);
    sViewsWithIds.put(R.id.buttons_bar, 49);
    sViewsWithIds.put(R.id.order_table_search_bar, 50);
    sViewsWithIds.put(R.id.pending_order_layout, 51);
  }

  /**
   * mapBindings returns the 53-element slot array, with null left in any slot whose view was not
   * found, and passes it straight to the private constructor.
   */
  public BelroDorBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, sIncludes,
        sViewsWithIds));
  }

  private BelroDorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast fixes the class expected at that slot, so a layout change that alters a view's
    // class fails here with ClassCastException. Views that have their own binding class are
    // wrapped with its bind method. The null check leaves that field null when the view is absent
    // instead of calling bind on null.
    super(bindingComponent, root, 7, (BelroDorBinding2) bindings[10],
        (android.widget.FrameLayout) bindings[2], (android.widget.FrameLayout) bindings[24],
        (android.widget.ImageView) bindings[26], (androidx.cardview.widget.CardView) bindings[25],
        (ItemDetailBinding) bindings[11],
        bindings[8] != null ? ItemTripleBinding.bind((android.view.View) bindings[8]) : null,
        (androidx.cardview.widget.CardView) bindings[19],
        bindings[6] != null ? BizListContentBinding.bind((android.view.View) bindings[6]) : null,
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.LinearLayout) bindings[4],
        (MapScreenBinding) bindings[9],
        (androidx.core.widget.NestedScrollView) bindings[16],
        (android.widget.LinearLayout) bindings[3],
        (TopBarTabsBinding) bindings[15],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.TextView) bindings[23],
        (android.widget.TextView) bindings[22],
        (android.widget.TextView) bindings[21],
        (android.widget.TextView) bindings[20],
        (android.widget.FrameLayout) bindings[18],
        (android.widget.TextView) bindings[33],
        (android.widget.RelativeLayout) bindings[36],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[37],
        (android.widget.TextView) bindings[38],
        (android.view.View) bindings[17],
        (CheckoutBaseBinding) bindings[14],
        (android.widget.LinearLayout) bindings[27],
        (TripleTextBinding) bindings[13],
        (TripleTextBinding) bindings[12],
        (android.widget.RelativeLayout) bindings[35],
        (android.widget.RelativeLayout) bindings[32],
        (android.widget.LinearLayout) bindings[30],
        (android.widget.FrameLayout) bindings[31],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[29],
        (android.widget.FrameLayout) bindings[34],
        (android.widget.LinearLayout) bindings[28],
        bindings[7] != null ? ShimmerPlaceholderBinding.bind((android.view.View) bindings[7]) : null,
        (android.view.View) bindings[39],
        (android.view.View) bindings[40],
        (android.widget.LinearLayout) bindings[41],
        bindings[42] != null ? AboutSectionBinding.bind((android.view.View) bindings[42]) : null,
        bindings[43] != null ? MediaSectionBinding.bind((android.view.View) bindings[43]) : null,
        bindings[44] != null ? BadgesSectionBinding.bind((android.view.View) bindings[44]) : null,
        bindings[45] != null ? MoreInfoSectionBinding.bind((android.view.View) bindings[45]) : null,
        bindings[46] != null ? QuestionsSectionBinding.bind((android.view.View) bindings[46]) : null,
        bindings[47] != null ? TempCloseBinding.bind((android.view.View) bindings[47]) : null,
        bindings[48] != null ? ClosedBizBinding.bind((android.view.View) bindings[48]) : null,
        bindings[49] != null ? ButtonsBarBinding.bind((android.view.View) bindings[49]) : null,
        bindings[50] != null ? OrderTableSearchBarBinding.bind((android.view.View) bindings[50]) : null,
        bindings[51] != null ? IncludePanelBinding.bind((android.view.View) bindings[51]) : null,
        (CheckoutBaseBinding) bindings[52]
    );
    // Makes each include a child of this binding so its rebinds are driven from here. The eight
    // children registered in this block are the ones the three methods below visit.
    setContainedBinding(this.header);
    // Clears the tag mapBindings used to locate this view now that mapping is done. The later
    // setTag(null) calls do the same for their views.
    this.leftPanel.setTag(null);
    setContainedBinding(this.actionsPanel);
    this.priceRow.setTag(null);
    this.bizMainLayout.setTag(null);
    setContainedBinding(this.drateDor);
    this.summaryRow.setTag(null);
    setContainedBinding(this.bottomTabs);
    this.bottomRow.setTag(null);
    setContainedBinding(this.chipInclude);
    setContainedBinding(this.ownerLayout);
    this.rootLayout2 = (android.widget.RelativeLayout) bindings[1];
    this.rootLayout2.setTag(null);
    setContainedBinding(this.leftBadge);
    setContainedBinding(this.rightBadge);
    // Tags the root with this binding so DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x80L;
    }
    // The children are invalidated after the lock is released, so no child call runs while this
    // binding's lock is held.
    drateDor.invalidateAll();
    header.invalidateAll();
    actionsPanel.invalidateAll();
    rightBadge.invalidateAll();
    leftBadge.invalidateAll();
    chipInclude.invalidateAll();
    ownerLayout.invalidateAll();
    bottomTabs.invalidateAll();
    // Schedules executeBindings instead of running it now, so several invalidations before the
    // next frame share one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flags first under the lock, then asks each child in turn. The first pending
    // one ends the search, so the result is false only when this binding and all eight children
    // are clean.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (drateDor.hasPendingBindings()) {
      return true;
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    if (actionsPanel.hasPendingBindings()) {
      return true;
    }
    if (rightBadge.hasPendingBindings()) {
      return true;
    }
    if (leftBadge.hasPendingBindings()) {
      return true;
    }
    if (chipInclude.hasPendingBindings()) {
      return true;
    }
    if (ownerLayout.hasPendingBindings()) {
      return true;
    }
    if (bottomTabs.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared before the children run, so a change marked during their pass survives
    // until the next one.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // executeBindingsOn runs each child's pending bindings immediately, in this fixed order,
    // rather than leaving them to the child's own scheduling.
    executeBindingsOn(drateDor);
    executeBindingsOn(header);
    executeBindingsOn(actionsPanel);
    executeBindingsOn(rightBadge);
    executeBindingsOn(leftBadge);
    executeBindingsOn(chipInclude);
    executeBindingsOn(ownerLayout);
    executeBindingsOn(bottomTabs);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
