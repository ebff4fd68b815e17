package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Base holding four search bar bindings plus the tab views. Subclasses pass these in already
 * resolved.
 */
public abstract class TabbedSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchBarBaseBinding searchBarFirst;

  @NonNull
  public final SearchBarBaseBinding searchBarSecond;

  @NonNull
  public final SearchBarBaseBinding searchBarThird;

  @NonNull
  public final SearchBarBaseBinding searchBarFourth;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The fields are final and set once here. _localFieldCount goes straight to ViewDataBinding.
   */
  protected TabbedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchBarBaseBinding searchBarFirst, SearchBarBaseBinding searchBarSecond,
      SearchBarBaseBinding searchBarThird, SearchBarBaseBinding searchBarFourth,
      LinearLayout tabContainer, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBarFirst = searchBarFirst;
    this.searchBarSecond = searchBarSecond;
    this.searchBarThird = searchBarThird;
    this.searchBarFourth = searchBarFourth;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }
}
