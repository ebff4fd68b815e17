/*
 * Holds a card layout's CardView, its image and its caption text as final fields, set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class PhotoCardBinding extends ViewDataBinding {
    public final TextView captionText;
    public final CardView cardView;
    public final ShapeableImageView segmentImage;

    /**
     * Subclasses pass the card first, then the image, then the caption.
     */
    protected PhotoCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ShapeableImageView segmentImage, TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.segmentImage = segmentImage;
        this.captionText = captionText;
    }
}
