/*
 * Holds the badge section's three views, found by id, from either a fresh inflate or an existing
 * view. bind does the lookups once and the private constructor stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import easy.co.il.easy3.views.ExpandableFlowLayout;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_badges_section: the badges flow and the family buttons.
 */
public final class BadgesSectionBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout badgesLayout;

  /**
   * The badges flow is the app's ExpandableFlowLayout, so the layout must declare that class under
   * R.id.badges_flow for the cast in bind to succeed.
   */
  @NonNull
  public final ExpandableFlowLayout badgesFlow;

  @NonNull
  public final LinearLayout familyLayout;

  private BadgesSectionBinding(@NonNull View root, @NonNull LinearLayout badgesLayout, @NonNull ExpandableFlowLayout badgesFlow, @NonNull LinearLayout familyLayout) {
    this.root = root;
    this.badgesLayout = badgesLayout;
    this.badgesFlow = badgesFlow;
    this.familyLayout = familyLayout;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BadgesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Works like bind, run on the view the inflater returns for this parent and attach flag.
    return bind(inflater.inflate(R.layout.belrodor_badges_section, parent, attachToParent));
  }

  @NonNull
  public static BadgesSectionBinding bind(@NonNull View rootView) {
    return new BadgesSectionBinding(rootView,
        (LinearLayout) rootView.findViewById(R.id.badges_layout),
        (ExpandableFlowLayout) rootView.findViewById(R.id.badges_flow),
        (LinearLayout) rootView.findViewById(R.id.family_layout));
  }
}
