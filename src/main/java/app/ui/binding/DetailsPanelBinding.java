/*
 * Finds fourteen views by id inside a RelativeLayout root, hands them to SettingsRowBinding in a
 * fixed positional order, and keeps the root privately. Nothing is bound from data: setVariable
 * rejects every id and executeBindings only clears the pending flag, so callers fill the views
 * themselves through the superclass fields.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class DetailsPanelBinding extends SettingsRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card_layout, 1);
        sViewsWithIds.put(R.id.card_header, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.header_title, 4);
        sViewsWithIds.put(R.id.bizname, 5);
        sViewsWithIds.put(R.id.closed, 6);
        sViewsWithIds.put(R.id.openhours, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.cats, 9);
        sViewsWithIds.put(R.id.phone, 10);
        sViewsWithIds.put(R.id.other, 11);
        sViewsWithIds.put(R.id.edit_details, 12);
        sViewsWithIds.put(R.id.answer_questions, 13);
        sViewsWithIds.put(R.id.claim_ownership, 14);
    }

    public DetailsPanelBinding(DataBindingComponent dataBindingComponent, View view) {
        // Fifteen slots: the root at 0 plus ids mapped to 1 through 14.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private DetailsPanelBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Position, not name, decides which view fills each superclass field. headerLayout
        // receives bindings[8], the view with id address, and titleText receives bindings[13], the
        // view with id answer_questions. Reordering these casts silently swaps views or fails with
        // ClassCastException.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[8], (TextView) bindings[13], (TextView) bindings[5], (RelativeLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[9], (TextView) bindings[14], (RelativeLayout) bindings[3], (LinearLayout) bindings[6], (TextView) bindings[12], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[11], (LinearLayout) bindings[10]);
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clears the root's tag before setRootTag re-tags it with this binding.
        relativeLayout.setTag(null);
        setRootTag(view);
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
