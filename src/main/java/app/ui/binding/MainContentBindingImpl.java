/*
 * Concrete binding for actions_card. It collects the root and fourteen views that have ids into a
 * fifteen-slot array and passes them to MainContentBinding. No variables or observed fields exist,
 * so setVariable and onFieldChange return false and executeBindings only clears the dirty flag set
 * by invalidateAll.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.views.Bubble;
import easy.co.il.easy3.R;

public class MainContentBindingImpl extends MainContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers come from this table, not from the field names. For example, address is
     * slot 8 and ends up in titleView, and bizname is slot 6 and ends up in priceView. A new id
     * needs the next slot here and a count of 16 in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.actions_layout, 1);
        sViewsWithIds.put(R.id.card_layout, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.biz_logo, 4);
        sViewsWithIds.put(R.id.biz_details, 5);
        sViewsWithIds.put(R.id.bizname, 6);
        sViewsWithIds.put(R.id.subcat, 7);
        sViewsWithIds.put(R.id.address, 8);
        sViewsWithIds.put(R.id.biz_familiar, 9);
        sViewsWithIds.put(R.id.biz_unfamiliar, 10);
        sViewsWithIds.put(R.id.no_results, 11);
        sViewsWithIds.put(R.id.no_results_title, 12);
        sViewsWithIds.put(R.id.no_results_img, 13);
        sViewsWithIds.put(R.id.no_results_explain, 14);
    }

    private final ConstraintLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings returns true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;


    public MainContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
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

    private MainContentBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Each cast reads one slot: rootLayout is actions_layout (1), cardView is card_layout (2),
        // topPanel is header (3), bottomPanel is no_results (11) and badgeView is subcat (7). A
        // class change in the layout must be made here and in MainContentBinding.
        super(bindingComponent, root,
                0,
                (ConstraintLayout) bindings[1],
                (TextView) bindings[8],
                (LinearLayout) bindings[5],
                (TextView) bindings[9],
                (ImageView) bindings[4],
                (TextView) bindings[10],
                (TextView) bindings[6],
                (CardView) bindings[2],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[11],
                (Bubble) bindings[14],
                (ImageView) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[7]);
        // Slot 0 is the outer ConstraintLayout root. It is kept privately, while rootLayout holds
        // actions_layout.
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
