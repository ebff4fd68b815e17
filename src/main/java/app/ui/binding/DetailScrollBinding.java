/*
 * Holds eight view references for a scrolling detail layout, set once by the constructor and
 * exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailScrollBinding extends ViewDataBinding {
    public final TextView detailText;
    public final TextView footerText;
    public final FrameLayout frameLayout;
    public final ImageView leftIcon;
    public final ScrollView scrollContainer;
    public final TextView summaryText;
    public final TextView titleText;
    public final ImageView rightIcon;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order
     * above: titleText first, footerText last.
     */
    protected DetailScrollBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, FrameLayout frameLayout, ImageView leftIcon, ImageView rightIcon, TextView summaryText, TextView detailText, ScrollView scrollContainer, TextView footerText) {
        // The base constructor runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.frameLayout = frameLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.scrollContainer = scrollContainer;
        this.footerText = footerText;
    }
}
