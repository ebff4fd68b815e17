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

/**
 * Binds the contact form. The ScrollView is the root at slot 0, and twelve views are found by id
 * at slots 1 to 12.
 */
public class FormBindingImpl extends FormBinding2 {
    private static final IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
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
            // There are no child bindings, so flag 1 marks the whole binding dirty.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order. Each TextInputLayout sits one slot before its input
        // (for example 3 and 4), and the title and checkbox are at 11 and 12.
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
        this.dinerDetails.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    static {
        includes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362277, 1);
        sViewsWithIds.put(2131362399, 2);
        sViewsWithIds.put(2131362448, 3);
        sViewsWithIds.put(2131362447, 4);
        sViewsWithIds.put(2131362602, 5);
        sViewsWithIds.put(2131362601, 6);
        sViewsWithIds.put(2131362881, 7);
        sViewsWithIds.put(2131362879, 8);
        sViewsWithIds.put(2131362374, 9);
        sViewsWithIds.put(2131362373, 10);
        sViewsWithIds.put(2131362287, 11);
        sViewsWithIds.put(2131362288, 12);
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
