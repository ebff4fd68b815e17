/*
 * Holds a slider row's two TextViews, its LinearLayout and its SeekBar as public final fields,
 * each set once by the protected constructor, which a subclass calls with the views it has found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * bestDistance and bestMatch share a type, so swapping their constructor arguments compiles but
 * exchanges the views.
 */
public abstract class SliderBinding extends ViewDataBinding {
  public final TextView bestDistance;

  public final TextView bestMatch;

  public final LinearLayout sliderbar;

  public final SeekBar sliderseekbar;

  protected SliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestDistance, TextView bestMatch, LinearLayout sliderbar, SeekBar sliderseekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestDistance = bestDistance;
    this.bestMatch = bestMatch;
    this.sliderbar = sliderbar;
    this.sliderseekbar = sliderseekbar;
  }
}
