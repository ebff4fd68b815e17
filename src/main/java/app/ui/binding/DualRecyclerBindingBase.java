/*
 * Carries two RecyclerViews, listViewLocation and listViewSearch, as public final fields. The
 * constructor takes them in that order and stores them unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualRecyclerBindingBase extends ViewDataBinding {
  public final RecyclerView listViewLocation;

  public final RecyclerView listViewSearch;

  protected DualRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listViewLocation, RecyclerView listViewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listViewLocation = listViewLocation;
    this.listViewSearch = listViewSearch;
  }
}
