/*
 * Declares the views and the one bindable variable, a did-you-mean suggestion, for the
 * bizlist_suggestion_row layout. It also provides static factories that inflate that layout or
 * bind to a view already inflated from it. Each factory overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout's resource, using the default binding
 * component when the caller passes none. setSuggestion is abstract: an implementing class stores
 * the value in mSuggestion and schedules a rebind, and getSuggestion reads the field back.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;

public abstract class BizlistSuggestionRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView bizName;

  @NonNull
  public final TextView originalBizLink;

  @NonNull
  public final LinearLayout snippet;

  @Bindable
  protected BizListModel.DidYouMean mSuggestion;

  protected BizlistSuggestionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bizName, TextView originalBizLink, LinearLayout snippet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bizName = bizName;
    this.originalBizLink = originalBizLink;
    this.snippet = snippet;
  }

  public abstract void setSuggestion(@Nullable BizListModel.DidYouMean suggestion);

  @Nullable
  public BizListModel.DidYouMean getSuggestion() {
    // Null until setSuggestion is first called.
    return mSuggestion;
  }

  @NonNull
  public static BizlistSuggestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizlistSuggestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BizlistSuggestionRowBinding>inflateInternal(inflater, R.layout.bizlist_suggestion_row, root, attachToRoot, component);
  }

  @NonNull
  public static BizlistSuggestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BizlistSuggestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the caller to add the root
    // view.
    return ViewDataBinding.<BizlistSuggestionRowBinding>inflateInternal(inflater, R.layout.bizlist_suggestion_row, null, false, component);
  }

  public static BizlistSuggestionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BizlistSuggestionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout.
    return (BizlistSuggestionRowBinding)bind(component, view, R.layout.bizlist_suggestion_row);
  }
}
