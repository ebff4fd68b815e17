/*
 * Holds a RecyclerView, a nested header binding and a LinearLayout root. It also offers static
 * bind methods that attach a binding to a view already inflated from the discount chooser fragment
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;

public abstract class RecyclerHostBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerListBindingBase tabsHeader;

  @NonNull
  public final LinearLayout rootLayout;

  protected RecyclerHostBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerListBindingBase tabsHeader, RecyclerView recyclerView,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabsHeader = tabsHeader;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static RecyclerHostBindingBase bind(@NonNull View root) {
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  /**
   * Binds root as R.layout.discount_chooser_fragment, so root must have been inflated from that layout.
   */
  @Nullable
  public static RecyclerHostBindingBase bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The result is cast to this class, so the cast throws ClassCastException if the lookup
    // returns a binding of another type.
    return (RecyclerHostBindingBase)bind(bindingComponent, root, R.layout.discount_chooser_fragment);
  }
}
