/*
 * Concrete binding for the card layout. A static id table tells mapBindings which array slot each
 * view goes to, and the private constructor casts those slots into the parent's fields. No
 * variables are accepted, so the only binding state is a dirty flag: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

public class CardItemBindingImpl2 extends CardItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the six-slot array from mapBindings; the root uses slot 0, so the
     * ids take 1 to 5. A new view needs an entry here, a larger count in the public constructor
     * and a matching cast.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container3, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.price_view, 3);
        sViewsWithIds.put(R.id.subtitle_view3, 4);
        sViewsWithIds.put(R.id.title_view5, 5);
    }

    /**
     * Starts with every bit set, so a new binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CardItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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

    private CardItemBindingImpl2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slots are not in field order: imageView reads slot 2 (image_view) and container reads
        // slot 1 (container3). A wrong index or a different view class in the layout throws
        // ClassCastException here.
        super(bindingComponent, root,
                0,
                (CardView) bindings[0],
                (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        // Clears the layout tag on the root, then stores this binding as the root's tag so it can
        // be looked up from the view.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for every id because this binding accepts no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
