/*
 * Builds an ItemDetailBinding from a twenty-two-view layout whose root is a CardView. The public
 * constructor gathers the views into slots with mapBindings. The private one casts every slot and
 * hands them to the superclass in its parameter order, then clears the root's tag, registers this
 * binding on the root and calls invalidateAll. Since no variables or observable fields exist,
 * hasPendingBindings, invalidateAll and executeBindings only manage the dirty flag.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import easy.co.il.easy3.R;

public class ItemDetailBindingImpl extends ItemDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Twenty-one ids fill slots 1 to 21. With the root in slot 0, mapBindings needs 22 entries.
        sViewsWithIds.put(R.id.info_constraint, 1);
        sViewsWithIds.put(R.id.rating_text, 2);
        sViewsWithIds.put(R.id.biz_name, 3);
        sViewsWithIds.put(R.id.actions_container, 4);
        sViewsWithIds.put(R.id.bizname, 5);
        sViewsWithIds.put(R.id.details_layout, 6);
        sViewsWithIds.put(R.id.bestsubcat, 7);
        sViewsWithIds.put(R.id.alt_group, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
        sViewsWithIds.put(R.id.content_barrier, 10);
        sViewsWithIds.put(R.id.gallery_counter_frame, 11);
        sViewsWithIds.put(R.id.card_gallery_pager, 12);
        sViewsWithIds.put(R.id.media_layout, 13);
        sViewsWithIds.put(R.id.gallery_counter, 14);
        sViewsWithIds.put(R.id.bottom_layout2, 15);
        sViewsWithIds.put(R.id.bizlogo2, 16);
        sViewsWithIds.put(R.id.promoted_text, 17);
        sViewsWithIds.put(R.id.snippet_title2, 18);
        sViewsWithIds.put(R.id.actions_layout, 19);
        sViewsWithIds.put(R.id.header_layout, 20);
        // This is the same R class as the imported one, written with its full name.
        sViewsWithIds.put(easy.co.il.easy3.R.id.snippet_avatar, 21);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The super call below uses each slot from 0 to 21 exactly once. A new id therefore needs
        // a new slot number, a larger size here and a matching parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameters, not the id names. frameContainer gets
        // actions_layout (slot 19), actionsLayout gets actions_container (slot 4), address gets
        // subtitle_text (slot 9), distance gets bestsubcat (slot 7) and snippetLayout gets
        // alt_group (slot 8). Any view whose type does not match its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[21]
            );
        // photoCard is the root from slot 0, passed as the twelfth argument; its tag can be
        // cleared only after the super call has assigned it.
        this.photoCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use when writing
     * it.
     */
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
