package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextsBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout linearLayout;
    /**
     * The four TextViews and discountIcon may each be null, so any access needs a null check.
     */
    @Nullable
    public final TextView titleText;
    @Nullable
    public final TextView subtitleText;
    @Nullable
    public final TextView detailText;
    @Nullable
    public final TextView captionText;
    @Nullable
    public final ImageView discountIcon;

    protected LinearTextsBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                                     @NonNull LinearLayout linearLayout,
                                     @Nullable TextView titleText,
                                     @Nullable TextView subtitleText,
                                     @Nullable TextView detailText,
                                     @Nullable TextView captionText,
                                     @Nullable ImageView discountIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        // Stored in the constructor's parameter order.
        this.linearLayout = linearLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.discountIcon = discountIcon;
    }

}
