/*
 * Declares typed handles for the login layout's views and the static entry points that produce a
 * binding for it. Every inflate overload ends in inflateInternal with R.layout.login_layout, and
 * every bind overload looks up an existing view tree by that same layout id. Overloads without a
 * component argument pass DataBindingUtil's default component. Each field is final and assigned
 * once in the constructor, which a subclass calls with views taken from the inflated tree.
 */
package easy.co.il.easy3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.facebook.login.widget.LoginButton;

import easy.co.il.easy3.R;
import easy.co.il.easy3.views.Bubble;

/**
 * This class is abstract. A subclass finds each view and passes it to the constructor, so every
 * field is set before any caller receives the binding.
 */
public abstract class LoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout FrameLayout1;

  /**
   * appHeader is typed as a plain View, so callers must cast it to use anything beyond View
   * methods.
   */
  @NonNull
  public final View appHeader;

  @NonNull
  public final Bubble bubble;

  /**
   * This is the Facebook SDK's login button, held like the other views with no extra wiring here.
   */
  @NonNull
  public final LoginButton facebookAuthButton;

  @NonNull
  public final RelativeLayout fb;

  @NonNull
  public final RelativeLayout googleSignInButton;

  @NonNull
  public final ImageView iconFbLogin;

  @NonNull
  public final ImageView iconGoogleLogin;

  @NonNull
  public final LinearLayout loginButtons;

  @NonNull
  public final LinearLayout loginExplanation;

  @NonNull
  public final AppCompatImageView loginImage;

  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final TextView privacyText;

  protected LoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout FrameLayout1, View appHeader, Bubble bubble, LoginButton facebookAuthButton,
      RelativeLayout fb, RelativeLayout googleSignInButton, ImageView iconFbLogin,
      ImageView iconGoogleLogin, LinearLayout loginButtons, LinearLayout loginExplanation,
      AppCompatImageView loginImage, ProgressBar loginProgressBar, TextView privacyText) {
    // _localFieldCount tells the base class how many observable fields to track.
    // LoginLayoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.FrameLayout1 = FrameLayout1;
    this.appHeader = appHeader;
    this.bubble = bubble;
    this.facebookAuthButton = facebookAuthButton;
    this.fb = fb;
    this.googleSignInButton = googleSignInButton;
    this.iconFbLogin = iconFbLogin;
    this.iconGoogleLogin = iconGoogleLogin;
    this.loginButtons = loginButtons;
    this.loginExplanation = loginExplanation;
    this.loginImage = loginImage;
    this.loginProgressBar = loginProgressBar;
    this.privacyText = privacyText;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the Object-typed overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view that receives no parent
    // layout params.
    return ViewDataBinding.<LoginLayoutBinding>inflateInternal(inflater, R.layout.login_layout, null, false, component);
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the binding is returned
    // in either case.
    return ViewDataBinding.<LoginLayoutBinding>inflateInternal(inflater, R.layout.login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for login_layout over the given view's tree and casts the
    // result to this type.
    return (LoginLayoutBinding)bind(component, view, R.layout.login_layout);
  }
}
