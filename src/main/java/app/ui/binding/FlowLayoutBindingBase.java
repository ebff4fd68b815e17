/*
 * Holds an ExpandableFlowLayout and a TextView, labelView, as public final fields. The constructor
 * assigns them once, in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.views.ExpandableFlowLayout;

public abstract class FlowLayoutBindingBase extends ViewDataBinding {
  public final ExpandableFlowLayout flowLayout;

  public final TextView labelView;

  protected FlowLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableFlowLayout flowLayout, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.labelView = labelView;
  }
}
