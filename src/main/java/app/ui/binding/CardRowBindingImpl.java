/*
 * Binds an eight-view card row layout into CardRowBinding2, whose fields are final and set once by
 * the super call. The public constructor collects the root and seven id views through mapBindings.
 * The private one casts each slot, clears the root card's tag, registers itself on the root and
 * calls invalidateAll. With no variables or observed fields, a rebind only clears the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class CardRowBindingImpl extends CardRowBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.action, 2);
        sViewsWithIds.put(R.id.details_text, 3);
        sViewsWithIds.put(R.id.ad_title, 4);
        sViewsWithIds.put(R.id.title_img, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.details, 7);
    }
    // variables
    private long mDirtyFlags = -1L;

    public CardRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the root in slot 0 plus id slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Besides the slots listed in the comment below, titleContainer takes slot 3 (details_text)
     * and text takes slot 6 (title), so field names do not follow the id names.
     */
    private CardRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: buttonText is slot 2, contentLayout slot 4, descriptionText
        // slot 7 and titleImg slot 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // The super call gave card slot 0, the root; its plain tag is cleared before setRootTag
        // attaches this binding to the root.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
