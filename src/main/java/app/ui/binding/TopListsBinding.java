/*
 * Binds a grid card that includes the same biz row layout three times, plus a title, footer text
 * and six images. Its own pass has no expressions, so executeBindings clears its flag and then
 * runs each child's pending bindings. The public constructor maps 13 slots. The private one casts
 * them in ItemGridBinding's parameter order and registers each child as contained.
 */
package app.ui.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import easy.co.il.easy3.R;

/**
 * Grid binding with three included child bindings. Pending state and invalidateAll() also reach all three
 * children.
 */
public class TopListsBinding extends ItemGridBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root card, and slot 1 is the ConstraintLayout holding three
        // top_lists_biz_row includes in slots 2, 3 and 4. The ids below take slots 5 to 12, so the
        // count is 13 both here and in mapBindings.
        INCLUDES = new IncludedLayouts(13);
        INCLUDES.setIncludes(1, new String[] {"top_lists_biz_row", "top_lists_biz_row", "top_lists_biz_row"}, new int[] {2,3,4}, new int[] {R.layout.top_lists_biz_row,R.layout.top_lists_biz_row,R.layout.top_lists_biz_row});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_text9, 5);
        VIEW_IDS.put(R.id.icon_six, 6);
        VIEW_IDS.put(R.id.footer_text, 7);
        VIEW_IDS.put(R.id.img1, 8);
        VIEW_IDS.put(R.id.img2, 9);
        VIEW_IDS.put(R.id.img3, 10);
        VIEW_IDS.put(R.id.img4, 11);
        VIEW_IDS.put(R.id.img5, 12);
    }

    /**
     * Starts at -1, and the constructor's invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1;
    /**
     * Holds slot 0, the root CardView, which is kept here rather than passed up.
     */
    private final CardView rootCard;

    public TopListsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The children run on every pass, so a change made inside one child is applied even when
        // this binding's own flag was already clear.
        ViewDataBinding.executeBindingsOn(firstBiz);
        ViewDataBinding.executeBindingsOn(secondBiz);
        ViewDataBinding.executeBindingsOn(thirdBiz);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked only when the binding's own flag is zero.
        if (firstBiz.hasPendingBindings()) return true;
        if (secondBiz.hasPendingBindings()) return true;
        if (thirdBiz.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This binding uses 8 where the bindings without includes use 1. hasPendingBindings() only tests for
            // nonzero.
            this.dirtyFlags = 8;
        }
        // Each child's invalidateAll() runs before this binding's requestRebind().
        firstBiz.invalidateAll();
        secondBiz.invalidateAll();
        thirdBiz.invalidateAll();
        requestRebind();
    }
    private TopListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go up out of order: footer_text (7), the include parent (1), the first include
        // (2), img1 to img5 (8 to 12), icon_six (6) and title_text9 (5), then the second and third
        // includes (3 and 4).
        super(bindingComponent, root, 3
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (LabelledImageBindingBase) bindings[2]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (LabelledImageBindingBase) bindings[3]
                , (LabelledImageBindingBase) bindings[4]
        );
        // Clears the tags of the include parent and the root card, and registers each child
        // binding with this one as container before the closing invalidateAll.
        this.rootLayout.setTag(null);
        setContainedBinding(this.firstBiz);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        setContainedBinding(this.secondBiz);
        setContainedBinding(this.thirdBiz);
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
