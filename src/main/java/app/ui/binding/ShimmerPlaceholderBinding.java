/*
 * Binds a placeholder layout wrapped in a shimmer effect by plain view lookup rather than data
 * binding. bind finds each required child by id and either returns an instance holding all of them
 * or throws, naming the first id it could not find. The root is kept private and exposed through
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import easy.co.il.easy3.R;

public final class ShimmerPlaceholderBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout contentLayout;

  private ShimmerPlaceholderBinding(@NonNull RelativeLayout root, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull TextView titleView,
      @NonNull FrameLayout imageContainer, @NonNull CardView cardView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.titleView = titleView;
    this.imageContainer = imageContainer;
    this.cardView = cardView;
    this.shimmer = shimmer;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the error path.
    missingId: {
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; rootView must itself be a RelativeLayout
      // or this cast throws ClassCastException.
      return new ShimmerPlaceholderBinding((RelativeLayout) rootView, firstDivider, secondDivider,
          titleView, imageContainer, cardView, shimmer, contentLayout);
    }
    // For example, if a layout lacks title_view, the lookup fails after both dividers were found.
    // id still equals R.id.title_view, and the message ends with that id's full resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException instead of returning null, so callers get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
