/*
 * Binding for the personal home layout, exposing seven views: two RecyclerViews, a ViewSwitcher,
 * and the views of two empty states. The first empty state is a no-results block with an image and
 * Bubble text; the second is a no-shortcuts block. The binding declares no bindable variables, so
 * callers drive these views directly. The inflate overloads build the hierarchy from
 * R.layout.personal_home, and the bind overloads attach to a view already inflated from it.
 * PersonalHomeBindingImpl in this document supplies the concrete view lookup.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

public abstract class PersonalHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noResults;

  @NonNull
  public final AppCompatImageView noResultsImg;

  @NonNull
  public final Bubble noResultsTxt;

  @NonNull
  public final LinearLayout noShortcuts;

  @NonNull
  public final RecyclerView recyclerViewBiz;

  @NonNull
  public final RecyclerView recyclerViewCat;

  /**
   * The root view of the layout; the concrete binding passes slot 0 here.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  protected PersonalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noResults, AppCompatImageView noResultsImg, Bubble noResultsTxt,
      LinearLayout noShortcuts, RecyclerView recyclerViewBiz, RecyclerView recyclerViewCat,
      ViewSwitcher viewSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResults = noResults;
    this.noResultsImg = noResultsImg;
    this.noResultsTxt = noResultsTxt;
    this.noShortcuts = noShortcuts;
    this.recyclerViewBiz = recyclerViewBiz;
    this.recyclerViewCat = recyclerViewCat;
    this.viewSwitcher = viewSwitcher;
  }

  @NonNull
  public static PersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and the hierarchy is attached to it only when attachToRoot is true.
    return ViewDataBinding.<PersonalHomeBinding>inflateInternal(inflater, R.layout.personal_home, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the hierarchy comes back detached and unparented, so the caller adds it.
    return ViewDataBinding.<PersonalHomeBinding>inflateInternal(inflater, R.layout.personal_home, null, false, component);
  }

  public static PersonalHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from personal_home.
    return (PersonalHomeBinding)bind(component, view, R.layout.personal_home);
  }
}
