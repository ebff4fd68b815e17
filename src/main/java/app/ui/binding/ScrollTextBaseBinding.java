/*
 * Abstract holder for a layout with a label, a buttons row and a horizontal scroll view. The
 * constructor forwards setup to ViewDataBinding and stores the three views in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollTextBaseBinding extends ViewDataBinding {

    /**
     * labelText and buttonsLayout are marked nullable, so check them before use. scrollView is
     * marked non-null.
     */
    @Nullable
    public final TextView labelText;
    @Nullable
    public final LinearLayout buttonsLayout;
    @NonNull
    public final HorizontalScrollView scrollView;

    protected ScrollTextBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @Nullable TextView labelText,
                                    @Nullable LinearLayout buttonsLayout,
                                    @NonNull HorizontalScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.buttonsLayout = buttonsLayout;
        this.scrollView = scrollView;
    }

}
