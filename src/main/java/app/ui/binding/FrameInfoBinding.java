/*
 * Concrete binding for a frame with three text views and no binding variables. The constructor
 * maps the views into TripleTextBinding's fields and requests one rebind; executeBindings then
 * only clears the dirty flag. setVariable and onFieldChange return false for every input, so this
 * binding never changes the views itself.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class FrameInfoBinding extends TripleTextBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // The constructor passes slot 2 (date_text2) second, slot 1 (diners_text) third and slot 3
        // (manage_button2) fourth, so renumbering these moves views into different
        // TripleTextBinding fields.
        VIEWS_WITH_IDS.put(R.id.diners_text, 1);
        VIEWS_WITH_IDS.put(R.id.date_text2, 2);
        VIEWS_WITH_IDS.put(R.id.manage_button2, 3);
    }
    private long dirtyFlags = -1L;

    public FrameInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root frame at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private FrameInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // container is the root FrameLayout from slot 0, the only view whose tag is cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag is what turns hasPendingBindings false after
        // the first pass.
        synchronized (this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
