/*
 * Binds a slider row that has no variables. Two text views and a SeekBar are found by id inside a
 * LinearLayout root and handed to SliderBinding, and executeBindings only clears the dirty flag.
 * setVariable and onFieldChange return false for every input.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class SeekBarRowBinding extends SliderBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // best_distance takes slot 1, sliderseekbar slot 2 and best_match slot 3. The constructor
        // passes slots 1, 3, 0, then 2, in SliderBinding's argument order.
        VIEWS_WITH_IDS.put(R.id.best_distance, 1);
        VIEWS_WITH_IDS.put(R.id.sliderseekbar, 2);
        VIEWS_WITH_IDS.put(R.id.best_match, 3);
    }
    private long dirtyFlags = -1L;

    public SeekBarRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private SeekBarRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (SeekBar) bindings[2]
            );
        // sliderbar is the root LinearLayout from slot 0, the only view whose tag is cleared.
        this.sliderbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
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
