/*
 * Holds the action bar's image, container and title views for binding. A subclass passes them into
 * the constructor, which first hands the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
  public final ImageView easypayIcon;

  public final LinearLayout container;

  public final TextView title;

  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView easypayIcon, LinearLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.easypayIcon = easypayIcon;
    this.container = container;
    this.title = title;
  }
}
