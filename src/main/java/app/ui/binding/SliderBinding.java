package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * labelText and valueText share a type, so swapping their constructor arguments compiles but
 * exchanges the views.
 */
public abstract class SliderBinding extends ViewDataBinding {
  public final TextView labelText;

  public final TextView valueText;

  public final LinearLayout sliderContainer;

  public final SeekBar seekBar;

  protected SliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView valueText, LinearLayout sliderContainer, SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.sliderContainer = sliderContainer;
    this.seekBar = seekBar;
  }
}
