/*
 * Concrete binding for a header row. It hands the icon and two text views to IconTextItemBinding
 * and keeps the LinearLayout root in a private field. No variables are accepted: the constructor
 * ends with invalidateAll, which marks the binding dirty and requests a rebind, and
 * executeBindings only clears that mark.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class HeaderItemBinding extends IconTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives icon_view3, title_view6 and subtitle_view4 slots 1 to 3 in the four-slot array from
     * mapBindings; the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_view3, 1);
        sViewsWithIds.put(R.id.title_view6, 2);
        sViewsWithIds.put(R.id.subtitle_view4, 3);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public HeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private HeaderItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The parent takes the icon, an AppCompatImageView, before the title and subtitle. Each
        // cast must match the view class in the layout, or construction fails with
        // ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (AppCompatImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        // The root only has its layout tag cleared; setRootTag then attaches this binding to it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
