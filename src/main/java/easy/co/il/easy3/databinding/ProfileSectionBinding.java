/*
 * Exposes the views of the profile_section layout, which are a RecyclerView plus a no-results
 * block with a title, an image and an explanatory Bubble, together with static inflate and bind
 * methods for that layout. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and then pass R.layout.profile_section to ViewDataBinding,
 * which builds the concrete subclass.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

public abstract class ProfileSectionBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout noResults;

  /**
   * Bubble is an app view class, so the layout must declare that exact type at this id for the
   * subclass cast to succeed.
   */
  @NonNull
  public final Bubble noResultsExplainTxt;

  @NonNull
  public final ImageView noResultsImg;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final RecyclerView profileRecycler;

  /**
   * The fields are final and assigned only here; the concrete subclass passes 0 observed fields
   * because this layout tracks nothing.
   */
  protected ProfileSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout noResults, Bubble noResultsExplainTxt, ImageView noResultsImg,
      TextView noResultsTitle, RecyclerView profileRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noResults = noResults;
    this.noResultsExplainTxt = noResultsExplainTxt;
    this.noResultsImg = noResultsImg;
    this.noResultsTitle = noResultsTitle;
    this.profileRecycler = profileRecycler;
  }

  @NonNull
  public static ProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, also becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ProfileSectionBinding>inflateInternal(inflater, R.layout.profile_section, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ProfileSectionBinding>inflateInternal(inflater, R.layout.profile_section, null, false, component);
  }

  public static ProfileSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #bind(View)}.
   */
  @Deprecated
  public static ProfileSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from profile_section; the layout id selects the binding class.
    return (ProfileSectionBinding)bind(component, view, R.layout.profile_section);
  }
}
