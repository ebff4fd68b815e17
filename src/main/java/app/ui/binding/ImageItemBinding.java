/*
 * Holds an ImageView and a nested IncludePanelBinding for the image_item layout. The inflate
 * methods inflate that layout into the given parent, attach it only when attachToParent is true,
 * and cast the result to this type; the three-argument form passes a null binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ImageView ivImage;

  /**
   * Null when the included panel view was not found.
   */
  public final IncludePanelBinding includedPanel;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, IncludePanelBinding includedPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.includedPanel = includedPanel;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  public static ImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (ImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_item, parent,
        attachToParent, bindingComponent);
  }
}
