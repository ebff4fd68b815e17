package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

/**
 * The seven chips are fixed fields, so another chip needs a new field, constructor parameter and
 * assignment. Unlike the card and web page bases, this class declares no inflate or bind helper.
 */
public abstract class AbstractChipRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final Chip chipOne;
    @NonNull
    public final Chip chipTwo;
    @NonNull
    public final Chip chipThree;
    @NonNull
    public final Chip chipFour;
    @NonNull
    public final Chip chipFive;
    @NonNull
    public final Chip chipSix;
    @NonNull
    public final Chip chipSeven;

    protected AbstractChipRowBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView leftIcon, ImageView rightIcon, Chip chipOne, Chip chipTwo, Chip chipThree, Chip chipFour, Chip chipFive, Chip chipSix, Chip chipSeven) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.chipFive = chipFive;
        this.chipSix = chipSix;
        this.chipSeven = chipSeven;
    }
}
