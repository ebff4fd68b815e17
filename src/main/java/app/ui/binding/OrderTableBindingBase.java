/*
 * Declares the order table screen's views, including the included banner binding, and the two
 * values it binds: an order table model and an actions object. The values live in protected fields
 * that subclasses write in their setters. getOrderTable reads the model back and returns null
 * before any set or after a null set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import easy.co.il.easy3.views.Bubble;
import ordertable.OrderTableActions;

public abstract class OrderTableBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout extraActionsPlaceHolder;

  @NonNull
  public final Bubble bubble;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final OrderTableItemBinding bannerBinding;

  /**
   * Written by a subclass's setOrderTable and may be null.
   */
  @Bindable
  protected easy.co.il.easy3.features.ordertable.model.OrderTableData mOrderTable;

  @Bindable
  protected OrderTableActions mViewModel;

  protected OrderTableBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout extraActionsPlaceHolder, LottieAnimationView animationView, LinearLayout detailsLayout,
      OrderTableItemBinding bannerBinding, Bubble bubble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraActionsPlaceHolder = extraActionsPlaceHolder;
    this.animationView = animationView;
    this.detailsLayout = detailsLayout;
    this.bannerBinding = bannerBinding;
    this.bubble = bubble;
  }

    @Nullable
    public easy.co.il.easy3.features.ordertable.model.OrderTableData getOrderTable() {
        return mOrderTable;
    }

  /**
   * OrderTableBinding2 implements this by storing the value, setting dirty bit 0x2 and requesting
   * a rebind.
   */
  public abstract void setOrderTable(@Nullable easy.co.il.easy3.features.ordertable.model.OrderTableData orderTable);

  public abstract void setViewModel(@Nullable OrderTableActions viewModel);
}
