/*
 * Gives typed access to the views of the profile_lists_item layout, plus static methods that
 * either inflate that layout or wrap a view already inflated from it, and returns a
 * ProfileListsItemBinding subclass chosen by the data binding library. Each overload without a
 * component argument forwards to its twin with DataBindingUtil.getDefaultComponent(), and those
 * twins pass R.layout.profile_lists_item to ViewDataBinding. The view fields are final and set
 * only in the constructor, so a subclass must supply all of them at construction.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class ProfileListsItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView counter;

  @NonNull
  public final ConstraintLayout expandableLayout;

  /**
   * Holds a binding for an included row layout rather than a plain view, so the row's own views
   * are reached through this object; secondBiz and thirdBiz work the same way.
   */
  @NonNull
  public final TopListsBizRowBinding firstBiz;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView listLogo;

  @NonNull
  public final TextView listname;

  @NonNull
  public final TopListsBizRowBinding secondBiz;

  @NonNull
  public final TopListsBizRowBinding thirdBiz;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks; the
   * concrete subclass passes 3, one per row binding.
   */
  protected ProfileListsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counter, ConstraintLayout expandableLayout, TopListsBizRowBinding firstBiz,
      ImageView img1, ImageView img2, ImageView img3, ImageView img4, ImageView img5,
      ImageView listLogo, TextView listname, TopListsBizRowBinding secondBiz,
      TopListsBizRowBinding thirdBiz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.counter = counter;
    this.expandableLayout = expandableLayout;
    this.firstBiz = firstBiz;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.listLogo = listLogo;
    this.listname = listname;
    this.secondBiz = secondBiz;
    this.thirdBiz = thirdBiz;
  }

  @NonNull
  public static ProfileListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view and, when attachToRoot is true, also
    // becomes its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ProfileListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileListsItemBinding>inflateInternal(inflater, R.layout.profile_lists_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileListsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ProfileListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view gets no parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<ProfileListsItemBinding>inflateInternal(inflater, R.layout.profile_lists_item, null, false, component);
  }

  public static ProfileListsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #bind(View)}.
   */
  @Deprecated
  public static ProfileListsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from profile_lists_item, because the layout id decides which binding
    // class is built for it.
    return (ProfileListsItemBinding)bind(component, view, R.layout.profile_lists_item);
  }
}
