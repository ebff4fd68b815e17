/*
 * Holds the views of the about section, found by id. A binding is made either from a fresh inflate
 * or from a view that was already inflated. bind looks up each view once and hands it to the
 * private constructor. The fields then keep those references for the binding's lifetime, so users
 * reach the views without lookups of their own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_about_section: the description, its buttons, the features and the open hours table.
 */
public final class AboutSectionBinding {
  /**
   * The view that was bound and is returned by getRoot; every view field was looked up inside it.
   */
  @NonNull
  private final View root;

  /**
   * Each public field holds the view with the matching snake-case id, for example actionBtn from
   * R.id.action_btn. Each is assigned once in the constructor.
   */
  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final LinearLayout bizOpenhours;

  @NonNull
  public final TextView bizOpenhoursEstimated;

  @NonNull
  public final LinearLayout descriptionButtons;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout featuresLayout;

  @NonNull
  public final TextView featuresText;

  @NonNull
  public final LinearLayout openHoursDays;

  @NonNull
  public final LinearLayout openHoursTable;

  @NonNull
  public final TextView openStatusText;

  @NonNull
  public final TextView readMore;

  /**
   * The constructor is private, so instances come only from bind or inflate.
   */
  private AboutSectionBinding(@NonNull View root, @NonNull TextView actionBtn, @NonNull LinearLayout bizOpenhours, @NonNull TextView bizOpenhoursEstimated, @NonNull LinearLayout descriptionButtons, @NonNull LinearLayout descriptionLayout, @NonNull TextView descriptionText, @NonNull LinearLayout featuresLayout, @NonNull TextView featuresText, @NonNull LinearLayout openHoursDays, @NonNull LinearLayout openHoursTable, @NonNull TextView openStatusText, @NonNull TextView readMore) {
    this.root = root;
    this.actionBtn = actionBtn;
    this.bizOpenhours = bizOpenhours;
    this.bizOpenhoursEstimated = bizOpenhoursEstimated;
    this.descriptionButtons = descriptionButtons;
    this.descriptionLayout = descriptionLayout;
    this.descriptionText = descriptionText;
    this.featuresLayout = featuresLayout;
    this.featuresText = featuresText;
    this.openHoursDays = openHoursDays;
    this.openHoursTable = openHoursTable;
    this.openStatusText = openStatusText;
    this.readMore = readMore;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AboutSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates the layout with the caller's parent and attach flag, then binds whatever view the
    // inflater returns.
    return bind(inflater.inflate(R.layout.belrodor_about_section, parent, attachToParent));
  }

  @NonNull
  public static AboutSectionBinding bind(@NonNull View rootView) {
    // Each lookup is cast to its field's type. A view of another type under that id throws
    // ClassCastException here.
    return new AboutSectionBinding(rootView,
        (TextView) rootView.findViewById(R.id.action_btn),
        (LinearLayout) rootView.findViewById(R.id.biz_openhours),
        (TextView) rootView.findViewById(R.id.biz_openhours_estimated),
        (LinearLayout) rootView.findViewById(R.id.description_buttons),
        (LinearLayout) rootView.findViewById(R.id.description_layout),
        (TextView) rootView.findViewById(R.id.description_text),
        (LinearLayout) rootView.findViewById(R.id.features_layout),
        (TextView) rootView.findViewById(R.id.features_text),
        (LinearLayout) rootView.findViewById(R.id.open_hours_days),
        (LinearLayout) rootView.findViewById(R.id.open_hours_table),
        (TextView) rootView.findViewById(R.id.open_status_text),
        (TextView) rootView.findViewById(R.id.read_more));
  }
}
