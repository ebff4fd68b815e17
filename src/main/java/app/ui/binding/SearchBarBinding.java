/*
 * Binds a ConstraintLayout-rooted search bar with four identified children into
 * SearchBarBaseBinding. The public constructor maps the tree into five slots, and the private one
 * casts slots 1 to 4 in base-constructor order and keeps slot 0 privately. The root is separate
 * from the container field, which is a child ConstraintLayout. Because there are no variables or
 * observers, each bind pass only resets dirtyFlags.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class SearchBarBinding extends SearchBarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * container6 takes slot 1, suggestion_edit_text slot 2, clear_button slot 3 and counter_text
     * slot 4. The root is at slot 0.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The root, distinct from the base field container, which holds slot 1.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so the binding reads as pending until its first pass.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.container6, 1);
        viewsWithIds.put(R.id.suggestion_edit_text, 2);
        viewsWithIds.put(R.id.clear_button, 3);
        viewsWithIds.put(R.id.counter_text, 4);
    }

    public SearchBarBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus four children.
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
        // Requested after the flag is set, so the scheduled pass finds work pending.
        requestRebind();
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 3 becomes clearButton, 1 container, 4 counterText and 2 suggestionEditText, matching the base
        // constructor order.
        super(bindingComponent, view, 0, (ImageView) objArr[3], (ConstraintLayout) objArr[1], (TextView) objArr[4], (EditText) objArr[2]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        // The root's tag is cleared, then setRootTag ties this binding to view; both happen before
        // invalidateAll() marks it pending.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never marks the binding dirty.
        return false;
    }
}
