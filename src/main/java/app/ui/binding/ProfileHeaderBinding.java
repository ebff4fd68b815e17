/*
 * Finds eight views by id under a ConstraintLayout root, passes them to BubbleItemBinding and
 * keeps the root privately. No variables exist, so bind passes only clear the pending flag, and
 * callers change the views through the superclass fields.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class ProfileHeaderBinding extends BubbleItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.root_layout5, 1);
        sViewsWithIds.put(R.id.container_layout, 2);
        sViewsWithIds.put(R.id.share_button, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.label_tertiary, 5);
        sViewsWithIds.put(R.id.continue_btn, 6);
        sViewsWithIds.put(R.id.filter_button, 7);
        sViewsWithIds.put(R.id.title_text7, 8);
    }

    public ProfileHeaderBinding(DataBindingComponent dataBindingComponent, View view) {
        // Nine slots: root 0 and ids 1 to 8.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True only between invalidateAll and the next executeBindings, since nothing else sets
        // the flags.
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

    private ProfileHeaderBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Cast order follows BubbleItemBinding's constructor, not index order. Its first view is
        // bindings[2], the AppCompatImageView with id container_layout, and its second is
        // bindings[8], the text view with id title_text7.
        super(dataBindingComponent, view, 0, (AppCompatImageView) bindings[2], (TextView) bindings[8], (ImageView) bindings[7], (RelativeLayout) bindings[1], (ImageView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the root's tag before setRootTag tags the root with this binding.
        constraintLayout.setTag(null);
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
