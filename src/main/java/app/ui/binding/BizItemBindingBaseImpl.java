/*
 * Data binding for a gallery business row that contains two included layouts. It keeps an element
 * and a row listener and marks each change in a dirty-flag word. On the next binding pass it
 * pushes the changed values into both includes, then runs their own passes. Bit 0x1 marks the
 * element, 0x2 the listener and 0x4 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bizlist2.BizRowListener;
import com.google.android.material.card.MaterialCardView;

import easy.co.il.easy3.BR;
import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.views.Bubble;

/**
 * Binds layout/biz_row_gallery: the views of BizItemBindingBase found by their ids and its two
 * includes, which get the element and the listener.
 */
public class BizItemBindingBaseImpl extends BizItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: slot 0 is the root, the actions include fills slot 1 and the row include
        // slot 2. The views with ids fill slots 3 to 8, matching the casts in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"biz_row_actions", "biz_row"}, new int[] {1, 2}, new int[] {R.layout.biz_row_actions, R.layout.biz_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bubble, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.info_layout, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.main_layout, 7);
        sViewsWithIds.put(R.id.subtitle_text, 8);
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public BizItemBindingBaseImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BizItemBindingBaseImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (BizItemBinding) bindings[1]
            , (Bubble) bindings[3]
            , (RelativeLayout) bindings[0]
            , (BizListItemBinding) bindings[2]
            , (MaterialCardView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[8]);
        // The root's tag is cleared once mapBindings has used it, and setRootTag then marks the
        // root with this binding.
        this.rootLayout.setTag(null);
        setContainedBinding(this.actionsLayout);
        setContainedBinding(this.bizRowLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setElement(@Nullable BizListModel.BizElement element) {
        this.bizElement = element;
        synchronized (this) {
            // The flag is set under the same lock executeBindings takes. A change made during a
            // pass therefore lands in the next pass rather than being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.element);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BizRowListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the includes as well makes a full rebind reach their own views, not only
        // the values this class hands them.
        actionsLayout.invalidateAll();
        bizRowLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, even when this binding's own flags are clear.
        return actionsLayout.hasPendingBindings() || bizRowLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.element == variableId) {
            setElement((BizListModel.BizElement) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BizRowListener) variable);
        } else {
            // False tells the caller this layout doesn't use the variable id.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 covers the element bit and the full-invalidation bit. After setElement alone the
        // flags are 0x1, so the element is pushed; since 0x1 & 0x6 is zero, the listener is not
        // pushed.
        if ((dirtyFlags & 0x5L) != 0) {
            actionsLayout.setBizElement(bizElement);
            bizRowLayout.setElement(bizElement);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            actionsLayout.setViewState(viewModel);
            bizRowLayout.setPresenter(viewModel);
        }
        // The includes run their own passes only after receiving the new values.
        executeBindingsOn(actionsLayout);
        executeBindingsOn(bizRowLayout);
    }
}
