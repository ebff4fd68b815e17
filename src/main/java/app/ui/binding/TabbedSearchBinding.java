/*
 * Holds four child bindings for included search bars, plus the row that holds two of them and a
 * tab layout. A subclass maps these by position and passes them to the protected constructor,
 * which stores each one once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchBarBinding2 searchBarFirst;

  @NonNull
  public final SearchBarBinding2 searchBarSecond;

  @NonNull
  public final SearchBarBinding2 searchBarThird;

  @NonNull
  public final SearchBarBinding2 searchBarFourth;

  @NonNull
  public final LinearLayout searchRouteBox;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The four search bars share one type, so their order here must match the subclass call or they
   * are silently swapped.
   */
  protected TabbedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchBarBinding2 searchBarFirst, SearchBarBinding2 searchBarSecond,
      SearchBarBinding2 searchBarThird, SearchBarBinding2 searchBarFourth,
      LinearLayout searchRouteBox, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBarFirst = searchBarFirst;
    this.searchBarSecond = searchBarSecond;
    this.searchBarThird = searchBarThird;
    this.searchBarFourth = searchBarFourth;
    this.searchRouteBox = searchRouteBox;
    this.tabLayout = tabLayout;
  }
}
