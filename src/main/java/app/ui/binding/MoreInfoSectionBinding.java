/*
 * Gives typed access to the views of one more-info section: the details container, the list and
 * the links button. inflate creates the tree, and bind resolves the three ids against it in a
 * single pass before calling the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;

/**
 * View binding for layout/belrodor_more_info_section: the more-info list and the links button.
 */
public final class MoreInfoSectionBinding {
  @NonNull
  private final View root;

  @NonNull
  public final LinearLayout extraDetailsContainer;

  @NonNull
  public final RecyclerView moreInfoList;

  @NonNull
  public final TextView bizLinksButton;

  private MoreInfoSectionBinding(@NonNull View root, @NonNull LinearLayout extraDetailsContainer,
      @NonNull RecyclerView moreInfoList, @NonNull TextView bizLinksButton) {
    this.root = root;
    this.extraDetailsContainer = extraDetailsContainer;
    this.moreInfoList = moreInfoList;
    this.bizLinksButton = bizLinksButton;
  }

  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MoreInfoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation and lookup are split, so an already inflated section can skip inflate and go
    // straight to bind.
    return bind(inflater.inflate(R.layout.belrodor_more_info_section, parent, attachToParent));
  }

  @NonNull
  public static MoreInfoSectionBinding bind(@NonNull View rootView) {
    // Each id is searched below rootView, rootView included; a wrong view type under an id fails
    // in the cast with ClassCastException.
    return new MoreInfoSectionBinding(rootView,
        (LinearLayout) rootView.findViewById(R.id.extra_details_container),
        (RecyclerView) rootView.findViewById(R.id.more_info_list),
        (TextView) rootView.findViewById(R.id.biz_links_button));
  }
}
