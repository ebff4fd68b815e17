/*
 * Declares the camera, gallery and close views of the upload overlay. It also provides two static
 * entry points that create a binding for that layout through the data-binding framework, which
 * supplies the concrete subclass.
 */
package easy.co.il.easy3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/upload_image_overlay_fragment: the views its users reach.
 */
public abstract class UploadImageOverlayFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button cameraUploadBtn;

    @NonNull
    public final android.widget.Button galleryUploadBtn;

    @NonNull
    public final android.widget.ImageView close;

    protected UploadImageOverlayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cameraUploadBtn, android.widget.Button galleryUploadBtn, android.widget.ImageView close) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraUploadBtn = cameraUploadBtn;
        this.galleryUploadBtn = galleryUploadBtn;
        this.close = close;
    }

    @NonNull
    public static UploadImageOverlayFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates by layout id with the default DataBindingComponent, so the framework picks the
        // implementation registered for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.upload_image_overlay_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UploadImageOverlayFragmentBinding bind(@NonNull View view) {
        // Binds an existing view. The cast assumes the view was inflated from
        // upload_image_overlay_fragment.
        return (UploadImageOverlayFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.upload_image_overlay_fragment);
    }
}
