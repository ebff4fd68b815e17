/*
 * Abstract holder for a layout with an image badge and a text view. The constructor forwards the
 * binding component, root and field count to ViewDataBinding, then stores both views in public
 * final fields for subclasses and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageBadge;
    @NonNull
    public final TextView textView;

    protected ImageTextBaseBinding2(Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @Nullable ImageView imageBadge,
                                    @Nullable TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageBadge = imageBadge;
        this.textView = textView;
    }

}
