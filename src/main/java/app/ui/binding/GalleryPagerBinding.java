package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a questionsPager screen with six fixed views. All references are final and come from the
 * subclass constructor in parameter order.
 */
public abstract class GalleryPagerBinding extends ViewDataBinding {

@NonNull
    public final android.widget.ImageView closeButton;
@NonNull
    public final android.widget.ProgressBar questionsProgress;
@NonNull
    public final android.widget.LinearLayout indicatorLayout;
@NonNull
    public final android.widget.TextView questionsProgressText;
@NonNull
    public final androidx.viewpager2.widget.ViewPager2 questionsPager;
@NonNull
    public final android.widget.TextView titleText;


    /**
     * questionsProgressText and titleText are both TextViews. Swapping them at the call site would still
     * compile but bind the wrong views.
     */
    protected GalleryPagerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView closeButton
        , android.widget.ProgressBar questionsProgress
        , android.widget.LinearLayout indicatorLayout
        , android.widget.TextView questionsProgressText
        , androidx.viewpager2.widget.ViewPager2 questionsPager
        , android.widget.TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
this.closeButton = closeButton;
this.questionsProgress = questionsProgress;
this.indicatorLayout = indicatorLayout;
this.questionsProgressText = questionsProgressText;
this.questionsPager = questionsPager;
this.titleText = titleText;
    }

}
