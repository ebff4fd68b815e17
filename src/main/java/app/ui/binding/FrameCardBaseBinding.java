package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for an included layout: the views its users reach.
 */
public abstract class FrameCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout backButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;

    @NonNull
    public final android.widget.TextView applyButton;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected FrameCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout backButton, androidx.appcompat.widget.AppCompatImageView iconImage, android.widget.TextView applyButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.applyButton = applyButton;
        this.rootLayout = rootLayout;
    }
}
