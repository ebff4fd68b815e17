/*
 * Abstract data-binding base holding final references to one image view and two text views,
 * assigned once from the subclass constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

@NonNull
    public final android.widget.ImageView image;
@NonNull
    public final android.widget.TextView titleText;
@NonNull
    public final android.widget.TextView descriptionText;


    /**
     * titleText and descriptionText share a type, so passing them in swapped order compiles but
     * binds the wrong views.
     */
    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView titleText
        , android.widget.TextView descriptionText
        ) {
        super(bindingComponent, root, localFieldCount);
this.image = image;
this.titleText = titleText;
this.descriptionText = descriptionText;
    }

}
