package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a pager screen with six fixed views. All references are final and come from the
 * subclass constructor in parameter order.
 */
public abstract class GalleryPagerBinding extends ViewDataBinding {

@NonNull
    public final android.widget.ImageView backButton;
@NonNull
    public final android.widget.ProgressBar progressBar;
@NonNull
    public final android.widget.LinearLayout indicatorLayout;
@NonNull
    public final android.widget.TextView pageCounter;
@NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
@NonNull
    public final android.widget.TextView titleText;


    /**
     * pageCounter and titleText are both TextViews. Swapping them at the call site would still
     * compile but bind the wrong views.
     */
    protected GalleryPagerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backButton
        , android.widget.ProgressBar progressBar
        , android.widget.LinearLayout indicatorLayout
        , android.widget.TextView pageCounter
        , androidx.viewpager2.widget.ViewPager2 pager
        , android.widget.TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
this.backButton = backButton;
this.progressBar = progressBar;
this.indicatorLayout = indicatorLayout;
this.pageCounter = pageCounter;
this.pager = pager;
this.titleText = titleText;
    }

}
