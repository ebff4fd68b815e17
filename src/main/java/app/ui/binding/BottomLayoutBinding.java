/*
 * Abstract data-binding base for the included bottom layout. It holds the footer divider, the
 * buttons container and wrapper, the background and the map toggle button. A generated subclass
 * maps these views and passes them to the constructor, which assigns each field once.
 */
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
public abstract class BottomLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View footerDivider;

    @NonNull
    public final android.widget.LinearLayout buttonsContainer;

    @NonNull
    public final android.view.View buttonsWrapper;

    @NonNull
    public final android.view.View background;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton mapToggleButton;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    protected BottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View footerDivider, android.widget.LinearLayout buttonsContainer, android.view.View buttonsWrapper, android.view.View background, com.google.android.material.floatingactionbutton.FloatingActionButton mapToggleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerDivider = footerDivider;
        this.buttonsContainer = buttonsContainer;
        this.buttonsWrapper = buttonsWrapper;
        this.background = background;
        this.mapToggleButton = mapToggleButton;
    }
}
