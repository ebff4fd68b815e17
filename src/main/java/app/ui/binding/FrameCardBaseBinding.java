/*
 * Holds four views of a top bar as final fields set once by a subclass: a back button, an icon, an
 * apply button and the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of discount_chooser_top_bar (written from IconRowBinding and its callers).
 */
public abstract class FrameCardBaseBinding extends ViewDataBinding {

    public final FrameLayout backButton;
    public final AppCompatImageView iconImage;
    public final TextView applyButton;
    public final ConstraintLayout rootLayout;

    /**
     * obj, view and i go to ViewDataBinding as the binding component, the root view and the local
     * field count. The four views are stored without a null check.
     */
    protected FrameCardBaseBinding(Object obj, View view, int i, FrameLayout backButton,
            AppCompatImageView iconImage, TextView applyButton, ConstraintLayout rootLayout) {
        super(obj, view, i);
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.applyButton = applyButton;
        this.rootLayout = rootLayout;
    }
}
