package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding for R.layout.biz_gallery_without_pics, exposing its single view with an id, addPhoto.
 * Each overload without a component falls back to the default DataBindingComponent.
 */
public abstract class BizGalleryWithoutPicsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addPhoto;

  protected BizGalleryWithoutPicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPhoto = addPhoto;
  }

  @NonNull
  public static BizGalleryWithoutPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used for layout params and is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.biz_gallery_without_pics, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static BizGalleryWithoutPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three-argument inflate calls end here, with component possibly null.
    return ViewDataBinding.<BizGalleryWithoutPicsBinding>inflateInternal(inflater, R.layout.biz_gallery_without_pics, root, attachToRoot, component);
  }

  @NonNull
  public static BizGalleryWithoutPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.biz_gallery_without_pics, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static BizGalleryWithoutPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is never attached.
    return ViewDataBinding.<BizGalleryWithoutPicsBinding>inflateInternal(inflater, R.layout.biz_gallery_without_pics, null, false, component);
  }

  public static BizGalleryWithoutPicsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static BizGalleryWithoutPicsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of biz_gallery_without_pics for the result to be this type.
    return (BizGalleryWithoutPicsBinding)bind(component, view, R.layout.biz_gallery_without_pics);
  }
}
