package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract view holder for a bar with two toggles and a status text. eventsBar and sliderLayout
 * are nested bindings of included layouts.
 */
public abstract class ToggleBarBinding extends ViewDataBinding {

    public final SliderBinding sliderLayout;

    public final ToggleButton firstToggle;

    public final AbstractChipRowBinding eventsBar;

    public final TextView statusText;

    public final ToggleButton secondToggle;

    /**
     * Subclasses must pass the views in this order: header, first toggle, second toggle, status
     * text, content.
     */
    protected ToggleBarBinding(Object obj, View view, int i, AbstractChipRowBinding abstractChipRowBinding, ToggleButton toggleButton, ToggleButton toggleButton2, TextView textView, SliderBinding sliderBinding) {
        super(obj, view, i);
        this.eventsBar = abstractChipRowBinding;
        this.firstToggle = toggleButton;
        this.secondToggle = toggleButton2;
        this.statusText = textView;
        this.sliderLayout = sliderBinding;
    }
}
