/*
 * Abstract base exposing one RecyclerView as a public final field, stored by the constructor after
 * ViewDataBinding's setup. It has no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BizRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected BizRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
