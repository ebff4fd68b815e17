/*
 * Binds a form layout with a search input, a list and a footer, and hands eight mapped views to
 * SearchFormBinding. Nothing is bound from data, so the only state is a dirty flag. invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under this object's
 * lock.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;

public class FormLayoutBinding extends SearchFormBinding {
    private static final IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = null;
        // Slot numbers 1 to 8 index the array mapBindings returns; slot 0 is the root, which is
        // why nine slots are requested below.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.close_form_image, 1);
        VIEW_IDS.put(R.id.form_title_text_view, 2);
        VIEW_IDS.put(R.id.form_list_footer, 3);
        VIEW_IDS.put(R.id.form_icon_image, 4);
        VIEW_IDS.put(R.id.form_list_view, 5);
        VIEW_IDS.put(R.id.empty_message, 6);
        VIEW_IDS.put(R.id.search_input, 7);
        VIEW_IDS.put(R.id.search_label, 8);
    }

    public FormLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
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
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    private FormLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass's parameter order rather than slot order; for example, slot 7
        // from search_input is the EditText argument.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (EditText) bindings[7], (TextView) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[8], (TextView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[3]);
        // Any nonzero value marks pending work; invalidateAll below replaces it with 1 and
        // schedules the rebind.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag used for lookup so setRootTag can register this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
