/*
 * Holds the views of a list screen layout as public final fields, plus two included layouts held
 * as child bindings rather than views. A subclass constructor passes all six in once. Unlike the
 * plain views, the child bindings keep their own pending state, and the subclass has to forward
 * invalidation and execution to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BizListBaseBinding extends ViewDataBinding {
    public final BottomLayoutBinding bottomLayoutBinding;
    public final FrameLayout bottomContainer;
    public final BubbleItemBinding headerBinding;
    public final AppCompatImageView settingsIcon;
    public final FrameLayout contentContainer;
    public final LinearLayout layoutRoot;
    protected BizListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomLayoutBinding bottomLayoutBinding, FrameLayout bottomContainer,
        BubbleItemBinding headerBinding, AppCompatImageView settingsIcon, FrameLayout contentContainer,
        LinearLayout layoutRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayoutBinding = bottomLayoutBinding;
        this.bottomContainer = bottomContainer;
        this.headerBinding = headerBinding;
        this.settingsIcon = settingsIcon;
        this.contentContainer = contentContainer;
        this.layoutRoot = layoutRoot;
    }
}
