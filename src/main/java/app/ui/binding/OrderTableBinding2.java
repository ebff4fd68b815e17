/*
 * Binds the order table layout to two variables, an order table model and an actions object, and
 * forwards both to the included banner binding. setOrderTable and setViewModel store the value in
 * the base's field, set one dirty bit and schedule a rebind. executeBindings later takes a
 * snapshot of the bits, pushes only the changed values into bannerBinding, then runs the banner's
 * own bindings. setVariable routes the two known variable ids to those setters, and invalidateAll
 * forces both values through again.
 */
package app.ui.binding;

import easy.co.il.easy3.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.R;
import ordertable.OrderTableActions;

public class OrderTableBinding2 extends OrderTableBindingBase {
  private static final IncludedLayouts includedLayout = new IncludedLayouts(6);

  private static final SparseIntArray viewIndexMap;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bits: 0x2 means the order table changed, 0x4 the view model changed, 0x8 a full invalidation.
   * The word starts at -1, so every bit is set until the constructor's invalidateAll sets it to
   * 0x8.
   */
  private long dirtyFlags = -1;

  static {
    // The single include sits directly in the root (slot 0) and maps to slot 1. The ids in
    // viewIndexMap take slots 2 to 5, six slots in all.
    includedLayout.setIncludes(0, 
              new String[] {"order_table_details_banner"},
              new int[] {1},
              new int[] {R.layout.order_table_details_banner});
    viewIndexMap = new SparseIntArray();
    viewIndexMap.put(R.id.order_details, 2);
    viewIndexMap.put(R.id.animation_view, 3);
    viewIndexMap.put(R.id.details_layout, 4);
    viewIndexMap.put(R.id.container, 5);
  }

  public OrderTableBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayout, viewIndexMap));
  }

  private OrderTableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one local field. The base receives container (slot 5) as extraActionsPlaceHolder,
    // order_details (slot 2) as detailsLayout and details_layout (slot 4) as bubble.
    super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[5], (com.airbnb.lottie.LottieAnimationView) bindings[3], (android.widget.LinearLayout) bindings[2], (app.ui.binding.OrderTableItemBinding) bindings[1], (easy.co.il.easy3.views.Bubble) bindings[4]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setContainedBinding(this.bannerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    // The banner keeps its own flags, so it must be invalidated separately for a full refresh to
    // reach its views.
    bannerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (bannerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setOrderTable(@Nullable easy.co.il.easy3.features.ordertable.model.OrderTableData OrderTable) {
    // The field is written before the locked flag update. executeBindings reads the flags under
    // the same lock, so it then sees this value or a newer one.
    this.mOrderTable = OrderTable;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable OrderTableActions ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags in one locked step. A setter that runs during this pass sets a
    // fresh bit and gets a later rebind of its own instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    easy.co.il.easy3.features.ordertable.model.OrderTableData orderTable = mOrderTable;
    OrderTableActions viewModel = mViewModel;
    // 0xc is 0x4|0x8: a view-model change or a full invalidation. For example, after only
    // setViewModel the flags are 0x4; 0x4 & 0xc is non-zero, so the presenter is pushed, while 0x4
    // & 0xa is zero, so the order data is not.
    if ((dirtyFlags & 0xcL) != 0) {
      bannerBinding.setPresenter(viewModel);
    }
    // 0xa is 0x2|0x8: an order table change or a full invalidation.
    if ((dirtyFlags & 0xaL) != 0) {
      bannerBinding.setOrderData(orderTable);
    }
    // Runs after both pushes, so the banner binds the values it has just been given.
    executeBindingsOn(bannerBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stays true only for the two handled ids. Any other id returns false, telling the caller this
    // layout has no such variable.
    boolean variableSet = true;
    if (BR.orderTable == variableId) {
      setOrderTable((easy.co.il.easy3.features.ordertable.model.OrderTableData) variable);
    } else if (BR.viewModel == variableId) {
      setViewModel((OrderTableActions) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
