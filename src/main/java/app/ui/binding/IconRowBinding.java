/*
 * Binds a small row with a back button frame, an icon image and an apply button to
 * FrameCardBaseBinding's fields, with no variables. mapBindings yields four slots, the root plus
 * three ids, and the private constructor casts them in the superclass's order. executeBindings has
 * nothing to evaluate and only clears the flag that invalidateAll sets.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class IconRowBinding extends FrameCardBaseBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slot 0 is the root ConstraintLayout, and these ids take slots 1 to 3, matching the count
        // of 4 below.
        VIEW_IDS.put(R.id.back_button, 1);
        VIEW_IDS.put(R.id.icon_image, 2);
        VIEW_IDS.put(R.id.apply_button, 3);
    }

    /**
     * A nonzero value means pending for hasPendingBindings(). invalidateAll() sets it to 1 at the end of construction.
     */
    private long dirtyFlags = -1;

    public IconRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    private IconRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // back_button is cast to FrameLayout and apply_button to TextView. Either cast throws
        // ClassCastException if the layout uses another view type for that id.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        // Clears the superclass rootLayout's tag, registers this binding on the root and schedules
        // the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
