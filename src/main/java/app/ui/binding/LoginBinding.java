/*
 * Holds the views of a login dialog: a LoginButton, two sign-in button layouts, and a loading
 * layout with progress bar and status text. Static bind helpers look up the binding for the
 * login_dialog layout on an existing view. The constructor stores each view as passed, in its own
 * parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import easy.co.il.easy3.R;

public abstract class LoginBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView closeImage;

    public final LinearLayout container;

    public final RelativeLayout googleBtn;

    public final RelativeLayout fbBtn;

    public final RelativeLayout loadingLayout;

    public final LoginButton facebookAuthButton;

    public final TextView privacyText;

    public final ImageView logoImage;

    public final ProgressBar progressBar;

    public final TextView statusText;

    public final TextView titleText;

    protected LoginBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container, LoginButton facebookAuthButton, RelativeLayout fbBtn, RelativeLayout googleBtn, ImageView logoImage, ImageView avatarImage, ImageView closeImage, TextView titleText, TextView privacyText, ProgressBar progressBar, RelativeLayout loadingLayout, TextView statusText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.facebookAuthButton = facebookAuthButton;
        this.fbBtn = fbBtn;
        this.googleBtn = googleBtn;
        this.logoImage = logoImage;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.titleText = titleText;
        this.privacyText = privacyText;
        this.progressBar = progressBar;
        this.loadingLayout = loadingLayout;
        this.statusText = statusText;
    }

    public static LoginBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // The single-argument form binds with a null component.
        return bind(view, null);
    }

    public static LoginBinding bind(View view, Object component) {
        // The binding the library creates for login_dialog on this view is cast to LoginBinding,
        // so a different binding type throws ClassCastException.
        return (LoginBinding) ViewDataBinding.bind(component, view, R.layout.login_dialog);
    }
}
