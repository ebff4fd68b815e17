/*
 * Abstract holder for an image view and its surrounding FrameLayout, both stored once in final
 * fields by the protected constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconFrameBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final FrameLayout iconContainer;

    protected IconFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, FrameLayout iconContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.iconContainer = iconContainer;
    }

}
