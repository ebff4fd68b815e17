/*
 * Binds a ConstraintLayout card holding four text views into SummaryCardBinding. Unlike most
 * layouts here, the root is passed to the base class as a field too. The public constructor maps
 * five slots and the private one casts them in base-constructor order. No variables or observers
 * exist, so binding only cycles dirtyFlags between nonzero and 0.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ItemSummaryBinding extends SummaryCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * title takes slot 1, price slot 2, subtitle2 slot 3 and quantity slot 4, with the root at 0.
     * So the view with id title ends up in the base field total.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.price, 2);
        viewsWithIds.put(R.id.subtitle2, 3);
        viewsWithIds.put(R.id.quantity, 4);
    }

    public ItemSummaryBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus four text views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to run, so the pass only clears the flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Requested after the flag is set, so the scheduled pass finds pending work.
        requestRebind();
    }

    private ItemSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The root goes into the base field rootLayout, so no separate root field exists here. Slot 3
        // becomes subtitle, 2 price, 4 quantity, 1 total.
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[0], (TextView) objArr[3], (TextView) objArr[2], (TextView) objArr[4], (TextView) objArr[1]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
