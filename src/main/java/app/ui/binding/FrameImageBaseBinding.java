/*
 * Abstract holder for a layout with a container, an image, three frames and an optional spacer
 * view. The constructor passes the binding component, root and field count to ViewDataBinding,
 * then stores each view in a public final field. Subclasses find the views and must pass them in
 * this fixed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * spacerView may be null. The container, frames, image and footer frame may not.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final FrameLayout overlayFrame;
    @Nullable
    public final View spacerView;
    @NonNull
    public final FrameLayout footerFrame;

    protected FrameImageBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @NonNull RelativeLayout containerLayout,
                                    @NonNull FrameLayout frameLayout,
                                    @NonNull AppCompatImageView imageView,
                                    @NonNull FrameLayout overlayFrame,
                                    @Nullable View spacerView,
                                    @NonNull FrameLayout footerFrame
    ) {
        // The parent constructor runs first. The fields are then each set once and, being final,
        // never change.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.overlayFrame = overlayFrame;
        this.spacerView = spacerView;
        this.footerFrame = footerFrame;
    }

}
