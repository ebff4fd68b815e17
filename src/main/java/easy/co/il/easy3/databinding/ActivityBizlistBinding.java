/*
 * Data binding base for the activity_bizlist layout. Its final fields expose a drawer layout, a
 * content frame, a drawer RecyclerView, a floating button, a progress container and the binding of
 * an included list_header layout. Each factory that takes no component argument passes
 * DataBindingUtil's default component to a deprecated overload. That overload inflates
 * R.layout.activity_bizlist via inflateInternal or wraps an existing view via bind, and a subclass
 * such as ActivityBizlistBindingImpl fills the fields.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.EasyDrawerLayout;

public abstract class ActivityBizlistBinding extends ViewDataBinding {
  @NonNull
  public final EasyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final RecyclerView leftDrawer;

  /**
   * A nested binding for the included list_header layout rather than a view; the included views
   * are reached through it, and the subclass keeps it in step with this binding.
   */
  @NonNull
  public final ListHeaderBinding listHeader;

  @NonNull
  public final FloatingActionButton mapToggleBtn;

  @NonNull
  public final LinearLayout progressbar;

  /**
   * Stores the views the subclass resolved; _localFieldCount is the number of observed children,
   * and the implementation passes 1 for listHeader.
   */
  protected ActivityBizlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyDrawerLayout drawerLayout, FrameLayout fragmentContent, RecyclerView leftDrawer,
      ListHeaderBinding listHeader, FloatingActionButton mapToggleBtn, LinearLayout progressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.fragmentContent = fragmentContent;
    this.leftDrawer = leftDrawer;
    this.listHeader = listHeader;
    this.mapToggleBtn = mapToggleBtn;
    this.progressbar = progressbar;
  }

  @NonNull
  public static ActivityBizlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBizlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBizlistBinding>inflateInternal(inflater, R.layout.activity_bizlist, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the binding's root
   * view into a view tree.
   */
  @NonNull
  public static ActivityBizlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBizlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBizlistBinding>inflateInternal(inflater, R.layout.activity_bizlist, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_bizlist instead of inflating it again.
   */
  public static ActivityBizlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBizlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBizlistBinding)bind(component, view, R.layout.activity_bizlist);
  }
}
