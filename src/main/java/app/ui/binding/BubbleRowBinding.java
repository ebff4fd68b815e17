/*
 * Binds a bubble row layout to BubbleBinding's fields, without variables. The public constructor
 * maps the root and five id-matched views into six slots, and the private constructor casts and
 * forwards them. executeBindings has no expressions to evaluate, so it only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public class BubbleRowBinding extends BubbleBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 5 follow these ids and slot 0 is the root ConstraintLayout, which is why
        // mapBindings is given 6.
        VIEW_IDS.put(R.id.image, 1);
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.bubble2, 3);
        VIEW_IDS.put(R.id.share_btn, 4);
        VIEW_IDS.put(R.id.continue_btn, 5);
    }

    /**
     * hasPendingBindings() reports pending while this is nonzero. invalidateAll() sets 1 at the end of construction, and only
     * executeBindings() clears it.
     */
    private long dirtyFlags = -1;

    public BubbleRowBinding(DataBindingComponent bindingComponent, View root) {
        // The mapping runs inside the this(...) argument because the delegating call has to be the
        // constructor's first statement.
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
    private BubbleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: share_btn (slot 4), image, bubble2, the
        // root, continue_btn (slot 5) and title (slot 2). Reordering either list breaks a cast or
        // puts the wrong view in a field.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (Bubble) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // After the superclass stores the views, layoutAction's tag is cleared, the root is
        // registered with this binding, and invalidateAll requests the first pass.
        this.layoutAction.setTag(null);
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
