/*
 * Binds a card layout with an image, four text views and a button to ShapeImageCardBinding,
 * without any variables. The public constructor maps the root and six id-matched views into seven
 * slots, and the private one casts them and passes them up. The dirty flag only marks a pending
 * pass, which executeBindings clears without touching any view.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import easy.co.il.easy3.R;

public class BizCardImageBinding extends ShapeImageCardBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Slot 0 is the root card and these ids take slots 1 to 6, matching the count of 7 given
        // to mapBindings; a new id needs a new slot and a larger count.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.image, 1);
        VIEW_IDS.put(R.id.subtitle3, 2);
        VIEW_IDS.put(R.id.title, 3);
        VIEW_IDS.put(R.id.label_tertiary, 4);
        VIEW_IDS.put(R.id.title4, 5);
        VIEW_IDS.put(R.id.button, 6);
    }

    /**
     * Any nonzero value counts as pending for hasPendingBindings(). invalidateAll() replaces it with 1 before construction
     * ends.
     */
    private long dirtyFlags = -1;

    public BizCardImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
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
    private BizCardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Text views go up in the superclass's parameter order: title4 (slot 5), subtitle3 (slot
        // 2), label_tertiary (slot 4) and title (slot 3), then the button (slot 6).
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // Clears the root card's tag and registers this binding on the root, then invalidateAll
        // replaces the initial flag and calls requestRebind.
        this.card.setTag(null);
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
