/*
 * Holds fifteen views of a scrolling card form, including the nested discountSuggestion binding,
 * and offers static helpers that return the binding created for the
 * discount_onboarding_suggestion_dialog layout on an existing view. The constructor stores each
 * argument as given, so subclasses must pass them in its parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public abstract class ScrollableContentBinding extends ViewDataBinding {
    public final LinearLayout buttonsLayout;

    public final TextView captionText;

    public final LinearLayout container;

    public final TextView dateText;

    /**
     * This field is a nested binding rather than a view; DiscountFormBinding registers it as
     * contained, so its rebinds go through the outer binding.
     */
    public final SearchBarBaseBinding discountSuggestion;

    public final TextView footerText;

    public final CardView iconCard;

    public final ImageView iconImage;

    public final CardView photoCard;

    public final ImageView photoImage;

    public final TextView priceText;

    public final ScrollView scrollView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    protected ScrollableContentBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout container, TextView titleText, ImageView iconImage, CardView iconCard, TextView subtitleText, TextView captionText, TextView valueText, LinearLayout buttonsLayout, ScrollView scrollView, SearchBarBaseBinding discountSuggestion, TextView priceText, TextView dateText, ImageView photoImage, CardView photoCard, TextView footerText) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.iconCard = iconCard;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.valueText = valueText;
        this.buttonsLayout = buttonsLayout;
        this.scrollView = scrollView;
        this.discountSuggestion = discountSuggestion;
        this.priceText = priceText;
        this.dateText = dateText;
        this.photoImage = photoImage;
        this.photoCard = photoCard;
        this.footerText = footerText;
    }

    /**
     * Despite its name, this binds an already inflated view with a null component and inflates
     * nothing.
     */
    public static ScrollableContentBinding inflate(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ScrollableContentBinding bind(View view, Object component) {
        // The cast fails with ClassCastException if the binding created for that layout is not a
        // ScrollableContentBinding.
        return (ScrollableContentBinding) ViewDataBinding.bind(component, view, R.layout.discount_onboarding_suggestion_dialog);
    }
}
