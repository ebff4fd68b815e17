/*
 * Holds typed references to twenty-seven views of the leave_review_fragment layout, among them the
 * business name and category, five images img1 to img5, the review EditText with its letter
 * counter, an upload Chip and the submit text. Inflation and binding go through static overloads;
 * those without a component argument supply DataBindingUtil's default and forward to the ones that
 * take it, which pass R.layout.leave_review_fragment to ViewDataBinding.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

import easy.co.il.easy3.R;

public abstract class LeaveReviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView bizCat;

  @NonNull
  public final TextView bizName;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so AppCompat-specific calls on it
   * need no cast.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView contentPolicy;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final ConstraintLayout faces;

  @NonNull
  public final TextView feedbackWillHelpUs;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final HorizontalScrollView imagesScrollView;

  /**
   * img1 to img5 share a type, so the constructor tells them apart by argument position alone.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final LinearLayout leaveReviewLayout;

  @NonNull
  public final TextView lettersCounter;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView myReviewDate;

  @NonNull
  public final TextView reportMistake;

  @NonNull
  public final EditText reviewEditText;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView submitReview;

  /**
   * A Material Chip, so chip-specific calls such as setting its icon or checked state need no
   * cast.
   */
  @NonNull
  public final Chip uploadButton;

  @NonNull
  public final LinearLayout uploadPicsLl;

  @NonNull
  public final RelativeLayout userDetails;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userPic;

  /**
   * Arguments follow the field order, which is alphabetical by field name, and must match it
   * exactly: many share a type, such as the nine TextViews or the seven ImageViews, so swapping
   * two would still compile but wire the wrong view to a field.
   */
  protected LeaveReviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bizCat, TextView bizName, AppCompatImageView close, TextView contentPolicy,
      LinearLayout editContainer, ConstraintLayout faces, TextView feedbackWillHelpUs,
      ConstraintLayout header, HorizontalScrollView imagesScrollView, ImageView img1, ImageView img2,
      ImageView img3, ImageView img4, ImageView img5, LinearLayout leaveReviewLayout,
      TextView lettersCounter, ImageView logo, TextView myReviewDate, TextView reportMistake,
      EditText reviewEditText, ScrollView scroll, TextView submitReview, Chip uploadButton,
      LinearLayout uploadPicsLl, RelativeLayout userDetails, TextView userName, ImageView userPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bizCat = bizCat;
    this.bizName = bizName;
    this.close = close;
    this.contentPolicy = contentPolicy;
    this.editContainer = editContainer;
    this.faces = faces;
    this.feedbackWillHelpUs = feedbackWillHelpUs;
    this.header = header;
    this.imagesScrollView = imagesScrollView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.leaveReviewLayout = leaveReviewLayout;
    this.lettersCounter = lettersCounter;
    this.logo = logo;
    this.myReviewDate = myReviewDate;
    this.reportMistake = reportMistake;
    this.reviewEditText = reviewEditText;
    this.scroll = scroll;
    this.submitReview = submitReview;
    this.uploadButton = uploadButton;
    this.uploadPicsLl = uploadPicsLl;
    this.userDetails = userDetails;
    this.userName = userName;
    this.userPic = userPic;
  }

  @NonNull
  public static LeaveReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaveReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.leave_review_fragment through DataBindingUtil with the
    // given component and returns the binding it creates, cast to this type.
    return ViewDataBinding.<LeaveReviewFragmentBinding>inflateInternal(inflater, R.layout.leave_review_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LeaveReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaveReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false return the tree detached; the caller adds getRoot() to a
    // parent.
    return ViewDataBinding.<LeaveReviewFragmentBinding>inflateInternal(inflater, R.layout.leave_review_fragment, null, false, component);
  }

  public static LeaveReviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeaveReviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding to build around the given view; the result
    // is cast to this type, so the view must come from leave_review_fragment.
    return (LeaveReviewFragmentBinding)bind(component, view, R.layout.leave_review_fragment);
  }
}
