/*
 * Data binding base for the actions_card layout. It holds the layout's fourteen views that carry
 * ids as final fields and offers static factories to inflate or bind that layout. Each factory
 * that takes no component argument passes DataBindingUtil's default component to its deprecated
 * twin. That twin either inflates R.layout.actions_card through ViewDataBinding.inflateInternal or
 * wraps an already inflated view through bind. A subclass such as ActionsCardBindingImpl looks up
 * the views and fills the fields, so callers hold this type while getting the generated
 * implementation.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

public abstract class ActionsCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout bizDetails;

  @NonNull
  public final TextView bizFamiliar;

  @NonNull
  public final ImageView bizLogo;

  @NonNull
  public final TextView bizUnfamiliar;

  @NonNull
  public final TextView bizname;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout noResults;

  /**
   * Typed as the app's own Bubble view, so the layout must declare that class for this id or the
   * cast in the subclass fails.
   */
  @NonNull
  public final Bubble noResultsExplain;

  @NonNull
  public final ImageView noResultsImg;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final TextView subcat;

  /**
   * Receives views the subclass has already looked up; _localFieldCount tells the base class how
   * many observable child fields it tracks, and each stored reference never changes afterwards.
   */
  protected ActionsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsLayout, TextView address, LinearLayout bizDetails,
      TextView bizFamiliar, ImageView bizLogo, TextView bizUnfamiliar, TextView bizname,
      CardView cardLayout, RelativeLayout header, RelativeLayout noResults,
      Bubble noResultsExplain, ImageView noResultsImg, TextView noResultsTitle, TextView subcat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.address = address;
    this.bizDetails = bizDetails;
    this.bizFamiliar = bizFamiliar;
    this.bizLogo = bizLogo;
    this.bizUnfamiliar = bizUnfamiliar;
    this.bizname = bizname;
    this.cardLayout = cardLayout;
    this.header = header;
    this.noResults = noResults;
    this.noResultsExplain = noResultsExplain;
    this.noResultsImg = noResultsImg;
    this.noResultsTitle = noResultsTitle;
    this.subcat = subcat;
  }

  /**
   * When a root is given, the layout params come from that parent, and attachToRoot decides
   * whether the new views are also added to it.
   */
  @NonNull
  public static ActionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionsCardBinding>inflateInternal(inflater, R.layout.actions_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the binding's root view
   * to a view tree itself.
   */
  @NonNull
  public static ActionsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActionsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionsCardBinding>inflateInternal(inflater, R.layout.actions_card, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from actions_card instead of inflating a new one.
   */
  public static ActionsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActionsCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionsCardBinding)bind(component, view, R.layout.actions_card);
  }
}
