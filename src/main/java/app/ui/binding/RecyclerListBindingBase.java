/*
 * Exposes one RecyclerView, tabsRecyclerView, as a public final field that a subclass sets once
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBindingBase extends ViewDataBinding {
  public final RecyclerView tabsRecyclerView;

  protected RecyclerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tabsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabsRecyclerView = tabsRecyclerView;
  }
}
