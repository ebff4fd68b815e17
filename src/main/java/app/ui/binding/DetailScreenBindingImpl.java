/*
 * Maps the views of the detail screen into the slots of one array and passes them to
 * DetailScreenBinding2 in its parameter order, wrapping two included views in ToolbarBinding. No
 * data is bound. invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reads it under the same lock.
 */
package app.ui.binding;

import easy.co.il.easy3.R;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DetailScreenBindingImpl extends DetailScreenBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 3 to 26. Slots 0, 1 and 2 are not listed here, so mapBindings finds
        // those views through their tags, and the array size of 27 covers slots 0 through 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_include, 3);
        sViewsWithIds.put(R.id.include, 4);
        sViewsWithIds.put(R.id.bottom_card, 5);
        sViewsWithIds.put(R.id.info_layout, 6);
        sViewsWithIds.put(R.id.top_card, 7);
        sViewsWithIds.put(R.id.third_panel, 8);
        sViewsWithIds.put(R.id.overlay_frame, 9);
        sViewsWithIds.put(R.id.arrow_image, 10);
        sViewsWithIds.put(R.id.counter_text, 11);
        sViewsWithIds.put(R.id.note_text, 12);
        sViewsWithIds.put(R.id.first_panel, 13);
        sViewsWithIds.put(R.id.value_text, 14);
        sViewsWithIds.put(R.id.label_text, 15);
        sViewsWithIds.put(R.id.button_layout, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.subtitle_text, 18);
        sViewsWithIds.put(R.id.content_layout, 19);
        sViewsWithIds.put(R.id.price_text, 20);
        sViewsWithIds.put(R.id.date_text, 21);
        sViewsWithIds.put(R.id.barrier, 22);
        sViewsWithIds.put(R.id.tab_scroll, 23);
        sViewsWithIds.put(R.id.action_layout, 24);
        sViewsWithIds.put(R.id.icon_image, 25);
        sViewsWithIds.put(R.id.close_image, 26);
    }

    /**
     * Starts with all bits set, the constructor's invalidateAll replaces it with 1, and only
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DetailScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DetailScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by superclass parameter, not by slot number. Slot 0, the root, is
        // passed as secondPanel, slot 1 as mainFrame and slot 2 as extraFrame, and each cast must
        // match the view type at its slot or construction throws ClassCastException. The ternaries
        // keep ToolbarBinding.bind from receiving a null view.
        super(bindingComponent, root, 0
            , bindings[3] != null ? ToolbarBinding.bind((View) bindings[3]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , bindings[4] != null ? ToolbarBinding.bind((View) bindings[4]) : null
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.HorizontalScrollView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            );
        // These three views came from the tagged slots 1, 2 and 0, and their tags are cleared once
        // the mapping is done.
        this.mainFrame.setTag(null);
        this.extraFrame.setTag(null);
        this.secondPanel.setTag(null);
        // Records this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings clears the flag.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll use when they write, so
        // the check sees a consistent value across threads.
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
