/*
 * Binds a card layout with a ConstraintLayout root, looking up four views by id and passing them
 * to ItemCardBinding. It has no variables and observes no fields, so the binding pass only manages
 * a dirty marker. invalidateAll sets it and requests a rebind, hasPendingBindings reads it under a
 * lock, and executeBindings clears it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class CompactCardBinding extends ItemCardBinding {

    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Any non-zero value means a rebind is pending; executeBindings is the only place that sets it
     * to 0.
     */
    private long mDirtyFlags = -1;
    private static final IncludedLayouts sIncludes = null;

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers are indexes into the mapBindings array: container7 goes to obj[1],
        // subtitle_text6 to obj[2], icon_image5 to obj[3], title4 to obj[4].
        sparseIntArray.put(R.id.container7, 1);
        sparseIntArray.put(R.id.subtitle_text6, 2);
        sparseIntArray.put(R.id.icon_image5, 3);
        sparseIntArray.put(R.id.title4, 4);
    }

    public CompactCardBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length: the root in slot 0 plus the four views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CompactCardBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        // Arguments follow the base constructor's order, not slot order: obj[4] (title4) becomes
        // titleText, obj[3] iconImage, obj[2] subtitleText and obj[1] container.
        super(bindingComponent, root, 0, (TextView) obj[4], (ImageView) obj[3], (TextView) obj[2], (RelativeLayout) obj[1]);
        this.mboundView0 = (ConstraintLayout) obj[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set so that requestRebind acts on a complete binding.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
