/*
 * Stores a row of seven chips, two image views and the RelativeLayout that holds them as public
 * final fields, for a concrete binding subclass to fill. No bind helper is given here. A subclass
 * constructor must map the views and hand them to the protected constructor in parameter order:
 * the layout, the two image views, then chip1 through chip7.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class AbstractChipRowBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView dateRangeButton;
    @NonNull
    public final ImageView dateRangeIndicator;
    @NonNull
    public final Chip chip1;
    @NonNull
    public final Chip chip2;
    @NonNull
    public final Chip chip3;
    @NonNull
    public final Chip chip4;
    @NonNull
    public final Chip chip5;
    @NonNull
    public final Chip chip6;
    @NonNull
    public final Chip chip7;

    /**
     * Arguments are assigned by position, so swapping two chips of the same type compiles but
     * attaches the wrong view to each field.
     */
    protected AbstractChipRowBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, ImageView dateRangeButton, ImageView dateRangeIndicator, Chip chip1, Chip chip2, Chip chip3, Chip chip4, Chip chip5, Chip chip6, Chip chip7) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dateRangeButton = dateRangeButton;
        this.dateRangeIndicator = dateRangeIndicator;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.chip5 = chip5;
        this.chip6 = chip6;
        this.chip7 = chip7;
    }
}
