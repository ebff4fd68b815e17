package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;

import easy.co.il.easy3.R;

/**
 * Binding for profile_fragment_main. It has sixteen views with ids and no bindable variables.
 */
public abstract class ProfileFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final HorizontalScrollView badgesHsv;

  @NonNull
  public final LinearLayout badgesLl;

  @NonNull
  public final TextView inEasySince;

  @NonNull
  public final ImageView lockPrivate;

  @NonNull
  public final ChipGroup profileChips;

  @NonNull
  public final RelativeLayout profileHeader;

  @NonNull
  public final ViewPager2 profilePager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final AppCompatImageView settings;

  @NonNull
  public final LinearLayout userDetails;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPic;

  @NonNull
  public final TextView userScore;

  /**
   * The arguments follow field-name order, not layout order. For example, backButton comes first
   * here but sits in slot 3. The subclass does the mapping.
   */
  protected ProfileFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, HorizontalScrollView badgesHsv, LinearLayout badgesLl,
      TextView inEasySince, ImageView lockPrivate, ChipGroup profileChips,
      RelativeLayout profileHeader, ViewPager2 profilePager, ProgressBar progressBar,
      RelativeLayout progressLayout, HorizontalScrollView scrollView, AppCompatImageView settings,
      LinearLayout userDetails, TextView userName, ImageView userPic, TextView userScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.badgesHsv = badgesHsv;
    this.badgesLl = badgesLl;
    this.inEasySince = inEasySince;
    this.lockPrivate = lockPrivate;
    this.profileChips = profileChips;
    this.profileHeader = profileHeader;
    this.profilePager = profilePager;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.scrollView = scrollView;
    this.settings = settings;
    this.userDetails = userDetails;
    this.userName = userName;
    this.userPic = userPic;
    this.userScore = userScore;
  }

  @NonNull
  public static ProfileFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ProfileFragmentMainBinding>inflateInternal(inflater, R.layout.profile_fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout_* attributes on the layout's root element are ignored.
    return ViewDataBinding.<ProfileFragmentMainBinding>inflateInternal(inflater, R.layout.profile_fragment_main, null, false, component);
  }

  public static ProfileFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a profile_fragment_main layout, or the cast fails.
    return (ProfileFragmentMainBinding)bind(component, view, R.layout.profile_fragment_main);
  }
}
