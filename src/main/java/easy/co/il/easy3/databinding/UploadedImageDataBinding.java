/*
 * Typed access to the views of the uploaded_image_data layout: a card, a delete frame, a
 * description text and an image. Each inflate or bind overload without a component argument
 * supplies DataBindingUtil's default component. The component-taking overloads pass
 * R.layout.uploaded_image_data to ViewDataBinding, which creates or attaches the views and returns
 * an instance of this class holding them.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class UploadedImageDataBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Passes the binding component, root and local field count to ViewDataBinding and keeps the four
   * child views in final fields. Callers then reach cardView, delete, description and image
   * directly.
   */
  protected UploadedImageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, FrameLayout delete, TextView description, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.delete = delete;
    this.description = description;
    this.image = image;
  }

  @NonNull
  public static UploadedImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadedImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root. The result is added to root only when
    // attachToRoot is true; otherwise root only shapes the layout parameters.
    return ViewDataBinding.<UploadedImageDataBinding>inflateInternal(inflater, R.layout.uploaded_image_data, root, attachToRoot, component);
  }

  @NonNull
  public static UploadedImageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadedImageDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached view with no parent layout parameters.
    return ViewDataBinding.<UploadedImageDataBinding>inflateInternal(inflater, R.layout.uploaded_image_data, null, false, component);
  }

  @NonNull
  public static UploadedImageDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UploadedImageDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from uploaded_image_data. The cast is only valid for views
    // of that layout.
    return (UploadedImageDataBinding)bind(component, view, R.layout.uploaded_image_data);
  }
}
