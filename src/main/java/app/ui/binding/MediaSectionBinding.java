/*
 * Holds the views of one inflated media section: the pictures pager, its counter and their two
 * containers. inflate builds the tree and passes it to bind, which looks each view up by id once
 * and hands them to the private constructor, so the fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_media_section: the social pictures pager and its counter.
 */
public final class MediaSectionBinding {
  /**
   * The view bind was called with; getRoot hands it back as is.
   */
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout socialPicsLayout;

  @NonNull
  public final ViewPager2 socialPicsPager;

  @NonNull
  public final FrameLayout socialPicsCounterLayout;

  @NonNull
  public final TextView socialPicsCounter;

  private MediaSectionBinding(@NonNull View root, @NonNull LinearLayout socialPicsLayout, @NonNull ViewPager2 socialPicsPager, @NonNull FrameLayout socialPicsCounterLayout, @NonNull TextView socialPicsCounter) {
    this.root = root;
    this.socialPicsLayout = socialPicsLayout;
    this.socialPicsPager = socialPicsPager;
    this.socialPicsCounterLayout = socialPicsCounterLayout;
    this.socialPicsCounter = socialPicsCounter;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MediaSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If parent is given, it supplies layout params for the layout's root; whatever the inflater
    // returns is what bind searches.
    return bind(inflater.inflate(R.layout.belrodor_media_section, parent, attachToParent));
  }

  @NonNull
  public static MediaSectionBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and every descendant; a view found under an id but of another
    // type makes its cast throw ClassCastException.
    return new MediaSectionBinding(rootView,
        (LinearLayout) rootView.findViewById(R.id.social_pics_layout),
        (ViewPager2) rootView.findViewById(R.id.social_pics_pager),
        (FrameLayout) rootView.findViewById(R.id.social_pics_counter_layout),
        (TextView) rootView.findViewById(R.id.social_pics_counter));
  }
}
