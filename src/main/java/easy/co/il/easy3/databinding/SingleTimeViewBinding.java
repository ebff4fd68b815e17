/*
 * Exposes the three views of the single_time_view layout, which are a status dot, its text and a
 * Material Chip for the time slot, together with static inflate and bind methods. Overloads
 * without a component forward with DataBindingUtil.getDefaultComponent(), and the others pass
 * R.layout.single_time_view to ViewDataBinding, which builds the concrete subclass.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import easy.co.il.easy3.R;

public abstract class SingleTimeViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusDot;

  @NonNull
  public final TextView statusTxt;

  /**
   * Chip comes from the Material Components library, so the inflating context needs a Material
   * Components theme.
   */
  @NonNull
  public final Chip timeSlotChip;

  /**
   * All three fields are final and set only here, in the order dot, text, chip.
   */
  protected SingleTimeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusDot, TextView statusTxt, Chip timeSlotChip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusDot = statusDot;
    this.statusTxt = statusTxt;
    this.timeSlotChip = timeSlotChip;
  }

  @NonNull
  public static SingleTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static SingleTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<SingleTimeViewBinding>inflateInternal(inflater, R.layout.single_time_view, root, attachToRoot, component);
  }

  @NonNull
  public static SingleTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static SingleTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<SingleTimeViewBinding>inflateInternal(inflater, R.layout.single_time_view, null, false, component);
  }

  public static SingleTimeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #bind(View)}.
   */
  @Deprecated
  public static SingleTimeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a root inflated from single_time_view.
    return (SingleTimeViewBinding)bind(component, view, R.layout.single_time_view);
  }
}
