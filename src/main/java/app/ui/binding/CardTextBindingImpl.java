/*
 * Finds the image, card and four text views of a layout and passes them to ImageCardBinding, whose
 * cardView field is the root. It binds no data: invalidateAll marks it dirty and requests a
 * rebind, and executeBindings just clears the flag.
 */
package app.ui.binding;

import easy.co.il.easy3.R;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class CardTextBindingImpl extends ImageCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five ids take slots 1 to 5 and the root takes slot 0, which is why mapBindings is given
        // 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_card_type, 1);
        sViewsWithIds.put(R.id.text_label, 2);
        sViewsWithIds.put(R.id.text_subLabel, 3);
        sViewsWithIds.put(R.id.text_number, 4);
        sViewsWithIds.put(R.id.text_description, 5);
    }

    private long mDirtyFlags = -1L;

    public CardTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 1, 0, 2, 5, 4, 3 follows the superclass's parameter order, and four of
        // these arguments are TextViews, so reordering them swaps views between fields without a
        // compile error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root came from slot 0, and its tag is cleared once it has been mapped; setRootTag
        // then records this binding on the root view.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
