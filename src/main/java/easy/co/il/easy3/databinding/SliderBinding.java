/*
 * Gives typed access to the four views of the slider layout, which are two labels, a container and
 * a SeekBar, together with static inflate and bind methods. Overloads without a component forward
 * with DataBindingUtil.getDefaultComponent(), and the others pass R.layout.slider to
 * ViewDataBinding to get the concrete subclass.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class SliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestDistance;

  @NonNull
  public final TextView bestMatch;

  @NonNull
  public final LinearLayout sliderbar;

  /**
   * A plain SeekBar: callers read or react to its progress through this reference, since no
   * binding logic does.
   */
  @NonNull
  public final SeekBar sliderseekbar;

  /**
   * The fields are final and assigned once, in the parameter order bestDistance, bestMatch,
   * sliderbar, sliderseekbar.
   */
  protected SliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestDistance, TextView bestMatch, LinearLayout sliderbar, SeekBar sliderseekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestDistance = bestDistance;
    this.bestMatch = bestMatch;
    this.sliderbar = sliderbar;
    this.sliderseekbar = sliderseekbar;
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, if attachToRoot is true, becomes the parent.
    return ViewDataBinding.<SliderBinding>inflateInternal(inflater, R.layout.slider, root, attachToRoot, component);
  }

  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static SliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root stays detached.
    return ViewDataBinding.<SliderBinding>inflateInternal(inflater, R.layout.slider, null, false, component);
  }

  public static SliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #bind(View)}.
   */
  @Deprecated
  public static SliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from slider; the layout id picks the binding class.
    return (SliderBinding)bind(component, view, R.layout.slider);
  }
}
