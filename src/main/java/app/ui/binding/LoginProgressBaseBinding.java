/*
 * Abstract holder for a login screen layout: two frames, header and body layouts, a login button,
 * an avatar and three icon images, an info row, title, subtitle, caption and footer texts, a
 * progress bar and a scroll view. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and then stores all sixteen views in public final fields. A
 * subclass must therefore supply them in exactly this parameter order. Every view parameter is
 * marked @NonNull.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;

public abstract class LoginProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageView avatarImage;
    /**
     * A LoginButton widget from the imported login library. It is stored like the other views,
     * with no setup here.
     */
    @NonNull
    public final LoginButton loginButton;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final ImageView iconImage1;
    @NonNull
    public final ImageView iconImage2;
    @NonNull
    public final ImageView iconImage3;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView footerText;

    /**
     * Many parameters share a type: four ImageViews, four TextViews, two FrameLayouts and two
     * RelativeLayouts. Swapping two of them still compiles but stores the wrong views.
     */
    protected LoginProgressBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                                       @NonNull FrameLayout frameLayout,
                                       @NonNull TextView titleText,
                                       @NonNull FrameLayout contentFrame,
                                       @NonNull ImageView avatarImage,
                                       @NonNull LoginButton loginButton,
                                       @NonNull RelativeLayout headerLayout,
                                       @NonNull RelativeLayout bodyLayout,
                                       @NonNull ImageView iconImage1,
                                       @NonNull ImageView iconImage2,
                                       @NonNull ImageView iconImage3,
                                       @NonNull LinearLayout infoLayout,
                                       @NonNull TextView subtitleText,
                                       @NonNull TextView captionText,
                                       @NonNull ProgressBar progressBar,
                                       @NonNull ScrollView scrollView,
                                       @NonNull TextView footerText
    ) {
        // ViewDataBinding is set up first, and the fields are assigned once after it.
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.avatarImage = avatarImage;
        this.loginButton = loginButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

}
