/*
 * Fills FormBinding2 from a view tree with no includes and no variables. mapBindings places the
 * ScrollView root at slot 0 and the twelve views listed in sViewsWithIds at slots 1 to 12, and the
 * private constructor casts each slot into its field. A single dirty flag tracks whether a binding
 * pass is pending, and executeBindings only clears it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public class FormBindingImpl extends FormBinding2 {
    private static final IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, matching the root plus the twelve ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: R.id.email_layout maps to slot 3, which is cast to TextInputLayout and passed as
        // emailLayout. Slot 0, the ScrollView root, is passed as dinerDetails, and slot 1
        // (R.id.root) becomes the field named root.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ScrollView) bindings[0]
                , (TextView) bindings[11]
                , (CheckBox) bindings[12]
                , (TextInputEditText) bindings[10]
                , (TextInputLayout) bindings[9]
                , (Bubble) bindings[2]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (TextInputEditText) bindings[8]
                , (TextInputLayout) bindings[7]
        );
        // dinerDetails is the binding's root view, so its marker tag is cleared here and
        // setRootTag then attaches this binding to the root.
        this.dinerDetails.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        // Each id's number is the slot index the constructor reads, so changing one here requires
        // changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.bubble, 2);
        sViewsWithIds.put(R.id.email_layout, 3);
        sViewsWithIds.put(R.id.email_edit_text, 4);
        sViewsWithIds.put(R.id.phone_layout, 5);
        sViewsWithIds.put(R.id.phone_edit_text, 6);
        sViewsWithIds.put(R.id.address_layout, 7);
        sViewsWithIds.put(R.id.last_name_edit_text, 8);
        sViewsWithIds.put(R.id.name_layout, 9);
        sViewsWithIds.put(R.id.first_name_edit_text, 10);
        sViewsWithIds.put(R.id.explanatory_txt, 11);
        sViewsWithIds.put(R.id.disclaimer_checkbox, 12);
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
