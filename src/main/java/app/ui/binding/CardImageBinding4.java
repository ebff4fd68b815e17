/*
 * Binds a card layout of three views to PhotoCardBinding. mapBindings fills a three-slot array:
 * the root card goes in slot 0, and the image and caption go in slots 1 and 2 by their view IDs.
 * The private constructor then hands these slots to the parent binding. The binding declares no
 * variables and observes no fields, so each rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import easy.co.il.easy3.R;

public class CardImageBinding4 extends PhotoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root, so the IDs start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.segment_image, 1);
        sViewsWithIds.put(R.id.caption_text4, 2);
    }

    // enabled by default
    private long mDirtyFlags = -1L;

    public CardImageBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must be at least one more than the largest index in sViewsWithIds. Here 3
        // covers the root plus the two mapped IDs.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardImageBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // cardView is the root view from slot 0. Its plain tag is cleared, and setRootTag then
        // links this binding to the root so it can be found from the view.
        this.cardView.setTag(null);
        setRootTag(root);
        // The binding starts out pending: invalidateAll() marks it dirty and asks for a rebind,
        // which in turn reaches executeBindings().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables, so a rebind has nothing to write to the views and only
            // clears the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Both -1 from the initializer and 1 from invalidateAll() read as pending here.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind() is called, so the flag is already 1 when requestRebind() is entered.
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every ID, because this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
