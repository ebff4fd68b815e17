/*
 * Holds a nested top-bar binding plus a loading FrameLayout, an icon image and a row LinearLayout
 * for a concrete subclass. The constructor stores each reference once, after ViewDataBinding's
 * setup, and binds nothing itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * actionsBar is a nested binding, not a view. IconRowWithTopBarBinding therefore handles it
 * separately in executeBindings(), hasPendingBindings() and invalidateAll().
 */
public abstract class AbstractIconRowBinding extends ViewDataBinding {
    @NonNull
    public final FrameCardBaseBinding actionsBar;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final LinearLayout rowLayout;

    /**
     * The subclass registers actionsBar as a contained binding after this constructor returns, as
     * IconRowWithTopBarBinding does.
     */
    protected AbstractIconRowBinding(Object bindingComponent, View root, int localFieldCount, FrameCardBaseBinding actionsBar, FrameLayout loadingView, AppCompatImageView iconImage, LinearLayout rowLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionsBar = actionsBar;
        this.loadingView = loadingView;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
    }
}
