/*
 * Binds a seven-slot layout to LinearTextsBaseBinding: a linear layout, four text views and a
 * discount icon, with the ConstraintLayout root kept in a private field. mapBindings places the
 * root at 0 and the six ID-mapped views at 1 to 6. The constructor reorders them to match the
 * parent's parameter list. No variables exist, so rebinding only resets the dirty flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ConstraintLinearTextsBinding extends LinearTextsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * For example, title_text4 gets slot 5, and slot 5 is passed as the parent's titleText.
     * Likewise subtitle_text3 (slot 3) becomes subtitleText and caption_text2 (slot 6) becomes
     * captionText.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.discount_icon, 1);
        sViewsWithIds.put(R.id.detail_text, 2);
        sViewsWithIds.put(R.id.subtitle_text3, 3);
        sViewsWithIds.put(R.id.linear_layout, 4);
        sViewsWithIds.put(R.id.title_text4, 5);
        sViewsWithIds.put(R.id.caption_text2, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // enabled by default
    private long mDirtyFlags = -1L;

    public ConstraintLinearTextsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six IDs, so the largest index used, 6, fits.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ConstraintLinearTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is linearLayout 4, title 5, subtitle 3, detail 2, caption 6, icon 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings().
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false, because there are no variable IDs.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
