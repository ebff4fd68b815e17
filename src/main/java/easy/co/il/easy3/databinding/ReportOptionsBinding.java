/*
 * Holds typed references to the fourteen views of the report_options layout, which are a header
 * with a close image and a business name, several LinearLayout containers and three TextView
 * actions, together with static inflate and bind methods for that layout. Overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent() before passing
 * R.layout.report_options to ViewDataBinding. All fields are final and set only in the
 * constructor, so the concrete subclass must supply every view in the parameter order below.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

public abstract class ReportOptionsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout address;

  @NonNull
  public final TextView answerQuestions;

  @NonNull
  public final TextView bizname;

  @NonNull
  public final RelativeLayout cardHeader;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout cats;

  @NonNull
  public final TextView claimOwnership;

  @NonNull
  public final ImageView close;

  /**
   * closed is a LinearLayout container, unlike close, which is the ImageView; the two names differ
   * by one letter.
   */
  @NonNull
  public final LinearLayout closed;

  @NonNull
  public final TextView editDetails;

  @NonNull
  public final LinearLayout headerTitle;

  @NonNull
  public final LinearLayout openhours;

  @NonNull
  public final LinearLayout other;

  @NonNull
  public final LinearLayout phone;

  /**
   * The parameters follow alphabetical field order, not layout order; swapping two parameters of
   * the same type would still compile and bind the wrong view.
   */
  protected ReportOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout address, TextView answerQuestions, TextView bizname, RelativeLayout cardHeader,
      LinearLayout cardLayout, LinearLayout cats, TextView claimOwnership, ImageView close,
      LinearLayout closed, TextView editDetails, LinearLayout headerTitle, LinearLayout openhours,
      LinearLayout other, LinearLayout phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.answerQuestions = answerQuestions;
    this.bizname = bizname;
    this.cardHeader = cardHeader;
    this.cardLayout = cardLayout;
    this.cats = cats;
    this.claimOwnership = claimOwnership;
    this.close = close;
    this.closed = closed;
    this.editDetails = editDetails;
    this.headerTitle = headerTitle;
    this.openhours = openhours;
    this.other = other;
    this.phone = phone;
  }

  @NonNull
  public static ReportOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ReportOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, if attachToRoot is true, becomes the parent.
    return ViewDataBinding.<ReportOptionsBinding>inflateInternal(inflater, R.layout.report_options, root, attachToRoot, component);
  }

  @NonNull
  public static ReportOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ReportOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the result stays detached until the caller adds it.
    return ViewDataBinding.<ReportOptionsBinding>inflateInternal(inflater, R.layout.report_options, null, false, component);
  }

  public static ReportOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If you are using Data Binding please use {@link #bind(View)}.
   */
  @Deprecated
  public static ReportOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from report_options, because the layout id chooses the binding class.
    return (ReportOptionsBinding)bind(component, view, R.layout.report_options);
  }
}
