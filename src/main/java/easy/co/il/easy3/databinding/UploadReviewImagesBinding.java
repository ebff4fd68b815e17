/*
 * Typed access to the views of the upload_review_images layout: an image, a message text and a
 * progress bar. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to the overload that takes one. Those overloads hand the
 * layout id to ViewDataBinding, which inflates or binds the views and returns an instance of this
 * class.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class UploadReviewImagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then keeps
   * the three child views in final fields so callers can reach them without findViewById.
   */
  protected UploadReviewImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView msg, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.msg = msg;
    this.progressBar = progressBar;
  }

  @NonNull
  public static UploadReviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadReviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.upload_review_images into root. The new view is added to
    // root only when attachToRoot is true; otherwise root only supplies layout parameters.
    return ViewDataBinding.<UploadReviewImagesBinding>inflateInternal(inflater, R.layout.upload_review_images, root, attachToRoot, component);
  }

  @NonNull
  public static UploadReviewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadReviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is inflated on its own and gets no
    // layout parameters from a parent.
    return ViewDataBinding.<UploadReviewImagesBinding>inflateInternal(inflater, R.layout.upload_review_images, null, false, component);
  }

  @NonNull
  public static UploadReviewImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadReviewImagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout. The cast holds only when the view
    // really comes from upload_review_images.
    return (UploadReviewImagesBinding)bind(component, view, R.layout.upload_review_images);
  }
}
