/*
 * Holds the views of a login panel, including a LoginButton from the Facebook login library and a
 * Bubble, which a subclass supplies already bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

import easy.co.il.easy3.views.Bubble;

public abstract class LoginPanelBinding extends ViewDataBinding {

    public final TextView titleView;

    public final LinearLayout rootLayout;

    public final LoginButton loginButton;

    public final TextView footerText;

    public final ConstraintLayout contentLayout;

    public final Bubble bubble;

    public final ImageView iconView;

    public final TextView subtitleView;

    /**
     * Arguments are not in field order. The LinearLayout comes first and becomes rootLayout, and
     * the three TextViews become title, subtitle and footer in that sequence, so a subclass must
     * pass them by position to land in the intended fields.
     */
    protected LoginPanelBinding(Object obj, View view, int i, LinearLayout linearLayout, LoginButton loginButton, TextView textView, TextView textView2, ImageView imageView, Bubble bubble, ConstraintLayout constraintLayout, TextView textView3) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.loginButton = loginButton;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.iconView = imageView;
        this.bubble = bubble;
        this.contentLayout = constraintLayout;
        this.footerText = textView3;
    }
}
