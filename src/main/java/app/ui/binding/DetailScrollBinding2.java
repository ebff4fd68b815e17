/*
 * Exposes eight view references for a scrolling detail layout as public final fields. A subclass
 * maps the views and hands them to the protected constructor, which passes the first three
 * arguments to the base class and stores the rest once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailScrollBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView footerText;

  /**
   * The argument order must match the call in the subclass, because views arrive by position and
   * several share the types TextView and ImageView, so a swap would still compile.
   */
  protected DetailScrollBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout container, ImageView iconImage, ImageView avatarImage,
      TextView nameText, TextView bodyText, ScrollView scrollView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.bodyText = bodyText;
    this.scrollView = scrollView;
    this.footerText = footerText;
  }
}
