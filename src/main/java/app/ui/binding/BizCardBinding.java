/*
 * Binds the card layout to AbstractBizCardBinding's fields without any variables. The public
 * constructor maps the root and five id-matched views into six slots, and the private constructor
 * casts them into the superclass fields. executeBindings has no expressions to evaluate, so it
 * only clears the dirty flag that marks a pending pass.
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

public class BizCardBinding extends AbstractBizCardBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        // Slot 0 is the root card and each id here takes the slot number shown, so the count of 6
        // given to mapBindings is the root plus these five views.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.image, 1);
        VIEW_IDS.put(R.id.title5, 2);
        VIEW_IDS.put(R.id.title, 3);
        VIEW_IDS.put(R.id.label_tertiary, 4);
        VIEW_IDS.put(R.id.ad, 5);
    }

    /**
     * Any nonzero value is pending for hasPendingBindings(). invalidateAll() sets 1 at the end of construction and executeBindings() clears
     * it.
     */
    private long dirtyFlags = -1;

    /**
     * The mapping happens inside the this(...) argument because a delegating constructor call must
     * come first, which is why a private constructor takes the mapped array.
     */
    public BizCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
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
    private BizCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in order: title gets the title5 view, subtitle the label_tertiary
        // view, location the ad view and category the title view, so field names do not follow the
        // view ids.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ShapeableImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        // Clears the root card's tag, then setRootTag registers this binding on the root and
        // invalidateAll schedules the first pass.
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
