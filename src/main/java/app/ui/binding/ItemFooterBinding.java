package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding for the item_footer layout. includedPanel holds a nested binding for an included layout,
 * not a plain view.
 */
public abstract class ItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IncludePanelBinding includedPanel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final TextView footerText;

  protected ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText, IncludePanelBinding includedPanel,
      TextView subtitleText, ConstraintLayout footerContainer, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.includedPanel = includedPanel;
    this.subtitleText = subtitleText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

  /**
   * Same as the four-argument form with a null component.
   */
  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up, but no component is passed on.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The inflated binding is cast to ItemFooterBinding. A layout bound to any other type makes
    // this throw ClassCastException.
    return (ItemFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_footer, root, attachToRoot, component);
  }
}
