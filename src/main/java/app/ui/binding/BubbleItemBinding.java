/*
 * Abstract data-binding holder for a header bubble with back, search, filter and share controls, a
 * title, a subtitle and a count badge. It only stores the views its subclass maps and declares no
 * bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BubbleItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final ImageView filterButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout shareButton;
    @NonNull
    public final TextView countBadge;

    /**
     * The views arrive in constructor parameter order, which differs from the field declaration
     * order, so subclasses must follow this signature.
     */
    protected BubbleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backButton, TextView titleText, ImageView filterButton, RelativeLayout rootLayout, ImageView searchButton, TextView subtitleText, LinearLayout shareButton, TextView countBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.filterButton = filterButton;
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.subtitleText = subtitleText;
        this.shareButton = shareButton;
        this.countBadge = countBadge;
    }
}
